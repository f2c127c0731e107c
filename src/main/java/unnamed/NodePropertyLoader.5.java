package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.ByteArrayValue;
import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;
import com.jallarix.OneNoteParser.model.OneStore.ObjectIdReference;
import com.jallarix.OneNoteParser.model.OneStore.PropertyEntry;
import com.jallarix.OneNoteParser.model.OneStore.PropertyType;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Hashtable;

/**
 * Copies recognised properties from a property array onto typed node objects. Each apply method
 * casts its obj argument to one node type, so the caller must pass the matching type or a
 * ClassCastException is thrown. A field whose property is absent keeps its prior value, and
 * properties that are never looked up are ignored.
 */
public final class NodePropertyLoader {

    // =========================================================================
    // Section properties
    // =========================================================================

    private static SectionPropertySet applySectionProperties2(Object obj, PropertyEntry[] properties, Hashtable<ExtendedGUID, HashtableEntry> guidHash) {
        // The node is filled in place, and the same object is returned.
        SectionPropertySet propertySet = (SectionPropertySet) obj;

        PropertyEntry prop = findProperty(properties, PropertyName.NotebookManagementEntityGuid);
        if (prop != null) {
            propertySet.notebookManagementEntityGuid = readNotebookGuid(prop);
        }

        prop = findProperty(properties, PropertyName.ElementChildNodesOfSection);
        if (prop != null) {
            propertySet.childNodes = readSectionChildNodes(prop, guidHash);
        }

        prop = findProperty(properties, PropertyName.TopologyCreationTimeStamp);
        if (prop != null) {
            propertySet.topologyCreationTimeStamp = readLongProp(prop);
        }

        return propertySet;
    }

    // =========================================================================
    // Table cell properties
    // =========================================================================

    private static TableCellNode applyTableCellProperties(Object obj, PropertyEntry[] properties, Hashtable<ExtendedGUID, HashtableEntry> guidHash) {
        // Every lookup writes a different field, so the order of these blocks does not change the
        // result.
        TableCellNode propertySet = (TableCellNode) obj;

        PropertyEntry prop = findProperty(properties, PropertyName.LastModifiedTime);
        if (prop != null) {
            propertySet.lastModifiedTime = readLastModifiedTime(prop, guidHash);
        }

        prop = findProperty(properties, PropertyName.ElementChildNodesOfTableCell);
        if (prop != null) {
            propertySet.childNodes = buildCellContentRefs(prop, guidHash);
        }

        prop = findProperty(properties, PropertyName.EnforceOutlineStructure);
        if (prop != null) {
            propertySet.enforceOutlineStructure = readEnabledFlag(prop);
        }

        prop = findProperty(properties, PropertyName.OutlineElementChildLevel);
        if (prop != null) {
            propertySet.outlineElementChildLevel = readOutlineChildLevel(prop);
        }

        prop = findProperty(properties, PropertyName.LayoutMaxWidthInOutline);
        if (prop != null) {
            propertySet.layoutMaxWidthInOutline = readLayoutMaxWidth(prop);
        }

        prop = findProperty(properties, PropertyName.RgOutlineIndentDistance);
        if (prop != null) {
            propertySet.outlineIndentDistance = createOutlineIndentDistance();
        }

        prop = findProperty(properties, PropertyName.BodyTextAlignment);
        if (prop != null) {
            propertySet.bodyTextAlignment = readIntValue(prop);
        }

        prop = findProperty(properties, PropertyName.IsReadOnly);
        if (prop != null) {
            propertySet.isReadOnly = readReadOnlyFlag(prop);
        }

        prop = findProperty(properties, PropertyName.IsConflictObjectForRender);
        if (prop != null) {
            propertySet.isConflictObjectForRender = readConflictForRenderFlag(prop);
        }

        prop = findProperty(properties, PropertyName.IsConflictObjectForSelection);
        if (prop != null) {
            propertySet.isConflictObjectForSelection = readConflictForSelectionFlag(prop);
        }

        return propertySet;
    }

    // =========================================================================
    // Table properties
    // =========================================================================

    private static TableNode applyTableProperties(Object obj, PropertyEntry[] properties, Hashtable<ExtendedGUID, HashtableEntry> guidHash) {
        // Every lookup writes a different field, so the blocks can be reordered without changing
        // the result.
        TableNode propertySet = (TableNode) obj;

        PropertyEntry prop = findProperty(properties, PropertyName.LastModifiedTime);
        if (prop != null) {
            propertySet.lastModifiedTime = readLastModifiedTime(prop, guidHash);
        }

        prop = findProperty(properties, PropertyName.ElementChildNodesOfTable);
        if (prop != null) {
            propertySet.childNodes = buildTableRowRefs(prop, guidHash);
        }

        prop = findProperty(properties, PropertyName.RowCount);
        if (prop != null) {
            // The holder is stored whenever the property is present, even if the value is not an
            // Integer. A non-null rowCount therefore only shows that the property existed; its
            // value may be the default.
            RowCountHolder obj2 = new RowCountHolder();
            if (prop.value instanceof Integer) {
                obj2.value = (Integer) prop.value;
            }
            propertySet.rowCount = obj2;
        }

        prop = findProperty(properties, PropertyName.ColumnCount);
        if (prop != null) {
            CountHolder obj2 = new CountHolder();
            if (prop.value instanceof Integer) {
                obj2.value = (Integer) prop.value;
            }
            propertySet.columnCount = obj2;
        }

        // First byte is the column count, the remaining bytes are the lock flags
        prop = findProperty(properties, PropertyName.TableColumnsLocked);
        if (prop != null) {
            ColumnsLockedHolder obj2 = new ColumnsLockedHolder();
            ByteArrayValue data = (ByteArrayValue) prop.value;
            if (data.data.length > 0) {
                // With bytes {3, 1, 0, 1}, columnCount is 3 and lockedColumns is {1, 0, 1}. The
                // number of flags is not checked against columnCount. An empty array gives empty
                // flags and leaves columnCount unset.
                obj2.columnCount = data.data[0];
                obj2.lockedColumns = new byte[data.data.length - 1];
                System.arraycopy(data.data, 1, obj2.lockedColumns, 0, data.data.length - 1);
            } else {
                obj2.lockedColumns = new byte[0];
            }
            propertySet.columnsLocked = obj2;
        }

        // One count byte followed by that many little-endian float widths
        prop = findProperty(properties, PropertyName.TableColumnWidths);
        if (prop != null) {
            TableColumnWidths obj2 = new TableColumnWidths();
            ByteArrayValue data = (ByteArrayValue) prop.value;
            // Wrapping does not copy, so the buffer reads straight from the property's byte array.
            ByteBuffer buf = ByteBuffer.wrap(data.data);
            buf.order(ByteOrder.LITTLE_ENDIAN);
            // An empty array skips the count byte and leaves zero bytes remaining, so the widths
            // array is empty.
            if (buf.hasRemaining()) {
                // The relative get moves the position forward by one, so the first float is read
                // from byte 1.
                obj2.count = buf.get();
            }
            // The number of widths is the smaller of the count byte read as unsigned and the
            // number of whole floats left. With a count byte of 0x05 and 13 bytes after it, 13 / 4
            // = 3 widths are read and the last byte is ignored. A count byte of 0x80 means 128,
            // not -128.
            obj2.widths = new float[Math.min(obj2.count & 0xFF, buf.remaining() / 4)];
            for (int i = 0; i < obj2.widths.length; i++) {
                obj2.widths[i] = buf.getFloat();
            }
            propertySet.columnWidths = obj2;
        }

        prop = findProperty(properties, PropertyName.TableBordersVisible);
        if (prop != null) {
            BoolHolder obj2 = new BoolHolder();
            // The boolean is carried by the property ID itself, not by prop.value. It is read only
            // when the ID's type is Bool; otherwise the holder keeps its default.
            if (PropertyTypes.typeOf(prop.propertyId) == PropertyType.Bool) {
                obj2.value = prop.propertyId.boolValue();
            }
            propertySet.bordersVisible = obj2;
        }

        prop = findProperty(properties, PropertyName.IsConflictObjectForRender);
        if (prop != null) {
            propertySet.isConflictObjectForRender = readConflictForRenderFlag(prop);
        }

        prop = findProperty(properties, PropertyName.LayoutAlignmentInParent);
        if (prop != null) {
            propertySet.layoutAlignmentInParent = wrapCountRef(prop, guidHash);
        }

        prop = findProperty(properties, PropertyName.LayoutAlignmentSelf);
        if (prop != null) {
            propertySet.layoutAlignmentSelf = wrapCountRefAlt(prop, guidHash);
        }

        return propertySet;
    }

    // =========================================================================
    // Table row properties
    // =========================================================================

    private static TableRowNode applyTableRowProperties(Object obj, PropertyEntry[] properties, Hashtable<ExtendedGUID, HashtableEntry> guidHash) {
        TableRowNode propertySet = (TableRowNode) obj;

        PropertyEntry prop = findProperty(properties, PropertyName.LastModifiedTime);
        if (prop != null) {
            propertySet.lastModifiedTime = readLastModifiedTime(prop, guidHash);
        }

        prop = findProperty(properties, PropertyName.ElementChildNodesOfTableRow);
        if (prop != null) {
            propertySet.childNodes = buildTableCellRefs(prop, guidHash);
        }

        prop = findProperty(properties, PropertyName.IsConflictObjectForRender);
        if (prop != null) {
            propertySet.isConflictObjectForRender = readConflictForRenderFlag(prop);
        }

        prop = findProperty(properties, PropertyName.IsConflictObjectForSelection);
        if (prop != null) {
            propertySet.isConflictObjectForSelection = readConflictForSelectionFlag(prop);
        }

        return propertySet;
    }

    // =========================================================================
    // Title properties
    // =========================================================================

    private static JcidTitleNode applyTitleProperties(Object obj, PropertyEntry[] properties, Hashtable<ExtendedGUID, HashtableEntry> guidHash) {
        JcidTitleNode propertySet = (JcidTitleNode) obj;

        PropertyEntry prop = findProperty(properties, PropertyName.LastModifiedTime);
        if (prop != null) {
            propertySet.lastModifiedTime = readLastModifiedTime(prop, guidHash);
        }

        prop = findProperty(properties, PropertyName.ElementChildNodesOfTitle);
        if (prop != null) {
            propertySet.childNodes = buildTitleRef(prop, guidHash);
        }

        prop = findProperty(properties, PropertyName.OffsetFromParentHoriz);
        if (prop != null) {
            propertySet.offsetFromParentHoriz = readOffsetHoriz(prop);
        }

        prop = findProperty(properties, PropertyName.OffsetFromParentVert);
        if (prop != null) {
            propertySet.offsetFromParentVert = readOffsetVert(prop);
        }

        prop = findProperty(properties, PropertyName.LayoutCollisionPriority);
        if (prop != null) {
            IndexProperty obj2 = new IndexProperty();
            if (prop.value instanceof Integer) {
                obj2.value = (Integer) prop.value;
            }
            propertySet.layoutCollisionPriority = obj2;
        }

        prop = findProperty(properties, PropertyName.LayoutAlignmentInParent);
        if (prop != null) {
            propertySet.layoutAlignmentInParent = wrapCountRef(prop, guidHash);
        }

        prop = findProperty(properties, PropertyName.LayoutAlignmentSelf);
        if (prop != null) {
            propertySet.layoutAlignmentSelf = wrapCountRefAlt(prop, guidHash);
        }

        prop = findProperty(properties, PropertyName.IsConflictObjectForRender);
        if (prop != null) {
            propertySet.isConflictObjectForRender = readConflictForRenderFlag(prop);
        }

        prop = findProperty(properties, PropertyName.IsConflictObjectForSelection);
        if (prop != null) {
            propertySet.isConflictObjectForSelection = readConflictForSelectionFlag(prop);
        }

        return propertySet;
    }

    // =========================================================================
    // Version history properties
    // =========================================================================

    private static VersionHistoryNode applyVersionHistoryProperties(Object obj, PropertyEntry[] properties, Hashtable<ExtendedGUID, HashtableEntry> guidHash) {
        VersionHistoryNode propertySet = (VersionHistoryNode) obj;

        PropertyEntry prop = findProperty(properties, PropertyName.ElementChildNodesOfVersionHistory);
        if (prop != null) {
            propertySet.childNodes = buildVersionHistoryRefs(prop, guidHash);
        }

        return propertySet;
    }

    // =========================================================================
    // Schema properties
    // =========================================================================

    private static SchemaRevisionHolder applySchemaProperties(Object obj, PropertyEntry[] properties, Hashtable<ExtendedGUID, HashtableEntry> guidHash) {
        SchemaRevisionHolder propertySet = (SchemaRevisionHolder) obj;

        PropertyEntry prop = findProperty(properties, PropertyName.SchemaRevisionInOrderToRead);
        if (prop != null) {
            propertySet.schemaRevision = readIntProp(prop);
        }

        return propertySet;
    }

    // =========================================================================
    // Timestamp and author properties
    // =========================================================================

    private static RevisionMetadataNode applyRevisionProperties(Object obj, PropertyEntry[] properties, Hashtable<ExtendedGUID, HashtableEntry> guidHash) {
        RevisionMetadataNode propertySet = (RevisionMetadataNode) obj;

        PropertyEntry prop = findProperty(properties, PropertyName.LastModifiedTimeStamp);
        if (prop != null) {
            propertySet.lastModifiedTimeStamp = readLastModifiedTimeStamp(prop, guidHash);
        }

        prop = findProperty(properties, PropertyName.AuthorMostRecent);
        if (prop != null) {
            propertySet.authorMostRecent = buildListRefs(prop, guidHash);
        }

        prop = findProperty(properties, PropertyName.CreationTimeStamp);
        if (prop != null) {
            propertySet.creationTimeStamp = readCreationTimeStamp(prop, guidHash);
        }

        return propertySet;
    }

    // =========================================================================
    // Note tag properties
    // =========================================================================

    private static TagAttribute applyNoteTagProperties(Object obj, PropertyEntry[] properties, Hashtable<ExtendedGUID, HashtableEntry> guidHash) {
        TagAttribute propertySet = (TagAttribute) obj;

        // Created and completed times are both read with readTimeValue but are kept in different
        // holder types.
        PropertyEntry prop = findProperty(properties, PropertyName.NoteTagCreated);
        if (prop != null) {
            GuidRefAttributeSecond t = new GuidRefAttributeSecond();
            t.time = readTimeValue(prop);
            propertySet.noteTagCreated = t;
        }

        prop = findProperty(properties, PropertyName.NoteTagCompleted);
        if (prop != null) {
            GuidRefAttribute t = new GuidRefAttribute();
            t.time = readTimeValue(prop);
            propertySet.noteTagCompleted = t;
        }

        prop = findProperty(properties, PropertyName.ActionItemStatus);
        if (prop != null) {
            ShortTagAttribute t = new ShortTagAttribute();
            // The status is copied only when the value is a Short, but the holder is stored either
            // way.
            if (prop.value instanceof Short) {
                t.value = (Short) prop.value;
            }
            propertySet.actionItemStatus = t;
        }

        prop = findProperty(properties, PropertyName.ActionItemType);
        if (prop != null) {
            propertySet.actionItemType = readShortFlag(prop);
        }

        prop = findProperty(properties, PropertyName.NoteTagPropertyStatus);
        if (prop != null) {
            propertySet.noteTagPropertyStatus = readNotePropertyStatus(prop);
        }

        prop = findProperty(properties, PropertyName.NoteTagShape);
        if (prop != null) {
            propertySet.noteTagShape = readNoteTagShape(prop);
        }

        prop = findProperty(properties, PropertyName.ActionItemSchemaVersion);
        if (prop != null) {
            propertySet.actionItemSchemaVersion = readByteValue(prop);
        }

        prop = findProperty(properties, PropertyName.TaskTagDueDate);
        if (prop != null) {
            DueDateAttribute t = new DueDateAttribute();
            t.time = readTimeValue(prop);
            propertySet.taskTagDueDate = t;
        }

        prop = findProperty(properties, PropertyName.NoteTagDefinitionOid);
        if (prop != null) {
            propertySet.noteTagDefinitionOid = buildNoteTagDefinitionRef(prop, guidHash);
        }

        return propertySet;
    }

    // =========================================================================
    // Low-level property wrapper helpers
    // =========================================================================

    private static ActionItemSchemaVersionHolder readByteValue(PropertyEntry prop) {
        // The holder is returned even when the value is not a Byte, with its value left at the
        // default. The small readers below follow the same pattern for their own value types.
        ActionItemSchemaVersionHolder obj = new ActionItemSchemaVersionHolder();
        if (prop.value instanceof Byte) {
            obj.value = (Byte) prop.value;
        }
        return obj;
    }

    private static ShortFlagHolder readShortFlag(PropertyEntry prop) {
        ShortFlagHolder obj = new ShortFlagHolder();
        if (prop.value instanceof Short) {
            obj.value = (Short) prop.value;
        }
        return obj;
    }

    private static ShortTagAttribute readShortValue2(PropertyEntry prop) {
        ShortTagAttribute obj = new ShortTagAttribute();
        if (prop.value instanceof Short) {
            obj.value = (Short) prop.value;
        }
        return obj;
    }

    private static UInt32ArrayConfig readIntArray(PropertyEntry prop) {
        UInt32ArrayConfig obj = new UInt32ArrayConfig();
        ByteArrayValue data = (ByteArrayValue) prop.value;
        // A null value leaves values unset rather than empty.
        if (data != null) {
            ByteBuffer buf = ByteBuffer.wrap(data.data);
            buf.order(ByteOrder.LITTLE_ENDIAN);
            obj.values = new int[data.data.length / 4];
            int offset = 0;
            int idx = 0;
            // Each four bytes become one little-endian int, so 8 bytes give two values and the
            // bytes 01 00 00 00 read as 1. The absolute getInt does not move the buffer position,
            // which is why the offset is tracked by hand.
            while (offset < data.data.length) {
                obj.values[idx] = buf.getInt(offset);
                offset += 4;
                idx++;
            }
        }
        return obj;
    }

    private static ByteArrayHolder readByteArray(PropertyEntry prop) {
        ByteArrayHolder obj = new ByteArrayHolder();
        ByteArrayValue data = (ByteArrayValue) prop.value;
        if (data != null) {
            // The holder shares the property's byte array rather than a copy, so a change made
            // through either one is seen by the other.
            obj.data = data.data;
        }
        return obj;
    }

    private static EmptyValueHolder createEmptyValue() {
        return new EmptyValueHolder();
    }

    private static LongHolder readLongValue(PropertyEntry prop) {
        LongHolder obj = new LongHolder();
        if (prop.value instanceof Long) {
            obj.value = (Long) prop.value;
        }
        return obj;
    }

    // Only a 16-byte value is read as a GUID
    private static AudioRecordingGuidHolder readGuidValue(PropertyEntry prop) {
        AudioRecordingGuidHolder obj = new AudioRecordingGuidHolder();
        ByteArrayValue data = (ByteArrayValue) prop.value;
        // A null value returns a holder with guid unset.
        if (data == null || data.size != 16) return obj;
        obj.guid = ByteUtils.readGuid(data.data);
        return obj;
    }

    private static ObjectListHolder buildListRefs(PropertyEntry prop, Hashtable<ExtendedGUID, HashtableEntry> guidHash) {
        // The result has one slot per reference, in reference order. A slot stays null when its
        // reference has no GUID, when the GUID is not in guidHash, or when the node found is not a
        // PropertyContainer, so indices always line up with prop.references. A null reference
        // array leaves entries unset.
        ObjectListHolder obj = new ObjectListHolder();
        if (prop.references != null) {
            int nRefCount = prop.references.length;
            obj.entries = new PropertyContainer[nRefCount];
            for (int i = 0; i < nRefCount; i++) {
                if (prop.references[i].guid == null) continue;
                if (!guidHash.containsKey(prop.references[i].guid)) continue;
                HashtableEntry entry = guidHash.get(prop.references[i].guid);
                try {
                    // A node of any other type throws ClassCastException here. It is caught so
                    // that one such reference does not end the loop.
                    obj.entries[i] = (PropertyContainer) entry.node;
                } catch (Exception ex) {
                    continue;
                }
            }
        }
        return obj;
    }

    private static ElementListHolder buildElementRefs(PropertyEntry prop, Hashtable<ExtendedGUID, HashtableEntry> guidHash) {
        // This follows the same rules as buildListRefs: one slot per reference, left null when the
        // GUID is missing or unknown, or when it points to a node that is not a PropertyContainer.
        ElementListHolder obj = new ElementListHolder();
        if (prop.references != null) {
            int nRefCount = prop.references.length;
            obj.entries = new PropertyContainer[nRefCount];
            for (int i = 0; i < nRefCount; i++) {
                if (prop.references[i].guid == null) continue;
                if (!guidHash.containsKey(prop.references[i].guid)) continue;
                HashtableEntry entry = guidHash.get(prop.references[i].guid);
                try {
                    obj.entries[i] = (PropertyContainer) entry.node;
                } catch (Exception ex) {
                    continue;
                }
            }
        }
        return obj;
    }

    private static BodyTextAlignment readIntValue(PropertyEntry prop) {
        BodyTextAlignment obj = new BodyTextAlignment();
        if (prop.value instanceof Integer) {
            obj.alignment = (Integer) prop.value;
        }
        return obj;
    }

    private static BoolValueHolder readBoolValue2(PropertyEntry prop) {
        BoolValueHolder obj = new BoolValueHolder();
        // As with the table borders flag, the value comes from the property ID, not from
        // prop.value.
        if (PropertyTypes.typeOf(prop.propertyId) == PropertyType.Bool) {
            obj.value = prop.propertyId.boolValue();
        }
        return obj;
    }

    private static BlobRefHolder readBlobReference(PropertyEntry prop) {
        BlobRefHolder obj = new BlobRefHolder();
        // The bytes are turned into text and wrapped in an ObjectRef. A null value leaves the
        // holder's field unset. readBlobContent, readBlobStream and readBlobData follow the same
        // steps.
        ByteArrayValue data = (ByteArrayValue) prop.value;
        if (data != null) {
            ObjectRef t = new ObjectRef();
            t.value = TextDecoder.getUtf16String(data);
            obj.value = t;
        }
        return obj;
    }

    private static BlobContentHolder readBlobContent(PropertyEntry prop) {
        BlobContentHolder obj = new BlobContentHolder();
        ByteArrayValue data = (ByteArrayValue) prop.value;
        if (data != null) {
            ObjectRef t = new ObjectRef();
            t.value = TextDecoder.getUtf16String(data);
            obj.value = t;
        }
        return obj;
    }

    private static CachedTitle readBlobStream(PropertyEntry prop) {
        CachedTitle obj = new CachedTitle();
        ByteArrayValue data = (ByteArrayValue) prop.value;
        if (data != null) {
            ObjectRef t = new ObjectRef();
            t.value = TextDecoder.getUtf16String(data);
            obj.title = t;
        }
        return obj;
    }

    private static CountHolder readIntCount(PropertyEntry prop) {
        CountHolder obj = new CountHolder();
        if (prop.value instanceof Integer) {
            obj.value = (Integer) prop.value;
        }
        return obj;
    }

    private static CannotBeSelectedHolder readBoolFlag2(PropertyEntry prop) {
        CannotBeSelectedHolder obj = new CannotBeSelectedHolder();
        // The value comes from the property ID and is read only when its type is Bool.
        if (PropertyTypes.typeOf(prop.propertyId) == PropertyType.Bool) {
            obj.value = prop.propertyId.boolValue();
        }
        return obj;
    }

    private static BlobDataHolder readBlobData(PropertyEntry prop) {
        BlobDataHolder obj = new BlobDataHolder();
        ByteArrayValue data = (ByteArrayValue) prop.value;
        if (data != null) {
            ObjectRef t = new ObjectRef();
            t.value = TextDecoder.getUtf16String(data);
            obj.value = t;
        }
        return obj;
    }

    private static FileNodeArrayHolder readFileNodeArray(PropertyEntry prop) {
        FileNodeArrayHolder obj = new FileNodeArrayHolder();
        if (prop.references != null) {
            int nRefCount = prop.references.length;
            // The new array holds the same reference objects, so the entries themselves are shared
            // with prop.
            obj.references = new ObjectIdReference[nRefCount];
            for (int i = 0; i < nRefCount; i++) {
                try {
                    obj.references[i] = prop.references[i];
                } catch (Exception ex) {}
            }
        }
        return obj;
    }

    private static ColorHolder readIntHolder(PropertyEntry prop) {
        ColorHolder obj = new ColorHolder();
        if (prop.value instanceof Integer) {
            obj.value = (Integer) prop.value;
        }
        return obj;
    }

}
