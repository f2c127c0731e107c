/*
 * Maps an Outline element, a page object. It adds style, language and authorship attributes,
 * nested OEChildren groups and Indents entries to the position, size and metadata it inherits from
 * PageObject. Page builds its Outline children as instances of this class.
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
@Root(name="Outline",strict=false)
public class Outline extends PageObject {
	 
	@Attribute(required=false)
	public String style;
	 
	 @Attribute(required=false)
	 public String lang;
	 
	 @Attribute(required=false)
	 public String lastModifiedBy;
	 
	 @Attribute(required=false)
	 public String author;
	 
	 @Attribute(required=false)
	 public Date creationTime;
	 
	 @ElementList(inline=true,entry="OEChildren",name="OEChildren",empty=true,required=false)
	 public java.util.List<OEChildren> OEChildren;
	 
	 @ElementList(inline=true,entry="Indents",name="Indents",empty=true,required=false)
	 public java.util.List<Indent> Indents;
	 
	 /**
	  * Declares a separate eguid that hides the one inherited from PageObject. Code holding an
	  * Outline through a PageObject reference reads and writes the inherited field, not this one.
	  */
	 @Transient
	 public ExtendedGUID eguid; // just a holder, not included in xml
}
