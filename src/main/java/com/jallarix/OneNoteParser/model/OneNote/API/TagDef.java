/*
 * Binds a TagDef element that describes a tag's index, type, name, symbol and colors. When the
 * color attributes are absent, fontColor defaults to "automatic" and highlightColor to "none".
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name = "TagDef", strict = false)
public class TagDef {
    public static String fontColor_DefaultValue = "automatic";
    public static String highlightColor_DefaultValue = "none";

    @Transient
    public ExtendedGUID eguid;

    @Attribute(required = false)
    public String index;
    /**
     * Index, type and symbol are all kept as raw strings; no numeric parsing happens in this
     * class.
     */
    @Attribute(required = false)
    public String type;
    @Attribute(required = false)
    public String name;
    @Attribute(required = false)
    public String symbol;
    @Attribute(required = false)
    public String fontColor = fontColor_DefaultValue;
    @Attribute(required = false)
    public String highlightColor = highlightColor_DefaultValue;
}
