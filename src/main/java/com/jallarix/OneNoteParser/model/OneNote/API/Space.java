/*
 * Binds a Space element that carries no XML content of its own. The only field is eguid, which is
 * transient and so kept outside serialization.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name = "Space", strict = false)
public class Space {

    @Transient
    public ExtendedGUID eguid;

}
