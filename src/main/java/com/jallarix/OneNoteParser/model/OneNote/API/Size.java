/*
 * Binds a Size element with optional width and height attributes. The boxed Double fields let a
 * missing attribute remain null instead of becoming zero.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name = "Size", strict = false)
public class Size {

    @Transient
    public ExtendedGUID eguid;

    @Attribute(required = false)
    public Double width;
    @Attribute(required = false)
    public Double height;
}
