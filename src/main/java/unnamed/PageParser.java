/*
 * Turns one parsed note page into the Page model and returns it with its embedded files, tag
 * definitions and tags. parsePage checks the source, sets page defaults, then walks the title
 * outline and the page-level outlines, images and inserted files. Outlines descend through
 * buildOutline, buildChildList and buildOE, which hands off to fillTextItems, addTable, buildImage
 * or buildInsertedFile. One ParseContext travels through every builder and collects first-seen tag
 * and paragraph-style indexes, embedded files, tags and marked texts. parsePage turns those
 * registries into TagDef and QuickStyleDef lists only after the walk, so the indexes written into
 * the content match the definitions.
 */
package unnamed;

import util.ErrorUtil;

import com.jallarix.OneNoteParser.model.OneNote.API.Automatic;
import com.jallarix.OneNoteParser.model.OneNote.API.Bullet;
import com.jallarix.OneNoteParser.model.OneNote.API.Cell;
import com.jallarix.OneNoteParser.model.OneNote.API.Column;
import com.jallarix.OneNoteParser.model.OneNote.API.Image;
import com.jallarix.OneNoteParser.model.OneNote.API.InsertedFile;
import com.jallarix.OneNoteParser.model.OneNote.API.Meta;
import com.jallarix.OneNoteParser.model.OneNote.API.OE;
import com.jallarix.OneNoteParser.model.OneNote.API.OEChildren;
import com.jallarix.OneNoteParser.model.OneNote.API.Outline;
import com.jallarix.OneNoteParser.model.OneNote.API.Page;
import com.jallarix.OneNoteParser.model.OneNote.API.PageObject;
import com.jallarix.OneNoteParser.model.OneNote.API.PageSettings;
import com.jallarix.OneNoteParser.model.OneNote.API.PageSize;
import com.jallarix.OneNoteParser.model.OneNote.API.Position;
import com.jallarix.OneNoteParser.model.OneNote.API.QuickStyleDef;
import com.jallarix.OneNoteParser.model.OneNote.API.Row;
import com.jallarix.OneNoteParser.model.OneNote.API.RuleLines;
import com.jallarix.OneNoteParser.model.OneNote.API.Size;
import com.jallarix.OneNoteParser.model.OneNote.API.Table;
import com.jallarix.OneNoteParser.model.OneNote.API.Tag;
import com.jallarix.OneNoteParser.model.OneNote.API.TagDef;
import com.jallarix.OneNoteParser.model.OneNote.API.TextRange;
import com.jallarix.OneNoteParser.model.OneNote.API.Title;
import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;
import android.util.Patterns;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * All members are static; parsePage keeps its per-page state only in the ParseContext it creates
 * for each call.
 */
public final class PageParser
{

    /* ============ Inner classes: Formatting ============ */

    public static final class NumberFormat
    {

        /**
         * True when the decoded numbering text contains the U+FFFD marker; buildOE then builds a
         * numbered list instead of a bullet.
         */
        public final boolean hasPlaceholder;
        /**
         * The char that follows the marker, taken as an int; it is zero when there is no marker.
         */
        public final int placeholderIndex;

        NumberFormat(String template, boolean hasPlaceholder, int placeholderIndex)
        {
            this.template = template;
            this.hasPlaceholder = hasPlaceholder;
            this.placeholderIndex = placeholderIndex;
        }

        /**
         * A pattern for String.format with "%s" where the number goes and every literal "%"
         * doubled, so those characters are not read as format specifiers.
         */
        private String template;

    }
    
    /**
     * One slice of rich text and the style to render it with; splitRuns produces these, and a null
     * style tells fillTextItems to write the text escaped but without a span.
     */
    public static final class StyledRun
    {

        public final String text;
        public final ParagraphStyleObject style;

        StyledRun(String text, ParagraphStyleObject style)
        {
            this.text = text;
            this.style = style;
        }

    }

    /* ============ Inner classes: parseResult ============ */

    public static final class ParseResult
    {

        /**
         * The constructor stores the lists as given, without copying them.
         */
        private final NoteSource source;
        private final Page page;
        private final List<EmbeddedFile> embeddedFiles;
        private final List<TagDef> tagDefs;
        private final List<Tag> tags;
        /**
         * Starts empty and is not filled by parsePage; callers add entries through
         * addInsertedFile.
         */
        private final List<InsertedFile> insertedFiles = new ArrayList<InsertedFile>();

        /**
         * parsePage passes a null page with three empty lists when the source cannot be read as a
         * page.
         */
        public ParseResult(NoteSource source, Page page, List<EmbeddedFile> embeddedFiles, List<TagDef> tagDefs, List<Tag> tags)
        {
            this.source = source;
            this.page = page;
            this.embeddedFiles = embeddedFiles;
            this.tagDefs = tagDefs;
            this.tags = tags;
        }

        /**
         * One file referenced from the page: the UUID parsed from its identifier string, the
         * escaped file name built by buildMeta, and the storage context handed in for it.
         */
        public static final class EmbeddedFile
        {

            private final UUID guid;
            private final String path;
            private final com.jallarix.OneNoteParser.model.OneStore.ParseContext storage;

            public EmbeddedFile(UUID guid, String path, com.jallarix.OneNoteParser.model.OneStore.ParseContext storage)
            {
                this.guid = guid;
                this.path = path;
                this.storage = storage;
            }

            public UUID getGuid()
            {
                return guid;
            }

            public String getPath()
            {
                return path;
            }

            public com.jallarix.OneNoteParser.model.OneStore.ParseContext getStorage()
            {
                return storage;
            }

        }

        /**
         * Null entries are dropped, so the list holds only real files.
         */
        public void addInsertedFile(InsertedFile insertedFile)
        {
            if (insertedFile != null)
                this.insertedFiles.add(insertedFile);
        }

        /**
         * Returns the internal list itself, so changes made by the caller show up in this result.
         */
        public List<InsertedFile> getInsertedFiles()
        {
            return this.insertedFiles;
        }

        public Page getPage()
        {
            return page;
        }

        private NoteSource getSource()
        {
            return source;
        }

        public List<EmbeddedFile> getEmbeddedFiles()
        {
            return embeddedFiles;
        }

        public List<TagDef> getTagDefs()
        {
            return tagDefs;
        }

        public List<Tag> getTags()
        {
            return tags;
        }

    }

    /* ============ Inner classes: ParseContext ============ */

    public static final class ParseContext
    {

        /**
         * Prepended verbatim to each embedded file name to form the "mnpath" meta; this class adds
         * no separator.
         */
        public final String pageId;
        /**
         * Receives every rich-text string in traversal order; it may throw IOException, which
         * propagates out of parsePage.
         */
        public final TextSink sink;
        public String firstText;
        /**
         * Each rich text whose section has titleDate set overwrites this, so the last one met
         * wins; parsePage emits it as the "mnpagecreatedateformatted" meta when it is non-empty.
         */
        public String secondText;
        /**
         * Set the same way from texts whose drawing flag is true; it becomes the
         * "mnpagecreatetimeformatted" meta.
         */
        public String thirdText;
        /**
         * Filled by buildMeta with one entry for each identifier string that parsed into a UUID;
         * duplicates are not filtered.
         */
        public final List<ParseResult.EmbeddedFile> embeddedFiles = new ArrayList<ParseResult.EmbeddedFile>();
        /**
         * Together with tagList this forms a first-seen registry: the map gives the index and the
         * list keeps the order, so list position i always holds the tag mapped to i. Lookups
         * depend on the equals and hashCode of NoteTagProperties.
         */
        public final Map<NoteTagProperties, Integer> tagIndexMap = new HashMap<NoteTagProperties, Integer>();
        public final List<NoteTagProperties> tagList = new LinkedList<NoteTagProperties>();
        /**
         * The same registry for paragraph styles; parsePage reads styleList to build QuickStyleDef
         * in index order.
         */
        public final Map<ParagraphStyleObject, Integer> styleIndexMap = new HashMap<ParagraphStyleObject, Integer>();
        public final List<ParagraphStyleObject> styleList = new LinkedList<ParagraphStyleObject>();
        /**
         * Every tag built by buildTags across all content, in build order.
         */
        public final List<Tag> tags = new ArrayList<Tag>();
        /**
         * Built first because the constructor falls back to it when no sink is passed.
         */
        private final ParseContext.TextSink defaultSink;

        /**
         * Callback for the raw rich-text strings that fillTextItems extracts.
         */
        public interface TextSink
        {

            void accept(String string) throws IOException;

        }

        /**
         * A null sink selects the DefaultTextSink created here for this context.
         */
        public ParseContext(String pageId, ParseContext.TextSink sink)
        {
            defaultSink = new DefaultTextSink(this);
            this.pageId = pageId;
            this.sink = (sink != null) ? sink : defaultSink;
        }

        /**
         * Returns the tag's registry index and registers the tag at the next free index the first
         * time it is seen. For example, A, B, A yields 0, 1, 0 and leaves tagList as [A, B]. A
         * null tag is reported through ErrorUtil and then thrown as IllegalArgumentException.
         */
        public int tagIndex(NoteTagProperties tag)
        {
            if (tag == null)
            {
                RuntimeException e = new IllegalArgumentException();
                ErrorUtil.reportError(e);
                throw e;
            }
            Integer idx = tagIndexMap.get(tag);
            if (idx != null) return idx.intValue();
            int result = tagIndexMap.size();
            tagIndexMap.put(tag, Integer.valueOf(result));
            tagList.add(tag);
            return result;
        }

        /**
         * The same first-seen indexing for paragraph styles. fillTextItems repeats this logic
         * inline, so both paths must stay identical for the indexes to match styleList.
         */
        public int styleIndex(ParagraphStyleObject style)
        {
            if (style == null)
            {
                RuntimeException e = new IllegalArgumentException();
                ErrorUtil.reportError(e);
                throw e;
            }
            Integer idx = styleIndexMap.get(style);
            if (idx != null) return idx.intValue();
            int result = styleIndexMap.size();
            styleIndexMap.put(style, Integer.valueOf(result));
            styleList.add(style);
            return result;
        }

    }

    /**
     * Guard used by the builders: a node without a full object id produces no model object.
     */
    private static final class Validator {

        /**
         * True only when the node, its objectId and that id's guid are all non-null.
         */
        public static boolean hasGuid(OneNoteNode node)
        {
            return node != null && node.objectId != null && node.objectId.guid != null;
        }

    }


    /* ============ Constants & Immutables ============ */
    private static final String GUID_PREFIX = "<ifndf>{";
    /**
     * Marks a field-code run whose remainder is the link target followed by one closing character;
     * fillTextItems strips both the prefix and that character.
     */
    private static final String HYPERLINK_PREFIX = "\ufddfHYPERLINK \"";
    private static final Logger LOG = Logger.getLogger("com.jallarix.OneNoteParser.content.COMFromContent");
    /**
     * Shared immutable empty list returned for absent input; callers only read it, through
     * appendAll or addAll, and never add to it.
     */
    private static final List<OEChildren> EMPTY_CHILDREN = Collections.unmodifiableList(new ArrayList());
    /**
     * The prefix length plus two, so a value must hold the prefix, at least one character and the
     * closing brace before buildMeta tries to parse a UUID.
     */
    private static int MIN_GUID_LENGTH = GUID_PREFIX.length() + 2;

    /**
     * Replaces &, <, >, " and ' with entities so the text can go into element content and into
     * double-quoted attribute values. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. A
     * null input gives null.
     */
    private static String escapeHtml(String s)
    {
        if (s == null) return null;
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); ++i)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    private static <T> List<T> appendItem(List<T> target, T item)
    {
        if (target == null)
        {
            target = new ArrayList<T>();
        }

        target.add(item);
        return target;
    }

    /**
     * Appends items to target and creates the list only when there is something to add, so null or
     * empty items leave a null target null.
     */
    private static <T> List<T> appendAll(List<T> target, Collection<? extends T> items)
    {
        if (items == null || items.isEmpty())
            return target;
        if (target == null)
        {
            target = new ArrayList<T>();
        }
        target.addAll(items);
        return target;
    }

    /**
     * Builds an Outline from a node that has a guid: its children are grouped by buildChildList,
     * starting at the indent from outlineElementChildLevel, and position and size are added.
     * Returns null for a node without a guid.
     */
    private static Outline buildOutline(OutlineNode outlineNode, ParseContext ctx)
            throws IOException
    {


        Outline outline = null;

        if (!Validator.hasGuid(outlineNode)) return null;

        outline = new Outline();

        outline.objectID = OneNoteUtils.toObjectIdString(outlineNode.objectId);

        if (outlineNode.childNodes != null && outlineNode.childNodes.elements != null)
        {
            outline.OEChildren = PageParser.appendAll(outline.OEChildren, PageParser.buildChildList(new ClassFilteredIterable(Arrays.asList(outlineNode.childNodes.elements), OneNoteNode.class), OneNoteUtils.getIndent(outlineNode.outlineElementChildLevel), ctx));
        }

        // Position is null unless both offsets exist.
        outline.Position = buildPosition(outlineNode.offsetFromParentHoriz, outlineNode.offsetFromParentVert);

        OutlineMaxWidthLayout maxWidth = outlineNode.maxWidthInOutline;
        LayoutMaxHeightInOutline maxHeight = outlineNode.maxHeight;

        // Size needs both width and height; if either is missing it stays null.
        outline.Size = (maxWidth == null) || (maxHeight == null) ? null : OneNoteUtils.createSize(maxWidth.maxWidth, maxHeight.maxHeight);


        return outline;
    }

    /**
     * Size from an image's frame width and border max height; it returns null if either is
     * missing, which lets buildImage try the other pair.
     */
    private static Size makeSizeFromBi(FloatAttributeSecond width, LayoutMaxHeightXml maxHeight)
    {

        return (width == null) || (maxHeight == null) ? null : OneNoteUtils.createSize(width.value, maxHeight.maxHeight);
    }

    private static Size makeSizeFromEk(OutlineMaxWidthLayout maxWidth, LayoutMaxHeightInOutline maxHeight)
    {

        return (maxWidth == null) || (maxHeight == null) ? null : OneNoteUtils.createSize(maxWidth.maxWidth, maxHeight.maxHeight);
    }

    /**
     * Fallback size pair for images, under the same rule that both parts must be present.
     */
    private static Size makeSizeFromAjj(PictureWidthHolder width, FloatHolder height)
    {

        return (width == null) || (height == null) ? null : OneNoteUtils.createSize(width.value, height.value);
    }

    /**
     * Builds the groups for one nested child list, one level deeper: the list's own child level is
     * added to the caller's indent before recursing into buildChildList.
     */
    private static List<OEChildren> buildChildren(ChildListElement childListElement, int indent, ParseContext ctx)
            throws IOException
    {
        if (childListElement == null) return EMPTY_CHILDREN;

        // A nested list inside a nested list adds its level again, so indents grow with each level
        // of nesting.
        indent += OneNoteUtils.getIndent(childListElement.outlineElementChildLevel);

        ClassFilteredIterable<OneNoteNode> cfi = new ClassFilteredIterable(Arrays.asList(childListElement.childNodes.elements), OneNoteNode.class);

        return buildChildList(cfi, indent, ctx);
    }


    /**
     * Groups consecutive outline elements into one OEChildren and splices nested lists in between
     * at their deeper indent, keeping document order. For example, at indent 1 the nodes [E1, E2,
     * L holding E3, E4] yield {E1,E2} at 1, {E3} at 1 plus L's level, and {E4} at 1. Nodes of
     * other types are ignored, and elements for which buildOE returns null are dropped.
     */
    private static List<OEChildren> buildChildList(Iterable<OneNoteNode> nodes, int indent, ParseContext ctx)
            throws IOException
    {

        if (nodes == null) return EMPTY_CHILDREN;

        List<OEChildren> result = new ArrayList<OEChildren>();

        List<Object> items = new ArrayList<Object>();

        for (OneNoteNode node : nodes)
        {
            if ((node instanceof OutlineElementNode))
            {
                OE oe = buildOE((OutlineElementNode)node, ctx);
                if (oe != null) items.add(oe);
            }
            else if ((node instanceof ChildListElement))
            {
                // The pending group is flushed before the nested list, so items after the list
                // start a new group instead of joining the earlier ones.
                if (!(items.isEmpty()))
                {
                    OEChildren oeChildren = new OEChildren();
                    oeChildren.Items_OE = items;
                    // indent is written only when it differs from the model default, so groups at
                    // the default indent leave the field unset.
                    if (OEChildren.indent_DefaultValue != indent) oeChildren.indent = indent;
                    result.add(oeChildren);
                    items = new ArrayList<Object>();
                }

                ChildListElement ce = (ChildListElement)node;
                result.addAll(buildChildren(ce, indent, ctx));
            }

        }

        // Flushes the trailing group; without this step the elements after the final nested list
        // would be lost.
        if (!(items.isEmpty()))
        {
            OEChildren oeChildren = new OEChildren();
            oeChildren.Items_OE = items;
            if (OEChildren.indent_DefaultValue != indent) oeChildren.indent = indent;
            result.add(oeChildren);
        }

        return result;
    }

    /**
     * Splits raw text into styled runs, using the offsets in textRunIndex as cut points and one
     * formatting per resulting piece. Any inconsistency is logged and the method falls back to a
     * single run. For example, "Hello world" with offsets [5] and formattings [F0, F1] gives
     * "Hello" with F0 and " world" with F1.
     */
    private static List<StyledRun> splitRuns(String rawText, TextRunIndex textRunIndex, TextRunFormattingXml textRunFormatting)
    {
        String text = (rawText == null) ? "" : rawText;
        ArrayList<StyledRun> result = new ArrayList<StyledRun>(1);
        // Default fallback: the whole text with a fresh empty style, which still renders as a
        // span.
        result.add(new StyledRun(text, new ParagraphStyleObject()));

        if (textRunFormatting == null)
        {
            return result;
        }

        if ((textRunFormatting.formattings == null) || (textRunFormatting.formattings.length <= 0))
        {
            LOG.log(Level.WARNING, "Rich text object (jcidRichTextOENode) content (TextRunFormatting) is invalid and will be ignored");
            return result;
        }

        // Offsets count only when the index array is present and non-empty.
        boolean splitRequired = (textRunIndex != null) && (textRunIndex.index != null) && (textRunIndex.index.values != null) && (textRunIndex.index.values.length > 0);

        if ((textRunFormatting.formattings.length > 1) && (!splitRequired))
        {
            LOG.log(Level.WARNING, "Rich text object (jcidRichTextOENode) content (TextRunFormatting and/or TextRunIndex) is invalid and will be ignored");
            return result;
        }

        // n offsets cut the text into n + 1 pieces, so exactly n + 1 formattings are required;
        // with no offsets, one formatting must cover the whole text.
        int formatsCount = splitRequired ? textRunIndex.index.values.length : 0;
        if (textRunFormatting.formattings.length != ++formatsCount)
        {
            LOG.log(Level.WARNING, "Rich text object (jcidRichTextOENode) content (TextRunFormatting and TextRunIndex lengths) is invalid and will be ignored");
            return result;
        }

        result = new ArrayList<StyledRun>();

        int offset = 0;
        int i = 0;
        if (splitRequired)
            try
            {
                // Offsets must be non-decreasing and inside the text; otherwise substring throws
                // and the catch below takes over.
                for (int idx : textRunIndex.index.values)
                {
                    result.add(new StyledRun(text.substring(offset, idx), textRunFormatting.formattings[(i++)]));
                    offset = idx;
                }
            }
            catch (IndexOutOfBoundsException ex)
            {
                // The fallback run here has a null style, so fillTextItems writes it as escaped
                // text with no span, unlike the empty-style fallback above.
                ex.printStackTrace();
                LOG.log(Level.WARNING, "Rich text object (jcidRichTextOENode) content (TextRunIndex) is invalid and will be ignored");
                result.clear();
                result.add(new StyledRun(text, null));
                return result;
            }

        // The last piece runs from the final offset to the end of the text and takes the last
        // formatting; with no offsets it is the whole text with formattings[0].
        result.add(new StyledRun(text.substring(offset, text.length()), textRunFormatting.formattings[i]));

        return result;
    }

    /**
     * Builds the attribute string for a span: a style attribute listing CSS declarations, then a
     * lang attribute, each with a leading space. For example, a style with only bold set and no
     * language id gives style="font-weight:bold;" lang="en-US".
     */
    private static String styleToCss(ParagraphStyleObject style)
    {
        // The en-US lang attribute is added only when there is no style or the style has no
        // language id; a style that has a language id gets no lang attribute at all.
        String lang = " lang=\"en-US\"";
        if ((style != null) && (style.languageId != null)) lang = "";
        StringBuffer css = new StringBuffer();
        String hexColor;
        if (style != null)
        {
            if ((style.highlight != null) && (style.highlight.value != null))
            {
                hexColor = OneNoteUtils.toHexColor(style.highlight.value, null);
                if (hexColor != null)
                {
                    css.append("background:").append(hexColor).append(";mso-highlight:").append(hexColor).append(';');
                }

            }

            if (style.font != null)
            {
                css.append("font-family:'").append(escapeHtml(OneNoteUtils.truncateAtNull(style.font.value.value))).append("';");
            }

            if ((style.fontColor != null) && (style.fontColor.value != null))
            {
                hexColor = OneNoteUtils.toHexColor(style.fontColor.value, null);
                if (hexColor != null)
                {
                    css.append("color:").append(hexColor).append(';');
                }

            }

            if (style.fontSize != null)
            {
                // The stored value is divided by two and printed with two decimals in the US
                // locale, so the decimal separator is a dot; for example, 21 becomes 10.50pt.
                css.append("font-size:").append(String.format(Locale.US, "%.2f", new Object[]{Double.valueOf(style.fontSize.value / 2.0D)})).append("pt;");
            }

            if ((style.bold != null) && (style.bold.value))
            {
                css.append("font-weight:bold;");
            }

            if ((style.italic != null) && (style.italic.italic))
            {
                css.append("font-style:italic;");
            }

            if ((style.underline != null) && (style.underline.value))
            {
                css.append("text-decoration:underline;");
            }

            if ((style.strikethrough != null) && (style.strikethrough.value))
            {
                // In CSS a later text-decoration declaration replaces an earlier one, so when
                // underline is also set both values are repeated here to keep the underline.
                css.append(((style.underline != null) && (style.underline.value)) ? "text-decoration:underline line-through;" : "text-decoration:line-through;");
            }

            if ((style.subscript != null) && (style.subscript.subscribed))
            {
                css.append("vertical-align:sub;");
            }

            if ((style.superscript != null) && (style.superscript.value))
            {
                css.append("vertical-align:super;");
            }

        }

        // An empty declaration list produces no style attribute, so the result may be only the
        // lang part or an empty string.
        StringBuffer sb = new StringBuffer();
        if (css.length() > 0)
        {
            sb.append(" style=\"");
            sb.append(css.toString());
            sb.append('"');
        }

        if (!(OneNoteUtils.isEmpty(lang)))
        {
            sb.append(lang);
        }

        return sb.toString();
    }

    /**
     * Builds one element from a node that has a guid. The first table child decides the content
     * (text, table, image or inserted file), textRun children become nested groups, and ink
     * properties, when present, make the element a list item. Returns null without a guid.
     */
    private static OE buildOE(OutlineElementNode node, ParseContext ctx)
            throws IOException
    {


        OE oe = null;

        if (!(Validator.hasGuid(node))) return null;

        oe = new OE();

        oe.objectID = OneNoteUtils.toObjectIdString(node.objectId);

        // Only the first child is examined; any other child type leaves the content lists unset.
        if ((node.table != null) && (node.table.children != null) && (node.table.children.length > 0) && (node.table.children[0] != null))
        {
            OneNoteNode item = node.table.children[0];
            if ((item instanceof RichTextOeNode))
            {
                RichTextOeNode richTextOe = (RichTextOeNode)item;
                fillTextItems(oe, ctx, richTextOe);

            }
            else if ((item instanceof TableNode))
            {
                TableNode table = (TableNode)item;
                addTable(oe, ctx, table);
            }
            else if ((item instanceof ImageNode))
            {
                ImageNode img = (ImageNode)item;
                oe.Items_Image = new ArrayList<>();
                Image image = buildImage(ctx, img);
                if (image != null) oe.Items_Image.add(image);
            }
            else if ((item instanceof LayoutProperties))
            {
                LayoutProperties layoutProperties = (LayoutProperties)item;
                oe.Items_InsertedFile = new ArrayList<>();
                InsertedFile insertedFile = buildInsertedFile(ctx, layoutProperties);
                if (insertedFile != null) oe.Items_InsertedFile.add(insertedFile);
            }
        }

        if ((node.textRun != null) && (node.textRun.children != null))
        {
            // These nested groups start at the indent derived from node.image.
            oe.OEChildren = appendAll(oe.OEChildren, buildChildList(new ClassFilteredIterable(Arrays.asList(node.textRun.children), OneNoteNode.class), OneNoteUtils.getIndent(node.image), ctx));
        }

        // Only the first properties entry is read for list formatting.
        if ((node.ink != null) && (node.ink.value != null) && (node.ink.value.length > 0) && (node.ink.value[0] != null))
        {
            TextFormatProperties inkProperties = node.ink.value[0];

            String numInfo = "";
            try
            {
                // The numbering entries are raw bytes decoded as UTF-16LE; if decoding fails the
                // string stays empty, which leads to a bullet below.
                if ((inkProperties.numberListFormat != null) && (inkProperties.numberListFormat.entries != null))
                    numInfo = new String(inkProperties.numberListFormat.entries, "UTF-16LE");
            }
            catch (UnsupportedEncodingException ex)
            {
                ex.printStackTrace();
            }


            com.jallarix.OneNoteParser.model.OneNote.API.List ol = new com.jallarix.OneNoteParser.model.OneNote.API.List();

            NumberFormat format = null;
                // Empty numbering text has no placeholder, so it falls through to a bullet below.
                if ((numInfo == null) || numInfo.isEmpty()) format = new NumberFormat("", false, 0);
                else
                {
                    // first char holds the length of the numbering text
                    int len = numInfo.charAt(0);
                    String msg = numInfo.substring(1, len + 1);
                    // U+FFFD (65533) marks the position of the number placeholder
                    int pos = msg.indexOf(65533);
                    boolean hasPlaceholder = pos >= 0;
                    // With the marker at pos, the text before it and the text from pos+2 up to len
                    // form the template around "%s", and the char right after the marker becomes
                    // placeholderIndex. For example, len 4 with "(", marker, c, ")" gives "(%s)".
                    // Without a marker, "%s" is put in front of the text.
                    format = hasPlaceholder
                            ? new NumberFormat(msg.substring(0, pos).replace("%", "%%") + "%s" + msg.substring(pos + 2, len).replace("%", "%%"), true, msg.charAt(pos + 1))
                            : new NumberFormat("%s" + msg.replace("%", "%%"), false, 0);
                }

            // A missing size or color falls back to the Bullet defaults; these values go to the
            // number or the bullet, whichever is built.
            double fontSize = inkProperties.fontSize != null ? OneNoteUtils.halve(inkProperties.fontSize.value) : Bullet.fontSize_DefaultValue;

            String fontColor = inkProperties.fontColor != null ? OneNoteUtils.toHexColor(inkProperties.fontColor.value, Bullet.fontColor_DefaultValue) : Bullet.fontColor_DefaultValue;
            String numberFont = null;
            if (inkProperties.listFont != null && inkProperties.listFont.font != null) numberFont = OneNoteUtils.truncateAtNull(inkProperties.listFont.font.value);

            // A placeholder means a numbered list and its absence a bullet; exactly one of Number
            // or Bullet is set on the list.
            if (format.hasPlaceholder)
            {
                long position = 1L;
                boolean setStart = true;
                String start;
                switch (format.placeholderIndex)
                {
                    case 3:
                        if ((position > 0L) && (position < 25L))
                        {
                            start = new String(new char[]{'A'});
                            break;
                        }
                        setStart = false;
                        break;
                    case 4:
                        if ((position > 0L) && (position < 25L))
                        {
                            start = new String(new char[]{'a'});
                            break;
                        }
                        setStart = false;
                        break;
                    default:
                        setStart = false;
                        break;
                }


                if (!setStart) start = new StringBuilder().append("").append(position).toString();
                ol.Number = new com.jallarix.OneNoteParser.model.OneNote.API.Number();
                // The placeholder char is written as its numeric value in decimal text.
                ol.Number.numberSequence = new StringBuilder().append("").append(format.placeholderIndex).toString();
                // The restart value is copied only when it is present; otherwise it is left unset.
                if (inkProperties.listRestart != null) ol.Number.restartNumberingAt = new StringBuilder().append("").append(inkProperties.listRestart.value).toString();
                ol.Number.fontColor = fontColor;
                ol.Number.fontSize = fontSize;
                ol.Number.font = numberFont;
            }
            else
            {
                // A bullet always uses bullet "0" with the shared color and size; numberFont is
                // applied only to numbers.
                ol.Bullet = new Bullet();
                ol.Bullet.bullet = "0";
                ol.Bullet.fontColor = fontColor;
                ol.Bullet.fontSize = fontSize;
            }

            oe.List = ol;
        }



        return oe;
    }

    /**
     * Fills an element from a rich-text node. It sets the alignment, reports the raw text to the
     * sink, records marked texts, renders the runs to HTML in one TextRange, builds tags and
     * assigns the paragraph style index. ctx must be non-null; a null element or node leaves
     * everything untouched.
     */
    private static void fillTextItems(OE oe, ParseContext ctx, RichTextOeNode richTextOe)
            throws IOException
    {
        if (ctx == null)
        {
            throw new IllegalArgumentException();
        }

        if ((oe != null) && (richTextOe != null))
        {
            oe.alignment = OneNoteUtils.getAlignment(richTextOe.formatting, richTextOe.embedded);

            // The raw text goes to the sink and to the marked-text fields before any HTML
            // escaping.
            String richText = OneNoteUtils.extractText(richTextOe);
            ctx.sink.accept(richText);

            // Each flag overwrites its field, so the last marked text met during the walk wins.
            if ((richTextOe.revision != null) && (richTextOe.revision.value)) ctx.firstText = richText;

            if ((richTextOe.section != null) && (richTextOe.section.titleDate)) ctx.secondText = richText;

            if ((richTextOe.drawing != null) && (richTextOe.drawing.value)) ctx.thirdText = richText;

            StringBuilder sb = new StringBuilder();
            String hyperlink = null;
            // Runs come from splitRuns, with the quickStyle field as the cut offsets and the
            // outline field as the formattings.
            for (StyledRun run : splitRuns(richText, richTextOe.quickStyle, richTextOe.outline))
                if (run.style == null)
                {
                    sb.append(escapeHtml(run.text));
                }
                else
                {
                    boolean isHyperlink = (run.style.hyperlink != null) && (run.style.hyperlink.value);
                    if (isHyperlink)
                    {
                        // a field-code run carries the link target for the following run
                        String parsedHref = (run.text != null) && (run.text.length() > "\ufddfHYPERLINK \"".length()) && (run.text.startsWith("\ufddfHYPERLINK \"")) ? run.text.substring("\ufddfHYPERLINK \"".length(), run.text.length() - 1) : null;

                        // A run whose text is the hyperlink prefix plus a target plus a closing
                        // character only supplies the target: it produces no output, and the
                        // target stays pending for the next run.
                        if (parsedHref != null)
                        {
                            hyperlink = parsedHref;
                            continue;
                        }
                    }

                    // Without a pending target, the run's own trimmed text is used as the link.
                    if ((isHyperlink) && (hyperlink == null)) {
                        hyperlink = run.text.trim();
                    }
                    String href;
                    if (isHyperlink)
                    {
                        // An empty target drops the link, and the run renders as a plain span.
                        if (OneNoteUtils.isEmpty(hyperlink))
                        {
                            isHyperlink = false;
                        }
                        else
                        {
                            boolean hasSchema = false;
                            try
                            {
                                // A URISyntaxException is swallowed and treated like a missing
                                // scheme.
                                href = new URI(hyperlink).getScheme();
                                hasSchema = !(OneNoteUtils.isEmpty(href));
                            }
                            catch (URISyntaxException ex)
                            {
                            }

                            if (!(hasSchema))
                            {
                                if (Patterns.EMAIL_ADDRESS.matcher(hyperlink).matches()) hyperlink = "mailto:" + hyperlink;
                                else hyperlink = "http://" + hyperlink;

                            }

                        }

                    }

                    // The output nests an anchor, then a span with inline CSS, then the escaped
                    // text; the anchor closes after the span.
                    if (isHyperlink) sb.append("<a href=\"").append(escapeHtml(hyperlink)).append("\">");

                    sb.append("<span").append(styleToCss(run.style)).append(">");

                    sb.append(escapeHtml(run.text));

                    sb.append("</span>");

                    if (isHyperlink)
                    {
                        sb.append("</a>");
                    }
                    // Cleared after every styled run, so a field-code target applies only to the
                    // styled run that follows it.
                    hyperlink = null;
                }

            TextRange textRange = new TextRange();
            textRange.Value = sb.toString();

            oe.Items_T = new LinkedList<>();
            oe.Items_T.add(textRange);

            // Tags receive the raw text with hyperlink markup removed by stripHyperlinks, not the
            // generated HTML.
            oe.Tag = buildTags(ctx, richTextOe.objectId, richTextOe.richText, OneNoteUtils.stripHyperlinks(richText));

            // Only the first paragraph style sets quickStyleIndex. It is registered first-seen, in
            // the same way as styleIndex, so the number matches the QuickStyleDef order built by
            // parsePage.
            if ((richTextOe.formatting != null) && (richTextOe.formatting.paragraphStyles != null) && (richTextOe.formatting.paragraphStyles.length > 0) && (richTextOe.formatting.paragraphStyles[0] != null))
            {
                StringBuilder append = new StringBuilder().append("");
                ParagraphStyleObject styleObj = richTextOe.formatting.paragraphStyles[0];
                if (styleObj == null)
                {
                    throw new IllegalArgumentException();
                }
                Integer idx = ctx.styleIndexMap.get(styleObj);
                int index;

                if (idx != null) index = idx.intValue();
                else
                {
                    index = ctx.styleIndexMap.size();
                    ctx.styleIndexMap.put(styleObj, Integer.valueOf(index));
                    ctx.styleList.add(styleObj);
                }
                oe.quickStyleIndex = append.append(index).toString();
            }

        }

    }

    /**
     * Adds one Table to the element from a node that has a guid, and does nothing when the element
     * is null or the guid is missing. Columns and rows are each optional; a missing part is only
     * logged.
     */
    private static void addTable(OE oe, ParseContext ctx, TableNode node)
            throws IOException
    {
        if ((oe == null) || (!(Validator.hasGuid(node)))) return;
        Table table = new Table();

        table.objectID = OneNoteUtils.toObjectIdString(node.objectId);

        if (node.bordersVisible != null) table.bordersVisible = node.bordersVisible.value;

        // Column metadata is used only when the count is positive and equals the number of widths.
        if ((node.columnCount != null) && (node.columnCount.value > 0) && (node.columnWidths != null) && (node.columnWidths.widths != null) && (node.columnWidths.widths.length == node.columnCount.value))
        {
            table.Columns = new ArrayList<>(node.columnCount.value);
            // Lock flags are packed one bit per column into bytes, so 10 columns need at least 2
            // bytes (16 bits); with fewer bytes every column is unlocked.
            boolean hasLockedInfo = (node.columnsLocked != null) && (node.columnsLocked.lockedColumns != null) && (node.columnsLocked.lockedColumns.length * 8 >= node.columnCount.value);

            for (int i = 0; i < node.columnWidths.widths.length; ++i)
            {
                Column column = new Column();
                column.index = ("" + i);
                column.width = OneNoteUtils.toPoints(node.columnWidths.widths[i]);
                // Reads bit i of the packed array through OneNoteUtils.getBit.
                column.isLocked = (hasLockedInfo) && (OneNoteUtils.getBit(node.columnsLocked.lockedColumns, i));

                table.Columns.add(column);
            }
        }
        else
        {
            LOG.log(Level.WARNING, "Table doesn't contains column(s) metadata");
        }

        if ((node.childNodes != null) && (node.childNodes.elements != null) && (node.childNodes.elements.length > 0))
        {
            table.Row = new ArrayList<>(node.childNodes.elements.length);

            for (int i = 0; i < node.childNodes.elements.length; ++i)
            {
                Row row = buildRow(node.childNodes.elements[i], ctx);
                // Rows without a guid are logged and left out, so positions in table.Row can
                // differ from those in the source.
                if (row == null)
                    LOG.log(Level.WARNING, "Row data is invalid");
                else table.Row.add(row);
            }

        }
        else
        {
            LOG.log(Level.WARNING, "Table doesn't contains rows");
        }

        // Replaces any earlier table list on the element with a list holding just this table.
        oe.Items_Table = new ArrayList<>();
        oe.Items_Table.add(table);
    }

    /**
     * Builds Tag objects for one object id from its tag array, walking it from last to first and
     * registering each tag definition first-seen in ctx. Returns null when there is no array, and
     * an empty list when every entry is skipped. A null ctx or id is reported through ErrorUtil
     * and thrown.
     */
    private static List<Tag> buildTags(ParseContext ctx, ExtendedGUID eguid, TagArrayAttribute tagArray, String text)
    {
        if ((ctx == null) || (eguid == null))
        {
            RuntimeException e = new IllegalArgumentException();
            ErrorUtil.reportError(e);
            throw e;
        }
        List<Tag> tags = null;
        if ((tagArray != null) && (tagArray.value != null) && (tagArray.value.length > 0))
        {
            tags = new ArrayList<Tag>(tagArray.value.length);
            for (int j = tagArray.value.length - 1; j >= 0; --j)
            {
                TagAttribute tagAttribute = tagArray.value[j];
                // Entries without a first definition or without an action-item status are skipped
                // silently.
                if ((tagAttribute == null) || (tagAttribute.noteTagDefinition == null) || (tagAttribute.noteTagDefinition.values == null) || (tagAttribute.noteTagDefinition.values.length <= 0) || (tagAttribute.noteTagDefinition.values[0] == null) || (tagAttribute.actionItemStatus == null)) {
                    continue;
                }
                Tag tag = new Tag();
                tag.eguid = eguid;
                NoteTagProperties noteTag = tagAttribute.noteTagDefinition.values[0];
                if (noteTag == null)
                {
                    RuntimeException e = new IllegalArgumentException();
                    ErrorUtil.reportError(e);
                    throw e;
                }
                // The same first-seen indexing as tagIndex, kept inline; tag.index must equal the
                // definition's position in tagList.
                Integer idx = ctx.tagIndexMap.get(noteTag);
                int index;

                if (idx != null) index = idx.intValue();
                else
                {
                    index = ctx.tagIndexMap.size();
                    ctx.tagIndexMap.put(noteTag, Integer.valueOf(index));
                    ctx.tagList.add(noteTag);
                }

                tag.index = ("" + index);
                // Only the lowest status bit counts: 3 gives completed true, and 2 gives false.
                tag.completed = (1 == (tagAttribute.actionItemStatus.value & 0x1));
                tag.text = text;

                tags.add(tag);
                // Each tag goes to both the returned list and ctx.tags, which becomes the
                // ParseResult's tag list.
                ctx.tags.add(tag);
            }
        }
        
        return tags;
    }
    
    /**
     * Builds an InsertedFile from layout properties that have a guid: position, size, tags,
     * preferred name and, when an embedded file entry exists, the Meta whose construction also
     * registers the embedded file in ctx.
     */
    private static InsertedFile buildInsertedFile(ParseContext ctx, LayoutProperties layoutProperties)
    {
        if (!Validator.hasGuid(layoutProperties)) return null;

        InsertedFile file = new InsertedFile();
        
        file.objectID = OneNoteUtils.toObjectIdString(layoutProperties.objectId);

        file.Position = buildPosition(layoutProperties.offsetHoriz, layoutProperties.offsetVert);
        
        if (layoutProperties.maxHeight != null && layoutProperties.maxWidth != null)
        {
            // Size needs both max width and max height.
            file.Size = OneNoteUtils.createSize(layoutProperties.maxWidth.value, layoutProperties.maxHeight.maxHeight);
        }

        String text = null;
        // The tag text is the rich edit text with hyperlink markup stripped, or null when there is
        // none.
        if (layoutProperties.richEditText != null) text = OneNoteUtils.stripHyperlinks(layoutProperties.richEditText.value.value);
        
        file.Tag = buildTags(ctx, layoutProperties.objectId, layoutProperties.noteTagStates, text);

        if (layoutProperties.embeddedFileName != null) {
            file.preferredName = OneNoteUtils.truncateAtNull(layoutProperties.embeddedFileName.value.value);
        }
        
        // When the preferred name is usable, the subtitle is not passed as the extension, because
        // buildMeta then names the file after the preferred name.
        boolean isNameValid = !OneNoteUtils.isEmpty(file.preferredName);
        EmbeddedFileInfo fileInfo = null;
        if (layoutProperties.embeddedFileContainer != null  && layoutProperties.embeddedFileContainer.elements != null
         && layoutProperties.embeddedFileContainer.elements.length > 0 && layoutProperties.embeddedFileContainer.elements[0] != null)
        {
            fileInfo = layoutProperties.embeddedFileContainer.elements[0];
        }
        
        if (fileInfo != null)
        {
            
            // Only the first container element is used; its title must be the prefixed GUID
            // string, or buildMeta returns null.
            file.Meta = buildMeta(ctx, fileInfo.title, file.preferredName, isNameValid ? null : fileInfo.subtitle, fileInfo.allocation);
        }
        
        return file;
    }

    /**
     * Builds an Image from a node that has a guid, collecting the hyperlink, background flag,
     * position, size, tags and, from the first picture container found, the format and Meta.
     */
    private static Image buildImage(ParseContext ctx, ImageNode imageNode)
    {
        if (!Validator.hasGuid(imageNode)) return null;

        Image image = new Image();

        image.objectID = OneNoteUtils.toObjectIdString(imageNode.objectId);

        if ((imageNode.pattern != null) && (imageNode.pattern.value != null)) image.hyperlink = OneNoteUtils.truncateAtNull(imageNode.pattern.value.value);

        // A missing flag means the image is not a background image.
        image.backgroundImage = (imageNode.margin != null) ? imageNode.margin.value : false;

        image.Position = buildPosition(imageNode.stroke, imageNode.overlay);

        // Size comes from the frame and border pair; only when that pair is incomplete is the
        // texture and gradient pair tried.
        image.Size = makeSizeFromBi(imageNode.frame, imageNode.border);

        if (image.Size == null) image.Size = makeSizeFromAjj(imageNode.texture, imageNode.gradient);

        // The tag text comes from the first of blend, glow or mask that exists.
        String rawText = null;
        if (imageNode.blend != null) rawText = imageNode.blend.value.value;
        else if (imageNode.glow != null) rawText = imageNode.glow.value.value;
        else if (imageNode.mask != null) rawText = imageNode.mask.a.value;
        image.Tag = buildTags(ctx, imageNode.objectId, imageNode.outline, OneNoteUtils.stripHyperlinks(rawText));

        PictureContainerNode pictureContainer = null;
        // Brush pictures take precedence; reflection items are used only when the brush yields
        // nothing.
        if ((imageNode.brush != null) && (imageNode.brush.pictures != null) && (imageNode.brush.pictures.length > 0) && (imageNode.brush.pictures[0] != null))
        {
            pictureContainer = imageNode.brush.pictures[0];
        }
        else if ((imageNode.reflection != null) && (imageNode.reflection.items != null) && (imageNode.reflection.items.length > 0) && (imageNode.reflection.items[0] != null))
        {
            pictureContainer = imageNode.reflection.items[0];
        }

        if (pictureContainer != null)
        {
            // The description serves both as the image format and as the extension passed to
            // buildMeta.
            image.format = pictureContainer.description;
            
            image.Meta = buildMeta(ctx, pictureContainer.altText, null, pictureContainer.description, pictureContainer.pictureData);
        }

        return image;
    }
    
    /**
     * Parses the prefixed GUID string, derives a file name, registers an EmbeddedFile in ctx and
     * returns two Meta entries. It returns null and registers nothing when the string is absent or
     * does not have the prefix and brace. For example, no preferred name and extension ".png" give
     * the name UUID plus ".png", and "mnpath" becomes pageId followed by that name.
     */
    private static List<Meta> buildMeta(ParseContext ctx, String guidStr, String preferredName, String extension, com.jallarix.OneNoteParser.model.OneStore.ParseContext storage)
    {
        if (ctx == null)
        {
            RuntimeException e = new IllegalArgumentException();
            ErrorUtil.reportError(e);
            throw e;
        }
        
        List<Meta> meta = null;
        
        UUID guid = null;
        // The string must start with GUID_PREFIX, end with "}" and reach MIN_GUID_LENGTH. The text
        // between them goes to UUID.fromString, which throws IllegalArgumentException if it is not
        // in UUID form.
        if ((guidStr != null) && (guidStr.length() >= MIN_GUID_LENGTH) && (guidStr.startsWith("<ifndf>{")) && (guidStr.endsWith("}")))
        {
            guid = UUID.fromString(guidStr.substring("<ifndf>{".length(), guidStr.length() - 1));
        }

        if (guid == null)
 {
            return null;
        }
        boolean isNameValid = !OneNoteUtils.isEmpty(preferredName);
        boolean isExtensionValid = !OneNoteUtils.isEmpty(extension);
        // A given extension is kept. With neither an extension nor a name, ".onebin" is used; with
        // only a name, the part of its file name from the last dot onward is taken.
        if (!isExtensionValid)
        {
            if (!isNameValid)
                extension = ".onebin";
            else
            {
                File file = new File(preferredName);
                if (file != null)
                {
                    String fileName = file.getName();
                    int i = fileName.lastIndexOf(".");
                    if (i >= 0) extension = fileName.substring(i);
                }
                else
                {
                    extension = null;
                }
            }
        }
        // A preferred name is used as it is; only without one is the name built from the UUID plus
        // the extension. Either way the result goes through escapeFileName.
        String name = (isNameValid) ? preferredName : guid.toString() + extension;
        name = OneNoteUtils.escapeFileName(name);

        // Registered before the Meta list is built, so each non-null return matches one
        // EmbeddedFile added to ctx.
        ctx.embeddedFiles.add(new ParseResult.EmbeddedFile(guid, name, storage));

        meta = new ArrayList<Meta>();
        Meta element = new Meta();
        element.name = "mnpath";
        // pageId and the escaped name are concatenated directly.
        element.content = (ctx.pageId + name);
        meta.add(element);

        element = new Meta();
        element.name = "mnthumbnailview";
        element.content = "False";
        meta.add(element);

        return meta;
    }
    
    /**
     * Converts both offsets with toPoints and returns null if either is missing.
     */
    private static Position buildPosition(OffsetFromParentHorizHolder horizOffset, FloatAttributeEighth vertOffset)
    {
        Position position = null;
        if (horizOffset == null || vertOffset == null) 
            return null;

        position = new Position();
        position.x = OneNoteUtils.toPoints(horizOffset.value);
        position.y = OneNoteUtils.toPoints(vertOffset.value);

        return position;
    }
    
 private static String hyperlinkToHtml(String hyperlink) {
    if (hyperlink.startsWith(HYPERLINK_PREFIX)) {
      return "<a href=\"" + escapeHtml(hyperlink.substring(HYPERLINK_PREFIX.length(), hyperlink.length() - 1)) + "\">";
    }

    return null;
  }

  private static String extractHyperlink(String hyperlink) {
    if ((hyperlink != null) && (hyperlink.length() > HYPERLINK_PREFIX.length()) && (hyperlink.startsWith(HYPERLINK_PREFIX))) {
      return hyperlink.substring(HYPERLINK_PREFIX.length(), hyperlink.length() - 1);
    }
    return null;
  }
    
    private static UUID parseGuid(String guidData)
    {

        return (guidData != null) && (guidData.length() >= MIN_GUID_LENGTH) && (guidData.startsWith("<ifndf>{")) && (guidData.endsWith("}")) ? UUID.fromString(guidData.substring("<ifndf>{".length(), guidData.length() - 1)) : null;
    }

    /**
     * Builds a Row from a node that has a guid. Each cell becomes a Cell in order, and cell
     * children are grouped by buildChildList at the indent from child4.
     */
    private static Row buildRow(TableRowNode tableRowNode, ParseContext ctx)
            throws IOException
    {
        if (!Validator.hasGuid(tableRowNode)) return null;

        Row row = new Row();

        row.objectID = OneNoteUtils.toObjectIdString(tableRowNode.objectId);

        if ((tableRowNode.content != null) && (tableRowNode.content.elements != null) && (tableRowNode.content.elements.length > 0))
        {
            row.Cell = new ArrayList<>(tableRowNode.content.elements.length);

            for (int i = 0; i < tableRowNode.content.elements.length; ++i)
            {
                TableCellNode tableCellNode = tableRowNode.content.elements[i];
                // An invalid cell still yields a Cell whose id comes from a null guid, so the
                // number and order of cells stay aligned with the columns.
                if (!(Validator.hasGuid(tableCellNode)))
                {
                    LOG.log(Level.WARNING, "Cell data is invalid");
                    Cell cell = new Cell();
                    cell.objectID = OneNoteUtils.toObjectIdString((ExtendedGUID)null);

                    row.Cell.add(cell);
                }
                else
                {
                    Cell cell = new Cell();
                    cell.objectID = OneNoteUtils.toObjectIdString(tableCellNode.objectId);
                    // A cell without child elements keeps OEChildren unset.
                    if ((tableCellNode.child2 != null) && (tableCellNode.child2.elements != null))
                    {
                        cell.OEChildren = appendAll(cell.OEChildren, buildChildList(new ClassFilteredIterable(Arrays.asList(tableCellNode.child2.elements), OneNoteNode.class), OneNoteUtils.getIndent(tableCellNode.child4), ctx));
                    }

                    row.Cell.add(cell);
                }

            }

        }

        return row;
    }

    private static NumberFormat parseFormat(String source)
    {
        if (source == null) return new NumberFormat("", false, 0);

        // first char holds the length of the numbering text
        int msgLength = source.charAt(0);
        String msg = source.substring(1, msgLength + 1);
        // U+FFFD (65533) marks the position of the number placeholder
        int placeholderPos = msg.indexOf(65533);
        if (placeholderPos >= 0)
            return new NumberFormat(msg.substring(0, placeholderPos).replace("%", "%%") + "%s" + msg.substring(placeholderPos + 2, msgLength).replace("%", "%%"), true, msg.charAt(placeholderPos + 1));
        else return new NumberFormat("%s" + msg.replace("%", "%%"), false, 0);
    }

    /**
     * Converts one NoteSource into a ParseResult. The source must carry PageContainer content and
     * PageMetaData; otherwise a result with a null page and empty lists is returned. textSink
     * receives every rich text met during the walk, and null selects the default sink. IOException
     * from the sink propagates to the caller.
     */
    public static ParseResult parsePage(NoteSource source, String pageId, ParseContext.TextSink textSink)
            throws IOException
    {
        ParseResult emptyResult = new ParseResult(source, null, new ArrayList(0), new ArrayList(0), new ArrayList(0));

        if ((source == null) || (!(source.content instanceof PageContainer)) || (!(source.metadata instanceof PageMetaData))) {
            return emptyResult;
        }

        PageMetaData pageMetaData = (PageMetaData)source.metadata;
        PageContainer pageContainer = (PageContainer)source.content;

        if ((pageMetaData == null) || (pageContainer == null)) return emptyResult;

        ExtendedGUID guid = source.id;

        new Date();

        Page page = new Page();

        // One context serves the whole page: every builder below adds to it, and the definition
        // lists at the end read from it.
        ParseContext ctx = new ParseContext(pageId, textSink);

        page.Title = new Title();
        page.Meta = new ArrayList<>();

        if ((pageMetaData.author != null) && (pageMetaData.author.value != null)) page.name = OneNoteUtils.truncateAtNull(pageMetaData.author.value.value);

        if (pageMetaData.background != null) page.dateTime = OneNoteUtils.fileTimeToDate(pageMetaData.background.timestamp);


        page.ID = OneNoteUtils.toObjectIdString(guid);

        PageElement pageElement = null;
        if ((pageContainer.contentChildNodes != null) && (pageContainer.contentChildNodes.elements != null) && (pageContainer.contentChildNodes.elements.length > 0))
        {
            pageElement = pageContainer.contentChildNodes.elements[0];
        }

        PageSettings pageSettings = new PageSettings();
        pageSettings.RTL = false;
        pageSettings.color = "automatic";

        // The color stays "automatic" unless the page element has one; "automatic" is also the
        // fallback passed to toHexColor.
        if ((pageElement != null) && (pageElement.pageColor != null)) pageSettings.color = OneNoteUtils.toHexColor(pageElement.pageColor, "automatic");

        // The page size is always automatic, rule lines are always hidden and RTL is always false.
        PageSize pageSize = new PageSize();

        pageSize.Items_Automatic = new LinkedList<>();
        pageSize.Items_Automatic.add(new Automatic());

        pageSettings.PageSize = pageSize;

        RuleLines ruleLines = new RuleLines();

        ruleLines.visible = false;

        pageSettings.RuleLines = ruleLines;

        page.PageSettings = pageSettings;

        if ((pageElement != null) && (pageElement.lastModified != null)) page.lastModifiedTime = OneNoteUtils.toDate(pageElement.lastModified.timestamp);

        // Only the first span is read; its first outline node supplies the title.
        if ((pageElement != null) && (pageElement.spans != null) && (pageElement.spans.items != null) && (pageElement.spans.items.length > 0))
        {
            TitleChildNodesHolder childNodesHolder = pageElement.spans.items[0].childNodes;

            if ((childNodesHolder != null) && (childNodesHolder.outlineNodes != null))
            {
                if (childNodesHolder.outlineNodes.length > 0)
                {
                    Outline outlineObj = buildOutline(childNodesHolder.outlineNodes[0], ctx);

                    if (outlineObj != null)
                    {
                        page.Title.lang = outlineObj.lang;
                        page.Title.style = outlineObj.style;

                        // The title is the first item of the first group of that outline; other
                        // items of the outline are not kept in the title.
                        if ((outlineObj.OEChildren != null) && (outlineObj.OEChildren.size() > 0))
                        {
                            OEChildren oeChildren = outlineObj.OEChildren.get(0);
                            if ((oeChildren != null) && (oeChildren.Items_OE != null) && (oeChildren.Items_OE.size() > 0))
                            {
                                page.Title.OE = (OE) oeChildren.Items_OE.get(0);
                            }
                        }

                    }

                }


                if (childNodesHolder.outlineNodes.length > 1)
                {
                    buildOutline(childNodesHolder.outlineNodes[1], ctx);
                }

            }

        }

        // Outlines, images and inserted files are collected in three separate passes over the same
        // child array, each filtered by class, so each list keeps document order within its own
        // type.
        if ((pageElement != null) && (pageElement.childNodes != null))
        {
            List<PageObject> items;
            Iterator cfi;
            items = new LinkedList<PageObject>();

            for (cfi = new ClassFilteredIterable<>(Arrays.asList(pageElement.childNodes.elements), OutlineNode.class).iterator(); cfi.hasNext();)
            {

                    OutlineNode node = (OutlineNode)cfi.next();
                    items.add(buildOutline(node, ctx));
            }

            page.Items_Outline = items;

            items = new LinkedList<PageObject>();
        for (cfi = new ClassFilteredIterable<>(Arrays.asList(pageElement.childNodes.elements), ImageNode.class).iterator(); cfi.hasNext();)
        {

            ImageNode node = (ImageNode)cfi.next();
            items.add(buildImage(ctx, node));
        }

            page.Items_Image = items;

        
        items = new LinkedList<PageObject>();
        for (cfi = new ClassFilteredIterable<>(Arrays.asList(pageElement.childNodes.elements), LayoutProperties.class).iterator(); cfi.hasNext();)
        {

            LayoutProperties node = (LayoutProperties)cfi.next();
            items.add(buildInsertedFile(ctx, node));
        }
            
            page.Items_InsertedFile = items;
        }
        // Built only after all content has been processed, because tagList grows during the walk;
        // i is the same index written into each Tag.
        int tagCount = ctx.tagList.size();
        page.TagDef = new ArrayList<>(tagCount);
        for (int i = 0; i < tagCount; ++i)
        {
            NoteTagProperties properties = ctx.tagList.get(i);

            TagDef tagDef = new TagDef();
            tagDef.index = ("" + i);
            // Type and symbol are numeric values written as decimal text.
            tagDef.type = ("" + (int) properties.actionItemType.value);
            tagDef.symbol = ("" + (int) properties.shape.shape);
            tagDef.name = OneNoteUtils.stripHyperlinks(properties.label.label.value);
            if ((properties.highlightColor != null) && (properties.highlightColor.color != null)) tagDef.highlightColor = OneNoteUtils.toHexColor(properties.highlightColor.color, TagDef.highlightColor_DefaultValue);

            if ((properties.textColor != null) && (properties.textColor.color != null)) tagDef.fontColor = OneNoteUtils.toHexColor(properties.textColor.color, TagDef.fontColor_DefaultValue);

            page.TagDef.add(tagDef);
        }

        // Built the same way for styles: QuickStyleDef i matches the quickStyleIndex that
        // fillTextItems wrote.
        int styleCount = ctx.styleList.size();
        page.QuickStyleDef = new ArrayList<>(styleCount);
        for (int i = 0; i < styleCount; ++i)
        {
            ParagraphStyleObject styleObject = ctx.styleList.get(i);

            QuickStyleDef quickStyleDef = new QuickStyleDef();
            quickStyleDef.index = ("" + i);
            // Each property is copied only when it is present; otherwise the QuickStyleDef keeps
            // its own initial value.
            quickStyleDef.name = ((styleObject.paragraphStyleId != null) ? OneNoteUtils.truncateAtNull(styleObject.paragraphStyleId.paragraphStyle.value) : quickStyleDef.name);
            quickStyleDef.font = ((styleObject.font != null) ? OneNoteUtils.truncateAtNull(styleObject.font.value.value) : quickStyleDef.font);
            quickStyleDef.fontColor = ((styleObject.fontColor != null) ? OneNoteUtils.toHexColor(styleObject.fontColor.value, QuickStyleDef.fontColor_DefaultValue) : quickStyleDef.fontColor);
            quickStyleDef.fontSize = ((styleObject.fontSize != null) ? OneNoteUtils.halve(styleObject.fontSize.value) : quickStyleDef.fontSize);
            quickStyleDef.highlightColor = ((styleObject.highlight != null) ? OneNoteUtils.toHexColor(styleObject.highlight.value, QuickStyleDef.highlightColor_DefaultValue) : quickStyleDef.highlightColor);
            quickStyleDef.bold = ((styleObject.bold != null) ? styleObject.bold.value : quickStyleDef.bold);
            quickStyleDef.italic = ((styleObject.italic != null) ? styleObject.italic.italic : quickStyleDef.italic);
            quickStyleDef.underline = ((styleObject.underline != null) ? styleObject.underline.value : quickStyleDef.underline);
            quickStyleDef.strikethrough = ((styleObject.strikethrough != null) ? styleObject.strikethrough.value : quickStyleDef.strikethrough);
            quickStyleDef.superscript = ((styleObject.superscript != null) ? styleObject.superscript.value : quickStyleDef.superscript);
            quickStyleDef.subscript = ((styleObject.subscript != null) ? styleObject.subscript.subscribed : quickStyleDef.subscript);
            quickStyleDef.spaceBefore = ((styleObject.paragraphSpaceBefore != null) ? OneNoteUtils.toPoints(styleObject.paragraphSpaceBefore.spaceBefore) : quickStyleDef.spaceBefore);
            quickStyleDef.spaceAfter = ((styleObject.paragraphSpaceAfter != null) ? OneNoteUtils.toPoints(styleObject.paragraphSpaceAfter.value) : quickStyleDef.spaceAfter);
            quickStyleDef.spaceBetween = ((styleObject.paragraphLineSpacingExact != null) ? OneNoteUtils.toPoints(styleObject.paragraphLineSpacingExact.spacing) : quickStyleDef.spaceBetween);

            page.QuickStyleDef.add(quickStyleDef);
        }

        // Marked texts recorded by fillTextItems become page Meta entries, each only when
        // non-empty.
        if (!OneNoteUtils.isEmpty(ctx.secondText))
        {
            Meta magpi = new Meta();

            magpi.name = "mnpagecreatedateformatted";
            magpi.content = ctx.secondText;
            page.Meta.add(magpi);
        }

        if (!OneNoteUtils.isEmpty(ctx.thirdText))
        {
            Meta magpi = new Meta();

            magpi.name = "mnpagecreatetimeformatted";
            magpi.content = ctx.thirdText;
            page.Meta.add(magpi);
        }


        // The tag definitions passed here are the same list set on the page, and the embedded-file
        // and tag lists are the context's own lists.
        ParseResult parseResult = new ParseResult(source, page, ctx.embeddedFiles, page.TagDef, ctx.tags);

        return parseResult;
    }

}
