/*
 * Static helpers that turn parsed document records into output text. They cover XML escaping and a
 * tag summary file writer, conversion of timestamps, GUID-based ids, colors, sizes and alignment
 * into strings or numbers, and text cleanup that cuts at a NUL or removes hyperlink field codes.
 * The methods share no mutable state, only constants such as the epoch offset, the hyperlink
 * prefix and the assertion flag. writeTagSummary is the only method that writes a file, and it
 * builds each element with writeAttribute, escapeXml and toObjectIdString. Several methods check
 * preconditions with assertions, which are reported through ErrorUtil before being thrown.
 */
package unnamed;

import util.ErrorUtil;

import com.jallarix.OneNoteParser.model.OneNote.API.OEChildren;
import com.jallarix.OneNoteParser.model.OneNote.API.Size;
import com.jallarix.OneNoteParser.model.OneNote.API.Tag;
import com.jallarix.OneNoteParser.model.OneNote.API.TagDef;
import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;
import com.jallarix.OneNoteParser.model.OneStore.ObjectGroupRef;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class OneNoteUtils {
    private static final long epochOffsetMillis = 315532800000L; // MILLISECONDS BETWEEN THE EPOCH
                                                                 // (1980) AND THE UNIX EPOCH (1970)
    private static final int guidSuffixStart = "{00000000-0000-0000-0000-000000000000}".length()
            + 1;
    /**
     * Start marker of a hyperlink field; stripHyperlinks removes text from here through the quote
     * that closes the address.
     */
    private static final String hyperlinkFieldPrefix = "\ufddfHYPERLINK \"";
    // true when assertions are switched off for this class
    private static final boolean assertionsDisabled = !OneNoteUtils.class.desiredAssertionStatus();

    /**
     * Maps the five XML special characters to their predefined entities and returns null for any
     * other char, which escapeXml takes to mean that no entity is needed.
     */
    private static String escapeXmlChar(char ch) {
        String entity = null;

        switch (ch) {
        case '<':
            entity = "&lt;";
            break;
        case '>':
            entity = "&gt;";
            break;
        case '&':
            entity = "&amp;";
            break;
        case '"':
            entity = "&quot;";
            break;
        case '\'':
            entity = "&apos;";
            break;
        }

        return entity;
    }

    private static String escapeXml(String text) {
        String result;

        // null and empty strings come back unchanged, so null in gives null out.
        if (isEmpty(text)) {
            result = text;
        } else {
            // The capacity is only an estimate, and the buffer still grows if entities make the
            // output longer.
            StringBuffer out = new StringBuffer(2 * text.length());
            for (int i = 0, ii = text.length(); i < ii; ++i) {
                char ch = text.charAt(i);
                String entity = escapeXmlChar(ch);
                if (entity != null) {
                    out.append(entity);
                } else if (ch > 0x7f) {
                    int codePoint = text.codePointAt(i);
                    out.append("&#").append(codePoint).append(';');
                    i += Character.charCount(codePoint) - 1;
                } else {
                    out.append(ch);
                }
            }
            result = out.toString();
        }
        return result;
    }

    private static String escapeCdata(String text) {
        String result;

        if (isEmpty(text)) {
            result = text;
        } else {
            // Splits each ]]> across two CDATA sections so that the terminator never appears
            // inside one; a]]>b becomes a]]]]><![CDATA[>b.
            result = text.replace("]]>", "]]]]><![CDATA[>");
        }

        return result;
    }

    private static void writeAttribute(Writer writer, String name,
            String value) throws IOException {
        // This check runs only while assertions are enabled for this class, and the error is
        // reported via ErrorUtil before it is thrown.
        if (!assertionsDisabled && writer == null) {
            AssertionError error = new AssertionError();
            ErrorUtil.report(error);
            throw error;
        }
        if (!assertionsDisabled && name == null) {
            AssertionError error = new AssertionError();
            ErrorUtil.report(error);
            throw error;
        }

        // A null or empty value writes nothing, so the attribute is left out rather than written
        // as an empty string.
        if (!isEmpty(value)) {
            writer.write(" ");
            writer.write(name);
            writer.write("=\"");
            writer.write(escapeXml(value));
            writer.write("\"");
        }
    }

    public static void writeTagSummary(File outFile, List<TagDef> tagDefs,
            List<Tag> tags) throws IOException {
        // A null file makes the call a no-op, and no file is created.
        if (outFile == null)
            return;

        OutputStream outStream = new FileOutputStream(outFile);
        try {
            // Closing the writer first flushes its buffered UTF-8 output; the outer finally still
            // closes the stream if creating the writer throws.
            Writer writer = new OutputStreamWriter(outStream, "UTF-8");
            try {
                writer.write(
                        "<mn:TagSummary xmlns:mn=\"http://tagsummary.example/schema/xml/TagSummary\"><mn:TagDefs>");

                // A null list produces an empty TagDefs element.
                if (tagDefs != null) {
                    for (TagDef tagDef : tagDefs) {
                        writer.write("<mn:TagDef");
                        writeAttribute(writer, "index", tagDef.index);
                        writeAttribute(writer, "type", tagDef.type);
                        writeAttribute(writer, "symbol", tagDef.symbol);
                        writeAttribute(writer, "name", tagDef.name);
                        writeAttribute(writer, "highlightColor",
                                tagDef.highlightColor);
                        writeAttribute(writer, "fontColor", tagDef.fontColor);
                        writer.write("/>");
                    }
                }
                writer.write("</mn:TagDefs><mn:Tags>");

                if (tags != null) {
                    for (Tag tag : tags) {
                        writer.write("<mn:Tag");
                        writeAttribute(writer, "objectID",
                                toObjectIdString(tag.eguid));
                        writeAttribute(writer, "index", tag.index);
                        writeAttribute(writer, "completed",
                                tag.completed + "");

                        writer.write(">");

                        writer.write("<![CDATA[");
                        // Text goes into CDATA unescaped apart from ]]> sequences, which are split
                        // the same way as in escapeCdata; a null text gives an empty section.
                        if (tag.text != null) {
                            String text = tag.text;
                            if (!OneNoteUtils.isEmpty(text))
                                text = text.replace("]]>", "]]]]><![CDATA[>");
                            writer.write(text);
                        }
                        writer.write("]]>");
                        writer.write("</mn:Tag>");
                    }
                }

                writer.write("</mn:Tags></mn:TagSummary>");
            } finally {
                writer.close();
            }
        } finally {
            outStream.close();
        }
    }

    private static int unsignedShort(short value) {
        // Widens with zero fill, so (short)-1 becomes 65535.
        return 0xffff & value;
    }

    private static long unsignedInt(int value) {
        // Widens with zero fill, so (int)-1 becomes 4294967295.
        return value & 0xFFFFFFFFL;
    }

    public static Date toDate(Timestamp timestamp) {
        if (timestamp == null) {
            return null;
        }
        // Seconds become milliseconds in long arithmetic, and the unsigned read keeps values above
        // Integer.MAX_VALUE positive. For example, 60 gives 60000 + epochOffsetMillis.
        long left = unsignedInt(timestamp.value) * 1L * 1000;
        return new Date(left + epochOffsetMillis);
    }

    public static String toObjectIdString(ExtendedGUID eguid) {
        // A missing eguid or GUID is replaced by a random UUID, so the id is unique but not
        // reproducible.
        if (eguid == null || eguid.guid == null) {
            eguid = new ExtendedGUID();
            eguid.guid = UUID.randomUUID();
        }

        // The result has the form {guid}{n}{B0}, for example {…}{5}{B0} when n is 5.
        StringBuffer buf = new StringBuffer("{");
        buf.append(eguid.guid.toString()).append("}").append("{")
                .append(eguid.n).append("}").append("{").append("B0")
                .append("}");
        return buf.toString();
    }

    public static String toAnchorIdString(ExtendedGUID eguid) {
        if (eguid == null || eguid.guid == null) {
            eguid = new ExtendedGUID();
            eguid.guid = UUID.randomUUID();
        }

        // The result has the form _guid__n_, for example _…__5_ when n is 5.
        StringBuffer buf = new StringBuffer("_");
        buf.append(eguid.guid.toString()).append("_").append("_")
                .append(eguid.n).append("_");
        return buf.toString();
    }

    public static ExtendedGUID parseExtendedGuid(String id) {
        if (id == null)
            return null;

        ExtendedGUID eguid = new ExtendedGUID();
        // This matches the toAnchorIdString layout: _ at 0, the UUID at 1 to 36, and __ at 37 and
        // 38. n therefore starts at index 39 and runs to the next _. An id with no _ after that
        // point makes substring throw.
        eguid.guid = UUID.fromString(id.substring(1, 37));
        eguid.n = Integer.valueOf(
                id.substring(guidSuffixStart, id.indexOf("_", guidSuffixStart)));
        return eguid;
    }

    public static Date fileTimeToDate(long fileTime) {
        // FILETIME counts 100-nanosecond ticks. Dividing by 10000 gives milliseconds, and the
        // constant subtracts the millisecond distance from the FILETIME epoch to the Unix epoch.
        return new Date((fileTime / 10000L) - 11644473600000L);
    }

    /**
     * The form of the dates in the page HTML's attributes: ISO 8601 in UTC. Null gives null.
     */
    public static String fileTimeToDate(Date date) {
        if (date == null)
            return null;
        // A new formatter is built on every call because SimpleDateFormat is not thread-safe;
        // Locale.US keeps the digits ASCII.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    public static double toPoints(float inches) {
        // Multiplies by 72 and then halves, so 2.0 gives 72.0.
        return inches * 72.0d * 0.5d;
    }

    public static double halve(float value) {
        return value * 0.5d;
    }

    private static String readLatin1String(byte[] bytes) {
        String result = "";
        if (bytes != null && bytes.length > 0) {
            int stringLength = 0;
            // The length runs up to the first zero byte. A leading zero therefore gives an empty
            // string, and bytes with no zero are read whole.
            for (byte myByte : bytes)
                if (myByte != 0)
                    stringLength += 1;
                else
                    break;

            try {
                // ISO8859_1 maps each byte to the one char with the same value.
                result = new String(bytes, 0, stringLength, "ISO8859_1");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String extractText(RichTextOeNode node) {
        // The sources are tried in the order link, note, metadata. The first one present wins, and
        // anything else yields an empty string.
        if (node == null) {
            return "";
        } else if (node.link != null) {
            return OneNoteUtils.truncateAtNull(
                    node.link.value.value);

        } else if (node.note != null
                && node.note.value != null) {
            return readLatin1String(
                    node.note.value.bytes);

        } else if (node.metadata != null
                && node.metadata.value != null) {
            return readLatin1String(node.metadata.value.bytes);

        } else {
            return "";
        }
    }

    public static String stripHyperlinks(String text) {
        // The text is cut at its first NUL before the scan.
        text = truncateAtNull(text);

        if (isEmpty(text))
            return text;

        StringBuilder result = new StringBuilder();

        int start = 0;
        while (true) {
            // Each field is dropped from its prefix through the quote that ends the address: x,
            // the prefix, u, a quote and y together give xy.
            int fieldStart = text.indexOf(hyperlinkFieldPrefix, start);
            if (fieldStart >= 0) {
                result.append(text.substring(start, fieldStart));
                // If no closing quote follows, start jumps to the end, so the unterminated field
                // and everything after it are dropped.
                start = text.length();

                int end = text.indexOf('"', fieldStart + hyperlinkFieldPrefix.length());
                if (end >= 0) {
                    start = end + 1;
                    continue;
                }
            }

            result.append(text.substring(start, text.length()));
            return result.toString();
        }
    }

    public static String truncateAtNull(String text) {
        String result;

        if (isEmpty(text)) {
            result = text;
        } else {
            // Keeps only the text before the first NUL; null, empty or NUL-free input is returned
            // unchanged.
            int ix = text.indexOf('\0');

            if (-1 == ix) {
                result = text;
            } else {
                result = text.substring(0, ix);
            }
        }
        return result;
    }

    public static String toHexColor(ColorHolder color,
            String defaultValue) {
        String result;

        if (color == null) {
            result = defaultValue;
        } else {
            // The first three of the four bytes become six upper-case hex digits after #.
            byte[] bytes = ByteUtils.intToLittleEndianBytes(
                    color.value, 4);

            // A fourth byte of 0xFF compares equal to -1 and selects defaultValue.
            if (-1 == bytes[3]) {
                result = defaultValue;
            } else {
                result = new StringBuffer().append("#")
                        .append(HexEncoder.encodeByte(bytes[0]))
                        .append(HexEncoder.encodeByte(bytes[1]))
                        .append(HexEncoder.encodeByte(bytes[2])).toString();
            }
        }
        return result;
    }

    public static boolean isEmpty(String s) {
        return null == s || s.length() <= 0;
    }

    public static String toStringOrNull(Object object) {
        return null == object ? null : object.toString();
    }

    public static boolean getBit(byte[] bytes, int ix) {
        if (!assertionsDisabled && bytes == null) {
            AssertionError error = new AssertionError();
            ErrorUtil.report(error);
            throw error;
        }
        if (!assertionsDisabled && (ix < 0 || ix >= bytes.length * 8)) {
            AssertionError error = new AssertionError();
            ErrorUtil.report(error);
            throw error;
        }

        // Bits are numbered from the least significant bit of bytes[0], so ix 9 tests bit 1 of
        // bytes[1].
        return 0 != (bytes[ix / 8] & (1 << (ix % 8)));
    }

    public static Size createSize(float width, float height) {
        Size result = new Size();
        // Each dimension is scaled by 36, so a width of 2 gives 72.
        result.height = height * 36.0;
        result.width = width * 36.0;
        return result;
    }

    public static int cbToInt(ObjectGroupRef cb) {
        if (!assertionsDisabled && cb == null) {
            AssertionError error = new AssertionError();
            ErrorUtil.report(error);
            throw error;
        }
        // The mask keeps the low 16 bits as a non-negative int, so a count of -1 gives 65535.
        return 0x0000ffff & cb.count;
    }

    public static int getIndent(ByteAttribute indentAttr) {

        // A missing attribute falls back to OEChildren.indent_DefaultValue.
        return null == indentAttr ? OEChildren.indent_DefaultValue
                : (int) indentAttr.value;
    }

    public static String escapeFileName(String name) {
        if (isEmpty(name))
            return name;

        // The underscore is doubled first so that the later _2F, _3A and _23 escapes can't be
        // confused with literal underscores. Where the separator is /, a_b/c becomes a__b_2Fc.
        return name.replace("_", "__").replace(File.separator, "_2F")
                .replace(File.pathSeparator, "_3A").replace("#", "_23");
    }

    public static String getAbsolutePathOrThrow(File file)
            throws IOException {
        String result;

        // A null file is reported through ErrorUtil and rejected with IllegalArgumentException.
        if (file == null) {
            IllegalArgumentException error = new IllegalArgumentException();
            ErrorUtil.report(error);
            throw error;
        }
        result = file.getAbsolutePath();
        return result;
    }

    public static String getAlignment(
            ParagraphStyleList paragraphStyleList,
            AlignmentProperty alignmentProp) {
        // -1 means unset and falls through to null in the switch below.
        byte alignment = -1;

        // An explicit property wins over the first paragraph style, and later styles are never
        // consulted.
        if (null != alignmentProp) {
            alignment = alignmentProp.value;
        } else if (paragraphStyleList != null
                && paragraphStyleList.paragraphStyles != null
                && paragraphStyleList.paragraphStyles.length > 0
                && paragraphStyleList.paragraphStyles[0] != null
                && paragraphStyleList.paragraphStyles[0].paragraphAlignment != null) {
            alignment = paragraphStyleList.paragraphStyles[0].paragraphAlignment.value;
        }

        String alignStr = null;
        // Values 0, 1 and 2 map to left, center and right; anything else yields null.
        switch (alignment) {
        case 0x00:
            alignStr = "left";
            break;
        case 0x01:
            alignStr = "center";
            break;
        case 0x02:
            alignStr = "right";
            break;
        }

        return alignStr;
    }

    /**
     * Produces upper-case hex digits for single bytes and byte arrays.
     */
    private final static class HexEncoder {
        private static final char[] DIGITS = { '0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

        private static char[] encode(byte[] data) {

            final int l = data.length;
            final char[] out = new char[l << 1];
            // two characters form the hex value.
            for (int i = 0, j = 0; i < l; i++) {
                // The byte is masked before the shift so that sign extension of a negative byte
                // cannot index past 15; (byte)0xAB gives A, then B.
                out[j++] = DIGITS[(0xF0 & data[i]) >>> 4];
                out[j++] = DIGITS[0x0F & data[i]];
            }

            return out;
        }

        /**
         * Encodes a byte value into two upper case hex digits.
         * 
         * @param b
         *            the {@code byte} value to encode.
         * @return a result character array.
         */
        public static char[] encodeByte(final byte b) {
            // The same masking as encode applies, so (byte)0xAB gives {'A','B'}.
            return new char[] { DIGITS[(0xF0 & b) >>> 4], DIGITS[0x0F & b] };
        }
    }
}
