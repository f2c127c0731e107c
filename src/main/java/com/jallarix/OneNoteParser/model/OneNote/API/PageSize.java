/*
 * Maps a PageSize element whose Automatic, Margins, Dimensions and Orientation children are each
 * gathered into an untyped inline list. The class has no attributes of its own.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="PageSize",strict=false)
public class PageSize {
	
	 /**
	  * The element type is Object, so entries carry no typed view. A list stays null when its
	  * element name does not occur.
	  */
	 @ElementList(inline=true,entry="Automatic",empty=true,required=false)
	 public java.util.List<Object> Items_Automatic;
	 
	 @ElementList(inline=true,entry="Margins",empty=true,required=false)
	 public java.util.List<Object> Items_Margins;
	 
	 @ElementList(inline=true,entry="Dimensions",empty=true,required=false)
	 public java.util.List<Object> Items_Dimensions;
	 
	 @ElementList(inline=true,entry="Orientation",empty=true,required=false)
	 public java.util.List<Object> Items_Orientation;
	 
	 @Transient
	 public ExtendedGUID eguid; // just a holder, not included in xml
}
