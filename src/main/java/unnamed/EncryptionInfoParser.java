/*
 * Reads an XML key-info document and builds a KeyInfo from it. parseKeyInfo passes the stream to
 * the Android SAX parser with KeyInfoHandler, which fills a KeyData from a keyData element and an
 * EncryptedKey from an encryptedKey element. Numeric attributes become ints and Base64 attributes
 * become bytes. validate then rejects a result with missing parts. SAX errors are rethrown as
 * KeyInfoException, while IOException passes through unchanged.
 */
package unnamed;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.codec.binary.Base64;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class EncryptionInfoParser {
    /**
     * Stands for a numeric attribute that is missing or not an integer. validate rejects any
     * required field equal to it, so an attribute written as 0 fails as well.
     */
    final static private int DEFAULT_VALUE = 0;

    static KeyInfo parseKeyInfo(InputStream inputStream)
            throws IOException, KeyInfoException {
        try {
            KeyInfoHandler handler = new KeyInfoHandler();
            // Xml.parse reads the stream as UTF-8 and reports elements to handler, whose fields
            // hold the parse result afterwards.
            Xml.parse(inputStream, Xml.Encoding.UTF_8, handler);
            KeyInfo result = new KeyInfo(handler.keyData, handler.encryptedKey);
            validate(result);
            return result;
        }
        catch (SAXException e) {
            throw new KeyInfoException(e);
        }
    }

    private static final class KeyInfoHandler extends DefaultHandler {
        KeyInfo.KeyData keyData;
        KeyInfo.EncryptedKey encryptedKey;

        @Override
        public final void startElement(String uri, String localName, String name,
                Attributes attributes) throws SAXException {
            // Elements are matched by local name only. If either element appears more than once,
            // the last one's attributes replace the earlier ones.
            if ("keyData".equals(localName)) {
                keyData = parseKeyData(attributes);
            }
            if ("encryptedKey".equals(localName)) {
                encryptedKey = parseEncryptedKey(attributes);
            }
        }

        private static KeyInfo.KeyData parseKeyData(Attributes attributes) {
            KeyInfo.KeyData keyData = new KeyInfo.KeyData();
            keyData.setSaltSize(parseIntOr(attributes.getValue("saltSize"), DEFAULT_VALUE));
            keyData.setBlockSize(parseIntOr(attributes.getValue("blockSize"), DEFAULT_VALUE));
            keyData.setHashSize(parseIntOr(attributes.getValue("hashSize"), DEFAULT_VALUE));
            keyData.setKeyBits(parseIntOr(attributes.getValue("keyBits"), DEFAULT_VALUE));
            keyData.setCipherAlgorithm(attributes.getValue("cipherAlgorithm"));
            keyData.setCipherChaining(attributes.getValue("cipherChaining"));
            keyData.setHashAlgorithm(attributes.getValue("hashAlgorithm"));
            keyData.setSaltValue(decodeBytes(attributes.getValue("saltValue")));
            return keyData;
        }

        private static KeyInfo.EncryptedKey parseEncryptedKey(Attributes attributes) {
            KeyInfo.EncryptedKey encryptedKey = new KeyInfo.EncryptedKey();
            encryptedKey
                    .setBlockSize(parseIntOr(attributes.getValue("blockSize"), DEFAULT_VALUE));
            encryptedKey.setHashSize(parseIntOr(attributes.getValue("hashSize"),
                    DEFAULT_VALUE));
            encryptedKey.setKeyBits(parseIntOr(attributes.getValue("keyBits"),
                    DEFAULT_VALUE));
            encryptedKey.setSaltSize(parseIntOr(attributes.getValue("saltSize"),
                    DEFAULT_VALUE));
            encryptedKey.setSpinCount(parseIntOr(attributes.getValue("spinCount"),
                    DEFAULT_VALUE));
            encryptedKey
                    .setCipherAlgorithm(attributes.getValue("cipherAlgorithm"));
            encryptedKey.setCipherChaining(attributes.getValue("cipherChaining"));
            encryptedKey.setHashAlgorithm(attributes.getValue("hashAlgorithm"));

            // Both the raw salt text and its decoded bytes are kept, and the same is done for
            // encryptedKeyValue below.
            String string = attributes.getValue("saltValue");
            encryptedKey.setSaltText(string);
            encryptedKey.setSaltValue(decodeBytes(string));

            string = attributes.getValue("encryptedVerifierHashInput");
            encryptedKey.setEncryptedVerifierHashInput(decodeBytes(string));
            string = attributes.getValue("encryptedVerifierHashValue");
            encryptedKey.setEncryptedVerifierHashValue(decodeBytes(string));
            string = attributes.getValue("encryptedKeyValue");
            encryptedKey.setEncryptedKeyText(string);
            encryptedKey.setEncryptedKeyValue(decodeBytes(string));
            return encryptedKey;
        }
    }

    /**
     * Carries either a message from validate or the SAXException that stopped parsing.
     */
    public static final class KeyInfoException extends Exception {
        public KeyInfoException(String detailMessage) {
            super(detailMessage);
        }

        public KeyInfoException(Throwable throwable) {
            super(throwable);
        }
    }

    private static int parseIntOr(
            String value, int defaultValue) {
        int result;
        try {
            // A null attribute or text such as "abc" gives defaultValue, while "16" gives 16.
            result = value == null ? defaultValue : Integer.parseInt(value);
        }
        catch (NumberFormatException e) {
            result = defaultValue;
        }
        return result;
    }

    private static byte[] decodeBytes(String encoded) {
        // A missing attribute stays null rather than becoming an empty array, and null is what
        // validate tests for. getBytes uses the platform default charset.
        return encoded == null ? null : Base64.decodeBase64(encoded.getBytes());
    }

    private static void validate(KeyInfo record) throws KeyInfoException {
        // The checks run in order: key data present, its required fields set, then the same for
        // the encrypted key. The first missing part decides the message.
        KeyInfo.KeyData keyData = record.getKeyData();
        if (keyData == null) {
            throw new KeyInfoException("No key data");
        }
        if ((keyData.getSaltSize() == DEFAULT_VALUE) || (keyData.getBlockSize() == DEFAULT_VALUE)
                || (keyData.getHashSize() == DEFAULT_VALUE)
                || (keyData.getKeyBits() == DEFAULT_VALUE)
                || (keyData.getCipherAlgorithm() == null)
                || (keyData.getCipherChaining() == null)
                || (keyData.getHashAlgorithm() == null)
                || (keyData.getSaltValue() == null)) {
            throw new KeyInfoException("Invalid key data");
        }

        KeyInfo.EncryptedKey encryptedKey = record.getEncryptedKey();
        if (encryptedKey == null) {
            throw new KeyInfoException("No password encrypted key");
        }
        // Beyond the key data's fields, the encrypted key also needs a non-zero spin count and all
        // three of its Base64 values.
        if ((encryptedKey.getBlockSize() == DEFAULT_VALUE)
                || (encryptedKey.getHashSize() == DEFAULT_VALUE)
                || (encryptedKey.getKeyBits() == DEFAULT_VALUE)
                || (encryptedKey.getSaltSize() == DEFAULT_VALUE)
                || (encryptedKey.getSpinCount() == DEFAULT_VALUE)
                || (encryptedKey.getCipherAlgorithm() == null)
                || (encryptedKey.getCipherChaining() == null)
                || (encryptedKey.getHashAlgorithm() == null)
                || (encryptedKey.getSaltValue() == null)
                || (encryptedKey.getEncryptedKeyValue() == null)
                || (encryptedKey.getEncryptedVerifierHashInput() == null)
                || (encryptedKey.getEncryptedVerifierHashValue() == null)) {
            throw new KeyInfoException(
                    "Invalid password encrypted key");
        }
    }
}
