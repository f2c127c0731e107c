/*
 * Binds an Image element, extending PageObjectTagable, with optional FilePath and OCRData children
 * and string or boolean attributes that fall back to their static defaults when absent.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="Image", strict = false)
public class Image extends PageObjectTagable {

	@Element(required=false)
	public FilePath File;

	@Element(required=false)
	public OCRData OCRData;

	/**
	 * Public mutable statics: reassigning one changes the default only for Images constructed
	 * later.
	 */
	public static String format_DefaultValue = "auto";
	@Attribute(required=false)
	public String format = format_DefaultValue;

	@Attribute(required=false)
	public String hyperlink;

	/**
	 * Page numbers are kept as strings, so the default is the text "0", not a number.
	 */
	public static String mdiPageNumber_DefaultValue = "0";
	@Attribute(required=false)
	public String mdiPageNumber = mdiPageNumber_DefaultValue;

	public static String originalPageNumber_DefaultValue = "0";
	@Attribute(required=false)
	public String originalPageNumber = originalPageNumber_DefaultValue;

	@Attribute(required=false)
	public String mdiFileIndex;

	/**
	 * Primitive booleans cannot be null; a missing attribute leaves the default false.
	 */
	public static boolean isPrintOut_DefaultValue = false;
	@Attribute(required=false)
	public boolean isPrintOut = isPrintOut_DefaultValue;

	public static boolean backgroundImage_DefaultValue = false;
	@Attribute(required=false)
	public boolean backgroundImage = backgroundImage_DefaultValue;

	@Transient
	public ExtendedGUID eguid;

}
