/*
 * Binds a ShapeInfo element that holds inline AnchorPoint children and an isLine flag, which
 * defaults to false when the attribute is missing. The eguid field stays outside XML binding.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name = "ShapeInfo", strict = false)
public class ShapeInfo {
    public static boolean isLine_DefaultValue = false;

    @Transient
    public ExtendedGUID eguid;

    /**
     * AnchorPoint entries are read in document order, directly under ShapeInfo.
     */
    @ElementList(name = "AnchorPoint", entry = "AnchorPoint", inline = true, empty = true, required=false)
    public java.util.List<AnchorPoint> AnchorPoint;

    @Attribute(required = false)
    public boolean isLine = isLine_DefaultValue;
}
