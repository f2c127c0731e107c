/*
 * Binds a Table element: a wrapped Columns list of Column entries, inline Row elements, and
 * attributes for identity, authorship, timestamps and display state. Missing attributes keep their
 * declared defaults, with borders hidden and selected set to "none". The eguid field is left out
 * of XML binding.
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
@Root(name = "Table", strict = false)
public class Table {
    public static boolean bordersVisible_DefaultValue = false;
    public static String selected_DefaultValue = "none";

    @Transient
    public ExtendedGUID eguid;

    /**
     * Unlike Row, columns are read from inside a single Columns wrapper element whose children are
     * named Column.
     */
    @ElementList(name = "Columns", entry = "Column", empty = true, inline = false, required=false)
    public java.util.List<Column> Columns;

    @ElementList(name = "Row", entry = "Row", empty = true, inline = true, required=false)
    public java.util.List<Row> Row;
    @Attribute(required = false)
    public String objectID;
    @Attribute(required = false)
    public String style;
    @Attribute(required = false)
    public Date creationTime;
    @Attribute(required = false)
    public String lastModifiedBy;
    @Attribute(required = false)
    public Date lastModifiedTime;
    @Attribute(required = false)
    public String lang;
    @Attribute(required = false)
    public String author;
    @Attribute(required = false)
    public boolean bordersVisible = bordersVisible_DefaultValue;
    @Attribute(required = false)
    public String selected = selected_DefaultValue;
}
