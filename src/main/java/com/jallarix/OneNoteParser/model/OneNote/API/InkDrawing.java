/*
 * Binds an InkDrawing element extending PageObjectTagable: an ink origin defaulting to (0.0, 0.0),
 * an isUnclassified flag defaulting to false, an untyped Item and optional ShapeInfo.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="InkDrawing", strict = false)
public class InkDrawing extends PageObjectTagable {

	public static boolean isUnclassified_DefaultValue = false;
	@Attribute(required=false)
	public boolean isUnclassified = isUnclassified_DefaultValue;

	/**
	 * Boxed Double defaults mean an absent origin reads as 0.0, not null.
	 */
	public static Double inkOriginX_DefaultValue = 0.0;
	@Attribute(required=false)
	public Double inkOriginX = inkOriginX_DefaultValue;

	public static Double inkOriginY_DefaultValue = 0.0;
	@Attribute(required=false)
	public Double inkOriginY = inkOriginY_DefaultValue;

	/**
	 * Declared as Object; the child's concrete type is not fixed here.
	 */
	@Element(required=false)
	public Object Item;

	@Element(required=false)
	public ShapeInfo ShapeInfo;

	@Transient
	public ExtendedGUID eguid;

}
