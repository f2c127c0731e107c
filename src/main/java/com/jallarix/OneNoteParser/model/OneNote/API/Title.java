/*
 * Binds a Title element holding at most one OE child element, plus style, lang and selected
 * attributes; selected defaults to "none".
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name = "Title", strict = false)
public class Title {
    public static String selected_DefaultValue = "none";

    @Transient
    public ExtendedGUID eguid;

    /**
     * A missing OE child leaves this field null, since it is optional and has no initializer.
     */
    @Element(required=false)
    public OE OE;

    @Attribute(required = false)
    public String style;
    @Attribute(required = false)
    public String lang;
    @Attribute(required = false)
    public String selected = selected_DefaultValue;
}
