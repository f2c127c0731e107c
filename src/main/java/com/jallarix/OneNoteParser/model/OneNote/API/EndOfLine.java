/*
 * Binds an empty EndOfLine marker element; its ExtendedGUID is transient, so only the tag
 * round-trips.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="EndOfLine", strict = false)
public class EndOfLine {

	@Transient
	public ExtendedGUID eguid;

}
