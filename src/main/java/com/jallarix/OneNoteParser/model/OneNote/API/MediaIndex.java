/*
 * Binds a MediaIndex element: a timeIndex attribute kept as raw text and an optional
 * MediaReference child, as MediaFile also has.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="MediaIndex", strict = false)
public class MediaIndex {

    /**
     * Not parsed as a number; any attribute text is accepted.
     */
    @Attribute(required = false)
    public String timeIndex;

    @Element(required=false)
    public com.jallarix.OneNoteParser.model.OneNote.API.MediaReference MediaReference;

    @Transient
    public ExtendedGUID eguid;

}
