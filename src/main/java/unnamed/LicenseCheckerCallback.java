/*
 * Receives a licensing check result together with its response data.
 */
package unnamed;

public interface LicenseCheckerCallback {

    enum LicenseResult { LICENSED, NOT_LICENSED, RETRY}

    void onResult(final LicenseResult result, final LicenseResponseData response);

    boolean isAllowed();
}
