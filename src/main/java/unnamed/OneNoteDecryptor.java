package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the encrypted parts of a password-protected section, after the agile encryption of
 * MS-OFFCRYPTO (2.3.4.10 to 2.3.4.15): the password and the encryptedKey salt, hashed spinCount
 * times, give the keys that decrypt the verifier and the data key; the data is decrypted in
 * segments of 4096 bytes with the data key, each with the IV hash(keyData salt + segment number).
 */
public class OneNoteDecryptor {
    private static final byte[] VERIFIER_INPUT_BLOCK = { (byte) 0xfe, (byte) 0xa7, (byte) 0xd2, (byte) 0x76, (byte) 0x3b, (byte) 0x4b, (byte) 0x9e, (byte) 0x79 };
    private static final byte[] VERIFIER_HASH_BLOCK = { (byte) 0xd7, (byte) 0xaa, (byte) 0x0f, (byte) 0x6d, (byte) 0x30, (byte) 0x61, (byte) 0x34, (byte) 0x4e };
    private static final byte[] KEY_VALUE_BLOCK = { (byte) 0x14, (byte) 0x6e, (byte) 0x0b, (byte) 0xe7, (byte) 0xab, (byte) 0xac, (byte) 0xd0, (byte) 0xd6 };
    private static final int SEGMENT_LENGTH = 4096;

    private final KeyInfo keyInfo;
    /** The last password that opened the key, and the data key it gave. */
    private String password;
    private byte[] dataKey;

    public OneNoteDecryptor(KeyInfo keyInfo) {
        this.keyInfo = keyInfo;
    }

    public KeyInfo getKeyInfo() {
        return keyInfo;
    }

    /**
     * True when the password opens the key: the decrypted verifier's hash matches the decrypted
     * verifier hash.
     */
    public boolean checkPassword(String password) {
        try {
            dataKey(password);
            return true;
        } catch (DecryptionException e) {
            return false;
        }
    }

    /**
     * The decrypted bytes of the whole stream; its length is a multiple of the block size, so the
     * last block may end in padding.
     */
    public InputStream decryptStream(InputStream in, String password) throws DecryptionException {
        byte[] key = dataKey(password);
        KeyInfo.KeyData keyData = keyInfo.getKeyData();
        try {
            ByteArrayOutputStream encrypted = new ByteArrayOutputStream();
            byte[] buffer = new byte[SEGMENT_LENGTH];
            int count;
            while ((count = in.read(buffer)) > 0)
                encrypted.write(buffer, 0, count);
            byte[] data = encrypted.toByteArray();

            ByteArrayOutputStream decrypted = new ByteArrayOutputStream(data.length);
            for (int offset = 0, segment = 0; offset < data.length; offset += SEGMENT_LENGTH, segment++) {
                byte[] iv = hash(keyData.getHashAlgorithm(), keyData.getSaltValue(), littleEndian(segment));
                decrypted.write(cipher(keyData.getCipherAlgorithm(), keyData.getCipherChaining(), key, fit(iv, keyData.getBlockSize(), (byte) 0x36))
                        .doFinal(data, offset, Math.min(SEGMENT_LENGTH, data.length - offset)));
            }
            return new ByteArrayInputStream(decrypted.toByteArray());
        } catch (IOException e) {
            throw new DecryptionException(e.toString());
        } catch (GeneralSecurityException e) {
            throw new DecryptionException(e.toString());
        }
    }

    /**
     * The data key the password opens; a wrong password throws.
     */
    private synchronized byte[] dataKey(String password) throws DecryptionException {
        if (password == null)
            throw new DecryptionException("No password");
        if (password.equals(this.password))
            return dataKey;
        KeyInfo.EncryptedKey encryptedKey = keyInfo.getEncryptedKey();
        try {
            byte[] h = hash(encryptedKey.getHashAlgorithm(), encryptedKey.getSaltValue(), password.getBytes(Charset.forName("UTF-16LE")));
            for (int i = 0; i < encryptedKey.getSpinCount(); i++)
                h = hash(encryptedKey.getHashAlgorithm(), littleEndian(i), h);

            byte[] verifierInput = decrypt(encryptedKey, h, VERIFIER_INPUT_BLOCK, encryptedKey.getEncryptedVerifierHashInput());
            byte[] verifierHash = decrypt(encryptedKey, h, VERIFIER_HASH_BLOCK, encryptedKey.getEncryptedVerifierHashValue());
            byte[] expected = hash(encryptedKey.getHashAlgorithm(), Arrays.copyOf(verifierInput, encryptedKey.getSaltSize()));
            if (!MessageDigest.isEqual(expected, Arrays.copyOf(verifierHash, encryptedKey.getHashSize())))
                throw new DecryptionException("Wrong password");

            this.dataKey = Arrays.copyOf(decrypt(encryptedKey, h, KEY_VALUE_BLOCK, encryptedKey.getEncryptedKeyValue()), keyInfo.getKeyData().getKeyBits() / 8);
            this.password = password;
            return dataKey;
        } catch (GeneralSecurityException e) {
            throw new DecryptionException(e.toString());
        }
    }

    /**
     * Decrypts one value of encryptedKey with the key hash(h + block), cut or padded with 0x36 to
     * keyBits, and the encryptedKey salt as IV.
     */
    private static byte[] decrypt(KeyInfo.EncryptedKey encryptedKey, byte[] h, byte[] block, byte[] value) throws GeneralSecurityException {
        byte[] key = fit(hash(encryptedKey.getHashAlgorithm(), h, block), encryptedKey.getKeyBits() / 8, (byte) 0x36);
        byte[] iv = fit(encryptedKey.getSaltValue(), encryptedKey.getBlockSize(), (byte) 0x36);
        return cipher(encryptedKey.getCipherAlgorithm(), encryptedKey.getCipherChaining(), key, iv).doFinal(value);
    }

    /**
     * A decrypting cipher for the descriptor's names: "AES" with "ChainingModeCBC" is AES/CBC.
     */
    private static Cipher cipher(String algorithm, String chaining, byte[] key, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(algorithm + "/" + chaining.replace("ChainingMode", "") + "/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, algorithm), new IvParameterSpec(iv));
        return cipher;
    }

    /**
     * The hash of the parts one after another; the descriptor's "SHA512" is Java's "SHA-512".
     */
    private static byte[] hash(String algorithm, byte[]... parts) throws GeneralSecurityException {
        MessageDigest digest = MessageDigest.getInstance(algorithm.replaceFirst("^SHA(\\d)", "SHA-$1"));
        for (byte[] part : parts)
            digest.update(part);
        return digest.digest();
    }

    private static byte[] fit(byte[] value, int length, byte padding) {
        byte[] result = Arrays.copyOf(value, length);
        if (value.length < length)
            Arrays.fill(result, value.length, length, padding);
        return result;
    }

    private static byte[] littleEndian(int value) {
        return new byte[] { (byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24) };
    }

    public static class DecryptionException extends Exception {
        public DecryptionException(String message) {
            super(message);
        }
    }
}
