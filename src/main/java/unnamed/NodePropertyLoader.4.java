package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;
import com.jallarix.OneNoteParser.model.OneStore.LengthPrefixedData;
import com.jallarix.OneNoteParser.model.OneStore.PropertyDataType;
import com.jallarix.OneNoteParser.model.OneStore.PropertyEntry;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Hashtable;

/**
 * Static helpers that copy parsed property entries onto already-built model nodes. Each apply
 * method casts base to the type it expects, so passing any other type throws ClassCastException.
 * It mutates that object in place and returns the same reference. A field is assigned only when
 * its property is found, so an absent property leaves whatever the field held before.
 */
public final class NodePropertyLoader {

    /**
     * Fills a GraphSpaceNode from its property set. Each property is looked up independently, so
     * their order in props does not matter.
     */
    private static GraphSpaceNode applyGraphSpaceProperties(Object base,
            PropertyEntry[] props,
            Hashtable<ExtendedGUID, HashtableEntry> nodeRegistry) {
        GraphSpaceNode node = (GraphSpaceNode) base;
        PropertyEntry p;

        p = findProperty(props, PropertyId.NotebookManagementEntityGuid);
        if (p != null) node.notebookGuid = readNotebookGuid(p);

        p = findProperty(props, PropertyId.ChildGraphSpaceElementNodes);
        if (p != null) node.childNodes = readFileNodeArray(p);

        p = findProperty(props, PropertyId.TopologyCreationTimeStamp);
        if (p != null) node.topologyCreationTimeStamp = readLongProp(p);

        p = findProperty(props, PropertyId.MetaDataObjectsAboveGraphSpace);
        if (p != null) node.metaDataObjects = readMetaDataObjects(p, nodeRegistry);

        return node;
    }

    /**
     * Reads character and paragraph formatting into a ParagraphStyleObject. String-valued ids are
     * decoded as UTF-16 through ByteBlockReader. Flag ids are stored as holder objects, so a null
     * holder means the property was absent.
     */
    private static ParagraphStyleObject applyTextRunStyle(Object base,
            PropertyEntry[] props,
            Hashtable<ExtendedGUID, HashtableEntry> nodeRegistry) {

        ParagraphStyleObject node = (ParagraphStyleObject) base;
        PropertyEntry p;

        p = findProperty(props, PropertyId.Bold);
        if (p != null) node.bold = readBoolValue2(p);

        p = findProperty(props, PropertyId.Italic);
        if (p != null) node.italic = readOrderFlag(p);

        p = findProperty(props, PropertyId.Underline);
        if (p != null) {
            UnderlineFlag uf = new UnderlineFlag();
            // The holder is attached whenever the property exists. A non-Bool entry leaves its
            // value at the field default rather than skipping the holder, and the other flag
            // blocks follow the same rule.
            if (PropertyTypes.getType(p.property) == PropertyDataType.Bool) {
                uf.value = p.property.getBool();
            }
            node.underline = uf;
        }

        p = findProperty(props, PropertyId.UnderlineType);
        if (p != null) {
            UnderlineTypeHolder uft = new UnderlineTypeHolder();
            // The value is unboxed only when it really is a Byte. Any other value leaves the
            // holder at its default.
            if (p.value instanceof Byte) uft.value = (byte) p.value;
            node.underlineType = uft;
        }

        p = findProperty(props, PropertyId.Strikethrough);
        if (p != null) {
            StrikethroughFlag sf = new StrikethroughFlag();
            if (PropertyTypes.getType(p.property) == PropertyDataType.Bool) {
                sf.value = p.property.getBool();
            }
            node.strikethrough = sf;
        }

        p = findProperty(props, PropertyId.Superscript);
        if (p != null) {
            SuperscriptFlag sf = new SuperscriptFlag();
            if (PropertyTypes.getType(p.property) == PropertyDataType.Bool) {
                sf.value = p.property.getBool();
            }
            node.superscript = sf;
        }

        p = findProperty(props, PropertyId.Subscript);
        if (p != null) {
            SubscriptSettings ss = new SubscriptSettings();
            if (PropertyTypes.getType(p.property) == PropertyDataType.Bool) {
                ss.subscribed = p.property.getBool();
            }
            node.subscript = ss;
        }

        p = findProperty(props, PropertyId.Font);
        if (p != null) node.font = wrapTextData(p);

        p = findProperty(props, PropertyId.FontSize);
        if (p != null) node.fontSize = readShortValue(p);

        p = findProperty(props, PropertyId.FontColor);
        if (p != null) node.fontColor = wrapSingleRef(p, nodeRegistry);

        p = findProperty(props, PropertyId.Highlight);
        if (p != null) {
            PrimaryRefProperty hl = new PrimaryRefProperty();
            hl.value = readIntHolder(p);
            node.highlight = hl;
        }

        p = findProperty(props, PropertyId.NextStyle);
        if (p != null) {
            NextStyleHolder ns = new NextStyleHolder();
            // The value must be a LengthPrefixedData or null. A null blob still attaches an empty
            // holder, so callers can tell the property was present.
            LengthPrefixedData blob = (LengthPrefixedData) p.value;
            if (blob != null) {
                WzAtomNode wa = new WzAtomNode();
                wa.value = ByteBlockReader.getUtf16String(blob);
                ns.nextStyle = wa;
            }
            node.nextStyle = ns;
        }

        p = findProperty(props, PropertyId.ParagraphStyleId);
        if (p != null) {
            ParagraphStyleIdHolder psh = new ParagraphStyleIdHolder();
            LengthPrefixedData blob = (LengthPrefixedData) p.value;
            if (blob != null) {
                WzAtomNode wa = new WzAtomNode();
                wa.value = ByteBlockReader.getUtf16String(blob);
                psh.paragraphStyle = wa;
            }
            node.paragraphStyleId = psh;
        }

        p = findProperty(props, PropertyId.ParagraphAlignment);
        if (p != null) node.paragraphAlignment = readParagraphAlignment(p);

        p = findProperty(props, PropertyId.ParagraphSpaceBefore);
        if (p != null) node.paragraphSpaceBefore = readSpaceBefore(p);

        p = findProperty(props, PropertyId.ParagraphSpaceAfter);
        if (p != null) node.paragraphSpaceAfter = readSpaceAfter(p);

        p = findProperty(props, PropertyId.ParagraphLineSpacingExact);
        if (p != null) node.paragraphLineSpacingExact = readLineSpacingExact(p);

        p = findProperty(props, PropertyId.LanguageID);
        if (p != null) node.languageId = readIntegerValue(p);

        p = findProperty(props, PropertyId.MathFormatting);
        if (p != null) {
            MathFormattingFlag mf = new MathFormattingFlag();
            if (PropertyTypes.getType(p.property) == PropertyDataType.Bool) {
                mf.value = p.property.getBool();
            }
            node.mathFormatting = mf;
        }

        p = findProperty(props, PropertyId.Hyperlink);
        if (p != null) {
            MarginFlag hl = new MarginFlag();
            if (PropertyTypes.getType(p.property) == PropertyDataType.Bool) {
                hl.value = p.property.getBool();
            }
            node.hyperlink = hl;
        }

        p = findProperty(props, PropertyId.Hidden);
        if (p != null) {
            SizeFlag hf = new SizeFlag();
            if (PropertyTypes.getType(p.property) == PropertyDataType.Bool) {
                hf.value = p.property.getBool();
            }
            node.hidden = hf;
        }

        p = findProperty(props, PropertyId.HyperlinkProtected);
        if (p != null) {
            ColorFlag hp = new ColorFlag();
            if (PropertyTypes.getType(p.property) == PropertyDataType.Bool) {
                hp.value = p.property.getBool();
            }
            node.hyperlinkProtected = hp;
        }

        p = findProperty(props, PropertyId.TextRunIsEmbeddedObject);
        if (p != null) {
            EmbeddedObjectFlag em = new EmbeddedObjectFlag();
            if (PropertyTypes.getType(p.property) == PropertyDataType.Bool) {
                em.value = p.property.getBool();
            }
            node.textRunIsEmbeddedObject = em;
        }

        return node;
    }

    /**
     * Fills a FolderObject. Table-of-contents entries are resolved through nodeRegistry, and the
     * remaining ids are read directly from the entry.
     */
    private static FolderObject applyFolderProperties(Object base,
            PropertyEntry[] props,
            Hashtable<ExtendedGUID, HashtableEntry> nodeRegistry) {

        FolderObject node = (FolderObject) base;
        PropertyEntry p;

        p = findProperty(props, PropertyId.TOCEntryIndex_OidIndex);
        if (p != null) node.entries = readTocEntryIndex(p, nodeRegistry);

        p = findProperty(props, PropertyId.Color_2007);
        if (p != null) node.color = readIntHolder(p);

        p = findProperty(props, PropertyId.EnableHistory);
        if (p != null) {
            StateFlag sh = new StateFlag();
            if (PropertyTypes.getType(p.property) == PropertyDataType.Bool) {
                sh.value = p.property.getBool();
            }
            node.enableHistory = sh;
        }

        p = findProperty(props, PropertyId.FileIdentityGuid);
        if (p != null) {
            LinkProperty fg = new LinkProperty();
            LengthPrefixedData blob = (LengthPrefixedData) p.value;
            // A GUID is stored as exactly 16 bytes
            if (blob != null && blob.size == 16) {
                fg.guid = ByteUtils.readGuid(blob.data);
            }
            node.fileIdentityGuid = fg;
        }

        p = findProperty(props, PropertyId.NotebookElementOrderingID);
        if (p != null) {
            IntegerAttributeSecond ia = new IntegerAttributeSecond();
            // The value is unboxed only for an Integer. Other types leave the default value in
            // place.
            if (p.value instanceof Integer) ia.value = (int) p.value;
            node.notebookElementOrderingId = ia;
        }

        p = findProperty(props, PropertyId.FolderChildFilename);
        if (p != null) {
            ContentDataA cd = new ContentDataA();
            LengthPrefixedData blob = (LengthPrefixedData) p.value;
            if (blob != null) {
                WzAtomNode wa = new WzAtomNode();
                wa.value = ByteBlockReader.getUtf16String(blob);
                cd.value = wa;
            }
            node.folderChildFilename = cd;
        }

        return node;
    }

    /**
     * Takes alt text, description and picture bytes from the registry entry for this node's guid,
     * not from a property list.
     */
    private static PictureContainer2 applyNamedStrings(Object base,
            Hashtable<ExtendedGUID, HashtableEntry> nodeRegistry) {

        PictureContainer2 node = (PictureContainer2) base;
        // The node must already be registered under its own guid, because entry2 is dereferenced
        // without a null check.
        HashtableEntry entry2 = nodeRegistry.get(node.guid);

        // Only a StoreObject entry supplies text and picture data. For any other entry the node is
        // returned unchanged.
        if (entry2.node instanceof com.jallarix.OneNoteParser.model.OneStore.StoreObject) {
            com.jallarix.OneNoteParser.model.OneStore.StoreObject storeObj =
                    (com.jallarix.OneNoteParser.model.OneStore.StoreObject) entry2.node;
            try {
                // Each UTF-16LE code unit takes two bytes, so a 10-byte buffer decodes to 5 chars.
                // UTF-16LE is a charset every Java platform must support, so the catch is not
                // reached in practice. If it were, description would stay unset as well.
                node.altText = new String(storeObj.propertySet.data, "UTF-16LE");
                node.description = new String(storeObj.childPropertySet.data, "UTF-16LE");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            node.pictureData = storeObj.allocation;
        }

        return node;
    }

    private static PropertyContainer applyAuthorProperties(Object base,
            PropertyEntry[] props,
            Hashtable<ExtendedGUID, HashtableEntry> nodeRegistry) {

        PropertyContainer node = (PropertyContainer) base;
        PropertyEntry p;

        // Both calls mutate node itself and their return values are not needed. They require node
        // to also be of the types those methods cast to, ParagraphStyleObject for the first, or
        // the cast throws. Author is read afterwards, so a value set here is not overwritten by
        // them.
        applyTextRunStyle(node, props, nodeRegistry);
        applyNoteTagData(node, props, nodeRegistry);

        p = findProperty(props, PropertyId.Author);
        if (p != null) node.author = readBlobReference(p);

        return node;
    }

    /**
     * Both stamps are resolved against nodeRegistry, so referenced objects must be registered
     * before this runs.
     */
    private static ModifiedStamps applyModifiedStamps(Object base,
            PropertyEntry[] props,
            Hashtable<ExtendedGUID, HashtableEntry> nodeRegistry) {

        ModifiedStamps node = (ModifiedStamps) base;
        PropertyEntry p;

        p = findProperty(props, PropertyId.LastModifiedTimeStamp);
        if (p != null) node.lastModified = readModifiedTimeStamp(p, nodeRegistry);

        p = findProperty(props, PropertyId.AuthorMostRecent);
        if (p != null) node.authorMostRecent = resolveObjectArray(p, nodeRegistry);

        return node;
    }

    /**
     * Reads text-run and paragraph properties into a RichTextOeNode. The paragraph spacing and
     * alignment ids use the same readers as applyTextRunStyle but land in this node's own fields.
     */
    private static RichTextOeNode applyTextRunProperties(Object base,
            PropertyEntry[] props,
            Hashtable<ExtendedGUID, HashtableEntry> nodeRegistry) {

        RichTextOeNode node = (RichTextOeNode) base;
        PropertyEntry p;

        p = findProperty(props, PropertyId.LastModifiedTime);
        if (p != null) node.list = readModifiedTime(p, nodeRegistry);

        p = findProperty(props, PropertyId.LayoutTightLayout);
        if (p != null) node.paragraph = readLayoutTightFlag(p);

        p = findProperty(props, PropertyId.TextRunFormatting);
        if (p != null) {
            node.outline = readTextRunFormatting(p, nodeRegistry);
        }

        p = findProperty(props, PropertyId.TextRunIndex);
        if (p != null) {
            TextRunIndex tri = new TextRunIndex();
            UInt32ArrayConfig ua = new UInt32ArrayConfig();
            LengthPrefixedData blob = (LengthPrefixedData) p.value;
            if (blob != null) {
                // Little-endian 32-bit indices
                ByteBuffer bb = ByteBuffer.wrap(blob.data);
                // Set the order before any read, because a ByteBuffer defaults to big-endian. The
                // reads below use absolute offsets, so the buffer position never moves.
                bb.order(ByteOrder.LITTLE_ENDIAN);
                // One int per 4 bytes. For example, a 12-byte blob yields three values read at
                // offsets 0, 4 and 8.
                ua.values = new int[blob.data.length / 4];
                int idx = 0;
                for (int i = 0; i < blob.data.length; i += 4) {
                    ua.values[idx++] = bb.getInt(i);
                }
            }
            tri.index = ua;
            node.quickStyle = tri;
        }

        p = findProperty(props, PropertyId.ParagraphStyle);
        if (p != null) node.formatting = readParagraphStyleRef(p, nodeRegistry);

        p = findProperty(props, PropertyId.ParagraphSpaceBefore);
        if (p != null) node.table = readSpaceBefore(p);

        p = findProperty(props, PropertyId.ParagraphSpaceAfter);
        if (p != null) node.image = readSpaceAfter(p);

        p = findProperty(props, PropertyId.ParagraphLineSpacingExact);
        if (p != null) node.ink = readLineSpacingExact(p);

        p = findProperty(props, PropertyId.ParagraphAlignment);
        if (p != null) node.embedded = readParagraphAlignment(p);

        p = findProperty(props, PropertyId.IsConflictObjectForRender);
        if (p != null) node.media = readPinFlag(p);

        p = findProperty(props, PropertyId.IsConflictObjectForSelection);
        if (p != null) node.attachment = readAlignFlag(p);

        p = findProperty(props, PropertyId.RichEditTextUnicode);
        if (p != null) node.link = readObjectRef(p);

        p = findProperty(props, PropertyId.TextExtendedAscii);
        if (p != null) {
            ExtendedAsciiHolder eh = new ExtendedAsciiHolder();
            eh.value = readByteArray(p);
            node.note = eh;
        }

        p = findProperty(props, PropertyId.IsTitleTime);
        if (p != null) {
            WrapFlag dt = new WrapFlag();
            if (PropertyTypes.getType(p.property) == PropertyDataType.Bool) {
                dt.value = p.property.getBool();
            }
            node.drawing = dt;
        }

        p = findProperty(props, PropertyId.IsBoilerText);
        if (p != null) {
            LockFlag lf = new LockFlag();
            if (PropertyTypes.getType(p.property) == PropertyDataType.Bool) {
                lf.value = p.property.getBool();
            }
            node.layout = lf;
        }

        p = findProperty(props, PropertyId.IsTitleDate);
        if (p != null) node.section = readHiddenFlag(p);

        p = findProperty(props, PropertyId.IsTitleText);
        if (p != null) node.revision = readTitleFlag(p);

        p = findProperty(props, PropertyId.Deletable);
        if (p != null) node.summary = readBoolProperty(p);

        p = findProperty(props, PropertyId.LayoutAlignmentInParent);
        if (p != null) node.theme = wrapCountRef(p, nodeRegistry);

        p = findProperty(props, PropertyId.LayoutAlignmentSelf);
        if (p != null) node.outlineLevel = wrapCountRefAlt(p, nodeRegistry);

        p = findProperty(props, PropertyId.IsReadOnly);
        if (p != null) node.language = readReadOnlyFlag(p);

        p = findProperty(props, PropertyId.TextRunData);
        if (p != null) node.spelling = new SpellingHolder();

        p = findProperty(props, PropertyId.TextRunDataObject);
        if (p != null) node.hyperlink = readTextRunDataObject(p);

        p = findProperty(props, PropertyId.RichEditTextLangID);
        if (p != null) node.author = readShortProp(p);

        p = findProperty(props, PropertyId.ReadingOrderRTL);
        if (p != null) {
            ReadingOrderRtlHolder roh = new ReadingOrderRtlHolder();
            if (PropertyTypes.getType(p.property) == PropertyDataType.Bool) {
                roh.enabled = p.property.getBool();
            }
            node.readingOrder = roh;
        }

        p = findProperty(props, PropertyId.NoteTagStates);
        if (p != null) node.richText = readNoteTagStates(p, nodeRegistry);

        p = findProperty(props, PropertyId.TextExtendedAscii_2007);
        if (p != null) {
            ExtendedAsciiHolderSecond eh2 = new ExtendedAsciiHolderSecond();
            eh2.value = readByteArray(p);
            node.metadata = eh2;
        }

        p = findProperty(props, PropertyId.TextRunFormatting_2007);
        if (p != null) {
            TextRunFormattingData pa = new TextRunFormattingData();
            LengthPrefixedData blob = (LengthPrefixedData) p.value;
            // The raw bytes are kept undecoded. A null blob leaves data unset while the holder is
            // still attached.
            if (blob != null) pa.data = blob.data;
            node.tags = pa;
        }

        return node;
    }

    /**
     * Fills SectionMetaData. The display name is decoded as UTF-16 and the other two ids are read
     * as integers.
     */
    private static SectionMetaData applySectionProperties(Object base,
            PropertyEntry[] props,
            Hashtable<ExtendedGUID, HashtableEntry> nodeRegistry) {

        SectionMetaData node = (SectionMetaData) base;
        PropertyEntry p;

        p = findProperty(props, PropertyId.SchemaRevisionInOrderToRead);
        if (p != null) node.jcidSection = readIntProp(p);

        p = findProperty(props, PropertyId.SectionDisplayName);
        if (p != null) {
            SectionNameHolder snh = new SectionNameHolder();
            LengthPrefixedData blob = (LengthPrefixedData) p.value;
            if (blob != null) {
                WzAtomNode wa = new WzAtomNode();
                wa.value = ByteBlockReader.getUtf16String(blob);
                snh.sectionDisplayName = wa;
            }
            node.sectionConfig = snh;
        }

        p = findProperty(props, PropertyId.Color_2007);
        if (p != null) node.sectionIndex = readIntHolder(p);

        return node;
    }
}
