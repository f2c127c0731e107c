/*
 * Binds a FilePath element's optional path attribute; Image holds one as its File child, with a
 * transient ExtendedGUID.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="FilePath", strict = false)
public class FilePath {

	@Attribute(required=false)
	public String path;

	@Transient
	public ExtendedGUID eguid;

}
