/*
 * Maps a PageMargins element with top, bottom, left and right margins as doubles, each optional
 * and defaulted from a static value.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="PageMargins",strict=false)
public class PageMargins {
	 
	 /**
	  * Copied into each field at construction, so with no attributes the margins read 36.0 top and
	  * bottom and 72.0 left and right. Changing a static later affects only instances built after
	  * the change.
	  */
	 public static Double top_DefaultValue = 36.0;
	 public static Double bottom_DefaultValue = 36.0;
	 public static Double left_DefaultValue = 72.0;
	 public static Double right_DefaultValue = 72.0;
	
	 @Attribute(required=false)
	 public Double top = top_DefaultValue;
	 
	 @Attribute(required=false)
	 public Double bottom = bottom_DefaultValue;
	 
	 @Attribute(required=false)
	 public Double left = left_DefaultValue;
	 
	 @Attribute(required=false)
	 public Double right = right_DefaultValue;
	 
	 @Transient
	 public ExtendedGUID eguid; // just a holder, not included in xml
}
