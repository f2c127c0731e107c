package unnamed;

import java.io.InputStream;

/**
 * Decrypts the encrypted parts of a password-protected section.
 */
public abstract class OneNoteDecryptor2 {
    public abstract InputStream decryptStream(InputStream in, String password) throws DecryptionException;

    public static class DecryptionException extends Exception {
        public DecryptionException(String message) {
            super(message);
        }
    }
}
