/*
 * Maps a Row element of a table. It holds identity, style, language and authorship attributes,
 * creation and modification times, a selection state, and an inline list of Cell children.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import java.util.Date;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="Row",strict=false)
public class Row {
	
	/**
	 * Copied into selected at construction, so an absent attribute reads as "none".
	 */
	public static String selected_DefaultValue = "none";
	 
	 @Attribute(required=false)
	 public String objectID;
	 
	 @Attribute(required=false)
	 public String style;
	 
	 @Attribute(required=false)
	 public String lang;
	 
	 @Attribute(required=false)
	 public Date lastModifiedTime;
	 
	 @Attribute(required=false)
	 public String lastModifiedBy;
	 
	 @Attribute(required=false)
	 public Date creationTime;
	 
	 @Attribute(required=false)
	 public String author;
	 
	 @Attribute(required=false)
	 public String selected = selected_DefaultValue;
	 
	 /**
	  * Cells sit directly under Row with no wrapper element. The list stays null when the row has
	  * no Cell children.
	  */
	 @ElementList(inline=true,entry="Cell",name="Cell",empty=true,required=false)
	 public java.util.List<Cell> Cell;
	 
	 @Transient
	 public ExtendedGUID eguid; // just a holder, not included in xml
}
