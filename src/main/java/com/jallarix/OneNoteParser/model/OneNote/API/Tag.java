/*
 * Binds a Tag element's attributes: an index, completion and disabled flags that default to false,
 * and optional completion and creation dates.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import java.util.Date;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name = "Tag", strict = false)
public class Tag {
    public static boolean completed_DefaultValue = false;
    public static boolean disabled_DefaultValue = false;

    @Transient
    public ExtendedGUID eguid;

    @Attribute(required = false)
    public String index;
    @Attribute(required = false)
    public boolean completed = completed_DefaultValue;
    @Attribute(required = false)
    public boolean disabled = disabled_DefaultValue;
    @Attribute(required = false)
    public Date completionDate;
    @Attribute(required = false)
    public Date creationDate;

    /**
     * Being transient, text is never bound to XML; it stays null unless assigned directly.
     */
    @Transient
    public String text;
}
