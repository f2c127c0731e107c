/*
 * Binds a Column element with optional index, width and lock attributes; isLocked is a primitive,
 * so an absent attribute leaves false.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="Column", strict = false)
public class Column {

	@Attribute(required=false)
	public String index;

	public static boolean isLocked_DefaultValue = false;
	@Attribute(required=false)
	public boolean isLocked = isLocked_DefaultValue;

	/**
	 * Nullable: null when no width attribute is given.
	 */
	@Attribute(required=false)
	public Double width;

	@Transient
	public ExtendedGUID eguid;

}
