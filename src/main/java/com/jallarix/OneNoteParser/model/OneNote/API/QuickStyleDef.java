/*
 * Holds one quick style read from XML by the Simple XML framework. With strict = false, unknown
 * attributes and elements are passed over. Every attribute is optional, so one the XML lacks keeps
 * the field's starting value.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

/**
 * A paragraph style that OE.quickStyleIndex points to. fontColor falls back to "automatic" and
 * highlightColor to "automatic"; sizes are in points.
 */
@Default
@Root(name = "QuickStyleDef", strict = false)
public class QuickStyleDef {
    /**
     * These are public and not final. The field initializers below copy them when an object is
     * built, so reassigning one changes the default only for objects created afterwards.
     */
    public static String fontColor_DefaultValue = "automatic";
    public static String highlightColor_DefaultValue = "automatic";

    /**
     * Marked transient, so it is neither read from nor written to the XML; it stays null unless
     * code sets it.
     */
    @Transient
    public ExtendedGUID eguid;

    @Attribute(required = false)
    public String index;
    @Attribute(required = false)
    public String name;
    @Attribute(required = false)
    public String font;
    @Attribute(required = false)
    public String fontColor = fontColor_DefaultValue;
    @Attribute(required = false)
    public String highlightColor = highlightColor_DefaultValue;
    /**
     * Without the attribute the size is 11.0, the flags below stay false and the spacings 0.0.
     */
    @Attribute(required = false)
    public double fontSize = 11.0;
    @Attribute(required = false)
    public boolean bold;
    @Attribute(required = false)
    public boolean italic;
    @Attribute(required = false)
    public boolean underline;
    @Attribute(required = false)
    public boolean strikethrough;
    @Attribute(required = false)
    public boolean superscript;
    @Attribute(required = false)
    public boolean subscript;
    @Attribute(required = false)
    public double spaceBefore;
    @Attribute(required = false)
    public double spaceAfter;
    @Attribute(required = false)
    public double spaceBetween;
}
