/*
 * Maps an OCRData XML element for the Simple XML framework: a language attribute, optional
 * recognized text, and any number of OCRToken children. Elements and attributes the class does not
 * map are skipped on read because the root is not strict.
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
@Root(name="OCRData",strict=false)
public class OCRData {
	 
	 /**
	  * Copied into lang when an instance is built, so a read with no lang attribute keeps "EN-US".
	  * Changing this static later affects only objects built after the change.
	  */
	 public static String lang_DefaultValue = "EN-US";

	 @Attribute(required=false)
	 public String lang = lang_DefaultValue;
	 
	 @Element(required=false)
	 public String OCRText;
	 
	 @ElementList(inline=true,entry="OCRToken",empty=true,required=false,data=false,name="OCRToken")
	 public java.util.List<OCRToken> OCRToken;
	 
	 @Transient
	 public ExtendedGUID eguid; // just a holder, not included in xml
}
