/*
 * Maps a Page element, the root of one page's XML as the Simple XML framework reads and writes it.
 * Attributes carry identity, timestamps, style and view state. Style and tag definitions, metadata
 * and media lists come as inline children. Page content is split into one list per element name,
 * and Title and PageSettings are single optional children. Content lists are typed as PageObject,
 * but Outline entries are built as the Outline subclass.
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
@Root(name="Page",strict=false)
@Order(elements={"QuickStyleDef","TagDef", "Meta","PageSettings","PageSettings","Title","Image","InsertedFile","MediaFile","Outline"})
public class Page {
	
	// The field initializers copy these statics at construction. A Page read without these
	// attributes therefore reports selected "none", isSubPage false, isIndexed true and
	// isCurrentlyViewed false.
	public static String selected_DefaultValue = "none";
	public static boolean isSubPage_DefaultValue = false;
	public static boolean isIndexed_DefaultValue = true; 
	public static boolean isCurrentlyViewed_DefaultValue = false; 
	 
	 @Attribute(required=false)
	 public String ID;
	 
	 @Attribute(required=false)
	 public Date dateTime;
	 
	 @Attribute(required=false)
	 public String name;
	 
	 @ElementList(inline=true,entry="QuickStyleDef",name="QuickStyleDef",empty=true,required=false)
	 public java.util.List<QuickStyleDef> QuickStyleDef;
	 
	 @ElementList(inline=true,entry="TagDef",name="TagDef",empty=true,required=false)
	 public java.util.List<TagDef> TagDef;
	 
	 @ElementList(inline=true,entry="MDIFile",name="MDIFile",empty=true,required=false)
	 public java.util.List<MDIFile> MDIFile;
	 
	 // MediaPlaylist children are read as MediaReference objects, so the element name and the Java
	 // type differ here.
	 @ElementList(inline=true,entry="MediaPlaylist",name="MediaPlaylist",empty=true,required=false)
	 public java.util.List<MediaReference> MediaPlaylist;
	 
	 @ElementList(inline=true,entry="Meta",name="Meta",empty=true,required=false)
	 public java.util.List<Meta> Meta;
	 
	 // Each content list keeps the entries of one element name only, so the relative order of, for
	 // example, an Image and an Outline on the same page is not recorded across lists.
	 @ElementList(inline=true,entry="Image",empty=true,required=false)
	 public java.util.List<PageObject> Items_Image;
	 
	 @ElementList(inline=true,entry="InsertedFile",empty=true,required=false)
	 public java.util.List<PageObject> Items_InsertedFile;
	 
	 @ElementList(inline=true,entry="MediaFile",empty=true,required=false)
	 public java.util.List<PageObject> Items_MediaFile;
	 
	 @ElementList(inline=true,entry="InkDrawing",empty=true,required=false)
	 public java.util.List<PageObject> Items_InkDrawing;
	 
	 // type=Outline.class makes each Outline child an Outline instance, so callers can cast the
	 // entries of this list to Outline. The other content lists declare no type and build plain
	 // PageObject entries.
	 @ElementList(inline=true,entry="Outline",type=Outline.class,empty=true,required=false)
	 public java.util.List<PageObject> Items_Outline;
	 
	 // A single optional child that stays null when the page has no Title element.
	 @Element(required=false)
	 public Title Title;
	 
	 @Element(required=false)
	 public PageSettings PageSettings;
	 
	 @Attribute(required=false)
	 public String style;
	 
	 @Attribute(required=false)
	 public String lang;
	 
	 @Attribute(required=false)
	 public Date lastModifiedTime;
	 
	 @Attribute(required=false)
	 public String selected = selected_DefaultValue;
	 
	 @Attribute(required=false)
	 public boolean isSubPage = isSubPage_DefaultValue;
	 
	 @Attribute(required=false)
	 public boolean isIndexed = isIndexed_DefaultValue;
	 
	 @Attribute(required=false)
	 public boolean isCurrentlyViewed = isCurrentlyViewed_DefaultValue;
	 
	 @Transient
	 public ExtendedGUID eguid; // just a holder, not included in xml
}
