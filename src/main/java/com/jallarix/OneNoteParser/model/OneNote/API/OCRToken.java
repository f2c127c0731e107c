/*
 * Maps one OCRToken element: string region and line labels, a box given as doubles by x, y, width
 * and height, and an optional startPos. Every attribute is optional and falls back to a static
 * default below.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="OCRToken",strict=false)
public class OCRToken {
	 
	 /**
	  * The field initializers copy these defaults at construction, so a missing attribute keeps
	  * its default. A token with no attributes reads as region "0", line "0", and a zero-sized box
	  * at 0.0, 0.0.
	  */
	 public static String region_DefaultValue = "0";
	 public static String line_DefaultValue = "0";
	 
	 public static Double x_DefaultValue = 0.0;
	 public static Double y_DefaultValue = 0.0;
	 
	 public static Double width_DefaultValue = 0.0;
	 public static Double height_DefaultValue = 0.0;
	 
	 @Attribute(required=false)
	 public String region = region_DefaultValue;
	 
	 @Attribute(required=false)
	 public String line = line_DefaultValue;
	 
	 @Attribute(required=false)
	 public Double x = x_DefaultValue;
	 
	 @Attribute(required=false)
	 public Double y = y_DefaultValue;
	 
	 @Attribute(required=false)
	 public Double width = width_DefaultValue;
	 
	 @Attribute(required=false)
	 public Double height = height_DefaultValue;
	 
	 /**
	  * Has no default, so it stays null when the attribute is absent.
	  */
	 @Attribute(required=false)
	 public String startPos;
	 
	 @Transient
	 public ExtendedGUID eguid; // just a holder, not included in xml
}
