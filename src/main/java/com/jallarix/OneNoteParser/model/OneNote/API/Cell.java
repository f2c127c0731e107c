/*
 * Binds a Cell element: optional author, time, language and style attributes plus any number of
 * inline OEChildren elements, with selected reading "none" when its attribute is absent.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import java.util.Date;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="Cell", strict = false)
public class Cell {

	public static String selected_DefaultValue = "none";
	@Attribute(required=false)
	public String selected = selected_DefaultValue;

	/**
	 * Inline list: each OEChildren element sits directly under Cell, with no wrapper element.
	 */
	@ElementList(entry="OEChildren", inline = true, required = false, empty = true, name="OEChildren", data = false)
	public java.util.List<OEChildren> OEChildren;

	@Attribute(required=false)
	public String author;

	/**
	 * Converted from attribute text by Simple XML's Date transform; stays null when the attribute
	 * is missing.
	 */
	@Attribute(required=false)
	public Date creationTime;

	@Attribute(required=false)
	public String lastModifiedBy;

	@Attribute(required=false)
	public Date lastModifiedTime;

	@Attribute(required=false)
	public String lang;

	@Attribute(required=false)
	public String objectID;

	@Attribute(required=false)
	public String style;

	@Transient
	public ExtendedGUID eguid;

}
