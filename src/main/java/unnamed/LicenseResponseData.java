package unnamed;

/**
 * The data that came with a licence answer. The app reads none of it.
 */
public final class LicenseResponseData {
}
