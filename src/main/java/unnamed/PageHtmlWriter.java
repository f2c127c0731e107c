/*
 * Renders one parsed note page as an HTML document. exportPage asks PageParser for the page,
 * builds the whole body in memory, then writes a fixed head, a positioned body container and that
 * body to the output file. The body is built top-down: title, page-level images and inserted
 * files, each outline, then page-level media files. Outlines recurse through OEChildren blocks and
 * OE elements, which become text divs, bullet lists or numbered lists holding text runs, tags,
 * images, tables and attachments. Instance fields carry state across that recursion, so calls on
 * one instance must not overlap.
 */
package unnamed;

import com.jallarix.OneNoteParser.model.OneNote.API.Bullet;
import com.jallarix.OneNoteParser.model.OneNote.API.Cell;
import com.jallarix.OneNoteParser.model.OneNote.API.Column;
import com.jallarix.OneNoteParser.model.OneNote.API.Image;
import com.jallarix.OneNoteParser.model.OneNote.API.InsertedFile;
import com.jallarix.OneNoteParser.model.OneNote.API.MediaFile;
import com.jallarix.OneNoteParser.model.OneNote.API.Meta;
import com.jallarix.OneNoteParser.model.OneNote.API.OE;
import com.jallarix.OneNoteParser.model.OneNote.API.OEChildren;
import com.jallarix.OneNoteParser.model.OneNote.API.Outline;
import com.jallarix.OneNoteParser.model.OneNote.API.OutlookTask;
import com.jallarix.OneNoteParser.model.OneNote.API.Page;
import com.jallarix.OneNoteParser.model.OneNote.API.PageObject;
import com.jallarix.OneNoteParser.model.OneNote.API.PageObjectTagable;
import com.jallarix.OneNoteParser.model.OneNote.API.Position;
import com.jallarix.OneNoteParser.model.OneNote.API.QuickStyleDef;
import com.jallarix.OneNoteParser.model.OneNote.API.Row;
import com.jallarix.OneNoteParser.model.OneNote.API.Size;
import com.jallarix.OneNoteParser.model.OneNote.API.Table;
import com.jallarix.OneNoteParser.model.OneNote.API.Tag;
import com.jallarix.OneNoteParser.model.OneNote.API.TagDef;
import com.jallarix.OneNoteParser.model.OneNote.API.TextRange;

import unnamed.PageParser.ParseContext.TextSink;
import unnamed.PageParser.ParseResult;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds per-export state. buildPageContent resets only minLeft and minTop; the other counters and
 * flags return to their start values through balanced push/pop or increment/decrement around each
 * nested call.
 */
public final class PageHtmlWriter
{	
	/**
	 * Marker for "no quick style". buildStyle skips the quick-style lookup for any negative index,
	 * and it is the fallback given to NumberUtils.toInt for an element's quickStyleIndex.
	 */
	private static final int NO_INDEX = -1;
	/**
	 * Initial capacity for the many StringBuilders; it is only a sizing hint and does not affect
	 * the output.
	 */
	private static final int DEFAULT_CAPACITY = 256;
	/**
	 * Points of left margin per indent level in buildOeChildren; an indent of 2 becomes
	 * margin-left:48pt.
	 */
	private static final int INDENT_PT = 24;
	/**
	 * Target left margin in points for the body. exportPage shifts the body so the leftmost
	 * tracked object lands this far from the edge, and also writes the value as the leftSpace
	 * attribute.
	 */
	private static final int LEFT_MARGIN_PT = 36;
	/**
	 * Same as LEFT_MARGIN_PT for the top edge, written out as topSpace.
	 */
	private static final int TOP_MARGIN_PT = 12;
	/**
	 * Page being rendered, set by exportPage. The build methods read it for tag definitions, quick
	 * styles and meta, so none of them may run before exportPage assigns it.
	 */
	private Page page;
	/**
	 * Smallest x seen on outlines, inserted files and eligible images, in points. NaN means
	 * nothing has been tracked yet, which exportPage treats as 0.
	 */
	private double minLeft = Double.NaN;
	/**
	 * Smallest y, tracked the same way as minLeft.
	 */
	private double minTop = Double.NaN;
	/**
	 * Platform line separator used for every line break in the output, so the file's line endings
	 * follow the host system.
	 */
	private final String lineSeparator = System.getProperty("line.separator");
	/**
	 * Pushed true only while the page title is rendered; buildOeContent peeks it to switch to the
	 * header layout with date and time paragraphs.
	 */
	private final NestingFlag processingTitle = new NestingFlag(false);
	 /**
	  * Pushed true around each table cell; buildOeLayoutStyle peeks it to indent tagged elements
	  * inside cells.
	  */
	 private final NestingFlag processingCell = new NestingFlag(false);
	 /**
	  * Depth of buildOeChildren calls in progress. 0 means the block being built sits directly
	  * under an outline, which changes how its indent is computed.
	  */
	 private int oeChildrenLevel = 0;
	 /**
	  * Outline whose children are being rendered, or null outside buildOutlines; buildSizeStyle
	  * scales objects down to its width.
	  */
	 private Outline currentOutline = null;
	 /**
	  * Elements currently inside buildOutlineElement, innermost last; buildFileLink reads the last
	  * one for meta when an attachment has none of its own.
	  */
	 private java.util.ArrayList<OE> outlineElementStack = new java.util.ArrayList<OE>();
	 /**
	  * Result from PageParser for the current export. buildInsertedFile adds every rendered
	  * inserted or media file to it, so it must be set before rendering starts.
	  */
	 private ParseResult parseResult = null;
	 /**
	  * Destination HTML file; each export overwrites it.
	  */
	 private final File output;
	private NoteSource source;
	/**
	 * Maps an mnpath meta value to the href of a file link. buildFileLink calls it without a null
	 * check, so it must be set when the page has inserted or media files.
	 */
	private LinkResolver linkResolver;
	/**
	 * Set to true by the constructor, so buildTextRun turns every carriage return in text into a
	 * line feed.
	 */
	private final boolean normalizeNewlines;
	
	
	 /**
	  * Only output and source are checked here; linkResolver is stored as given.
	  */
	 public PageHtmlWriter(NoteSource source, File output, LinkResolver linkResolver,  boolean standardRules)
     {
         if (output == null) throw new IllegalArgumentException("'output' must be non-null reference");
         if (source == null) throw new IllegalArgumentException("'source' must be non-null reference");
         this.output = output;
         this.source = source;
         this.linkResolver = linkResolver;
         this.normalizeNewlines = true;
     }
	 /**
	  * Formats a value in plain decimal with no exponent and strips trailing zeros: 26.25 is
	  * formatted with 1000 fractional digits, the loop walks back over the zeros, and "26.25" is
	  * returned. Callers use it only for values with a fractional part, because an integral value
	  * would keep its trailing decimal separator. As with any String.format call, the separator
	  * comes from the default locale.
	  */
	 private static String formatPoints(double value)
     {
		 
		 // %.1000f gives fixed notation with far more fractional digits than coordinates need; the
		 // zeros are removed below.
		 String s = String.format("%.1000f", value);
		 int i = s.length() - 1;
		 // Stops on the last non-zero character; the increment below turns that position into an
		 // exclusive end for substring.
		 while( 0 <= i && '0' == s.charAt(i))
         {
			 --i;
         }
		++i;
		String substring = s.substring(0, i);
         return substring;
     }
	 /**
	  * Parses the page named by relativePagePath and writes it as HTML. It returns the parse
	  * result even when the page is null, and in that case writes no file. The result also lists
	  * the inserted and media files met while rendering.
	  */
	 public final ParseResult exportPage(String relativePagePath, TextSink parseFlags) throws IOException
     {
         // The parse result must be stored before rendering because buildInsertedFile registers
         // attachments on it.
         this.parseResult = PageParser.parsePage(source, relativePagePath, parseFlags);
         this.page = this.parseResult.getPage();
         if (this.page == null) return this.parseResult;

         // Opens the file with UTF-8 encoding to match the charset declared in the head; an
         // existing file is truncated.
         PrintWriter writer = new PrintWriter(this.output, "UTF-8");
         try
         {
        	 // A page colour of null or "automatic" leaves the body style empty; any other value
        	 // becomes an escaped background-color. The string also closes the body start tag
        	 // written below.
        	 String defColor = (this.page.PageSettings.color == null
                     || "automatic".equals(this.page.PageSettings.color))
                     ? " style=\"\">"
                     : (" style=\"background-color:" + escapeHtml(this.page.PageSettings.color) + ";\">");

             // Must run before the margins are computed, because building the content is what
             // fills minLeft and minTop.
             String content = buildPageContent();

             // Shifts the body so the leftmost object sits LEFT_MARGIN_PT from the edge. An
             // outline at x=10 gives 36-10=26pt and one at x=-20 gives 56pt. One at x=50 gives
             // -14, which is clamped to 0 below.
             double remappedLeft = LEFT_MARGIN_PT - (Double.isNaN(this.minLeft) ? 0 : this.minLeft);
             double remappedTop = TOP_MARGIN_PT - (Double.isNaN(this.minTop) ? 0 : this.minTop);
             // Negative margins are clamped to 0, so content that already lies beyond the margin
             // is never pulled back toward the edge.
             if (0 > remappedLeft) remappedLeft = 0;
             if (0 > remappedTop) remappedTop = 0;

             // Static head: charset, inline rules for one_text paragraphs, stylesheets and a
             // loader script referenced by relative paths, then the body tag whose attributes end
             // with defColor.
             writer.append("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">")
					.append(lineSeparator)
					.append("<html>")
					.append(lineSeparator)
					.append("<head>")
					.append(lineSeparator)
					.append("<META http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">")
					.append(lineSeparator)
					.append("<title>")
					.append("</title>")
					.append(lineSeparator)
					.append("<meta content=\"text/html; charset=utf-8\" http-equiv=\"Content-Type\">")
					.append(lineSeparator)
					.append("<style type=\"text/css\">")
					.append(lineSeparator)
					.append("\t\t\t\t\t.one_text br\t\t{ display: none;}")
					.append(lineSeparator)
					.append("\t\t\t\t\t.one_text\t\t\t\t{ min-height: 1.05em; }")
					.append(lineSeparator)
					.append("\t\t\t\t</style>")
					.append(lineSeparator)
					.append("<link type=\"text/css\" rel=\"stylesheet\" href=\"Design/mobilenoter.css\">")
					.append(lineSeparator)
					.append("<link type=\"text/css\" rel=\"stylesheet\" href=\"../../Design/mobilenoter.css\">")
					.append(lineSeparator)
					.append("<link type=\"text/css\" rel=\"stylesheet\" href=\"../../Design/mobilenoter_ex.css\">")
					.append(lineSeparator)
					.append(String.format("<script %s=\"%s\" %s=\"%s\">", "src", "../../JS/mobilenoter_loader.js",  "type", "text/javascript"))
					.append(" </script>").append(lineSeparator)
					.append("</head>")
					.append(lineSeparator)
					.append("<body onload=\"javascript:if (body_onload) { body_onload(); }\"")
					.append(defColor)
					.append(lineSeparator)
					.append("<div id=\"oneBody\"");

             // Whole numbers print without decimals (26.0 as 26); fractional ones go through
             // formatPoints (26.5 as 26.5). The style attribute opened here is closed in the
             // margin-top branch below.
             if ((double)((int)remappedLeft) == remappedLeft)
            	 writer.append(String.format(" style=\"margin-left:%.0fpt;", remappedLeft));
             else
            	 writer.append(String.format(" style=\"margin-left:%spt;", formatPoints(remappedLeft)));

             // Appends margin-top and closes the style attribute; the trailing %s is filled with
             // an empty string.
             if ((double)((int)remappedTop) == remappedTop)
				writer.append(String.format(" margin-top:%.0fpt; %s\"", 
				 remappedTop, ""));
             else writer.append(String.format(" margin-top:%spt; %s\"",
				 formatPoints(remappedTop),  ""));

            // The constant margins and the computed ones are also written as custom attributes on
            // oneBody, in the same number format as the style.
            writer.append(String.format(" leftSpace=\"%d\"", LEFT_MARGIN_PT));
			writer.append(String.format(" topSpace=\"%d\"", TOP_MARGIN_PT));

            if ((double)((int)remappedLeft) == remappedLeft) 
            	writer.append(String.format(" marginLeft=\"%.0f\"", remappedLeft));
            else
            writer.append(String.format(" marginLeft=\"%s\"", formatPoints(remappedLeft)));
            
            // The marginTop attribute ends the oneBody start tag, and the prebuilt content follows
            // it.
            if ((double)((int)remappedTop) == remappedTop)
            	writer.append(String.format(" marginTop=\"%.0f\">%s", remappedTop, this.lineSeparator));
            else
            writer.append(String.format(" marginTop=\"%s\">%s", formatPoints(remappedTop), this.lineSeparator));
            
            writer.append(content);
            writer.append("</div>").append(lineSeparator);
            // Two empty helper divs follow the body content: gaugePoint with a fixed 100pt width,
            // and oneSheet.
            writer.append("<div style=\"width: 100pt; height: 0;\" id=\"gaugePoint\"></div>").append(lineSeparator);
            writer.append("<div id=\"oneSheet\"></div>").append(lineSeparator);
			writer.append("</body>").append(lineSeparator);
			writer.append("</html>").append(lineSeparator);
         }
         finally
         {
        	 // Closes the writer even when writing throws. The writer is never null here, since
        	 // its constructor either returned or threw.
        	 if(null != writer) writer.close();
         }

         return this.parseResult;
	}
	 /**
	  * Builds the complete body markup in this order: title block, page-level images and inserted
	  * files, outlines, then page-level media files. As a side effect it resets and refills
	  * minLeft and minTop.
	  */
	 private String buildPageContent()
     {
         // Clearing the tracked minimums first keeps positions from a previous export out of this
         // page's margins.
         this.minLeft = Double.NaN;
         this.minTop = Double.NaN;

         if (this.processingTitle == null)
             throw new IllegalStateException("'processingTitle' field was not created");

         StringBuilder content = new StringBuilder(DEFAULT_CAPACITY);
         content.append("<div class=\"one_title\">");

         // Without a title OE, an empty one_title div is still written.
         if (null != this.page.Title && null != this.page.Title.OE)
         {
             // The title flag must wrap the call, because buildOeContent checks it to render
             // header markup instead of paragraphs. The empty sibling list gives the title no
             // spacing from ChildOELayout.
             this.processingTitle.push(true);
             StringBuilder title = PageHtmlWriter.this.buildOutlineElement(this.page.Title.OE,
                 Collections.<OEChildren>emptyList(), null, null);
             this.processingTitle.pop();

             content.append(this.lineSeparator).append(title).append(this.lineSeparator);
         }

         content.append("</div>").append(this.lineSeparator);

         // Outlines are built before page-level images, and currentOutline is null again
         // afterwards, so page-level images and files get no width scaling.
         StringBuilder outlines = buildOutlines();

         StringBuilder attachments = new StringBuilder(DEFAULT_CAPACITY);
         // Page-level images are built with no OE context, so they use their own meta and render
         // with mndisplay="block"; null entries are skipped.
         if (null != this.page.Items_Image)
             for (PageObject po : this.page.Items_Image)
                 if (po != null)
                     attachments.append(buildImage((Image)po, (OE)null));

         if (null != this.page.Items_InsertedFile)
         {
             for (PageObject po : this.page.Items_InsertedFile)
                 if (po != null)
                 attachments.append(buildInsertedFile((InsertedFile)po, "one_inserted"));
         }

         // Images and inserted files are placed ahead of the outlines in the output even though
         // they were built after them.
         outlines.insert(0, attachments);

         // Media files go after the outlines. Unlike the lists above, null entries are not skipped
         // here, and buildMediaFile throws IllegalArgumentException for one.
         if (null != this.page.Items_MediaFile)
         {
             for (PageObject po : this.page.Items_MediaFile)
                 outlines.append(buildMediaFile((MediaFile)po));
         }

         return content.append(outlines).toString();
     }
	 /**
	  * Maps each Meta to its content and folds the strings with a reducer that appends each item
	  * after the accumulator, starting from an empty string, so entries are joined in order with
	  * no separator. By Java string concatenation, a null content is appended as the text "null".
	  */
	 private static String joinMetaContent(Iterable<Meta> meta)
     {
         if (meta == null)
             throw new IllegalArgumentException("'meta' must be non-null reference");

         Iterable<String> strings = CollectionUtils.map(meta, new Mapper() {
				
				@Override
				public Object convert(Object item) {
					
					return ((Meta)item).content;
				}
			});
         return CollectionUtils.reduce(strings, "", new Reducer() {
			
			@Override
			public Object apply(Object item, Object accumulator) {
				
				return (String)accumulator + (String)item;
			}
		});
     }
	 /**
	  * Builds the same one_title block that buildPageContent writes, with the title flag set
	  * around the title element. When the page has no title OE, it returns an empty one_title div.
	  */
	 private StringBuilder buildTitle()
     {
         if (this.processingTitle == null)
             throw new IllegalStateException("'processingTitle' field was not created");

         StringBuilder content = new StringBuilder(DEFAULT_CAPACITY);
         content.append("<div class=\"one_title\">");

         if (null != this.page.Title && null != this.page.Title.OE)
         {
             this.processingTitle.push(true);
             StringBuilder title = PageHtmlWriter.this.buildOutlineElement(this.page.Title.OE,
                 Collections.<OEChildren>emptyList(), null, null);
             this.processingTitle.pop();

             content.append(this.lineSeparator).append(title).append(this.lineSeparator);
         }

         content.append("</div>").append(this.lineSeparator);

         return content;
     }
	 /**
	  * Renders one outline as an absolutely positioned div at its page coordinates and width,
	  * containing its OEChildren blocks. Its position is tracked for the body margins before
	  * anything else.
	  */
	 private StringBuilder buildOutline(Outline outline)
     {
         if (outline == null)
             throw new IllegalArgumentException("'outline' must be non-null reference");

         if (outline.Position != null)
             this.trackMinPosition(outline.Position);

         // buildIdAttributes yields mnid, id and mnmd attributes, leaving out any part whose value
         // is null; the last-modified time is converted to a date string first.
         String id = buildIdAttributes(outline.objectID, OneNoteUtils
 				.fileTimeToDate(outline.lastModifiedTime));

         StringBuilder style = new StringBuilder("position:absolute;");
         if (outline.Position != null)
         {
             // Coordinates are appended as stored, so a Double 36.0 becomes "left:36.0pt;".
             style.append("left:").append(outline.Position.x).append("pt;");
             style.append("top:").append(outline.Position.y).append("pt;");
         }

         style.append("width:");
         if (outline.Size != null && outline.Size.width != null)
             style.append(outline.Size.width);
         style.append("pt;");

         // z-index is optional and is written only when the position carries one.
         if (outline.Position != null)
         {
             if (outline.Position.z != null)
             {
                 style.append("z-index:").append(outline.Position.z).append(';');
             }
         }

         // The outline's own style is completed with defaults for any missing colour or font
         // property.
         if (!OneNoteUtils.isEmpty(outline.style))
             style.append(withDefaultStyle(outline.style));

         StringBuilder content = new StringBuilder(DEFAULT_CAPACITY);
         // The whole style is escaped once here, after all its parts are joined.
         content.append(String.format("<div class=\"outline\"%s style=\"%s\">", id, escapeHtml(style)));
         content.append(this.lineSeparator);

         content.append(buildOutlineChildren(outline));

         content.append("</div>").append(this.lineSeparator);

         return content;
     }
	 // Remembers the smallest left/top coordinates so the page body can be shifted into view.
	 private void trackMinPosition(Position position)
     {
         if (position == null) return;

         if (position.x != null)
         {
             // Any comparison with NaN is false, so the isNaN test is what lets the first
             // coordinate replace the initial NaN.
             if (position.x < this.minLeft || Double.isNaN(this.minLeft))
                 this.minLeft = position.x;
         }

         if (position.y != null)
         {
             if (position.y < this.minTop || Double.isNaN(this.minTop))
                 this.minTop = position.y;
         }
     }
	 /**
	  * Renders each OEChildren block of an outline in order. Each call receives the outline's
	  * whole block list as siblings, which buildOeLayoutStyle reads for spacing.
	  */
	 private StringBuilder buildOutlineChildren(Outline outline)
     {
         if (outline == null)
             throw new IllegalArgumentException("'outline' must be non-null reference");

         StringBuilder content = new StringBuilder(DEFAULT_CAPACITY);
         if (outline.OEChildren != null)
         for (OEChildren child : outline.OEChildren)
         {
             content.append(buildOeChildren(child, outline.OEChildren, false));
         }
         return content;
       }
	 /**
	  * Renders one OEChildren block as a div indented by INDENT_PT per level, containing its
	  * elements. isCellContent makes the block behave as top level whatever the nesting depth.
	  */
	 private StringBuilder buildOeChildren(OEChildren oeChild, List<OEChildren> siblings, boolean isCellContent)
     {
         if (oeChild == null)
             throw new IllegalArgumentException("'oeChild' must be non-null reference");

         // indentStep is 0 for a block directly under an outline or inside a table cell, and
         // positive for a block nested in an element.
         int indentStep = (isCellContent ? 0 : this.oeChildrenLevel);
         StringBuilder content = new StringBuilder(256);

         int indent;
         // With an explicit indent, a top-level block made only of list elements is pulled back
         // one level: indent 2 there gives 1, or 24pt. Any other block uses the indent as given.
         if (oeChild.indent != null)
         {
             if (0 == indentStep && !CollectionUtils.isNullOrEmpty(oeChild.Items_OE) && CollectionUtils.all(oeChild.Items_OE, new Predicate<Object>() {
				
				@Override
				public boolean test(Object item) {
					
					return null != ((OE)item).List;
				}
			}))
             {
                 indent = oeChild.indent - 1;
             }
             else
             {
                 indent = oeChild.indent;
             }
         }
         else
         {
             // Without an explicit indent, a top-level or cell block gets no margin and a nested
             // block gets one level, 24pt.
             indent = (0 == indentStep
                 ? 0
                 : 1);
         }

         // The depth is raised before the elements are rendered so nested blocks see a positive
         // indentStep. The finally block lowers it again even when rendering throws.
         ++this.oeChildrenLevel;
         try
         {
             String style;
             if (null == oeChild.style)
                 style = "";
             else
                 style = withDefaultStyle(oeChild.style);

             content.append(String.format("<div class=\"oechildren\" style=\"margin-left:%dpt;%s\">",
            		 indent * INDENT_PT, escapeHtml(style)));

             // Items_OE must be non-null here; an empty list yields an empty div.
             if (oeChild.Items_OE.size() > 0)
                 content.append(buildChildItems(oeChild, siblings));

             content.append("</div>").append(this.lineSeparator);
         }
         finally
         {
             --this.oeChildrenLevel;

             // The counter goes negative only if increments and decrements fall out of step; this
             // case is only reported on standard error.
             if (0 > oeChildrenLevel)
             {
                 System.err.println(getClass() + "'s code logic is corrupted: 0 > oeChildrenLevel");
             }
         }
         return content;

     }
	 /**
	  * Renders a block's elements in order, passing each its previous and next sibling so list
	  * numbering and spacing can see neighbours, with line separators between elements unless a
	  * numbered item is involved. For items A, B, C the calls are A(next B, prev none), B(next C,
	  * prev A) and C(next none, prev B).
	  */
	 private StringBuilder buildChildItems(OEChildren oeChild, List<OEChildren> brothers)
     {
         if (oeChild == null)
             throw new IllegalArgumentException("'oeChild' must be non-null reference");
         StringBuilder content = new StringBuilder(256);

         // Reads the element at index 0 without a size check, so callers must pass a block with at
         // least one element.
         OE outlineElement = (OE) oeChild.Items_OE.get(0);
         OE nextElement = (OE) (1 < oeChild.Items_OE.size()
             ? oeChild.Items_OE.get(1)
             : null);
         StringBuilder firstContent = buildOutlineElement(outlineElement, brothers, nextElement, null);

         // The break before an element depends on that element and the one before it; for the
         // first element only the element itself counts.
         appendLineBreak(content, outlineElement, null);

         content.append(firstContent);

         // The loop covers only the middle elements, indexes 1 to size-2; the last element is
         // handled after it with no next element.
         for (int i = 1; i < oeChild.Items_OE.size() - 1; ++i)
         {
             OE prevElement = outlineElement;
             outlineElement = (OE) oeChild.Items_OE.get(i);
             nextElement = (OE) oeChild.Items_OE.get(i + 1);
             StringBuilder middleContent = buildOutlineElement(outlineElement, brothers, nextElement, prevElement);
             appendLineBreak(content, outlineElement, prevElement);
             content.append(middleContent);
         }

         // nextElement still holds the last element when the block has two or more; with one
         // element it is null and this step is skipped.
         if (nextElement != null)
         {
             OE prevElement = outlineElement;
             outlineElement = nextElement;
             nextElement = null;
             
             StringBuilder lastContent = buildOutlineElement(outlineElement, brothers, nextElement, prevElement);
             appendLineBreak(content, outlineElement, prevElement);
             content.append(lastContent);
         }

         // nextElement is always null at this point, so the trailing break is decided by the last
         // element alone.
         appendLineBreak(content, null, (nextElement == null ? outlineElement : nextElement));

         return content;
     }
	 // Numbered list items are kept on one line so the list is not broken up.
	 private void appendLineBreak(StringBuilder destination, OE first, OE second)
     {
         // Between two plain paragraphs a separator is written. Between a paragraph and a numbered
         // item, or between two numbered items, nothing is written. Bullets count as plain.
         if ((first == null || first.List == null || first.List.Number == null)
             && (second == null || second.List == null || second.List.Number == null))
             destination.append(this.lineSeparator);
     }
	 /**
	  * Renders one OE according to its list type: bullet first, then number, otherwise plain text.
	  * The element stays on outlineElementStack for the whole call, so file links inside it can
	  * fall back to its meta.
	  */
	 private StringBuilder buildOutlineElement(OE outlineElement, List<OEChildren> siblings,
             OE nextElement, OE prevElement)
     {
         if (outlineElement == null)
             throw new IllegalArgumentException("'outlineElement' must be non-null reference");

         this.outlineElementStack.add(outlineElement);
         try
         {
             // An element with both a bullet and a number is rendered as a bullet.
             if (null != outlineElement.List && null != outlineElement.List.Bullet)
             {
                 return buildBulletElement(outlineElement, siblings, nextElement, prevElement);
             }
             else if (null != outlineElement.List && null != outlineElement.List.Number)
             {
                 return buildNumberElement(outlineElement, siblings, nextElement, prevElement);
             }
             else
             {
                 return buildTextElement(outlineElement, siblings, nextElement, prevElement);
             }
         }
         finally
         {
             // Popping in finally keeps the stack balanced when a nested build throws.
             this.outlineElementStack.remove(this.outlineElementStack.size() - 1);
         }
     }
	 /**
	  * Wraps a single bullet element in its own one-item ul, so consecutive bullets are not
	  * merged. List.Bullet must be set.
	  */
	 private StringBuilder buildBulletElement(OE outlineElement, List<OEChildren> siblings,
             OE nextElement, OE prevElement)
     {
         if (outlineElement == null)
             throw new IllegalArgumentException("'outlineElement' must be non-null reference");
         if (null == outlineElement.List || null == outlineElement.List.Bullet)
             throw new IllegalArgumentException("'outlineElement' must have bullets style definition");

         String elementStyle = buildOeLayoutStyle(outlineElement, siblings, nextElement, prevElement);
         // The bullet's colour and size go on the li and are also passed into buildOeContent,
         // where they lead the style of each text run.
         String bulletsStyle = buildBulletOrNumberStyle(outlineElement.List.Bullet);

         String id = buildIdAttributes(outlineElement.objectID, OneNoteUtils
	 				.fileTimeToDate(outlineElement.lastModifiedTime));

         StringBuilder content = new StringBuilder(DEFAULT_CAPACITY);
         content.append(String.format("<ul class=\"oe_list_bullet\"%s style=\"%s\">", id, escapeHtml(elementStyle))).append(this.lineSeparator);
         content.append(String.format("<li style=\"%s\">", escapeHtml(bulletsStyle))).append(this.lineSeparator);
         content.append(buildOeContent(outlineElement, bulletsStyle));
         content.append("</li>").append(this.lineSeparator);
         content.append("</ul>");
         return content;
     }
	 /**
	  * Renders a numbered element as an li and opens or closes the surrounding ol by comparing it
	  * with its neighbours. Consecutive numbered siblings with the same numberSequence therefore
	  * share one list.
	  */
	 private StringBuilder buildNumberElement(OE outlineElement, List<OEChildren> siblings,
             OE nextElement, OE prevElement)
     {
         if (outlineElement == null)
             throw new IllegalArgumentException("'outlineElement' must be non-null reference");
         if (null == outlineElement.List || null == outlineElement.List.Number)
             throw new IllegalArgumentException("'outlineElement' must have numbers style definition");

         String numberStyle = buildBulletOrNumberStyle(outlineElement.List.Number);

         String id = buildIdAttributes(outlineElement.objectID, OneNoteUtils
					.fileTimeToDate(outlineElement.lastModifiedTime));

         StringBuilder content = new StringBuilder(DEFAULT_CAPACITY);
         // A new list starts when this item restarts numbering, has no previous sibling, follows a
         // non-numbered sibling, or uses a different numberSequence (compared ignoring case).
         // Three items of one sequence where the third restarts at "1" open two lists: the first
         // two items, then the third with start="1".
         boolean listStart = (outlineElement.List.Number.restartNumberingAt != null
             || prevElement == null
             || null == prevElement.List
             || null == prevElement.List.Number
             || !outlineElement.List.Number.numberSequence.equalsIgnoreCase(prevElement.List.Number.numberSequence));

         if (listStart)
         {
             // The layout style goes on the ol, so it is computed only when a list opens.
             content.append(String.format("<ol class=\"oe_list_num\" style=\"%s\" numberSequence=\"%s\"", 
            		 buildOeLayoutStyle(outlineElement, siblings, nextElement, prevElement), 
            		 escapeHtml(outlineElement.List.Number.numberSequence)));
             // start is written only for a non-empty restart value; an empty restart value still
             // opens a new list, but without start.
             if (!OneNoteUtils.isEmpty(outlineElement.List.Number.restartNumberingAt))
                 content.append(" start=\"").append(escapeHtml(outlineElement.List.Number.restartNumberingAt)).append('"');
             content.append('>');
         }

         // The id attributes go on the li, not on the ol.
         content.append(String.format("<li%s style=\"%s\">", id, escapeHtml(numberStyle))).append(this.lineSeparator);
         content.append(buildOeContent(outlineElement, null));
         content.append("</li>");

         // The list closes when the next sibling is missing, is not numbered, restarts numbering
         // or uses another sequence. This mirrors the start test, seen from the other side.
         boolean listEnd = (null == nextElement
             || null == nextElement.List
             || null == nextElement.List.Number
             || null != nextElement.List.Number.restartNumberingAt
             || !outlineElement.List.Number.numberSequence.equalsIgnoreCase(nextElement.List.Number.numberSequence));
         if (listEnd)
         {
             content.append("</ol>");
         }
         else
         {
             // An item that keeps the list open is followed by a separator instead of the closing
             // tag.
             content.append(this.lineSeparator);
         }

         return content;
     }
	 /**
	  * Same condition as the inline start test in buildNumberElement; outlineElement.List.Number
	  * must be non-null.
	  */
	 private static boolean startsNewList(OE outlineElement, OE prevElement)
     {

         return null != outlineElement.List.Number.restartNumberingAt
             || null == prevElement
             || null == prevElement.List
             || null == prevElement.List.Number
             || !outlineElement.List.Number.numberSequence.equalsIgnoreCase(prevElement.List.Number.numberSequence);
     }
	 /**
	  * Same condition as the inline end test in buildNumberElement, with the same precondition.
	  */
	 private static boolean endsList(OE outlineElement, OE nextElement)
     {

         return null == nextElement
             || null == nextElement.List
             || null == nextElement.List.Number
             || null != nextElement.List.Number.restartNumberingAt
             || !outlineElement.List.Number.numberSequence.equalsIgnoreCase(nextElement.List.Number.numberSequence);
     }
	 /**
	  * Renders a plain element as an oe_base div around the text runs and nested content from
	  * buildOeContent. The div's style merges the element's style, its quick style and the layout
	  * style.
	  */
	 private StringBuilder buildTextElement(OE outlineElement, List<OEChildren> siblings,
             OE nextElement, OE prevElement)
     {
         if (outlineElement == null)
             throw new IllegalArgumentException("'outlineElement' must be non-null reference");

         // A missing or non-numeric quickStyleIndex is meant to become NO_INDEX, which buildStyle
         // treats as no quick style.
         int quickStyle = NumberUtils.toInt(outlineElement.quickStyleIndex, NO_INDEX);

         StringBuilder content = new StringBuilder(DEFAULT_CAPACITY);
         String extraClass = "";

         // A first text range holding an empty string marks the element as an empty line with the
         // one_lineBreak class; a null value or a non-text first item does not.
         if (outlineElement.Items_T != null
             && outlineElement.Items_T.size() > 0
             && (outlineElement.Items_T.get(0) instanceof TextRange))
         {
             String value = ((TextRange)(outlineElement.Items_T.get(0))).Value;
             if (value != null && value.length() == 0)
                 extraClass = " one_lineBreak";
         }

         String elementStyle = buildOeLayoutStyle(outlineElement, siblings, nextElement, prevElement);

         String id = buildIdAttributes(outlineElement.objectID, OneNoteUtils
					.fileTimeToDate(outlineElement.lastModifiedTime));

         // buildStyle puts defaults first, then the element style, the quick style and finally the
         // layout style, so in CSS the later declarations win.
         content.append(String.format("<div class=\"%s\"%s style=\"%s\">", "oe_base" + extraClass, id, 
        		 escapeHtml(buildStyle(outlineElement.style, elementStyle, quickStyle))));

         String innerContent = buildOeContent(outlineElement, "");
         // An element with no inner content closes on the same line.
         if (innerContent.length() > 0)
         {
             content.append(this.lineSeparator);
             content.append(innerContent);
         }

         content.append("</div>");

         return content;
     }
	 /**
	  * Renders a task as a one_outlook_task span holding a tag span with a fixed symbol, shown
	  * only while the task is not completed. escapeHtml writes null dates and ids as the text
	  * "null".
	  */
	 private StringBuilder buildOutlookTask(OutlookTask task)
     {
         if (task == null)
             throw new IllegalArgumentException("'task' must be non-null reference");

         // The fixed symbol parses to 89, which gives buildTagSpan a sprite x offset of (89-1)*-32
         // = -2816px.
         StringBuilder button = buildTagSpan(!task.completed, "89",
             task.completed, null, task.disabled, OneNoteUtils.fileTimeToDate(task.creationDate),
             OneNoteUtils.fileTimeToDate(task.completionDate));

         StringBuilder content = new StringBuilder(256);
         content.append("<span class=\"one_outlook_task\" startDate=\"").append(escapeHtml(task.startDate)).append('"');
         content.append(" dueDate=\"").append(escapeHtml(task.dueDate)).append('"');
         content.append(" guidTask=\"").append(escapeHtml(task.guidTask)).append("\">");
         content.append(button);
         content.append("</span>");

         return content;
     }
	 /**
	  * Renders one tag, taking its sprite symbol from the page tag definition at the tag's index.
	  * A non-numeric, missing, negative or out-of-range index leaves the symbol empty, which makes
	  * buildTagSpan return nothing.
	  */
	 private StringBuilder buildTag(Tag tag)
     {
         int definitionIndex = NO_INDEX;
         String symbol = "";

         if (tag == null)
             throw new IllegalArgumentException("'tag' must be non-null reference");

         try
         {
             // Integer.parseInt also throws NumberFormatException for a null index, and the catch
             // below absorbs it.
             definitionIndex = Integer.parseInt(tag.index);

             symbol = (this.page.TagDef != null
                 && 0 <= definitionIndex              
                 && this.page.TagDef.size() > definitionIndex
                 ? this.page.TagDef.get(definitionIndex).symbol
                 : "");
         }
         catch (java.lang.NumberFormatException nfx) { }

         StringBuilder content = buildTagSpan(true, symbol,
             tag.completed, tag.index, tag.disabled,
             OneNoteUtils.fileTimeToDate(tag.creationDate),
             OneNoteUtils.fileTimeToDate(tag.completionDate));

         return content;
     }
	 /**
	  * Builds a one_tag span with three sprite parts, or an empty builder when symbol is not a
	  * positive integer. Parts 0 and 2 follow visible; part 1 follows completed.
	  */
	 private StringBuilder buildTagSpan(boolean visible, String symbol, boolean completed, String index,
             boolean disabled, String creationDate, String completionDate)
     {
         StringBuilder content = new StringBuilder(DEFAULT_CAPACITY);
         try
         {
             // A non-numeric symbol, including the empty string from buildTag, lands in the catch
             // and yields an empty builder. Zero or a negative value leaves the content empty as
             // well.
             int spriteIndex = Integer.parseInt(symbol);
             if (0 < spriteIndex)
             {
                 // Each symbol is one 32px column of the sprite, so symbol 3 gives x = -64px.
                 int x = (spriteIndex - 1) * -32;
                 // These optional attributes are left out when null, while a null creation date
                 // becomes an empty attribute.
                 String indexAttribute = (index != null ? String.format(" index=\"%s\"", escapeHtml(index)) : "");
                 String completionAttribute = (completionDate != null ? String.format(" completionDate=\"%s\"", escapeHtml(completionDate)) : "");

                 // symbol is written as passed; parseInt has already accepted it as an integer.
                 content.append(String.format("<span creationDate=\"%s\" disabled=\"%b\" completed=\"%b\" symbol=\"%s\" class=\"one_tag\"%s%s>",
                	 (creationDate == null ? "" : escapeHtml(creationDate)),
                     disabled,
                     completed,
                     symbol,
                     indexAttribute,
                     completionAttribute));

                 content.append(buildTagPart(0, visible, x));
                 content.append(buildTagPart(1, completed, x));
                 content.append(buildTagPart(2, visible, x));
                 content.append("</span>");
             }
         }
         catch (java.lang.NumberFormatException nfx)
         {
             return new StringBuilder();
         }
         return content;
     }
	 /**
	  * Builds one sprite part. The x offset picks the symbol's column and index*-32 picks the row,
	  * so part 1 of symbol 3 uses "-64px -32px". A hidden part stays in the markup with
	  * display:none.
	  */
	 private static StringBuilder buildTagPart(int index, boolean showElement, int spriteX)
     {
         StringBuilder content = new StringBuilder(DEFAULT_CAPACITY);
         content.append("<span ")
             .append("class=\"one_tag_part").append(index).append("\" ")
             .append("style=\"background-position: ").append(spriteX).append("px ").append(index * -32).append("px;")
             .append(showElement
             ? "display: block;\">"
             : "display: none;\">")
             .append("</span>");
         return content;
     }
	 /**
	  * Wraps an element's tags in a one_tag_container shifted left, or returns an empty builder
	  * when there are no tags. The shift is 18px per tag plus 18px for list elements or 4px
	  * otherwise, so two tags on a list item give margin-left: -54px.
	  */
	 private StringBuilder buildTagContainer(List<Tag> tag, boolean isList)
     {
         StringBuilder content = new StringBuilder(DEFAULT_CAPACITY);

         int marginLeft = (isList ? 18 : 4);

         if (tag != null && 0 < tag.size())
         {
             content.append(String.format("<div style=\"margin-left: %dpx\" count=\"%s\" class=\"one_tag_container\">",
                 -(marginLeft + (tag.size() * 18)), tag.size()));
             content.append(this.lineSeparator);

             StringBuilder collection = new StringBuilder(DEFAULT_CAPACITY);
             for (Tag t : tag)
                 collection.append(buildTag(t));

             // When every tag renders empty, the collection div is still written, with nothing
             // inside.
             if (0 < collection.length())
             {
                 content.append("<div class=\"one_tag_collection\">").append(this.lineSeparator);
                 content.append(collection);
                 content.append(this.lineSeparator).append("</div>").append(this.lineSeparator);
             }
             else
                 content.append("<div class=\"one_tag_collection\"></div>").append(this.lineSeparator);

             content.append("<div class=\"one_image_positioning\"></div>").append(this.lineSeparator);

             content.append("</div>").append(this.lineSeparator);
         }
         return content;
     }
	 /**
	  * Computes margins, cell indent and alignment for an element from its place among its
	  * siblings. Spacing comes only from the ChildOELayout of the first block in embeddingList,
	  * whichever block holds the element.
	  */
	 private String buildOeLayoutStyle(OE outlineElement, List<OEChildren> embeddingList,
			 OE nextOutlineElement, OE prevOutlineElement)
     {
         Double definedBeforeSpace = null;
         Double definedAfterSpace = null;
         boolean betweenDefined = false;

         if (outlineElement == null)
             throw new IllegalArgumentException("'outlineElement' must be non-null reference");

         // spaceBetween applies whenever there is a next element and becomes the bottom margin.
         boolean hasValue = (nextOutlineElement != null
             && !CollectionUtils.isNullOrEmpty(embeddingList)
             && embeddingList.get(0).ChildOELayout != null
             && embeddingList.get(0).ChildOELayout.spaceBetween != null);

         if (hasValue)
         {
             definedAfterSpace = embeddingList.get(0).ChildOELayout.spaceBetween;
             betweenDefined = true;
         }

         // spaceBefore applies only to the first element, the one with no previous sibling.
         hasValue = (prevOutlineElement == null
             && !CollectionUtils.isNullOrEmpty(embeddingList)
             && embeddingList.get(0).ChildOELayout != null
             && embeddingList.get(0).ChildOELayout.spaceBefore != null);

         if (hasValue)
         {
             definedBeforeSpace = embeddingList.get(0).ChildOELayout.spaceBefore;
         }

         // spaceAfter applies only to the last element. The two bottom-margin cases exclude each
         // other, because one needs a next element and the other needs none.
         hasValue = (nextOutlineElement == null
             && !CollectionUtils.isNullOrEmpty(embeddingList)
             && embeddingList.get(0).ChildOELayout != null
             && embeddingList.get(0).ChildOELayout.spaceAfter != null);

         if (hasValue)
         {
             definedAfterSpace = embeddingList.get(0).ChildOELayout.spaceAfter;
         }

         if (outlineElement == null)
             throw new IllegalArgumentException("'outlineElement' must be non-null reference");

         StringBuilder style = new StringBuilder(DEFAULT_CAPACITY);

         // Inside a table cell, an element with tags is pushed right 18px per tag, matching the
         // 18px per tag that the tag container shifts left.
         int leftIndent = (outlineElement.Tag == null ? 0 : outlineElement.Tag.size());
         if (this.processingCell.peek() && 0 < leftIndent)
             style.append("margin-left:").append(leftIndent * 18).append("px;");

         // The first of three elements with spaceBefore 6 and spaceBetween 3 gets
         // "margin-bottom:3.0pt;margin-top:6.0pt;". betweenDefined only decides whether
         // margin-bottom is written before or after margin-top.
         if (definedAfterSpace != null && betweenDefined)
         {
             style.append("margin-bottom:").append(definedAfterSpace).append("pt;");
         }

         if (definedBeforeSpace != null)
         {
             style.append("margin-top:").append(definedBeforeSpace).append("pt;");
         }

         if (definedAfterSpace != null && !betweenDefined)
         {
             style.append("margin-bottom:").append(definedAfterSpace).append("pt;");
         }

         // Alignment is copied into text-align as stored.
         if (!OneNoteUtils.isEmpty(outlineElement.alignment))
             style.append("text-align:").append(outlineElement.alignment).append(';');

         return style.toString();
     }
	 // Feeds the definitions of the tags to the predicate until it returns false.
	 private void applyTagDefs(List<Tag> tags, TagDefPredicate<TagDef> predicate)
     {
         // page.TagDef must be non-null whenever tags are present; buildOeContent checks this
         // before calling.
         if (tags == null || tags.size() <= 0)
             return;

         if (predicate == null)
             return;

         for (Tag tag : tags)
         {
             int index;

             try
             {
                 // A tag whose index is missing, non-numeric, negative or beyond the definitions
                 // is skipped, and the walk continues.
                 index = Integer.parseInt(tag.index);
             }
             catch (NumberFormatException ex)
             {
                 continue;
             }

             if (index < 0)
                 continue;
             if (this.page.TagDef.size() <= index)
                 continue;

             // The predicates used here return false once they have applied a definition, so only
             // the first qualifying tag takes effect.
             if (!predicate.test(this.page.TagDef.get(index)))
                 break;
         }
     }
	 /**
	  * Collects every tag on an element, on its images, ink drawings, inserted and media files,
	  * and on all elements nested below it. It walks the tree with an explicit stack instead of
	  * recursion; a null root gives an empty list.
	  */
	 private static List<Tag> collectTags(OE root)
     {
         if (root == null)
             return Collections.emptyList();

         ArrayList<Tag> result = new ArrayList<Tag>();
         List<OE> stack = new ArrayList<OE>();
         stack.add(root);

         while (!stack.isEmpty())
         {
             // Removing from the end makes the list a stack: children are pushed in order and
             // visited last-first, so tags from later children come earlier in the result.
             // Duplicates are kept.
             OE oe = stack.remove(stack.size() - 1);

             if (oe.Tag != null)
                 result.addAll(oe.Tag);

             PageHtmlWriter.addTagsOf(result, oe.Items_Image);
             PageHtmlWriter.addTagsOf(result, oe.Items_InkDrawing);
             PageHtmlWriter.addTagsOf(result, oe.Items_InsertedFile);
             PageHtmlWriter.addTagsOf(result, oe.Items_MediaFile);

             if (oe.OEChildren != null)
             {
                 // The raw cast lets the untyped Items_OE list be read as OE; a non-OE item fails
                 // with ClassCastException in this loop.
                 for (OEChildren children : oe.OEChildren)
                     for (OE child : (List<OE>)(List) children.Items_OE)
                         stack.add(child);
             }
         }

         return result;
     }
	 
	 /**
	  * Adds the tags of each object in a page-object list. Every element must be a
	  * PageObjectTagable, and a null list adds nothing.
	  */
	 private static void addTagsOf(java.util.ArrayList<Tag> result, List<Object> objectTagables)
     {
         if (objectTagables != null)
         {
             for (PageObjectTagable tagable : (List<PageObjectTagable>)(Object)objectTagables)
             {
                 if (tagable.Tag != null)
                     result.addAll(tagable.Tag);
             }
         }
     }
	 /**
	  * Builds the inside of an element: the tag container, then either the title header layout or,
	  * in fixed order, text paragraphs, nested blocks, images, tables, inserted files, media files
	  * and a task. style is a prefix for each text run's style, such as a bullet's colour.
	  */
	 private String buildOeContent(OE outlineElement, String style)
     {
         if (outlineElement == null)
             throw new IllegalArgumentException("'outlineElement' must be non-null reference");
         StringBuilder content = new StringBuilder(DEFAULT_CAPACITY);
         final StringBuilder styleBuilder = new StringBuilder(DEFAULT_CAPACITY);
         if (!OneNoteUtils.isEmpty(style))
             styleBuilder.append(style);
         if (!OneNoteUtils.isEmpty(outlineElement.style))
             styleBuilder.append(outlineElement.style);

         // Tag definitions can colour the whole element. The first tag whose definition has a font
         // colour other than "automatic" or "none" sets color; independently, the first with such
         // a highlight colour sets background-color.
         if (this.page.TagDef != null)
         {
             List<Tag> tags = collectTags(outlineElement);

             applyTagDefs(tags, new TagDefPredicate<TagDef>() {
                 
                 @Override
                 public boolean test(Object item)
                 {
                     final TagDef tagDef = (TagDef)item;

                     if ("automatic".equals(tagDef.fontColor)
                         || "none".equals(tagDef.fontColor))
                         return true;

                     styleBuilder.append("color:").append(tagDef.fontColor).append(';');
                     return false;
                 }
             });

             applyTagDefs(tags, new TagDefPredicate<TagDef>() {
                 
                 @Override
                 public boolean test(Object item)
                 {
                     final TagDef tagDef = (TagDef)item;

                     if ("automatic".equals(tagDef.highlightColor)
                         || "none".equals(tagDef.highlightColor))
                         return true;

                     styleBuilder.append("background-color:").append(tagDef.highlightColor).append(';');
                     return false;
                 }
             });
         }

         // The tag container is shifted further left for list elements.
         content.append(buildTagContainer(outlineElement.Tag, outlineElement.List != null));

         // In title mode only the text ranges are rendered; the title element's nested blocks,
         // images and other attachments are not.
         if (this.processingTitle.peek())
         {
             // Creation time and date come from page meta entries with these exact names, joined
             // if several match.
             String time = joinMetaContent(CollectionUtils.filter(this.page.Meta, new Predicate() {
				
				@Override
				public boolean test(Object item) {
					
					return "mnpagecreatetimeformatted".equals(((Meta)item).name);
				}
			}));
             String date = joinMetaContent(CollectionUtils.filter(this.page.Meta, new Predicate() {
				
				@Override
				public boolean test(Object item) {
					
					return "mnpagecreatedateformatted".equals(((Meta)item).name);
				}
			}));

             if (null != outlineElement.Items_T)
             {
                 for (Object t : outlineElement.Items_T)
                 {
                     if ((t instanceof TextRange))
                     {
                         TextRange textRange = (TextRange)t;
                         // The h1 start tag is left open here; buildTextRun supplies the style
                         // attribute, the closing bracket and the text.
                         content.append(String.format("<h1 class=\"one_header %s\" ",
                             decorationClass(textRange.style)));
                         content.append(buildTextRun(textRange, styleBuilder.toString()));
                         content.append("</h1>").append(this.lineSeparator);
                         content.append("<p class=\"one_date\">");
                         // The date and time paragraphs follow every text range of the title. Each
                         // is escaped first, and one trailing carriage return becomes a space.
                         PageHtmlWriter.appendText(content, escapeHtml(date));
                         content.append("</p>").append(this.lineSeparator);
                         content.append("<p class=\"one_time\">");
                         PageHtmlWriter.appendText(content, escapeHtml(time));
                         content.append("</p>").append(this.lineSeparator);
                     }
                 }
             }
         }
         else
         {
             if (null != outlineElement.Items_T)
             {
                 for (Object t : outlineElement.Items_T)
                 {
                     if ((t instanceof TextRange))
                     {
                         TextRange textRange = (TextRange)t;
                         content.append(String.format("<p class=\"one_text %s\" ",
                             decorationClass(textRange.style)));
                         content.append(buildTextRun(textRange, styleBuilder.toString()));
                         // Every paragraph gets &nbsp; after its text, including one whose text is
                         // empty.
                         content.append("&nbsp;");
                         content.append("</p>").append(this.lineSeparator);
                     }
                 }
             }

             // Nested blocks use this element's own block list as siblings and are never treated
             // as cell content.
             if (outlineElement.OEChildren != null)
                 for (OEChildren oeChildren : outlineElement.OEChildren)
                     content.append(buildOeChildren(oeChildren, outlineElement.OEChildren, false));

             // Images here receive this element as context, so they prefer its meta and render
             // inline.
             if (null != outlineElement.Items_Image)
                 for (Image image : (List<Image>)(List) outlineElement.Items_Image)
                     content.append(buildImage(image, outlineElement));

             if (null != outlineElement.Items_Table)
                 for (Table table : (List<Table>)(List) outlineElement.Items_Table)
                     content.append(buildTable(table));

             if (null != outlineElement.Items_InsertedFile)
                 for (InsertedFile insertedFile : (List<InsertedFile>)(List) outlineElement.Items_InsertedFile)
                     content.append(buildInsertedFile(insertedFile, "one_inserted"));

             if (null != outlineElement.Items_MediaFile)
                 for (MediaFile mediaFile : (List<MediaFile>)(List) outlineElement.Items_MediaFile)
                     content.append(buildMediaFile(mediaFile));

             if (outlineElement.OutlookTask != null)
                 content.append(buildOutlookTask(outlineElement.OutlookTask));
         }

         return content.toString();
     }
	 /**
	  * Appends target, turning a single trailing carriage return into a space: "10:30\r" becomes
	  * "10:30 ". Other carriage returns are kept as they are.
	  */
	 private static void appendText(StringBuilder destination, String target)
     {
         if (target == null) throw new IllegalArgumentException("'target' must be non-null reference");
         if (destination == null) throw new IllegalArgumentException("'destination' must be non-null reference");

         if (0 < target.length() && '\r' == target.charAt(target.length() - 1))
         {
             destination.append(target, 0, target.length() - 1)
                 .append(' ');
         }
         else
         {
             destination.append(target);
         }
     }
	 /**
	  * Chooses a CSS class from the mnmediatype meta, then renders the media file through
	  * buildInsertedFile, which accepts it as an InsertedFile. Only "audio" gets "one_media
	  * audio"; "video", other values, a missing entry and a null meta list all get "one_inserted".
	  */
	 private StringBuilder buildMediaFile(MediaFile fileAttachment)
     {
         if (fileAttachment == null)
             throw new IllegalArgumentException("'fileAttachment' must be non-null reference");

         String cssClass;
         if (null == fileAttachment.Meta)
         {
             cssClass = "one_inserted";
         }
         else
         {
             Meta meta = findMeta(fileAttachment.Meta, "mnmediatype");
             if (null == meta)
             {
                 cssClass = "one_inserted";
             }
             else if ("audio".equals(meta.content))
             {
                 cssClass = "one_media audio";
             }
             else if ("video".equals(meta.content))
             {
                 cssClass = "one_inserted";
             }
             else
             {
                 cssClass = "one_inserted";
             }
         }

         return buildInsertedFile(fileAttachment, cssClass);
     }
	 /**
	  * Renders an attachment as a positioned div holding its tags, an optional task and a link to
	  * its file. Each call also registers the attachment on parseResult and tracks its position
	  * for the body margins.
	  */
	 private StringBuilder buildInsertedFile(InsertedFile fileAttachment, String cssClass)
     {
         if (fileAttachment == null)
             throw new IllegalArgumentException("'fileAttachment' must be non-null reference");

         this.parseResult.addInsertedFile(fileAttachment);

         // trackMinPosition returns at once for a null position, so unpositioned attachments do
         // not affect the margins.
         this.trackMinPosition(fileAttachment.Position);

         StringBuilder content = new StringBuilder(DEFAULT_CAPACITY);

         String id = buildIdAttributes(fileAttachment.objectID, OneNoteUtils
					.fileTimeToDate(fileAttachment.lastModifiedTime));

         // Attribute order is class, style, then the id attributes.
         content.append(String.format("<div class=\"%s\" style=\"%s\"%s>", cssClass,                                  
				 buildPositionStyle(fileAttachment.Position, fileAttachment.Size), id));
         content.append(this.lineSeparator);

         content.append(buildTagContainer(fileAttachment.Tag, false));

         if (fileAttachment.OutlookTask != null)
             content.append(buildOutlookTask(fileAttachment.OutlookTask));

         String preferredName = fileAttachment.preferredName;
         // preferredName becomes the link text and is escaped, so a null name shows as "null".
         content.append(buildFileLink(fileAttachment, preferredName));

         content.append("</div>").append(this.lineSeparator);

         return content;
     }
	 /**
	  * Builds an anchor whose href is the resolved mnpath meta. Meta comes from the object if it
	  * has any, otherwise from the innermost element on outlineElementStack, otherwise an empty
	  * list; a missing mnpath means an empty path is resolved.
	  */
	 private StringBuilder buildFileLink(PageObjectTagable pageObjectTagable, String linkText)
     {
         StringBuilder content = new StringBuilder(DEFAULT_CAPACITY);

         List<Meta> meta = Collections.emptyList();

         if (pageObjectTagable != null
             && pageObjectTagable.Meta != null)
         {
             meta = pageObjectTagable.Meta;
         }
         else if (0 < this.outlineElementStack.size())
         {
             // The innermost element is the one currently being rendered, which links an
             // attachment to its surrounding paragraph's meta.
             OE context = this.outlineElementStack.get(this.outlineElementStack.size() - 1);
             if (context.Meta != null)
                 meta = context.Meta;
         }

         String path = "";
         Meta pathMeta = findMeta(meta, "mnpath");
         if (pathMeta != null) path = pathMeta.content;

         // The resolved path is escaped before it goes into href; linkResolver must be non-null
         // here.
         content.append("<a href=\"")
             .append(escapeHtml(this.linkResolver.resolve(path)))
             .append("\">");

         content.append(escapeHtml(linkText));
         content.append("</a>").append(this.lineSeparator);

         return content;
     }
	 /**
	  * Renders an image as a wrapper div, an optional tag container, an image container (an a
	  * element when the image has a hyperlink) and the img itself. Paths, the thumbnail flag and
	  * the reduced size come from meta.
	  */
	 private StringBuilder buildImage(Image image, OE context)
     {
         if (image == null)
             throw new IllegalArgumentException("'image' must be non-null reference");

         // Precedence is the reverse of buildFileLink: the context element's meta is preferred,
         // and image.Meta is used only without a context or when the context has none.
         List<Meta> data = Collections.emptyList();
         if (null != context
             && context.Meta != null)
         {
             data = context.Meta;
         }
         else if (image.Meta != null)
         {
             data = image.Meta;
         }

         // Background images only count for the page offset when they lie beyond the default margins.
         if (image.Position != null)
         {
             Position position = image.Position;
             // A background image at x=-10 is ignored for minLeft, while one at x=-50 sets it to
             // -50, giving the body 86pt of left margin. Foreground images count wherever they
             // are.
             if (position.x != null
                 && (!image.backgroundImage || position.x <= -LEFT_MARGIN_PT)
                 && (position.x < this.minLeft || Double.isNaN(this.minLeft)))
             {
                 this.minLeft = position.x;
             }

             if (position.y != null
                 && (!image.backgroundImage || position.y <= -TOP_MARGIN_PT)
                 && (position.y < this.minTop || Double.isNaN(this.minTop)))
             {
                 this.minTop = position.y;
             }
         }

         Meta path = findMeta(data, "mnpath");
         Meta pathThumbnail64 = findMeta(data, "mnpaththumbnail64");
         Meta isThumbnail = findMeta(data, "mnthumbnailview");
         Meta width = findMeta(data, "mnreducedwidth");
         Meta height = findMeta(data, "mnreducedheight");

         StringBuilder content = new StringBuilder(DEFAULT_CAPACITY);
         // mndisplay is "block" for page-level images and "inline" for images inside an element.
         content.append(String.format("<div class=\"%s\" style=\"%s\" mndisplay=\"%s\">",
             image.backgroundImage ? "one_bgimage_wrapper" : "one_image_wrapper",                 
             buildPositionStyle(image.Position, image.Size),
             context == null ? "block" : "inline"));
         content.append(this.lineSeparator);

         content.append(buildTagContainer(image.Tag, context != null && context.List != null));

         String cssClass = "one_image_container";
         // An empty or missing hyperlink keeps the container a div, but href below is written
         // whenever hyperlink is non-null.
         String tag = (OneNoteUtils.isEmpty(image.hyperlink) ? "div" : "a");
         content.append('<').append(tag).append(" class=\"").append(cssClass).append('"');

         if (width != null)
         {
             content.append(" mnReducedWidth=\"").append(escapeHtml(width.content)).append('"');
         }

         if (image.hyperlink != null)
         {
             content.append(" href=\"").append(escapeHtml(image.hyperlink)).append('"');
         }

         if (height != null)
         {
             content.append(" mnReducedHeight=\"").append(escapeHtml(height.content)).append('"');
         }

         // Only the exact text "False" makes the container fill the wrapper, capped by the reduced
         // size when it is known.
         if (isThumbnail != null && "False".equals(isThumbnail.content))
         {
             content.append(" style=\"width: 100%; height: 100%;");
             if (width != null)
                 content.append("max-width:").append(escapeHtml(width.content)).append(';');
             if (height != null)
                 content.append("max-height:").append(escapeHtml(height.content)).append(';');
             content.append('"');
         }

         content.append('>');
         // Only a div container is followed by a line separator after its start tag.
         if (!"a".equals(tag)) content.append(this.lineSeparator);
         // With both arguments null this is always an empty string, so the img carries no id.
         String idAttributes = buildIdAttributes(null, null);
         String cssStyle = buildSizeStyle(image.Size).toString();

         String imagePath = "";
         // The thumbnail path is used when mnthumbnailview parses as true (ignoring case) and a
         // thumbnail path exists. Otherwise the full path is used, or an empty src if neither is
         // present. The "False" test above is case-sensitive, but this one is not.
         if (isThumbnail != null && Boolean.parseBoolean(isThumbnail.content) && pathThumbnail64 != null)
         {
             imagePath = pathThumbnail64.content;
         }
         else if (path != null)
         {
             imagePath = path.content;
         }

         // The img records all three meta values, empty when absent, next to the chosen src.
         content.append(String.format("<img mnIsThumbnail=\"%s\" mnPathImage=\"%s\" mnPathThumbnail=\"%s\" class=\"one_image\" style=\"%s\"%s src=\"%s\">",
             escapeHtml(metaContent(isThumbnail)),
             escapeHtml(metaContent(path)),
             escapeHtml(metaContent(pathThumbnail64)),
             cssStyle,
             idAttributes,
             escapeHtml(imagePath)));
         content.append("</").append(tag).append('>').append(this.lineSeparator);

         content.append("<div class=\"one_image_positioning\"></div>").append(this.lineSeparator);

         content.append("</div>").append(lineSeparator);

         return content;
     }
	 /**
	  * Returns a meta's content, or an empty string for a missing meta.
	  */
	 private static String metaContent(Meta meta)
     {
         return (meta != null ? meta.content : "");
     }
	 /**
	  * Escapes the five characters that are special in HTML text and attributes, so a<"b" becomes
	  * a&lt;&quot;b&quot;. The value goes through String.valueOf first, so null becomes the text
	  * "null".
	  */
	 private static String escapeHtml(Object value)
     {
         String text = String.valueOf(value);
         StringBuilder escaped = new StringBuilder(text.length());
         for (int i = 0; i < text.length(); ++i)
         {
             char c = text.charAt(i);
             switch (c)
             {
                 case '&': escaped.append("&amp;"); break;
                 case '<': escaped.append("&lt;"); break;
                 case '>': escaped.append("&gt;"); break;
                 case '"': escaped.append("&quot;"); break;
                 case '\'': escaped.append("&#39;"); break;
                 default: escaped.append(c);
             }
         }
         return escaped.toString();
     }
	 /**
	  * Returns CollectionUtils.firstOrNull of the entries whose name equals name exactly; callers
	  * treat a null result as absent. Both arguments must be non-null.
	  */
	 private static Meta findMeta(List<Meta> metaData, final String name)
     {
         if (metaData == null)
             throw new IllegalArgumentException("'metaData' must be non-null reference");

         if (name == null)
             throw new IllegalArgumentException("'name' must be non-null reference");

         Iterable<Meta> result = CollectionUtils.filter(metaData, new Predicate() {
				
				@Override
				public boolean test(Object item) {
					
					Meta meta = (Meta)item;
					return name.equals(meta.name);
				}
			});
         return CollectionUtils.firstOrNull(result);
     }
	 /**
	  * Renders a table inside a wrapper div, row by row. Hidden borders remove the wrapper's
	  * border here and make each sized cell's border transparent in buildCell.
	  */
	 private StringBuilder buildTable(Table table)
     {
         if (table == null)
             throw new IllegalArgumentException("'table' must be non-null reference");

         StringBuilder content = new StringBuilder(DEFAULT_CAPACITY);

         content.append("<div class=\"one_table_wrapper\"");
         if (!table.bordersVisible) content.append(" style=\"border: 0 none;\"");
         content.append('>').append(this.lineSeparator);

         content.append("<table class=\"one_table\"");
         if (!OneNoteUtils.isEmpty(table.style))
         {
             // The same string is passed as base and extra, so it appears twice. With "color:red",
             // buildStyle returns the size, weight and family defaults followed by
             // "color:red;color:red".
             String style = buildStyle(table.style, table.style, NO_INDEX);
             content.append(" style=\"").append(escapeHtml(style)).append('"');
         }

         content.append('>').append(this.lineSeparator);

         if (table.Row != null)
         for (Row row : table.Row)
         {
             content.append(buildRow(row, table));
         }

         content.append("</table>").append(this.lineSeparator);
         content.append("</div>").append(this.lineSeparator);

         return content;
     }
	 /**
	  * Renders one row, pushing the cell flag around each cell so elements inside cells get tag
	  * indentation.
	  */
	 private StringBuilder buildRow(Row row, Table table)
     {
         if (row == null)
             throw new IllegalArgumentException("'row' must be non-null reference");

         StringBuilder content = new StringBuilder(DEFAULT_CAPACITY);

         content.append("<tr class=\"one_row\"");
         if (!OneNoteUtils.isEmpty(row.style))
         {
             String style = buildStyle(row.style, row.style, NO_INDEX);
             content.append(" style=\"").append(escapeHtml(style)).append('"');
         }

         content.append('>').append(this.lineSeparator);

         if (row.Cell != null)
         for (int i = 0; i < row.Cell.size(); ++i)
         {
             // The cell index passed on is its position in the row, used to find the matching
             // column width.
             this.processingCell.push(true);
             content.append(buildCell(row.Cell.get(i), i, table));
             this.processingCell.pop();
         }

         content.append(this.lineSeparator).append("</tr>").append(this.lineSeparator);
         return content;
     }
	 /**
	  * Renders one cell as a td, sized from the column whose index equals the cell's position. Its
	  * blocks are rendered as cell content, so outer nesting adds no indent.
	  */
	 private StringBuilder buildCell(Cell cell, int index, Table table)
     {
         if (cell == null)
             throw new IllegalArgumentException("'cell' must be non-null reference");
         if (table == null)
             throw new IllegalArgumentException("'table' must be non-null reference");

         StringBuilder content = new StringBuilder(DEFAULT_CAPACITY);
         content.append("<td class=\"one_cell\"");

         // The style attribute is opened only when the table has column definitions; otherwise the
         // cell's own style is not written either.
         if (table.Columns != null)
         {
             content.append(" style=\"");

             if (cell.style != null)
             {
                 String extraStyle = buildStyle(cell.style, cell.style, NO_INDEX);
                 content.append(escapeHtml(extraStyle)).append(' ');
             }

             try
             {
                 for (Column column : table.Columns)
                 {
                     // A column with index "1" and width 100 matches the second cell and gives
                     // width and max-width of 108.0pt, since 8pt is added to every matched width.
                     // A non-numeric column index ends the search at that column and is reported
                     // on standard error, leaving the cell without a width.
                     if (Integer.parseInt(column.index) == index)
                     {
                         double width = column.width + 8;
                         content.append("width:").append(width).append("pt;");
                         content.append("max-width:").append(width).append("pt;");
                         if (!table.bordersVisible)
                             content.append("border-color: transparent;");
                         break;
                     }
                 }
             }
             catch (NumberFormatException ex)
             {
                 ex.printStackTrace();
                 System.err.println(ex.getMessage());
             }
             content.append('"');
         }

         content.append('>').append(this.lineSeparator);

         // Cell blocks pass true, so their indent ignores oeChildrenLevel.
         if (cell.OEChildren != null)
         for (OEChildren oeChildren : cell.OEChildren)
             content.append(buildOeChildren(oeChildren, cell.OEChildren, true));

         content.append("</td>");

         return content;
     }

	 /**
	  * Combines absolute positioning from position, when present, with the size style. z-index is
	  * marked !important here, unlike in outlines.
	  */
	 private String buildPositionStyle(Position position, Size sizeObject)
     {
         StringBuilder style = new StringBuilder(DEFAULT_CAPACITY);

         if (position != null)
         {
             style.append("position:absolute;")
                 .append("left:").append(position.x).append("pt;")
                 .append("top:").append(position.y).append("pt;");

             if (position.z != null)
                 style.append("z-index:").append(position.z).append(" !important;");
         }

         style.append(buildSizeStyle(sizeObject));

         return style.toString();
     }
	 // Scales objects wider than the current outline down to the outline's width.
	 private StringBuilder buildSizeStyle(Size size)
     {
         double factor = 1.0;
         
         // Scaling applies only inside an outline, when both widths are known and the object is
         // the wider one. An outline of width 300 and an image of 600 by 400 give factor 0.5, so
         // width:300pt and height:200pt.
         if (size != null
             && this.currentOutline != null
             && size.width != null
             && this.currentOutline.Size != null
             && this.currentOutline.Size.width != null
             && size.width > this.currentOutline.Size.width
             && Double.MIN_VALUE < Math.abs(size.width.doubleValue()))
         {
             // The non-zero test above keeps the divisor from being zero.
             factor = (double)this.currentOutline.Size.width / (double)size.width;
         }

         StringBuilder style = new StringBuilder(DEFAULT_CAPACITY);

         if (size != null && size.width != null && 0.0 < size.width)
         {
             double width = size.width * factor;

             // Whole values print without decimals, as 300pt; fractional ones keep them, as
             // 150.5pt.
             if ((int) width < width) style.append("width:").append(width).append("pt;");
             else style.append("width:").append((int)width).append("pt;");
         }
         else
         {
             // A missing or non-positive width becomes auto, capped at the container's width.
             style.append("width: auto; max-width: 100%;");
         }

         if (size != null && size.height != null && 0.0 < size.height)
         {
             double height = factor * size.height;

             if ((int) height  < height) style.append("height:").append(height).append("pt;");
             else style.append("height:").append((int)height).append("pt;");
         }
         else
         {
             style.append("height: auto;");
             // The max-height cap is added only outside outlines, as for page-level images.
             if (this.currentOutline == null)
                 style.append("max-height: 100%;");
         }

         return style;
     }
	 /**
	  * Builds mnid and id from the same escaped id, and mnmd from the update time. Each part is
	  * skipped when its value is null, so two nulls give an empty string. The result starts with a
	  * space, ready to follow a tag name or attribute.
	  */
	 private static String buildIdAttributes(String id, String updateTime)
     {
         StringBuilder content = new StringBuilder(DEFAULT_CAPACITY);

         if (id != null)
         {
             content.append(" mnid=\"").append(escapeHtml(id)).append("\"");
             content.append(" id=\"").append(escapeHtml(id)).append("\"");
         }

         if (updateTime != null)
             content.append(" mnmd=\"").append(escapeHtml(updateTime)).append("\"");

         return content.toString();
     }
	 /**
	  * Returns the rest of an opening tag that the caller left open: the style attribute, the
	  * closing bracket and the text as given. The run's own style comes first, then extraStyle,
	  * and withDefaultStyle puts any missing defaults in front.
	  */
	 private String buildTextRun(TextRange text, String extraStyle)
     {
         if (text == null)
             throw new IllegalArgumentException("'text' must be non-null reference");

         // A run style "font-size:14pt" with extra "color:red;" gives "font-size:14pt;color:red;",
         // to which only the weight, family and font-style defaults are added.
         String style = (null == text.style ? extraStyle : String.format("%s;%s", text.style, extraStyle));

         style = withDefaultStyle(style);

         // Carriage returns become line feeds; text.Value must be non-null.
         String value = this.normalizeNewlines
             ? text.Value.replace('\r', '\n')
             : text.Value;

         return "style=\"" + escapeHtml(style) + "\">" + value;
     }
	 /**
	  * Renders each Outline on the page in order, skipping other page objects. currentOutline
	  * stays set while the outline's children render, so sizes scale to it.
	  */
	 private StringBuilder buildOutlines()
     {
         StringBuilder content = new StringBuilder(DEFAULT_CAPACITY);

         if (null != this.page.Items_Outline)
             for (PageObject obj : this.page.Items_Outline)
             {
                 if (!(obj instanceof Outline))
                     continue;

                 this.currentOutline = (Outline)obj;

                 content.append(buildOutline(this.currentOutline));

                 // Clearing it afterwards means objects rendered outside an outline are not
                 // scaled.
                 this.currentOutline = null;
             }

         return content;
     }
	 /**
	  * Maps the text-decoration value of a style to a class name, checking from the most combined
	  * case down. All three give td6, overline with line-through td5, underline with overline td3,
	  * then any line-through td2, overline td1, underline td0, and anything else "". Underline
	  * with line-through therefore also gives td2.
	  */
	 private String decorationClass(String style)
     {
         String textDecoration;

         if (style == null || !style.contains("text-decoration"))
         {
             textDecoration = "none";
         }
         else
         {
             textDecoration = extractTextDecoration(style);
         }

         if (textDecoration.contains("underline")
             && textDecoration.contains("overline")
             && textDecoration.contains("line-through"))
             return "td6";
         else if (textDecoration.contains("overline") && textDecoration.contains("line-through"))
             return "td5";
         else if (textDecoration.contains("underline")
             && textDecoration.contains("overline"))
             return "td3";
         else if (textDecoration.contains("line-through"))
             return "td2";
         else if (textDecoration.contains("overline"))
             return "td1";
         else if (textDecoration.contains("underline"))
             return "td0";

         return "";
     }
	 /**
	  * Returns the text-decoration value of a style, or "none" when the style is null or has no
	  * text-decoration.
	  */
	 private String textDecoration(String style) {
        
         String textDecoration;

         if (style == null || !style.contains("text-decoration"))
         {
             textDecoration = "none";
         }
         else
         {
             textDecoration = extractTextDecoration(style);
         }
		return textDecoration;
	}
	 /**
	  * Returns the text after "text-decoration:" up to the next ';' or the end, untrimmed, so
	  * "font-size:9pt;text-decoration:underline;color:red" gives "underline". The style must
	  * contain the property name followed directly by a colon.
	  */
	 private static String extractTextDecoration(String style)
     {
         if (style == null)
             throw new IllegalArgumentException("'style' must be non-null reference");

         int start = style.indexOf("text-decoration:");
         int valueStart = start + "text-decoration:".length();
         // The value ends at the first ';' after the property, or at the end of the style.
         int end = style.indexOf(';', valueStart);
         if (end < 0)
             end = style.length();
         return style.substring(valueStart, end);
     }
	 
	 
	 /**
	  * Prefixes defaults for colour, font size, weight, family and style that a non-empty style
	  * lacks, then appends the style. The tests are plain substring checks, so "background-color"
	  * alone counts as having a colour. An empty style returns an empty string, and null returns
	  * the text "null".
	  */
	 private static String withDefaultStyle(String style)
     {
         StringBuilder content = new StringBuilder(DEFAULT_CAPACITY);

         if (style != null && 0 < style.length())
         {
             if (!style.contains("color"))
                 content.append("color: #000000;");
             if (!style.contains("font-size"))
                 content.append("font-size: 11pt;");
             if (!style.contains("font-weight"))
                 content.append("font-weight: normal;");
             if (!style.contains("font-family"))
                 content.append("font-family: Calibri;");
             if (!style.contains("font-style"))
                 content.append("font-style: normal;");
         }

         content.append(style);
         return content.toString();
     }
	 /**
	  * Builds the same cell indent, margin and alignment declarations as buildOeLayoutStyle, from
	  * spacing values passed in. embeddedRoot only moves the bottom margin ahead of the top
	  * margin.
	  */
	 private String buildSpacingStyle(OE outlineElement, Double definedSpaceAfter,
             Double definedSpaceBefore, boolean embeddedRoot)
     {
         if (outlineElement == null)
             throw new IllegalArgumentException("'outlineElement' must be non-null reference");
         
         StringBuilder style = new StringBuilder(DEFAULT_CAPACITY);
         int leftIndent = (outlineElement.Tag == null
             ? 0
             : outlineElement.Tag.size());

         if (this.processingCell.peek() && 0 < leftIndent)
             style.append("margin-left:").append(leftIndent * 18).append("px;");

         if (definedSpaceAfter != null && embeddedRoot)
                 style.append("margin-bottom:").append(definedSpaceAfter).append("pt;");

         if (definedSpaceBefore != null)
             style.append("margin-top:").append(definedSpaceBefore).append("pt;");

         if (definedSpaceAfter != null && !embeddedRoot)
                 style.append("margin-bottom:").append(definedSpaceAfter).append("pt;");

         if (!OneNoteUtils.isEmpty(outlineElement.alignment))
             style.append("text-align:").append(outlineElement.alignment).append(';');

         return style.toString();
     }
	 /**
	  * Joins the base style, the quick style at styleIndex and extraStyle, and puts defaults for
	  * missing colour, size, weight and family in front when the base or quick style added
	  * anything. A negative styleIndex skips the quick style. extraStyle is appended after the
	  * default check, so its properties do not suppress the defaults.
	  */
	 private String buildStyle(String baseStyle, String extraStyle, int styleIndex)
     {
         StringBuilder style = new StringBuilder(DEFAULT_CAPACITY);
         QuickStyleDef quickStyleDef;

         if (baseStyle != null)
         {
             style.append(baseStyle);
             style.append(';');
         }

         if (styleIndex >= 0)
         {
             // styleIndex must be a valid position in page.QuickStyleDef.
             quickStyleDef = this.page.QuickStyleDef.get(styleIndex);

             StringBuilder cssQuickStyle = new StringBuilder(256);

             if (quickStyleDef != null)
             {
                 // "automatic" colours and fonts are left out; font size and weight are always
                 // written, and spacing only when non-zero.
                 if (quickStyleDef.fontColor != null && !"automatic".equals(quickStyleDef.fontColor))
                     cssQuickStyle.append("color:").append(quickStyleDef.fontColor).append(';');

                 if (quickStyleDef.highlightColor != null && !"automatic".equals(quickStyleDef.highlightColor))
                     cssQuickStyle.append("background-color:").append(quickStyleDef.highlightColor).append(';');

                 if (quickStyleDef.font != null && !"automatic".equals(quickStyleDef.font))
                     cssQuickStyle.append("font-family:").append(quickStyleDef.font).append(';');

                 cssQuickStyle.append("font-size:").append(quickStyleDef.fontSize).append("pt;");

                 String bold = (quickStyleDef.bold ? "bold" : "normal");
                 cssQuickStyle.append("font-weight:").append(bold).append(';');

                 double spacingBefore = quickStyleDef.spaceBefore;
                 if (0.0 != spacingBefore)
                     cssQuickStyle.append("margin-top:").append(spacingBefore).append("pt;");

                 double spacingAfter = quickStyleDef.spaceAfter;
                 if (0.0 != spacingAfter)
                     cssQuickStyle.append("margin-bottom:").append(spacingAfter).append("pt;");
             }

             style.append(cssQuickStyle.toString());
         }

         StringBuilder defaultStyle = new StringBuilder(DEFAULT_CAPACITY);

         // With no base or quick style, no defaults are added and the result is extraStyle alone.
         if (style.length() > 0)
         {
             if (style.indexOf("color") < 0)
                 defaultStyle.append("color: #000000;");

             if (style.indexOf("font-size") < 0)
                 defaultStyle.append("font-size: 11pt;");

             if (style.indexOf("font-weight") < 0)
                 defaultStyle.append("font-weight: normal;");

             if (style.indexOf("font-family") < 0)
                 defaultStyle.append("font-family: Calibri;");

             style.insert(0, defaultStyle);
         }

         style.append(extraStyle);
         return style.toString();
     }
	 /**
	  * Converts the quick style at styleIndex to CSS the same way buildStyle does, returning an
	  * empty string for a null definition.
	  */
	 private String buildQuickStyle(int styleIndex)
     {
         QuickStyleDef style = this.page.QuickStyleDef.get(styleIndex);
         StringBuilder cssQuickStyle = new StringBuilder(DEFAULT_CAPACITY);
         if (style == null) return cssQuickStyle.toString();

         if (style.fontColor != null && !"automatic".equals(style.fontColor))
             cssQuickStyle.append("color:").append(style.fontColor).append(';');

         if (style.highlightColor != null && !"automatic".equals(style.highlightColor))
             cssQuickStyle.append("background-color:").append(style.highlightColor).append(';');

         if (style.font != null && !"automatic".equals(style.font))
             cssQuickStyle.append("font-family:").append(style.font).append(';');

         cssQuickStyle.append("font-size:").append(style.fontSize).append("pt;");

         String bold = (style.bold ? "bold" : "normal");
         cssQuickStyle.append("font-weight:").append(bold).append(';');

         double spacingBefore = style.spaceBefore;
         if (0 != spacingBefore)
             cssQuickStyle.append("margin-top:").append(spacingBefore).append("pt;");

         double spacingAfter = style.spaceAfter;
         if (0 != spacingAfter)
             cssQuickStyle.append("margin-bottom:").append(spacingAfter).append("pt;");

         return cssQuickStyle.toString();
     }
	 /**
	  * Converts a bullet or number definition to CSS for the li. Bullets give colour and size when
	  * set; numbers always state italic and bold explicitly, plus font, colour and size when set.
	  * Any other object gives an empty string.
	  */
	 private static String buildBulletOrNumberStyle(Object styleObject)
     {
         StringBuilder style = new StringBuilder();
         if (styleObject instanceof Bullet)
         {
             Bullet bullets = (Bullet)styleObject;

             if (!OneNoteUtils.isEmpty(bullets.fontColor))
                 style.append("color:").append(bullets.fontColor).append(';');

             if (bullets.fontSize != null)
                 style.append("font-size:").append(bullets.fontSize).append("pt;");
         }
         else if (styleObject instanceof com.jallarix.OneNoteParser.model.OneNote.API.Number)
         {
             com.jallarix.OneNoteParser.model.OneNote.API.Number number =
                 (com.jallarix.OneNoteParser.model.OneNote.API.Number)styleObject;

             style.append(number.italic
                 ? "font-style: italic;"
                 : "font-style: normal;");

             style.append(number.bold
                 ? "font-weight: bold;"
                 : "font-weight: normal;");

        	 if (!OneNoteUtils.isEmpty(number.font)) style.append("font-family:").append(number.font).append(';');
             if (!OneNoteUtils.isEmpty(number.fontColor)) style.append("color:").append(number.fontColor).append(';');

             if (number.fontSize != null)
                 style.append("font-size:").append(number.fontSize).append("pt;");
         }

         return style.toString();
     }
	
}
