/*
 * Binds an Indent element: a nullable numeric indent and a level kept as raw attribute text, plus
 * a transient ExtendedGUID.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="Indent", strict = false)
public class Indent {

	@Attribute(required=false)
	public Double indent;

	@Attribute(required=false)
	public String level;

	@Transient
	public ExtendedGUID eguid;

}
