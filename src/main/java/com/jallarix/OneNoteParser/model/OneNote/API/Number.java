/*
 * Binds a Number element: text and numbering attributes kept as strings, plus font settings that
 * fall back to static defaults when an attribute is absent.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="Number", strict = false)
public class Number {

	@Attribute(required=false)
	public String text;

	@Attribute(required=false)
	public String numberFormat;

	@Attribute(required=false)
	public String numberSequence;

	/**
	 * Kept as text; no numeric parsing happens here.
	 */
	@Attribute(required=false)
	public String restartNumberingAt;

	/**
	 * Mutable statics: reassigning one alters defaults only for Numbers created afterwards.
	 */
	public static String font_DefaultValue = "Verdana";
	@Attribute(required=false)
	public String font = font_DefaultValue;

	public static Double fontSize_DefaultValue = 10.0;
	@Attribute(required=false)
	public Double fontSize = fontSize_DefaultValue;

	public static String fontColor_DefaultValue = "automatic";
	@Attribute(required=false)
	public String fontColor = fontColor_DefaultValue;

	/**
	 * bold and italic are primitives, so a missing attribute leaves false and cannot be told apart
	 * from an explicit false.
	 */
	public static boolean bold_DefaultValue = false;
	@Attribute(required=false)
	public boolean bold = bold_DefaultValue;

	public static boolean italic_DefaultValue = false;
	@Attribute(required=false)
	public boolean italic = italic_DefaultValue;

	/**
	 * Held as the string "1033", not an integer.
	 */
	public static String language_DefaultValue = "1033";
	@Attribute(required=false)
	public String language = language_DefaultValue;

	@Transient
	public ExtendedGUID eguid;

}
