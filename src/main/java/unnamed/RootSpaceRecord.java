/*
 * Simple XML mapping for a record that extends OneNoteNode. Every field is an optional child
 * element, and strict=false lets unmatched elements be skipped, so a record containing none of
 * them still loads with all fields null.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(strict=false)
public final class RootSpaceRecord extends OneNoteNode {
    /**
     * No element name is given, so each element name comes from the field name; renaming a field
     * such as outlineRoot changes which XML element it binds.
     */
    @Element(required = false)
    private OutlineRoot outlineRoot;

    @Element(required = false)
    private FontCharset fileNode;

    @Element(required = false)
    private ItalicSetting objectSpace;

    @Element(required = false)
    private DataStorage dataStorage;

    @Element(required = false)
    private UnderlineTypeHolder revisionList;

    @Element(required = false)
    private SourceContext sourceContext;

    @Element(required = false)
    private ChunkPointer chunkPointer;

    @Element(required = false)
    private SubscriptSettings headerStore;

    @Element(required = false)
    private TextDataA extraEntry;

    @Element(required = false)
    private FontSizeNode versionTable;

    @Element(required = false)
    private SingleRefProperty sectionRef;

    @Element(required = false)
    private PrimaryRefProperty signature;

    @Element(required = false)
    private IntegerProperty mainNode;

    @Element(required = false)
    private BoolAttributeFourth manifest;

    @Element(required = false)
    private MarginFlag guidIndex;

    @Element(required = false)
    private SizeFlag journal;

    @Element(required = false)
    private ColorFlag contentFlags;

    @Element(required = false)
    private UserSettings userSettings;
}
