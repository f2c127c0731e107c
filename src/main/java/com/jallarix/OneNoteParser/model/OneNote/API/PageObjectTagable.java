/*
 * Extends PageObject with an optional OutlookTask child and inline MediaIndex and Tag lists. A
 * page object of this type can thus carry tags and a task on top of its position, size and
 * metadata.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="PageObjectTagable",strict=false)
public class PageObjectTagable extends PageObject {

	 @Element(required=false)
	 public OutlookTask OutlookTask;
	 
	 @ElementList(inline=true,entry="MediaIndex",name="MediaIndex",empty=true,required=false)
	 public java.util.List<MediaIndex> MediaIndex;
	 
	 @ElementList(inline=true,entry="Tag",name="Tag",empty=true,required=false)
	 public java.util.List<Tag> Tag;
	 
	 /**
	  * Hides PageObject's eguid, so which field a caller uses depends on the static type of its
	  * reference.
	  */
	 @Transient
	 public ExtendedGUID eguid; // just a holder, not included in xml
}
