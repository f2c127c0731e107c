/*
 * Binds an InsertedFile element extending PageObjectTagable, with optional path and preferred-name
 * attributes; @Order fixes written child elements to Meta, Position, Size, then Tag.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Order(elements={"Meta", "Position", "Size", "Tag"})
@Root(name="InsertedFile", strict = false)
public class InsertedFile extends PageObjectTagable{

	@Attribute(required=false)
	public String pathCache;

	@Attribute(required=false)
	public String pathSource;

	@Attribute(required=false)
	public String preferredName;

	// Subclass MediaFile declares its own eguid, which hides this one.
	@Transient
	public ExtendedGUID eguid;

}
