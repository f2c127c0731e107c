/*
 * Binds LiveSharedSections: an optional ID, an isCurrentlyViewed flag defaulting to false, and any
 * number of inline Section children, with a transient ExtendedGUID.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="LiveSharedSections", strict = false)
public class LiveSharedSections {

	@Attribute(required=false)
	public String ID;

	public static boolean isCurrentlyViewed_DefaultValue = false;
	@Attribute(required=false)
	public boolean isCurrentlyViewed = isCurrentlyViewed_DefaultValue;

	/**
	 * java.util.List is spelled out because List in this package names the List class.
	 */
	@ElementList(entry="Section", inline = true, required = false, empty = true, name="Section", data = false)
	public java.util.List<Section> Section;

	@Transient
	public ExtendedGUID eguid;

}
