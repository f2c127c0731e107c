/*
 * Maps an OutlookTask element attached to an outline entry or a taggable page object. It holds
 * start, due, completion and creation dates, completed and disabled flags, and a task identifier
 * string, all optional.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import java.util.Date;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="OutlookTask",strict=false)
public class OutlookTask {
	
	/**
	 * Copied into the boolean fields at construction, so absent completed or disabled attributes
	 * read as false.
	 */
	public static boolean completed_DefaultValue = false;
	public static boolean disabled_DefaultValue = false;
	 
	/**
	 * Date attributes stay null when absent; the framework converts present ones from text.
	 */
	@Attribute(required=false)
	public Date startDate;
	 
	@Attribute(required=false)
	public Date completionDate;
	 
	@Attribute(required=false)
	public boolean completed = completed_DefaultValue;
	 
	@Attribute(required=false)
	public boolean disabled = disabled_DefaultValue;
	 
	@Attribute(required=false)
	public Date dueDate;
	
	@Attribute(required=false)
	public Date creationDate;
	 
	@Attribute(required=false)
	public String guidTask;
	
	@Transient
	public ExtendedGUID eguid; 
}
