/*
 * Receives the outcome of a license check: allowed, not allowed, or error; LicenseErrorCode lists
 * the error kinds.
 */
package unnamed;

public interface LicenseCallback {
    void onAllow();

    void onDontAllow();

    void onError();

    enum LicenseErrorCode {
        INVALID_PACKAGE_NAME,
        NON_MATCHING_UID,
        NOT_MARKET_MANAGED,
        CHECK_IN_PROGRESS,
        INVALID_PUBLIC_KEY,
        MISSING_PERMISSION
    }
}
