/*
 * Holds the two parsed parts of an agile encryption descriptor side by side and hands them out
 * unchanged. Both nested classes are plain mutable holders: a parser fills them through setters,
 * with no checks or defaults, and readers get back exactly the numbers and references that were
 * stored. Nothing here copies, decodes or validates, so a size such as saltSize is never compared
 * with the array it describes.
 */
package unnamed;

/**
 * The key description of an encrypted section (MS-OFFCRYPTO agile encryption), as
 * EncryptionInfoParser reads it: KeyData, the keyData element (how the data is encrypted), and
 * EncryptedKey, the encryptedKey element (how the data key is encrypted with a key derived from
 * the password).
 */
public final class KeyInfo {
    /**
     * Set once in the constructor and never null-checked, so it can be null if the caller passes
     * null.
     */
    private final KeyData keyData;
    /**
     * Fixed for the object's lifetime like keyData, but the EncryptedKey it points to can still be
     * changed through its setters.
     */
    private final EncryptedKey encryptedKey;

    /**
     * Stores both references as given, without copies, so later setter calls on either part show
     * through this object.
     */
    public KeyInfo(KeyData keyData, EncryptedKey encryptedKey) {
        this.keyData = keyData;
        this.encryptedKey = encryptedKey;
    }

    /**
     * Returns the stored KeyData itself, not a copy.
     */
    public final KeyData getKeyData() {
        return keyData;
    }

    public final EncryptedKey getEncryptedKey() {
        return encryptedKey;
    }

    /**
     * keyData: salt, block, hash and key sizes, the cipher, its chaining and the hash, and the
     * salt the data blocks' IVs are made from.
     */
    public static final class KeyData {
        /**
         * Stored as read; nothing ties it to saltValue.length.
         */
        private int saltSize;
        private int blockSize;
        /**
         * A key length in bits, as in the agile scheme; the key in bytes is keyBits / 8, e.g. 256
         * gives 32.
         */
        private int keyBits;
        private int hashSize;
        private String cipherAlgorithm;
        private String cipherChaining;
        private String hashAlgorithm;
        /**
         * getSaltValue returns this same array, so a caller that writes into it changes this
         * object.
         */
        private byte[] saltValue;

        public final int getSaltSize() {
            return saltSize;
        }

        public final void setSaltSize(int saltSize) {
            this.saltSize = saltSize;
        }

        public final int getBlockSize() {
            return blockSize;
        }

        public final void setBlockSize(int blockSize) {
            this.blockSize = blockSize;
        }

        public final int getKeyBits() {
            return keyBits;
        }

        public final void setKeyBits(int keyBits) {
            this.keyBits = keyBits;
        }

        public final int getHashSize() {
            return hashSize;
        }

        public final void setHashSize(int hashSize) {
            this.hashSize = hashSize;
        }

        public final String getCipherAlgorithm() {
            return cipherAlgorithm;
        }

        public final void setCipherAlgorithm(String cipherAlgorithm) {
            this.cipherAlgorithm = cipherAlgorithm;
        }

        public final String getCipherChaining() {
            return cipherChaining;
        }

        public final void setCipherChaining(String cipherChaining) {
            this.cipherChaining = cipherChaining;
        }

        public final String getHashAlgorithm() {
            return hashAlgorithm;
        }

        public final void setHashAlgorithm(String hashAlgorithm) {
            this.hashAlgorithm = hashAlgorithm;
        }

        public final byte[] getSaltValue() {
            return saltValue;
        }

        public final void setSaltValue(byte[] saltValue) {
            this.saltValue = saltValue;
        }
    }

    /**
     * encryptedKey: the password's key derivation (spin count, salt, sizes, algorithms), the
     * encrypted verifier input and its encrypted hash, and the encrypted data key. The salt and the
     * encrypted key are kept as text too.
     */
    public static final class EncryptedKey {
        /**
         * Count of extra hash rounds in the password key derivation; stored without bounds, so 0
         * or a negative value comes back unchanged.
         */
        private int spinCount;
        private int saltSize;
        private int blockSize;
        private int keyBits;
        private int hashSize;
        private String cipherAlgorithm;
        private String cipherChaining;
        private String hashAlgorithm;
        /**
         * Set separately from saltValue; nothing here keeps the text and the bytes in step.
         */
        private String saltText;
        private byte[] saltValue;
        /**
         * In the agile scheme, decrypting this and hashing it gives the decrypted
         * encryptedVerifierHashValue when the password is right.
         */
        private byte[] encryptedVerifierHashInput;
        private byte[] encryptedVerifierHashValue;
        /**
         * Set separately from encryptedKeyValue; nothing here keeps the two in step.
         */
        private String encryptedKeyText;
        /**
         * The data key, encrypted with a key derived from the password; decrypting it gives the
         * key for keyData's cipher.
         */
        private byte[] encryptedKeyValue;

        public final int getSpinCount() {
            return spinCount;
        }

        public final void setSpinCount(int spinCount) {
            this.spinCount = spinCount;
        }

        public final int getSaltSize() {
            return saltSize;
        }

        public final void setSaltSize(int saltSize) {
            this.saltSize = saltSize;
        }

        public final int getBlockSize() {
            return blockSize;
        }

        public final void setBlockSize(int blockSize) {
            this.blockSize = blockSize;
        }

        public final int getKeyBits() {
            return keyBits;
        }

        public final void setKeyBits(int keyBits) {
            this.keyBits = keyBits;
        }

        public final int getHashSize() {
            return hashSize;
        }

        public final void setHashSize(int hashSize) {
            this.hashSize = hashSize;
        }

        public final String getCipherAlgorithm() {
            return cipherAlgorithm;
        }

        public final void setCipherAlgorithm(String cipherAlgorithm) {
            this.cipherAlgorithm = cipherAlgorithm;
        }

        public final String getCipherChaining() {
            return cipherChaining;
        }

        public final void setCipherChaining(String cipherChaining) {
            this.cipherChaining = cipherChaining;
        }

        public final String getHashAlgorithm() {
            return hashAlgorithm;
        }

        public final void setHashAlgorithm(String hashAlgorithm) {
            this.hashAlgorithm = hashAlgorithm;
        }

        public final void setSaltText(String saltText) {
            this.saltText = saltText;
        }

        public final byte[] getSaltValue() {
            return saltValue;
        }

        public final void setSaltValue(byte[] saltValue) {
            this.saltValue = saltValue;
        }

        public final byte[] getEncryptedVerifierHashInput() {
            return encryptedVerifierHashInput;
        }

        public final void setEncryptedVerifierHashInput(byte[] encryptedVerifierHashInput) {
            this.encryptedVerifierHashInput = encryptedVerifierHashInput;
        }

        public final byte[] getEncryptedVerifierHashValue() {
            return encryptedVerifierHashValue;
        }

        public final void setEncryptedVerifierHashValue(byte[] encryptedVerifierHashValue) {
            this.encryptedVerifierHashValue = encryptedVerifierHashValue;
        }

        public final String getEncryptedKeyText() {
            return encryptedKeyText;
        }

        public final void setEncryptedKeyText(String encryptedKeyText) {
            this.encryptedKeyText = encryptedKeyText;
        }

        public final byte[] getEncryptedKeyValue() {
            return encryptedKeyValue;
        }

        public final void setEncryptedKeyValue(byte[] encryptedKeyValue) {
            this.encryptedKeyValue = encryptedKeyValue;
        }
    }
}
