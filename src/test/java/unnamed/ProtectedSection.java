package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Test data: protects a section file with a password the way the formats describe it. The key is
 * MS-OFFCRYPTO agile encryption (AES-256, CBC, SHA-512, 100000 spins): a random data key, encrypted
 * with keys derived from the password, described in XML. In the MS-ONESTORE file, every revision
 * start (0x01E/0x01F) gets odcsDefault 2 and is followed by an ObjectDataEncryptionKeyV2FNDX
 * (0x07C) pointing at that description (header, EncryptionInfo, footer); the property sets of the
 * object declarations keep their id streams in the clear and then hold the length and the
 * encrypted body; the file data objects hold the encrypted file. Two framings are taken from the
 * reader only, as no protected sample is at hand: an encrypted body starts with 18 bytes the reader
 * skips, and an encrypted file starts with its 8-byte length. The changed lists and all new data
 * are appended to the file; the references to them and the transaction log are patched in place.
 */
public final class ProtectedSection {
    private static final int SPIN_COUNT = 100000;

    private final SecureRandom random = new SecureRandom();
    private final byte[] keyDataSalt = bytes(16);
    private final byte[] dataKey = bytes(32);
    private final ByteArrayOutputStream added = new ByteArrayOutputStream();
    private final Map<Long, long[]> moved = new HashMap<Long, long[]>();
    private ByteBuffer file;
    private long keyBlob;
    private int keyBlobLength;

    public static void write(File plain, File target, String password) throws Exception {
        new ProtectedSection().protect(plain, target, password);
    }

    private void protect(File plain, File target, String password) throws Exception {
        file = ByteBuffer.wrap(Files.readAllBytes(plain.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        byte[] info = encryptionInfo(password);
        keyBlob = append(info);
        keyBlobLength = info.length;
        walkRootList(new long[] { file.getLong(172), file.getInt(180) });

        byte[] result = Arrays.copyOf(file.array(), file.capacity() + added.size());
        System.arraycopy(added.toByteArray(), 0, result, file.capacity(), added.size());
        ByteBuffer.wrap(result).order(ByteOrder.LITTLE_ENDIAN).putLong(196, result.length);
        Files.write(target.toPath(), result);
    }

    /** The root list: object spaces (0x008) and file data stores (0x090). */
    private void walkRootList(long[] list) throws Exception {
        for (int node : nodes(list)) {
            int id = file.getInt(node) & 0x3FF;
            if (id == 0x008) {
                // object space manifest list: its revision manifest lists (0x010)
                for (int inner : nodes(ref(node))) {
                    if ((file.getInt(inner) & 0x3FF) == 0x010)
                        protectRevisions(inner);
                }
            } else if (id == 0x090) {
                for (int data : nodes(ref(node)))
                    protectFileData(data);
            }
        }
    }

    /** Rewrites a revision manifest list as one new fragment, with a key node after each start. */
    private void protectRevisions(int listReference) throws Exception {
        long[] list = ref(listReference);
        int listId = file.getInt((int) list[0] + 8);
        ByteArrayOutputStream nodes = new ByteArrayOutputStream();
        int count = 0;
        for (int node : nodes(list)) {
            int header = file.getInt(node);
            int id = header & 0x3FF;
            byte[] copy = Arrays.copyOfRange(file.array(), node, node + (header >>> 10 & 0x1FFF));
            if (id == 0x01E || id == 0x01F)
                copy[48] = 2; // odcsDefault: encrypted
            nodes.write(copy);
            count++;
            if (id == 0x01E || id == 0x01F) {
                nodes.write(le(16).putInt(0x7C | 16 << 10 | 1 << 27).putLong(keyBlob).putInt(keyBlobLength).array());
                count++;
            } else if (id == 0x0B0) {
                for (int declaration : nodes(ref(node)))
                    protectPropertySet(declaration);
            }
        }
        int size = (16 + nodes.size() + 20 + 7) / 8 * 8;
        ByteBuffer fragment = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        fragment.putLong(0xA4567AB1F5F7F4C4L).putInt(listId).putInt(0).put(nodes.toByteArray());
        fragment.putLong(size - 20, -1L).putInt(size - 12, 0).putLong(size - 8, 0x8BC215C38233BA4BL);
        setRef(listReference, append(fragment.array()), size);
        setCount(listId, count);
    }

    /** An object declaration's property set: ids in the clear, then length and encrypted body. */
    private void protectPropertySet(int node) throws Exception {
        int id = file.getInt(node) & 0x3FF;
        if (id != 0x0A4 && id != 0x0A5 && id != 0x0C4 && id != 0x0C5)
            return;
        long[] ref = ref(node);
        long[] done = moved.get(ref[0]);
        if (done == null) {
            int start = (int) ref[0];
            int oids = file.getInt(start);
            int streams = 4 + 4 * (oids & 0xFFFFFF);
            if (oids >= 0) {
                int osids = file.getInt(start + streams);
                streams += 4 + 4 * (osids & 0xFFFFFF);
                if ((oids & 1 << 30) != 0)
                    streams += 4 + 4 * (file.getInt(start + streams) & 0xFFFFFF);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            body.write(new byte[18]);
            body.write(file.array(), start + streams, (int) ref[1] - streams);
            byte[] encrypted = encrypt(body.toByteArray());
            ByteArrayOutputStream set = new ByteArrayOutputStream();
            set.write(file.array(), start, streams);
            set.write(le(4).putInt(encrypted.length).array());
            set.write(encrypted);
            byte[] bytes = Arrays.copyOf(set.toByteArray(), (set.size() + 7) / 8 * 8);
            done = new long[] { append(bytes), bytes.length };
            moved.put(ref[0], done);
            Arrays.fill(file.array(), start, start + (int) ref[1], (byte) 0);
        }
        setRef(node, done[0], done[1]);
    }

    /** A file data store object: the same header and footer around the encrypted length and file. */
    private void protectFileData(int node) throws Exception {
        long[] ref = ref(node);
        int start = (int) ref[0];
        long length = file.getLong(start + 16);
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        plain.write(le(8).putLong(length).array());
        plain.write(file.array(), start + 36, (int) length);
        byte[] encrypted = encrypt(plain.toByteArray());
        int padded = (36 + encrypted.length + 7) / 8 * 8;
        ByteBuffer object = le(padded + 16);
        object.put(file.array(), start, 36).put(encrypted).putLong(16, encrypted.length).position(padded);
        object.put(file.array(), start + (int) ref[1] - 16, 16);
        setRef(node, append(object.array()), object.capacity());
        Arrays.fill(file.array(), start, start + (int) ref[1], (byte) 0);
    }

    /** Header, EncryptionInfo (version 4.4, reserved 0x40, the XML key description), footer. */
    private byte[] encryptionInfo(String password) throws Exception {
        byte[] keySalt = bytes(16);
        byte[] verifier = bytes(16);
        byte[] h = sha512(keySalt, password.getBytes(StandardCharsets.UTF_16LE));
        for (int i = 0; i < SPIN_COUNT; i++)
            h = sha512(le(4).putInt(i).array(), h);
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\r\n"
                + "<encryption xmlns=\"http://schemas.microsoft.com/office/2006/encryption\""
                + " xmlns:p=\"http://schemas.microsoft.com/office/2006/keyEncryptor/password\">"
                + "<keyData saltSize=\"16\" blockSize=\"16\" keyBits=\"256\" hashSize=\"64\" cipherAlgorithm=\"AES\""
                + " cipherChaining=\"ChainingModeCBC\" hashAlgorithm=\"SHA512\" saltValue=\"" + base64(keyDataSalt) + "\"/>"
                + "<keyEncryptors><keyEncryptor uri=\"http://schemas.microsoft.com/office/2006/keyEncryptor/password\">"
                + "<p:encryptedKey spinCount=\"" + SPIN_COUNT + "\" saltSize=\"16\" blockSize=\"16\" keyBits=\"256\""
                + " hashSize=\"64\" cipherAlgorithm=\"AES\" cipherChaining=\"ChainingModeCBC\" hashAlgorithm=\"SHA512\""
                + " saltValue=\"" + base64(keySalt) + "\""
                + " encryptedVerifierHashInput=\"" + base64(aes(block(h, 0xfea7d2763b4b9e79L), keySalt, verifier)) + "\""
                + " encryptedVerifierHashValue=\"" + base64(aes(block(h, 0xd7aa0f6d3061344eL), keySalt, sha512(verifier))) + "\""
                + " encryptedKeyValue=\"" + base64(aes(block(h, 0x146e0be7abacd0d6L), keySalt, dataKey)) + "\"/>"
                + "</keyEncryptor></keyEncryptors></encryption>";
        ByteArrayOutputStream info = new ByteArrayOutputStream();
        info.write(le(16).putLong(0xFB6BA385DAD1A067L).putShort((short) 4).putShort((short) 4).putInt(0x40).array());
        info.write(xml.getBytes(StandardCharsets.UTF_8));
        info.write(le(8).putLong(0x2649294F8E198B3CL).array());
        return info.toByteArray();
    }

    /** Segments of 4096 bytes, each with the IV sha512(keyData salt + segment number). */
    private byte[] encrypt(byte[] plain) throws Exception {
        byte[] padded = Arrays.copyOf(plain, (plain.length + 15) / 16 * 16);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0, segment = 0; offset < padded.length; offset += 4096, segment++) {
            byte[] iv = sha512(keyDataSalt, le(4).putInt(segment).array());
            out.write(aes(dataKey, iv, Arrays.copyOfRange(padded, offset, Math.min(padded.length, offset + 4096))));
        }
        return out.toByteArray();
    }

    private static byte[] block(byte[] h, long blockKey) throws Exception {
        return Arrays.copyOf(sha512(h, ByteBuffer.allocate(8).putLong(blockKey).array()), 32);
    }

    private static byte[] aes(byte[] key, byte[] iv, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOf(iv, 16)));
        return cipher.doFinal(data);
    }

    private static byte[] sha512(byte[]... parts) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-512");
        for (byte[] part : parts)
            digest.update(part);
        return digest.digest();
    }

    /** The nodes of a file node list, through all its fragments, without terminators. */
    private int[] nodes(long[] list) {
        int[] nodes = new int[0];
        int fragment = (int) list[0];
        int size = (int) list[1];
        while (true) {
            int at = fragment + 16;
            while (fragment + size - 20 - at >= 4) {
                int header = file.getInt(at);
                int id = header & 0x3FF;
                if (id == 0 || id == 0x0FF)
                    break;
                nodes = Arrays.copyOf(nodes, nodes.length + 1);
                nodes[nodes.length - 1] = at;
                at += header >>> 10 & 0x1FFF;
            }
            long next = file.getLong(fragment + size - 20);
            if (next == -1L || next == 0L)
                return nodes;
            size = file.getInt(fragment + size - 12);
            fragment = (int) next;
        }
    }

    /** A node's chunk reference: offset and size, in the formats its header gives. */
    private long[] ref(int node) {
        int header = file.getInt(node);
        int at = node + 4;
        int stp = header >>> 23 & 3;
        long offset = stp == 0 ? file.getLong(at) : stp == 1 ? file.getInt(at) & 0xFFFFFFFFL
                : stp == 2 ? (file.getShort(at) & 0xFFFFL) * 8 : (file.getInt(at) & 0xFFFFFFFFL) * 8;
        at += stp == 0 ? 8 : stp == 2 ? 2 : 4;
        int cb = header >>> 25 & 3;
        long size = cb == 0 ? file.getInt(at) & 0xFFFFFFFFL : cb == 1 ? file.getLong(at)
                : cb == 2 ? (file.get(at) & 0xFFL) * 8 : (file.getShort(at) & 0xFFFFL) * 8;
        return new long[] { offset, size };
    }

    private void setRef(int node, long offset, long size) {
        int header = file.getInt(node);
        int at = node + 4;
        int stp = header >>> 23 & 3;
        if (stp == 0)
            file.putLong(at, offset);
        else if (stp == 1)
            file.putInt(at, (int) offset);
        else if (stp == 2)
            file.putShort(at, (short) (offset / 8));
        else
            file.putInt(at, (int) (offset / 8));
        at += stp == 0 ? 8 : stp == 2 ? 2 : 4;
        int cb = header >>> 25 & 3;
        if (cb == 0)
            file.putInt(at, (int) size);
        else if (cb == 1)
            file.putLong(at, size);
        else if (cb == 2)
            file.put(at, (byte) (size / 8));
        else
            file.putShort(at, (short) (size / 8));
    }

    /** The last transaction log entry of the list gets the new node count. */
    private void setCount(int listId, int count) {
        int fragment = (int) file.getLong(160);
        int size = file.getInt(168);
        int last = -1;
        for (int transactions = 0; transactions < file.getInt(96);) {
            for (int at = fragment; at + 8 <= fragment + size - 12 && transactions < file.getInt(96); at += 8) {
                if (file.getInt(at) == listId)
                    last = at;
                if (file.getInt(at) == 1)
                    transactions++;
            }
            int next = (int) file.getLong(fragment + size - 12);
            size = file.getInt(fragment + size - 4);
            fragment = next;
        }
        file.putInt(last + 4, count);
    }

    /** Appends at an 8-byte boundary after the file; returns the offset. */
    private long append(byte[] data) {
        while (added.size() % 8 != 0)
            added.write(0);
        long offset = file.capacity() + added.size();
        added.write(data, 0, data.length);
        return offset;
    }

    private byte[] bytes(int count) {
        byte[] bytes = new byte[count];
        random.nextBytes(bytes);
        return bytes;
    }

    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static String base64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
