package unnamed;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.codec.binary.Base64;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the key description from UTF-8 XML, taken from attributes of the keyData and encryptedKey
 * elements.
 */
public final class EncryptionInfoParser {
    final static private int DEFAULT_VALUE = 0;

    /**
     * SAX errors and failed validation both surface as KeyInfoException.
     */
    static cq parseKeyInfo(InputStream inputStream)
            throws IOException, KeyInfoException {
        try {
            KeyInfoHandler handler = new KeyInfoHandler();
            Xml.parse(inputStream, Xml.Encoding.UTF_8, handler);
            cq result = new cq(handler.keyData, handler.encryptedKey);
            validate(result);
            return result;
        }
        catch (SAXException e) {
            throw new KeyInfoException(e);
        }
    }

    private static final class KeyInfoHandler extends DefaultHandler {
        cq.a keyData;
        cq.b encryptedKey;

        @Override
        public final void startElement(String uri, String localName, String name,
                Attributes attributes) throws SAXException {
            // Elements are matched by local name; if one repeats, the last occurrence wins.
            if ("keyData".equals(localName)) {
                keyData = parseKeyData(attributes);
            }
            if ("encryptedKey".equals(localName)) {
                encryptedKey = parseEncryptedKey(attributes);
            }
        }

        private static cq.a parseKeyData(Attributes attributes) {
            cq.a keyData = new cq.a();
            // A missing or non-numeric integer attribute becomes 0, which validate then rejects.
            keyData.a(parseIntOr(attributes.getValue("saltSize"), DEFAULT_VALUE));
            keyData.b(parseIntOr(attributes.getValue("blockSize"), DEFAULT_VALUE));
            keyData.d(parseIntOr(attributes.getValue("hashSize"), DEFAULT_VALUE));
            keyData.c(parseIntOr(attributes.getValue("keyBits"), DEFAULT_VALUE));
            keyData.a(attributes.getValue("cipherAlgorithm"));
            keyData.b(attributes.getValue("cipherChaining"));
            keyData.c(attributes.getValue("hashAlgorithm"));
            keyData.a(decodeBytes(attributes.getValue("saltValue")));
            return keyData;
        }

        private static cq.b parseEncryptedKey(Attributes attributes) {
            cq.b encryptedKey = new cq.b();
            encryptedKey
                    .c(parseIntOr(attributes.getValue("blockSize"), DEFAULT_VALUE));
            encryptedKey.e(parseIntOr(attributes.getValue("hashSize"),
                    DEFAULT_VALUE));
            encryptedKey.d(parseIntOr(attributes.getValue("keyBits"),
                    DEFAULT_VALUE));
            encryptedKey.b(parseIntOr(attributes.getValue("saltSize"),
                    DEFAULT_VALUE));
            encryptedKey.a(parseIntOr(attributes.getValue("spinCount"),
                    DEFAULT_VALUE));
            encryptedKey
                    .a(attributes.getValue("cipherAlgorithm"));
            encryptedKey.b(attributes.getValue("cipherChaining"));
            encryptedKey.c(attributes.getValue("hashAlgorithm"));

            // saltValue is kept both as text and as decoded bytes; encryptedKeyValue is handled
            // the same way.
            String string = attributes.getValue("saltValue");
            encryptedKey.d(string);
            encryptedKey.a(decodeBytes(string));

            string = attributes.getValue("encryptedVerifierHashInput");
            encryptedKey.b(decodeBytes(string));
            string = attributes.getValue("encryptedVerifierHashValue");
            encryptedKey.c(decodeBytes(string));
            string = attributes.getValue("encryptedKeyValue");
            encryptedKey.e(string);
            encryptedKey.d(decodeBytes(string));
            return encryptedKey;
        }
    }

    public static final class KeyInfoException extends Exception {
        public KeyInfoException(String detailMessage) {
            super(detailMessage);
        }

        public KeyInfoException(Throwable throwable) {
            super(throwable);
        }
    }

    /**
     * Null or unparsable text yields the default: "16" gives 16, "abc" gives 0.
     */
    private static int parseIntOr(
            String value, int defaultValue) {
        int result;
        try {
            result = value == null ? defaultValue : Integer.parseInt(value);
        }
        catch (NumberFormatException e) {
            result = defaultValue;
        }
        return result;
    }

    /**
     * Null stays null so that validate can report the missing attribute.
     */
    private static byte[] decodeBytes(String encoded) {
        return encoded == null ? null : Base64.decodeBase64(encoded.getBytes());
    }

    /**
     * Every integer field must be nonzero and every text or byte field non-null. keyData is
     * checked before encryptedKey, and the first failure throws.
     */
    private static void validate(cq record) throws KeyInfoException {
        cq.a keyData = record.a();
        if (keyData == null) {
            throw new KeyInfoException("No key data");
        }
        if ((keyData.a() == DEFAULT_VALUE) || (keyData.b() == DEFAULT_VALUE)
                || (keyData.d() == DEFAULT_VALUE)
                || (keyData.c() == DEFAULT_VALUE)
                || (keyData.e() == null)
                || (keyData.f() == null)
                || (keyData.g() == null)
                || (keyData.h() == null)) {
            throw new KeyInfoException("Invalid key data");
        }

        cq.b encryptedKey = record.b();
        if (encryptedKey == null) {
            throw new KeyInfoException("No password encrypted key");
        }
        if ((encryptedKey.c() == DEFAULT_VALUE)
                || (encryptedKey.e() == DEFAULT_VALUE)
                || (encryptedKey.d() == DEFAULT_VALUE)
                || (encryptedKey.b() == DEFAULT_VALUE)
                || (encryptedKey.a() == DEFAULT_VALUE)
                || (encryptedKey.f() == null)
                || (encryptedKey.g() == null)
                || (encryptedKey.h() == null)
                || (encryptedKey.i() == null)
                || (encryptedKey.l() == null)
                || (encryptedKey.j() == null)
                || (encryptedKey.k() == null)) {
            throw new KeyInfoException(
                    "Invalid password encrypted key");
        }
    }
}
