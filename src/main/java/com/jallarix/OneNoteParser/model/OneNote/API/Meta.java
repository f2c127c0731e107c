/*
 * Binds a Meta element as an optional name and content attribute pair; InsertedFile's @Order names
 * Meta first among children.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="Meta", strict = false)
public class Meta {

	@Attribute(required=false)
	public String content;

	@Attribute(required=false)
	public String name;

	@Transient
	public ExtendedGUID eguid;

}
