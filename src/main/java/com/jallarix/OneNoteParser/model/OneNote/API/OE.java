/*
 * Maps an OE element, one outline entry, as the Simple XML framework reads and writes it. Scalar
 * attributes describe styling, authorship and state. Inline lists hold the entry's content, with
 * one list for each child element name, plus its tags, metadata and nested OEChildren groups.
 * Those groups hold further OE entries, so the tree can nest to any depth. Elements the class does
 * not map are skipped on read because the root is not strict.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import java.util.Date;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="OE",strict=false)
@Order(elements={"Tag","List","Image","MediaFile","InsertedFile","Table","T"})
public class OE {
	 
	 // The field initializers below read these statics once per instance, so an attribute missing
	 // from the XML leaves that initial value in place.
	 public static boolean bodyText_DefaultValue = false;
	 public static boolean collapsed_DefaultValue = false;
	 public static boolean collapsedBodyText_DefaultValue = false;
	 public static String alignment_DefaultValue = "left";
	 public static String selected_DefaultValue = "none";
	 
	 @Attribute(required=false)
	 public String quickStyleIndex;
	 
	 @Attribute(required=false)
	 public String style;
	 
	 @Attribute(required=false)
	 public String lang;
	 
	 @Attribute(required=false)
	 public boolean bodyText = bodyText_DefaultValue;
	 
	 @Attribute(required=false)
	 public boolean collapsed = collapsed_DefaultValue;
	 
	 @Attribute(required=false)
	 public boolean collapsedBodyText = collapsedBodyText_DefaultValue;
	 
	 // This primitive has no explicit default, so an absent attribute reads as false.
	 @Attribute(required=false)
	 public boolean RTL;
	 
	 @Attribute(required=false)
	 public String objectID;
	 
	 @Attribute(required=false)
	 public String lastModifiedBy;
	 
	 // The framework converts Date attributes to and from text with its own date handling; no code
	 // in this class does it.
	 @Attribute(required=false)
	 public Date lastModifiedTime;
	 
	 @Attribute(required=false)
	 public String author;
	 
	 @Attribute(required=false)
	 public Date creationTime;
	 
	 @Attribute(required=false)
	 public String alignment = alignment_DefaultValue;
	 
	 @Attribute(required=false)
	 public String selected = selected_DefaultValue;
	 
	 // Each inline list collects the children of one element name that sit directly under OE, with
	 // no wrapper element. The element type is Object, so these lists give no typed view of their
	 // entries. A list stays null when no child of that name occurs.
	 @ElementList(inline=true,entry="InsertedFile",empty=true,required=false)
	 public java.util.List<Object> Items_InsertedFile;
	 
	 @ElementList(inline=true,entry="MediaFile",empty=true,required=false)
	 public java.util.List<Object> Items_MediaFile;
	 
	 @ElementList(inline=true,entry="InkDrawing",empty=true,required=false)
	 public java.util.List<Object> Items_InkDrawing;
	 
	 @ElementList(inline=true,entry="InkParagraph",empty=true,required=false)
	 public java.util.List<Object> Items_InkParagraph;
	 
	 @ElementList(inline=true,entry="InkWord",empty=true,required=false)
	 public java.util.List<Object> Items_InkWord;
	 
	 @ElementList(inline=true,entry="Image",empty=true,required=false)
	 public java.util.List<Object> Items_Image;
	 
	 @ElementList(inline=true,entry="Table",empty=true,required=false)
	 public java.util.List<Object> Items_Table;
	 
	 @ElementList(inline=true,entry="T",empty=true,required=false)
	 public java.util.List<Object> Items_T;
	 
	 // List here resolves to a class in this package, not java.util.List. That is why the
	 // collection fields spell out java.util.List in full.
	 @Element(required=false)
	 public List List;
	 
	 @Element(required=false)
	 public OutlookTask OutlookTask;
	 
	 @ElementList(inline=true,entry="MediaIndex",name="MediaIndex",empty=true,required=false)
	 public java.util.List<MediaIndex> MediaIndex;
	 
	 @ElementList(inline=true,entry="Tag",name="Tag",empty=true,required=false)
	 public java.util.List<Tag> Tag;
	 
	 @ElementList(inline=true,entry="Meta",name="Meta",empty=true,required=false)
	 public java.util.List<Meta> Meta;
	 
	 // Nested children of this entry. Each OEChildren holds further OE elements, which is how the
	 // outline forms a tree.
	 @ElementList(inline=true,entry="OEChildren",name="OEChildren",empty=true,required=false)
	 public java.util.List<OEChildren> OEChildren;
	 
	 @Transient
	 public ExtendedGUID eguid; // just a holder, not included in xml
}
