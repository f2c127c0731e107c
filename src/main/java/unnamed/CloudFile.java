package unnamed;

/**
 * A file or folder of a cloud notebook store (Dropbox, SkyDrive).
 */
public interface CloudFile {
    long getId();
}
