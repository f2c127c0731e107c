/*
 * Binds a Section element of the notebook hierarchy XML. Its Page children and its attributes load
 * into public fields, and any attribute missing from the input keeps the static default assigned
 * when the object is constructed. Unknown elements and attributes are ignored because the root is
 * non-strict, and the transient eguid field is never read or written by the serializer.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import java.util.Date;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name = "Section", strict = false)
public class Section
{
    /**
     * Defaults sit in mutable public statics, so changing one alters the initial value of every
     * Section constructed afterwards.
     */
    public static String color_DefaultValue = "automatic";
    public static boolean encrypted_DefaultValue = false;
    public static boolean locked_DefaultValue = false;
    public static boolean readOnly_DefaultValue = false;
    public static boolean areAllPagesAvailable_DefaultValue = true;
    public static boolean isCurrentlyViewed_DefaultValue = false;

    @Transient
    public ExtendedGUID eguid;

    /**
     * Page elements sit directly under Section with no wrapper element, because inline is set.
     */
    @ElementList(name = "Page", entry = "Page", inline = true, empty = true, required=false)
    public java.util.List<Page> Page;

    @Attribute(required = false)
    public String ID;
    @Attribute(required = false)
    public String name;
    @Attribute(required = false)
    public String path;
    @Attribute(required = false)
    public String color = color_DefaultValue;
    @Attribute(required = false)
    public boolean encrypted = encrypted_DefaultValue;
    @Attribute(required = false)
    public boolean locked = locked_DefaultValue;
    @Attribute(required = false)
    public boolean readOnly = readOnly_DefaultValue;
    @Attribute(required = false)
    public boolean areAllPagesAvailable = areAllPagesAvailable_DefaultValue;
    @Attribute(required = false)
    public Date lastModifiedTime;
    @Attribute(required = false)
    public boolean isCurrentlyViewed = isCurrentlyViewed_DefaultValue;
}
