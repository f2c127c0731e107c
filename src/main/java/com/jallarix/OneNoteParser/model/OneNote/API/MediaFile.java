/*
 * Binds a MediaFile element: everything InsertedFile maps plus an optional MediaReference child.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="MediaFile", strict = false)
public class MediaFile extends InsertedFile {

    @Element(required=false)
    public com.jallarix.OneNoteParser.model.OneNote.API.MediaReference MediaReference;

    /**
     * Hides InsertedFile's eguid; code reading eguid through an InsertedFile reference sees the
     * other field.
     */
    @Transient
    public ExtendedGUID eguid;

}
