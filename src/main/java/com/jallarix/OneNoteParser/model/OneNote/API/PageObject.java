/*
 * Maps a generic page object and is the base class of Outline and PageObjectTagable. It holds an
 * object ID, selection state, modification time, optional Position and Size children and inline
 * Meta entries. Page stores its image, file, media, ink and outline content as lists of this type.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import java.util.Date;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="PageObject",strict=false)
public class PageObject {

	 /**
	  * Selection defaults to "none" through the field initializer when the attribute is absent.
	  */
	 public static String selected_DefaultValue = "none"; 
	 
	 @Attribute(required=false)
	 public String objectID;
	 
	 @Attribute(required=false)
	 public String selected = selected_DefaultValue;
	 
	 @Attribute(required=false)
	 public Date lastModifiedTime;
	 
	 /**
	  * Position and Size stay null when their child elements are missing.
	  */
	 @Element(required=false)
	 public Position Position;
	 
	 @Element(required=false)
	 public Size Size;
	 
	 @ElementList(inline=true,entry="Meta",name="Meta",empty=true,required=false)
	 public java.util.List<Meta> Meta;
	 
	 @Transient
	 public ExtendedGUID eguid; // just a holder, not included in xml
}
