/*
 * Binds a TextRange element whose text arrives as an optional Value child element. Style,
 * language, selection and whitespace handling are read as attributes.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name = "TextRange", strict = false)
public class TextRange {
    public static String selected_DefaultValue = "none";
    public static boolean preserveWhiteSpace_DefaultValue = true;

    @Transient
    public ExtendedGUID eguid;

    @Element(required=false)
    public String Value;

    @Attribute(required = false)
    public String style;
    @Attribute(required = false)
    public String lang;
    @Attribute(required = false)
    public String selected = selected_DefaultValue;
    /**
     * The field starts true, so a range with no preserveWhiteSpace attribute reads as true.
     */
    @Attribute(required = false)
    public boolean preserveWhiteSpace = preserveWhiteSpace_DefaultValue;
}
