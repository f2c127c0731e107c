/*
 * Maps an OEChildren element, a group of outline entries. OE and HTMLBlock children go into two
 * untyped inline lists, alongside an optional ChildOELayout element and style, language, indent
 * and selection attributes.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="OEChildren",strict=false)
public class OEChildren {
	 
	public static int indent_DefaultValue = 1; 
	public static String selected_DefaultValue = "none";
	 
	 @Attribute(required=false)
	 public String style;
	 
	 @Attribute(required=false)
	 public String lang;
	 
	 /**
	  * This boxed Integer has no initializer, so it stays null when the attribute is absent, and
	  * callers reading it must allow for null.
	  */
	 @Attribute(required=false)
	 public Integer indent;
	 
	 /**
	  * Initialized from selected_DefaultValue, so an absent attribute reads as "none".
	  */
	 @Attribute(required=false)
	 public String selected = selected_DefaultValue;
	 
	 @ElementList(inline=true,entry="OE",empty=true,required=false)
	 public java.util.List<Object> Items_OE;
	 
	 @ElementList(inline=true,entry="HTMLBlock",empty=true,required=false)
	 public java.util.List<Object> Items_HTMLBlock;
	 
	 @Element(required=false)
	 public ChildOELayout ChildOELayout;
	 
	 @Transient
	 public ExtendedGUID eguid; // just a holder, not included in xml
}
