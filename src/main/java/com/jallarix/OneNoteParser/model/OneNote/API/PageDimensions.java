/*
 * Maps a PageDimensions element holding a page height and width as doubles, each defaulting when
 * its attribute is absent.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="PageDimensions",strict=false)
public class PageDimensions {
	
	 /**
	  * Both defaults are copied at construction. A read carrying only width="595.0" therefore
	  * yields height 792.0 and width 595.0.
	  */
	 public static Double height_DefaultValue = 792.0; 
	 public static Double width_DefaultValue = 612.0;
	 
	 @Attribute(required=false)
	 public Double height = height_DefaultValue;
	 
	 @Attribute(required=false)
	 public Double width = width_DefaultValue;

	 @Transient
	 public ExtendedGUID eguid; // just a holder, not included in xml
}
