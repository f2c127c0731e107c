/*
 * Binds a SectionGroup element, which nests further SectionGroup elements and Section elements
 * directly beneath it. A whole tree of groups and sections is therefore read recursively into the
 * SectionGroup1 and Section lists. Absent attributes keep their declared defaults, and eguid is
 * excluded from XML binding.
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
@Root(name = "SectionGroup", strict = false)
public class SectionGroup {
    public static boolean isCurrentlyViewed_DefaultValue = false;

    @Transient
    public ExtendedGUID eguid;

    /**
     * The XML entry name comes from the annotation, so the field name SectionGroup1 never appears
     * in the document.
     */
    @ElementList(name = "SectionGroup", entry = "SectionGroup", inline = true, empty = true, required=false)
    public java.util.List<SectionGroup> SectionGroup1;

    @ElementList(name = "Section", entry = "Section", inline = true, empty = true, required=false)
    public java.util.List<Section> Section;

    @Attribute(required = false)
    public String ID;
    @Attribute(required = false)
    public String name;
    @Attribute(required = false)
    public String path;
    @Attribute(required = false)
    public Date lastModifiedTime;
    @Attribute(required = false)
    public boolean isCurrentlyViewed = isCurrentlyViewed_DefaultValue;
}
