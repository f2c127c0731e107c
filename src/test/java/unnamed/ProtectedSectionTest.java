/*
 * Builds a password-protected copy of the sample section in a temporary folder and reads it with
 * no password, the right one and a wrong one, checking the section's flags, its page count and
 * what PageExporter writes. protectedSection() makes the encrypted copy for each test. password()
 * builds the per-file password map that both OneNoteParser.readSection and PageExporter.exportPage
 * take. One test gives a plain section a password. The last test hands EncryptionInfoParser a key
 * description that lacks its password key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The sample section OneWithFileData.one, protected with the password "secret" by ProtectedSection
 * (every revision encrypted), read without, with the right and with a wrong password.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtectedSectionTest {

    /**
     * Each test gets a fresh root, so the Locked.one written by one test is never seen by another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File protectedSection() throws Exception {
        // The title asserted when the section is read, "Locked", is this file name without its
        // .one extension.
        File one = new File(tmp.getRoot(), "Locked.one");
        ProtectedSection.write(new File(getClass().getResource("/OneWithFileData.one").toURI()), one, "secret");
        return one;
    }

    private static OneNoteParser.TocLoader.StoreMap password(File one, String password) {
        HashMap<String, String> passwords = new HashMap<String, String>();
        // Passwords are keyed by the escaped absolute path of the section file, so each test
        // builds the map for the exact File it then reads.
        passwords.put(OneNoteUtils.escapeFileName(one.getAbsolutePath()), password);
        return new OneNoteParser.TocLoader.StoreMap(passwords);
    }

    @Test
    public void withoutPasswordTheSectionIsListedProtectedAndEmpty() throws Exception {
        File one = protectedSection();
        Section section = new Section();

        // readSection returns true even with no passwords at all, so a locked section is still
        // listed rather than skipped.
        assertTrue(OneNoteParser.readSection(one, section, "book", null));

        assertEquals("Locked", section.getTitle());
        assertTrue(section.isReadOnly());
        assertFalse(section.isDeleted());
        // A non-null encryption key is what tells a protected section apart; the plain-section
        // test expects null here.
        assertNotNull(section.getEncryptionKey());
        assertEquals(0, section.getPageCount());
    }

    @Test
    public void theRightPasswordOpensPagesAndEmbeddedFiles() throws Exception {
        File plain = new File(getClass().getResource("/OneWithFileData.one").toURI());
        File one = protectedSection();
        Section section = new Section();

        assertTrue(OneNoteParser.readSection(one, section, "book", password(one, "secret")));

        assertTrue(section.isReadOnly());
        // With the right password isDeleted is expected to be true, while the tests with no
        // password or a wrong one expect false.
        assertTrue(section.isDeleted());
        assertEquals(1, section.getPageCount());
        Page2 page = section.getPages().get(0);
        // the page's last change, as in the plain section
        assertEquals(1552554403000L, page.getCreationDate().getTime());

        File out = tmp.newFolder("page");
        // The export gets the same password map; the page is looked up by its name and the
        // section's name.
        assertTrue(PageExporter.exportPage(one, page.getName(), section.getName(), out, out, password(one, "secret")));
        assertEquals("2019年3月14日\n17:06\n", new String(Files.readAllBytes(new File(out, "search_content.txt").toPath()), StandardCharsets.UTF_8));
        // testing.docx (14660 bytes, four 4096-byte segments): the same bytes as in the plain file
        byte[] docx = Files.readAllBytes(new File(out, "testing.docx").toPath());
        // 14660 bytes is three full 4096-byte segments (12288 bytes) plus 2372 more, which is why
        // a fourth, partial segment is needed.
        assertEquals(14660, docx.length);
        // ISO-8859-1 maps every byte to exactly one char, so String.contains here does a
        // byte-exact search for the exported file inside the plain section.
        String plainBytes = new String(Files.readAllBytes(plain.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(plainBytes.contains(new String(docx, StandardCharsets.ISO_8859_1)));
        // The docx's first 64 bytes must not occur in the protected file, so the embedded file has
        // to be stored there only in encrypted form.
        assertFalse(new String(Files.readAllBytes(one.toPath()), StandardCharsets.ISO_8859_1)
                .contains(new String(docx, 0, 64, StandardCharsets.ISO_8859_1)));
    }

    @Test
    public void aWrongPasswordLeavesItLocked() throws Exception {
        File one = protectedSection();
        Section section = new Section();

        // "Secret" differs from "secret" only in case and must still fail, which makes the
        // comparison case-sensitive; the read itself still succeeds.
        assertTrue(OneNoteParser.readSection(one, section, "book", password(one, "Secret")));

        assertTrue(section.isReadOnly());
        assertFalse(section.isDeleted());
        assertEquals(0, section.getPageCount());
    }

    @Test
    public void aPlainSectionIsNotProtected() throws Exception {
        Section section = new Section();
        File plain = new File(getClass().getResource("/OneWithFileData.one").toURI());

        // A password supplied for a section that is not protected is ignored: the section is
        // writable, has no key and shows its one page.
        assertTrue(OneNoteParser.readSection(plain, section, "book", password(plain, "secret")));

        assertFalse(section.isReadOnly());
        assertNull(section.getEncryptionKey());
        assertEquals(1, section.getPageCount());
    }

    @Test
    public void aKeyDescriptionWithoutItsPasswordKeyIsRejected() throws Exception {
        // keyData describes the cipher and hash, but there is no password key entry, which
        // parseKeyInfo must refuse.
        String xml = "<encryption><keyData saltSize=\"16\" blockSize=\"16\" keyBits=\"256\" hashSize=\"64\""
                + " cipherAlgorithm=\"AES\" cipherChaining=\"ChainingModeCBC\" hashAlgorithm=\"SHA512\" saltValue=\"AAAA\"/></encryption>";
        try {
            EncryptionInfoParser.parseKeyInfo(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
            // Reached only if parsing succeeds, which turns a missing exception into a failure.
            fail();
        } catch (EncryptionInfoParser.KeyInfoException e) {
            assertEquals("No password encrypted key", e.getMessage());
        }
    }
}
