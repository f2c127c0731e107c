/*
 * LicenseStatusSource whose getStatus reports LICENSED without any check.
 */
package unnamed;

public final class LicensedStatusProvider implements LicenseStatusSource {
    public LicensedStatusProvider() {
    }

    @Override
    public final LicenseCheckerCallback.LicenseResult getStatus() {
        return LicenseCheckerCallback.LicenseResult.LICENSED;
    }
}
