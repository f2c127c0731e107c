/*
 * Binds a Notebook element: identity, naming, path, color and view-state attributes plus inline
 * lists of Section and SectionGroup children, all optional.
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
@Root(name="Notebook", strict = false)
public class Notebook {

	@Attribute(required=false)
	public String ID;

	/**
	 * Reads "automatic" when absent, like the Bullet and Number font colors.
	 */
	public static String color_DefaultValue = "automatic";
	@Attribute(required=false)
	public String color = color_DefaultValue;

	public static boolean isCurrentlyViewed_DefaultValue = false;
	@Attribute(required=false)
	public boolean isCurrentlyViewed = isCurrentlyViewed_DefaultValue;

	/**
	 * Converted from attribute text by Simple XML's Date transform; null when absent.
	 */
	@Attribute(required=false)
	public Date lastModifiedTime;

	@Attribute(required=false)
	public String name;

	@Attribute(required=false)
	public String nickname;

	@Attribute(required=false)
	public String path;

	@ElementList(entry="Section", inline = true, required = false, empty = true, name="Section", data = false)
	public java.util.List<Section> Section;

	/**
	 * Sections and section groups go to two separate lists, so their relative order in the
	 * document is not kept.
	 */
	@ElementList(entry="SectionGroup", inline = true, required = false, empty = true, name="SectionGroup", data = false)
	public java.util.List<SectionGroup> SectionGroup;

	@Transient
	public ExtendedGUID eguid;

}
