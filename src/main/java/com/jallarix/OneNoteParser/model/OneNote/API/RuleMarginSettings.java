/*
 * Maps a RuleMarginSettings XML element through Simple XML. It carries only an optional color
 * attribute, which stays at the "automatic" default when the attribute is absent.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name = "RuleMarginSettings", strict = false)
public class RuleMarginSettings {
    public static String color_DefaultValue = "automatic";

    @Transient
    public ExtendedGUID eguid;

    @Attribute(required = false)
    public String color = color_DefaultValue;
}
