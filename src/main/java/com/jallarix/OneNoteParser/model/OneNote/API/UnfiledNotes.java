/*
 * Binds an UnfiledNotes element that wraps a single optional Section child, reusing the Section
 * mapping. It also carries an ID and an isCurrentlyViewed flag that defaults to false.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name = "UnfiledNotes", strict = false)
public class UnfiledNotes {
    public static boolean isCurrentlyViewed_DefaultValue = false;

    @Transient
    public ExtendedGUID eguid;

    /**
     * Only one Section is bound here: a single element, not a list.
     */
    @Element(required=false, name = "Section")
    public Section Section;

    @Attribute(required = false)
    public String ID;
    @Attribute(required = false)
    public boolean isCurrentlyViewed = isCurrentlyViewed_DefaultValue;

}
