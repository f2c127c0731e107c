/*
 * Maps a RuleLines element: a visible flag and four untyped inline lists, one each for Horizontal,
 * Vertical, Margin and Automatic children.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="RuleLines",strict=false)
public class RuleLines {
	
	 /**
	  * Each list takes only children of its own element name, with no wrapper element. A list
	  * stays null when that name is absent.
	  */
	 @ElementList(inline=true,entry="Horizontal",empty=true,required=false)
	 public java.util.List<Object> Items_Horizontal;
	 
	 @ElementList(inline=true,entry="Vertical",empty=true,required=false)
	 public java.util.List<Object> Items_Vertical;
	 
	 @ElementList(inline=true,entry="Margin",empty=true,required=false)
	 public java.util.List<Object> Items_Margin;
	 
	 @ElementList(inline=true,entry="Automatic",empty=true,required=false)
	 public java.util.List<Object> Items_Automatic;
	 
	 /**
	  * This primitive has no initializer, so a missing visible attribute reads as false.
	  */
	 @Attribute(required=false)
	 public boolean visible;
	 
	 @Transient
	 public ExtendedGUID eguid; // just a holder, not included in xml
}
