/*
 * Binds ChildOELayout spacing attributes as nullable Doubles, so an absent attribute stays null
 * rather than becoming zero.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="ChildOELayout", strict = false)
public class ChildOELayout {

	/**
	 * Parsed by enum name, so the attribute text must be left or right, not the integer code.
	 */
	@Attribute(required=false)
	public ChildOELayoutListAlignment listAlignment;

	@Attribute(required=false)
	public Double listSpacing;

	@Attribute(required=false)
	public Double spaceAfter;

	@Attribute(required=false)
	public Double spaceBefore;

	@Attribute(required=false)
	public Double spaceBetween;

	@Transient
	public ExtendedGUID eguid;

}
