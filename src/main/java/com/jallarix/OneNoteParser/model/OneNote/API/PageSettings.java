/*
 * Maps a PageSettings element: right-to-left and color attributes plus optional PageSize and
 * RuleLines children that carry the size and rule-line details.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="PageSettings",strict=false)
public class PageSettings {

	 /**
	  * Without attributes, RTL reads false and color reads "automatic"; both are copied from these
	  * statics at construction.
	  */
	 public static boolean RTL_DefaultValue = false;
	 public static String color_DefaultValue = "automatic";
	 
	 @Attribute(required=false)
	 public boolean RTL = RTL_DefaultValue;
	 
	 @Attribute(required=false)
	 public String color = color_DefaultValue;
	 
	 /**
	  * PageSize and RuleLines stay null when their elements are absent.
	  */
	 @Element(required=false)
	 public PageSize PageSize;
	 
	 @Element(required=false)
	 public RuleLines RuleLines;
	 
	 @Transient
	 public ExtendedGUID eguid; // just a holder, not included in xml
}
