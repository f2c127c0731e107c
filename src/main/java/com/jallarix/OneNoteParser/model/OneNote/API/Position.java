/*
 * Maps a Position element with x and y as doubles and z as a string, all optional.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="Position",strict=false)
public class Position {

	 /**
	  * No defaults here, so absent coordinates stay null, unlike OCRToken, whose x and y start at
	  * 0.0.
	  */
	 @Attribute(required=false)
	 public Double x;
	 
	 @Attribute(required=false)
	 public Double y;
	 
	 /**
	  * z is kept as text, not as a number.
	  */
	 @Attribute(required=false)
	 public String z;
	 
	 @Transient
	 public ExtendedGUID eguid; // just a holder, not included in xml
}
