/*
 * Binds an InkWord element: an untyped Item child, a nullable box and recognized text, and
 * selection and ink origin attributes that take defaults when missing.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="InkWord", strict = false)
public class InkWord {

	@Element(required=false)
	public Object Item;

	@Attribute(required=false)
	public Double height;

	@Attribute(required=false)
	public String recognizedText;

	@Attribute(required=false)
	public String style;

	@Attribute(required=false)
	public Double width;

	@Attribute(required=false)
	public Double x;

	@Attribute(required=false)
	public Double y;

	/**
	 * Reads "none" when the attribute is absent, the same default Cell uses.
	 */
	public static String selected_DefaultValue = "none";
	@Attribute(required=false)
	public String selected = selected_DefaultValue;

	/**
	 * Unlike x and y, which stay null when absent, the ink origin defaults to 0.0.
	 */
	public static Double inkOriginX_DefaultValue = 0.0;
	@Attribute(required=false)
	public Double inkOriginX = inkOriginX_DefaultValue;

	public static Double inkOriginY_DefaultValue = 0.0;
	@Attribute(required=false)
	public Double inkOriginY = inkOriginY_DefaultValue;

	@Transient
	public ExtendedGUID eguid;

}
