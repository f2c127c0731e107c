/*
 * Maps a RuleLineSettings element with a color string and a spacing double, both defaulted when
 * absent.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="RuleLineSettings",strict=false)
public class RuleLineSettings {
		
	 /**
	  * These statics are copied at construction, so with no attributes color is "automatic" and
	  * spacing is 23.76.
	  */
	 public static String color_DefaultValue = "automatic";
	 public static Double spacing_DefaultValue = 23.76;
	 
	 @Attribute(required=false)
	 public String color = color_DefaultValue;
	 
	 @Attribute(required=false)
	 public Double spacing = spacing_DefaultValue;
	 
	 @Transient
	 public ExtendedGUID eguid; // just a holder, not included in xml
}
