package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.AbstractReferenceNode;
import com.jallarix.OneNoteParser.model.OneStore.ByteArrayBlock;
import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;
import com.jallarix.OneNoteParser.model.OneStore.ObjectGroupContainer;
import com.jallarix.OneNoteParser.model.OneStore.PropertyEntry;
import com.jallarix.OneNoteParser.model.OneStore.StoreObject;
import com.jallarix.OneNoteParser.model.OneStore.ValueType;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

/**
 * Fills typed property holders from the property entries decoded out of an object group. Each fill
 * method sets only the fields whose property is present, so a field with no entry keeps whatever
 * value it already had.
 */
public final class NodePropertyLoader {

	/**
	 * The flag is masked to its low 21 bits before the first attempt. For example, 0x640010
	 * becomes 0x040010, which already has 0x40000 set; the third attempt then uses 0x000010. The
	 * chain stops at the first bindProperties call that returns true.
	 */
	public static void loadProperties(int flag, ElementRef target, ObjectGroupContainer container, Hashtable<ExtendedGUID, HashtableEntry> fileNodeRidList){
		PropertyEntry values[] = null;
	    // With no container, values stays null, findProperty finds nothing, and no field is
	    // assigned.
	    if(container != null){
	        values = FileNodeUtils.buildPropertyValues(container, container.body, 0, 0, 0).values;
	    }
	    // try the plain flag, then with bit 0x40000 set, then with it cleared
	    flag = flag & 0x1FFFFF;
	    if(bindProperties(flag, target, values, fileNodeRidList))
	    {
	    } else
	    if(bindProperties(flag | 0x40000, target, values, fileNodeRidList))
	    {
	    } else
	    if(!bindProperties(flag & 0x1FFFFF & 0xFFFBFFFF, target, values, fileNodeRidList));
	}

	// returns the last entry whose id (without the top bit) matches the property id
	private static PropertyEntry findProperty(final PropertyEntry[] values, final PropertyId propertyId){
	    PropertyEntry data = null;
	    if(values == null) {
	    	data = null;
	    } else {
	        for(int i = 0; i < values.length; i++) {
	            if((values[i].type.id & 0x7fffffff) == propertyId.getInt())
	                data = values[i];
	        }
	    }
	    return data;
	}

	/**
	 * _target must be a NotebookProperties, or the cast throws ClassCastException. Every other
	 * fill method has the same requirement for its own type.
	 */
	private static NotebookProperties fillNotebookProperties(Object _target, PropertyEntry values[], Hashtable<ExtendedGUID, HashtableEntry> fileNodeRidList){
		NotebookProperties target = (NotebookProperties)_target;
		PropertyEntry entry = findProperty(values, PropertyId.NotebookManagementEntityGuid);
		if(entry != null){
			target.notebookGuid = readNotebookGuid(entry);
		}
	    entry = findProperty(values, PropertyId.ConflictingUserName);
	    if(entry != null){
	        ObjectRefProperty data = new ObjectRefProperty();
	        // The entry value must be a ByteArrayBlock or null. If it is null, the holder is still
	        // stored, but its objectRef is left unset.
	        ByteArrayBlock origin = (ByteArrayBlock) entry.value;
	        if(origin != null){
	            ObjectRef p = new ObjectRef();
	            p.value = BlockReader.getUtf16String(origin);
	            data.objectRef = p;
	        }
	        target.conflictingUserName = data;
	    }
	    entry = findProperty(values, PropertyId.CachedTitleString);
	    if(entry != null){
	        target.cachedTitle = readBlobContent(entry);
	    }
	    entry = findProperty(values, PropertyId.SchemaRevisionInOrderToRead);
	    if(entry != null){
	        target.schemaRevision = readIntProp(entry);
	    }
	    entry = findProperty(values, PropertyId.PageLevel);
	    if(entry != null){
	        target.pageLevel = readPageLevel(entry);
	    }
	    entry = findProperty(values, PropertyId.TopologyCreationTimeStamp);
	    if(entry != null){
	    	target.topologyCreationTime = readLongProp(entry);
	    }
		return target;
	}
	
	/**
	 * Reads title and subtitle straight from the store object that fileNodeRidList maps to
	 * target.guid. Any other node type leaves the target untouched.
	 */
	private static AfiElement fillAfiElement(Object _target, Hashtable<ExtendedGUID, HashtableEntry> fileNodeRidList){
		AfiElement target = (AfiElement)_target;
		// target.guid must be a key in the map. A missing key gives a null entry and fails on the
		// next line, and a null guid makes Hashtable.get throw.
		HashtableEntry hashtableEntry = fileNodeRidList.get(target.guid);
		AbstractReferenceNode object = hashtableEntry.node;
		if(object instanceof StoreObject){
			StoreObject so = (StoreObject)object;
			try {
				// Both byte arrays are decoded as UTF-16LE. Every Java platform must support this
				// charset, so the catch below does not fire in practice.
				target.title = new String(so.propertySet.data, "UTF-16LE");
				target.subtitle = new String(so.childPropertySet.data, "UTF-16LE");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
	        // This reads the same node that was cast to so above, so allocation always comes from
	        // the StoreObject.
	        target.allocation = ((StoreObject)hashtableEntry.node).allocation;
		}
		return target;
	}

	/**
	 * Shares many properties with fillImageProperties, and each shared id uses the same reader in
	 * both methods. A change to one reader therefore affects both.
	 */
	private static LayoutProperties fillLayoutProperties(Object _target, PropertyEntry values[], Hashtable<ExtendedGUID, HashtableEntry> fileNodeRidList){
		LayoutProperties target = (LayoutProperties)_target;
	    PropertyEntry entry = findProperty(values, PropertyId.LastModifiedTime);
	    if(entry != null){
	        target.lastModified = wrapBfRef(entry, fileNodeRidList);
	    }
	    entry = findProperty(values, PropertyId.PictureContainer);
	    if(entry != null){
	        target.pictureContainer = wrapPictureContainer(entry, fileNodeRidList);
	    }
	    entry = findProperty(values, PropertyId.LayoutMaxWidth);
	    if(entry != null){
	        target.layoutMaxWidth = readFloatAttribute(entry);
	    }
	    entry = findProperty(values, PropertyId.LayoutMaxHeight);
	    if(entry != null){
	        target.layoutMaxHeight = readFloatValue(entry);
	    }
	    entry = findProperty(values, PropertyId.IsLayoutSizeSetByUser);
	    if(entry != null){
	        target.layoutSizeSetByUser = readFontFlag(entry);
	    }
	    entry = findProperty(values, PropertyId.LanguageID);
	    if(entry != null){
	        target.languageId = readIntegerValue(entry);
	    }
	    entry = findProperty(values, PropertyId.RichEditTextUnicode);
	    if(entry != null){
	        target.richEditText = readObjectRef(entry);
	    }
	    entry = findProperty(values, PropertyId.LayoutAlignmentInParent);
	    if(entry != null){
	        target.alignmentInParent = wrapCountRef(entry, fileNodeRidList);
	    }
	    entry = findProperty(values, PropertyId.LayoutAlignmentSelf);
	    if(entry != null){
	        target.alignmentSelf = wrapCountRefAlt(entry, fileNodeRidList);
	    }
	    entry = findProperty(values, PropertyId.EmbeddedFileContainer);
	    if(entry != null){
	        target.embeddedFileContainer = buildAfiRefs(entry, fileNodeRidList);
	    }
	    entry = findProperty(values, PropertyId.EmbeddedFileName);
	    if(entry != null){
	        // The holder is stored even if the entry value is null; only its content stays unset.
	        ContentProperty data = new ContentProperty();
	        ByteArrayBlock origin = (ByteArrayBlock) entry.value;
	        if(origin != null){
	            ObjectRef p = new ObjectRef();
	            p.value = BlockReader.getUtf16String(origin);
	            data.content = p;
	        }
	        target.embeddedFileName = data;
	    }
	    entry = findProperty(values, PropertyId.SourceFilepath);
	    if(entry != null){
	        SourceFilepathProperty data = new SourceFilepathProperty();
	        ByteArrayBlock origin = (ByteArrayBlock) entry.value;
	        if(origin != null){
	            ObjectRef p = new ObjectRef();
	            p.value = BlockReader.getUtf16String(origin);
	            data.path = p;
	        }
	        target.sourceFilepath = data;
	    }
	    entry = findProperty(values, PropertyId.RichEditTextLangID);
	    if(entry != null){
	        target.richEditLangId = readShortProp(entry);
	    }
	    entry = findProperty(values, PropertyId.IsConflictObjectForRender);
	    if(entry != null){
	        target.conflictForRender = readPinFlag(entry);
	    }
	    entry = findProperty(values, PropertyId.IsConflictObjectForSelection);
	    if(entry != null){
	        target.conflictForSelection = readAlignFlag(entry);
	    }
	    entry = findProperty(values, PropertyId.PictureWidth);
	    if(entry != null){
	        target.pictureWidth = readFloatBitsCopy(entry);
	    }
	    entry = findProperty(values, PropertyId.PictureHeight);
	    if(entry != null){
	        target.pictureHeight = readFloatBits(entry);
	    }
	    entry = findProperty(values, PropertyId.NoteTagStates);
	    if(entry != null){
	        target.noteTagStates = wrapTagArray(entry, fileNodeRidList);
	    }
	    entry = findProperty(values, PropertyId.OffsetFromParentHoriz);
	    if(entry != null){
	        target.offsetFromParentHoriz = readOffsetHoriz(entry);
	    }
	    entry = findProperty(values, PropertyId.OffsetFromParentVert);
	    if(entry != null){
	        target.offsetFromParentVert = readOffsetVert(entry);
	    }
		return target;
	}

	private static ImageProperties fillImageProperties(Object _target, PropertyEntry values[], Hashtable<ExtendedGUID, HashtableEntry> fileNodeRidList){
		ImageProperties target = (ImageProperties)_target;
	    PropertyEntry entry = findProperty(values, PropertyId.LastModifiedTime);
	    if(entry != null){
	        target.lastModified = wrapBfRef(entry, fileNodeRidList);
	    }
	    entry = findProperty(values, PropertyId.PictureContainer);
	    if(entry != null){
	        target.pictureContainer = wrapPictureContainer(entry, fileNodeRidList);
	    }
	    entry = findProperty(values, PropertyId.LayoutMaxWidth);
	    if(entry != null){
	        target.layoutMaxWidth = readFloatAttribute(entry);
	    }
	    entry = findProperty(values, PropertyId.LayoutMaxHeight);
	    if(entry != null){
	        target.layoutMaxHeight = readFloatValue(entry);
	    }
	    entry = findProperty(values, PropertyId.IsLayoutSizeSetByUser);
	    if(entry != null){
	        target.layoutSizeSetByUser = readFontFlag(entry);
	    }
	    entry = findProperty(values, PropertyId.LanguageID);
	    if(entry != null){
	        target.languageId = readIntegerValue(entry);
	    }
	    entry = findProperty(values, PropertyId.ImageAltText);
	    if(entry != null){
	        EmbeddedData data = new EmbeddedData();
	        ByteArrayBlock origin = (ByteArrayBlock) entry.value;
	        if(origin != null){
	            ObjectRef p = new ObjectRef();
	            p.value = BlockReader.getUtf16String(origin);
	            data.value = p;
	        }
	        target.imageAltText = data;
	    }
	    entry = findProperty(values, PropertyId.WebPictureContainer14);
	    if(entry != null){
	        target.webPictureContainer = readSoArray(entry, fileNodeRidList);
	    }
	    entry = findProperty(values, PropertyId.LayoutAlignmentInParent);
	    if(entry != null){
	        target.alignmentInParent = wrapCountRef(entry, fileNodeRidList);
	    }
	    entry = findProperty(values, PropertyId.LayoutAlignmentSelf);
	    if(entry != null){
	        target.alignmentSelf = wrapCountRefAlt(entry, fileNodeRidList);
	    }
	    entry = findProperty(values, PropertyId.ImageFilename);
	    if(entry != null){
	        ImageFilenameProperty data = new ImageFilenameProperty();
	        ByteArrayBlock origin = (ByteArrayBlock) entry.value;
	        if(origin != null){
	            ObjectRef p = new ObjectRef();
	            p.value = BlockReader.getUtf16String(origin);
	            data.filename = p;
	        }
	        target.imageFilename = data;
	    }
	    entry = findProperty(values, PropertyId.DisplayedPageNumber);
	    if(entry != null){
	        IntProperty data = new IntProperty();
	        // A value that is not an Integer leaves data.value at its default, but the holder is
	        // still assigned.
	        if(entry.value instanceof Integer){
	            data.value = (Integer) entry.value;
	        }
	        target.displayedPageNumber = data;
	    }
	    entry = findProperty(values, PropertyId.RichEditTextUnicode);
	    if(entry != null){
	        target.richEditText = readObjectRef(entry);
	    }
	    entry = findProperty(values, PropertyId.RichEditTextLangID);
	    if(entry != null){
	        target.richEditLangId = readShortProp(entry);
	    }
	    entry = findProperty(values, PropertyId.IsConflictObjectForRender);
	    if(entry != null){
	        target.conflictForRender = readPinFlag(entry);
	    }
	    entry = findProperty(values, PropertyId.IsConflictObjectForSelection);
	    if(entry != null){
	        target.conflictForSelection = readAlignFlag(entry);
	    }
	    entry = findProperty(values, PropertyId.PictureWidth);
	    if(entry != null){
	        target.pictureWidth = readFloatBitsCopy(entry);
	    }
	    entry = findProperty(values, PropertyId.PictureHeight);
	    if(entry != null){
	        target.pictureHeight = readFloatBits(entry);
	    }
	    entry = findProperty(values, PropertyId.WzHyperlinkUrl);
	    if(entry != null){
	        HyperlinkUrlProperty data = new HyperlinkUrlProperty();
	        ByteArrayBlock origin = (ByteArrayBlock) entry.value;
	        if(origin != null){
	            ObjectRef p = new ObjectRef();
	            p.value = BlockReader.getUtf16String(origin);
	            data.url = p;
	        }
	        target.hyperlinkUrl = data;
	    }
	    entry = findProperty(values, PropertyId.NoteTagStates);
	    if(entry != null){
	        target.noteTagStates = wrapTagArray(entry, fileNodeRidList);
	    }
	    entry = findProperty(values, PropertyId.OffsetFromParentHoriz);
	    if(entry != null){
	        target.offsetFromParentHoriz = readOffsetHoriz(entry);
	    }
	    entry = findProperty(values, PropertyId.OffsetFromParentVert);
	    if(entry != null){
	        target.offsetFromParentVert = readOffsetVert(entry);
	    }
	    entry = findProperty(values, PropertyId.IsBackground);
	    if(entry != null){
	        BooleanProperty data = new BooleanProperty();
	        // This flag is taken from the entry's type descriptor, not from entry.value. It is
	        // read only when the resolved type is Bool; otherwise data.value stays at its default.
	        if(TypeResolver.resolveType(entry.type) == ValueType.Bool){
	            data.value = entry.type.getValue();
	        }
	        target.isBackground = data;
	    }
		return target;
	}

	private static NoteTagProperties fillNoteTagProperties(Object _target, PropertyEntry values[], Hashtable<ExtendedGUID, HashtableEntry> fileNodeRidList){
		NoteTagProperties target = (NoteTagProperties)_target;
	    // Text-run styling is applied first, so any field it shares with the note-tag reads below
	    // ends up with the note-tag value.
	    applyTextRunStyle(target, values, fileNodeRidList);
	    PropertyEntry entry = findProperty(values, PropertyId.NoteTagLabel);
	    if(entry != null){
	        NoteTagLabelProperty data = new NoteTagLabelProperty();
	        ByteArrayBlock origin = (ByteArrayBlock) entry.value;
	        if(origin != null){
	            ObjectRef p = new ObjectRef();
	            p.value = BlockReader.getUtf16String(origin);
	            data.label = p;
	        }
	        target.label = data;
	    }
	    entry = findProperty(values, PropertyId.NoteTagPropertyStatus);
	    if(entry != null){
	        target.propertyStatus = readPropertyStatus(entry);
	    }
	    entry = findProperty(values, PropertyId.NoteTagShape);
	    if(entry != null){
	        target.shape = readNoteTagShape(entry);
	    }
	    entry = findProperty(values, PropertyId.ActionItemSchemaVersion);
	    if(entry != null){
	        target.actionItemSchemaVersion = readByteValue(entry);
	    }
	    entry = findProperty(values, PropertyId.NoteTagHighlightColor);
	    if(entry != null){
	        HighlightColorProperty data = new HighlightColorProperty();
	        // A highlight holder is created whenever the property exists, whatever readIntHolder
	        // returns.
	        data.color = readIntHolder(entry);
	        target.highlightColor = data;
	    }
	    entry = findProperty(values, PropertyId.NoteTagTextColor);
	    if(entry != null){
	        TextColorProperty data = new TextColorProperty();
	        data.color = readIntHolder(entry);
	        target.textColor = data;
	    }
	    entry = findProperty(values, PropertyId.ActionItemType);
	    if(entry != null){
	        target.actionItemType = readShortFlag(entry);
	    }
		return target;
	}

	private static TextFormatProperties fillTextFormatProperties(Object _target, PropertyEntry values[], Hashtable<ExtendedGUID, HashtableEntry> fileNodeRidList){
		TextFormatProperties target = (TextFormatProperties)_target;
	    PropertyEntry entry = findProperty(values, PropertyId.LastModifiedTime);
	    if(entry != null){
	        target.lastModified = wrapBfRef(entry, fileNodeRidList);
	    }
	    entry = findProperty(values, PropertyId.ListFont);
	    if(entry != null){
	        ListFontProperty data = new ListFontProperty();
	        ByteArrayBlock origin = (ByteArrayBlock) entry.value;
	        if(origin != null){
	            ObjectRef p = new ObjectRef();
	            p.value = BlockReader.getUtf16String(origin);
	            data.font = p;
	        }
	        target.listFont = data;
	    }
	    entry = findProperty(values, PropertyId.ListRestart);
	    if(entry != null){
	        ListRestartProperty data = new ListRestartProperty();
	        // As with DisplayedPageNumber, a non-Integer value still produces a
	        // ListRestartProperty with its value unset.
	        if(entry.value instanceof Integer){
	            data.value = (Integer) entry.value;
	        }
	        target.listRestart = data;
	    }
	    entry = findProperty(values, PropertyId.NumberListFormat);
	    if(entry != null){
	        NumberListFormatProperty data = new NumberListFormatProperty();
	        ByteArrayBlock origin = (ByteArrayBlock) entry.value;
	        if(origin != null){
	            // Unlike ListFont, the number-list format is kept as raw block bytes and is not
	            // decoded as UTF-16.
	            data.data = origin.data;
	        }
	        target.numberListFormat = data;
	    }
	    entry = findProperty(values, PropertyId.IsConflictObjectForRender);
	    if(entry != null){
	        target.conflictForRender = readPinFlag(entry);
	    }
	    entry = findProperty(values, PropertyId.IsConflictObjectForSelection);
	    if(entry != null){
	        target.conflictForSelection = readAlignFlag(entry);
	    }
	    entry = findProperty(values, PropertyId.Bold);
	    if(entry != null){
	        target.bold = readBoolValue2(entry);
	    }
	    entry = findProperty(values, PropertyId.Italic);
	    if(entry != null){
	        target.italic = readOrderFlag(entry);
	    }
	    entry = findProperty(values, PropertyId.LanguageID);
	    if(entry != null){
	        target.languageId = readIntegerValue(entry);
	    }
	    entry = findProperty(values, PropertyId.Font);
	    if(entry != null){
	        target.font = readTextData(entry);
	    }
	    entry = findProperty(values, PropertyId.FontSize);
	    if(entry != null){
	        target.fontSize = readShortValue(entry);
	    }
	    entry = findProperty(values, PropertyId.FontColor);
	    if(entry != null){
	        target.fontColor = wrapSingleRef(entry, fileNodeRidList);
	    }
		return target;
	}

}
