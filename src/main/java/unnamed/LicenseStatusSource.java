package unnamed;

/**
 * Tells whether this copy of the app is licensed.
 */
public interface LicenseStatusSource {
    LicenseCheckerCallback.LicenseResult getStatus();
}
