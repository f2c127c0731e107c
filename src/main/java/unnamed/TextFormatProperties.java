/*
 * Binds a jcidNumberListNode element through Simple XML, adding these optional child elements to
 * what OneNoteNode maps. Each child is read into the field of its own type, and because strict is
 * false, children with no matching field are skipped rather than failing the read.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 0x00060012.
 */
@Default
@Root(name = "jcidNumberListNode", strict = false)
public final class TextFormatProperties extends OneNoteNode {
    @Element(required = false)
    public Headline lastModified;
    @Element(required = false)
    public ListFontHolder listFont;
    @Element(required = false)
    public ListRestart listRestart;
    @Element(required = false)
    public NumberListFormat numberListFormat;
    @Element(required = false)
    public StyleRun conflictForRender;
    @Element(required = false)
    public Media conflictForSelection;
    @Element(required = false)
    public BoolValueHolder bold;
    @Element(required = false)
    public ItalicSetting italic;
    @Element(required = false)
    public IntegerProperty languageId;
    @Element(required = false)
    public TextDataA font;
    @Element(required = false)
    public FontSizeNode fontSize;
    @Element(required = false)
    public SingleRefProperty fontColor;
}
