package unnamed;

/**
 * The key description of an encrypted section (MS-OFFCRYPTO agile encryption), as
 * EncryptionInfoParser reads it: a, the keyData element (how the data is encrypted), and b, the
 * encryptedKey element (how the data key is encrypted with a key derived from the password).
 */
public final class cq {
    private final a keyData;
    private final b encryptedKey;

    public cq(a keyData, b encryptedKey) {
        this.keyData = keyData;
        this.encryptedKey = encryptedKey;
    }

    public final a a() {
        return keyData;
    }

    public final b b() {
        return encryptedKey;
    }

    /**
     * keyData: salt, block, hash and key sizes, the cipher, its chaining and the hash, and the
     * salt the data blocks' IVs are made from.
     */
    public static final class a {
        private int saltSize;
        private int blockSize;
        private int keyBits;
        private int hashSize;
        private String cipherAlgorithm;
        private String cipherChaining;
        private String hashAlgorithm;
        private byte[] saltValue;

        public final int a() {
            return saltSize;
        }

        public final void a(int saltSize) {
            this.saltSize = saltSize;
        }

        public final int b() {
            return blockSize;
        }

        public final void b(int blockSize) {
            this.blockSize = blockSize;
        }

        public final int c() {
            return keyBits;
        }

        public final void c(int keyBits) {
            this.keyBits = keyBits;
        }

        public final int d() {
            return hashSize;
        }

        public final void d(int hashSize) {
            this.hashSize = hashSize;
        }

        public final String e() {
            return cipherAlgorithm;
        }

        public final void a(String cipherAlgorithm) {
            this.cipherAlgorithm = cipherAlgorithm;
        }

        public final String f() {
            return cipherChaining;
        }

        public final void b(String cipherChaining) {
            this.cipherChaining = cipherChaining;
        }

        public final String g() {
            return hashAlgorithm;
        }

        public final void c(String hashAlgorithm) {
            this.hashAlgorithm = hashAlgorithm;
        }

        public final byte[] h() {
            return saltValue;
        }

        public final void a(byte[] saltValue) {
            this.saltValue = saltValue;
        }
    }

    /**
     * encryptedKey: the password's key derivation (spin count, salt, sizes, algorithms), the
     * encrypted verifier input and its encrypted hash, and the encrypted data key. The salt and the
     * encrypted key are kept as text too.
     */
    public static final class b {
        private int spinCount;
        private int saltSize;
        private int blockSize;
        private int keyBits;
        private int hashSize;
        private String cipherAlgorithm;
        private String cipherChaining;
        private String hashAlgorithm;
        private String saltText;
        private byte[] saltValue;
        private byte[] encryptedVerifierHashInput;
        private byte[] encryptedVerifierHashValue;
        private String encryptedKeyText;
        private byte[] encryptedKeyValue;

        public final int a() {
            return spinCount;
        }

        public final void a(int spinCount) {
            this.spinCount = spinCount;
        }

        public final int b() {
            return saltSize;
        }

        public final void b(int saltSize) {
            this.saltSize = saltSize;
        }

        public final int c() {
            return blockSize;
        }

        public final void c(int blockSize) {
            this.blockSize = blockSize;
        }

        public final int d() {
            return keyBits;
        }

        public final void d(int keyBits) {
            this.keyBits = keyBits;
        }

        public final int e() {
            return hashSize;
        }

        public final void e(int hashSize) {
            this.hashSize = hashSize;
        }

        public final String f() {
            return cipherAlgorithm;
        }

        public final void a(String cipherAlgorithm) {
            this.cipherAlgorithm = cipherAlgorithm;
        }

        public final String g() {
            return cipherChaining;
        }

        public final void b(String cipherChaining) {
            this.cipherChaining = cipherChaining;
        }

        public final String h() {
            return hashAlgorithm;
        }

        public final void c(String hashAlgorithm) {
            this.hashAlgorithm = hashAlgorithm;
        }

        public final void d(String saltText) {
            this.saltText = saltText;
        }

        public final byte[] i() {
            return saltValue;
        }

        public final void a(byte[] saltValue) {
            this.saltValue = saltValue;
        }

        public final byte[] j() {
            return encryptedVerifierHashInput;
        }

        public final void b(byte[] encryptedVerifierHashInput) {
            this.encryptedVerifierHashInput = encryptedVerifierHashInput;
        }

        public final byte[] k() {
            return encryptedVerifierHashValue;
        }

        public final void c(byte[] encryptedVerifierHashValue) {
            this.encryptedVerifierHashValue = encryptedVerifierHashValue;
        }

        public final String m() {
            return encryptedKeyText;
        }

        public final void e(String encryptedKeyText) {
            this.encryptedKeyText = encryptedKeyText;
        }

        public final byte[] l() {
            return encryptedKeyValue;
        }

        public final void d(byte[] encryptedKeyValue) {
            this.encryptedKeyValue = encryptedKeyValue;
        }
    }
}
