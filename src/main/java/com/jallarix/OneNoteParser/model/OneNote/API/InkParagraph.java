/*
 * Binds an InkParagraph element: a nullable bounding box of x, y, width and height plus inline
 * InkWord children.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="InkParagraph", strict = false)
public class InkParagraph {

	/**
	 * Nullable: an absent dimension stays null rather than zero.
	 */
	@Attribute(required=false)
	public Double height;

	@Attribute(required=false)
	public Double width;

	@Attribute(required=false)
	public Double x;

	@Attribute(required=false)
	public Double y;

	/**
	 * Inline list: InkWord elements appear directly under InkParagraph without a wrapper element.
	 */
	@ElementList(entry="InkWord", inline = true, required = false, empty = true, name="InkWord", data = false)
	public java.util.List<InkWord> InkWord;

	@Transient
	public ExtendedGUID eguid;

}
