package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.ByteArrayBlock;
import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;
import com.jallarix.OneNoteParser.model.OneStore.PropertyEntry;
import com.jallarix.OneNoteParser.model.OneStore.ValueKind;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Hashtable;

// 属性解析器：读取属性条目的值并映射为对应的属性对象
public final class NodePropertyLoader {
    private static ObjectRefProperty wrapObjectData(PropertyEntry key) {
        ObjectRefProperty objectRefProperty = new ObjectRefProperty();
        // The cast throws ClassCastException if value holds anything but a ByteArrayBlock. A null
        // value returns a new property with value unset, never null.
        ByteArrayBlock byteArrayBlock = (ByteArrayBlock) key.value;
        if (byteArrayBlock != null) {
            WzAtomNode atom = new WzAtomNode();
            // The block's bytes are decoded as a UTF-16 string and held in a fresh WzAtomNode.
            atom.value = BlockReader.getUtf16String(byteArrayBlock);
            objectRefProperty.value = atom;
        }
        return objectRefProperty;
    }

    /**
     * Builds one array slot per entry in refs and resolves each GUID through htElements.
     */
    private static ContentChildNodes buildElementRefs(PropertyEntry arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        ContentChildNodes ccn = new ContentChildNodes();
        // When refs is null, children is never assigned and keeps its default. An empty refs gives
        // a zero-length array.
        if (arg.refs != null) {
            int len = arg.refs.length;
            ccn.children = new ElementRef[len];
            for (int i = 0; i < len; i++) {
                // Slot i always matches refs[i]. A null GUID, or one missing from htElements,
                // leaves a null hole rather than shifting later entries. Every refs[i] must be
                // non-null, because it is dereferenced outside the try.
                if (arg.refs[i].guid != null && htElements.containsKey(arg.refs[i].guid)) {
                    HashtableEntry hte = htElements.get(arg.refs[i].guid);
                    try {
                        ccn.children[i] = hte.element;
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }
        }

        return ccn;
    }

    /**
     * Same slot-per-ref layout as buildElementRefs, but each resolved element must be an
     * AihElement.
     */
    private static AihRefArrayProperty buildAihRefs(PropertyEntry arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        AihRefArrayProperty aihRefArrayProperty = new AihRefArrayProperty();
        if (arg.refs != null) {
            int len = arg.refs.length;
            aihRefArrayProperty.elements = new AihElement[len];
            for (int i = 0; i < len; i++) {
                if (arg.refs[i].guid != null && htElements.containsKey(arg.refs[i].guid)) {
                    HashtableEntry hte = htElements.get(arg.refs[i].guid);
                    try {
                        // An element of another type throws ClassCastException here. The catch
                        // leaves this slot null and the loop goes on with the next ref.
                        aihRefArrayProperty.elements[i] = (AihElement) hte.element;
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }
        }

        return aihRefArrayProperty;
    }

    private static BfWrapper buildBfWrapper(PropertyEntry arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        BfWrapper bfWrapprt = new BfWrapper();
        bfWrapprt.timestamp = readCoFromInt(arg);
        return bfWrapprt;
    }

    private static BoolProperty readBoolProperty(PropertyEntry arg) {
        BoolProperty boolProperty = new BoolProperty();
        // Only a Bool-typed holder is read. Any other kind leaves value at its default instead of
        // failing.
        if (PropertyTypes.typeOf(arg.valueHolder) == ValueKind.Bool) {
            boolProperty.value = arg.valueHolder.getValue();
        }

        return boolProperty;
    }

    private static BoolFlagValue readBoolFlag3(PropertyEntry arg) {
        BoolFlagValue boolFlagValue = new BoolFlagValue();
        if (PropertyTypes.typeOf(arg.valueHolder) == ValueKind.Bool) {
            boolFlagValue.value = arg.valueHolder.getValue();
        }

        return boolFlagValue;
    }

    private static IntProperty readIntValue2(PropertyEntry arg) {
        IntProperty intProperty = new IntProperty();
        // Only a boxed Integer is accepted. Null or any other number type leaves value at its
        // default.
        if (arg.value instanceof Integer) {
            intProperty.value = (Integer) arg.value;
        }

        return intProperty;
    }

    private static FlagProperty readFlagValue(PropertyEntry arg) {
        FlagProperty flagProperty = new FlagProperty();
        if (PropertyTypes.typeOf(arg.valueHolder) == ValueKind.Bool) {
            flagProperty.value = arg.valueHolder.getValue();
        }

        return flagProperty;
    }

    /**
     * Same slot-per-ref layout as buildElementRefs, with untyped ElementRef slots.
     */
    private static NodeRefArray buildNodeRefs(PropertyEntry arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        NodeRefArray nodeRefs = new NodeRefArray();
        if (arg.refs != null) {
            int len = arg.refs.length;
            nodeRefs.elements = new ElementRef[len];
            for (int i = 0; i < len; i++) {
                if (arg.refs[i].guid != null && htElements.containsKey(arg.refs[i].guid)) {
                    HashtableEntry hte = htElements.get(arg.refs[i].guid);
                    try {
                        nodeRefs.elements[i] = hte.element;
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }
        }

        return nodeRefs;
    }

    /**
     * Same slot-per-ref layout as buildElementRefs, with untyped ElementRef slots.
     */
    private static OutlineChildNodes buildChildRefs(PropertyEntry arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        OutlineChildNodes ons = new OutlineChildNodes();
        if (arg.refs != null) {
            int len = arg.refs.length;
            ons.children = new ElementRef[len];
            for (int i = 0; i < len; i++) {
                if (arg.refs[i].guid != null && htElements.containsKey(arg.refs[i].guid)) {
                    HashtableEntry hte = htElements.get(arg.refs[i].guid);
                    try {
                        ons.children[i] = hte.element;
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }
        }

        return ons;
    }

    /**
     * Same slot-per-ref layout as buildElementRefs, with untyped ElementRef slots.
     */
    private static ListRefArray buildListRefs(PropertyEntry arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        ListRefArray lras = new ListRefArray();
        if (arg.refs != null) {
            int len = arg.refs.length;
            lras.elements = new ElementRef[len];
            for (int i = 0; i < len; i++) {
                if (arg.refs[i].guid != null && htElements.containsKey(arg.refs[i].guid)) {
                    HashtableEntry hte = htElements.get(arg.refs[i].guid);
                    try {
                        lras.elements[i] = hte.element;
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }
        }

        return lras;
    }

    private static IuRefArray buildIuRefs(PropertyEntry arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        IuRefArray iuRefArray = new IuRefArray();
        if (arg.refs != null) {
            int len = arg.refs.length;
            iuRefArray.elements = new IuElement[len];
            for (int i = 0; i < len; i++) {
                if (arg.refs[i].guid != null && htElements.containsKey(arg.refs[i].guid)) {
                    HashtableEntry hte = htElements.get(arg.refs[i].guid);
                    try {
                        // A resolved element that is not an IuElement fails the cast and leaves
                        // this slot null.
                        iuRefArray.elements[i] = (IuElement) hte.element;
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }
        }

        return iuRefArray;
    }

    private static DkRefArray buildDkRefs(PropertyEntry arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        DkRefArray dkRefArray = new DkRefArray();
        if (arg.refs != null) {
            int len = arg.refs.length;
            dkRefArray.elements = new TableRowNode[len];
            for (int i = 0; i < len; i++) {
                if (arg.refs[i].guid != null && htElements.containsKey(arg.refs[i].guid)) {
                    HashtableEntry hte = htElements.get(arg.refs[i].guid);
                    try {
                        // A resolved element that is not a TableRowNode fails the cast and leaves
                        // this slot null.
                        dkRefArray.elements[i] = (TableRowNode) hte.element;
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }
        }

        return dkRefArray;
    }

    private static SqRefArray buildSqRefs(PropertyEntry arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        SqRefArray sqRefArray = new SqRefArray();
        if (arg.refs != null) {
            int len = arg.refs.length;
            sqRefArray.elements = new OutlineElementNode[len];
            for (int i = 0; i < len; i++) {
                if (arg.refs[i].guid != null && htElements.containsKey(arg.refs[i].guid)) {
                    HashtableEntry hte = htElements.get(arg.refs[i].guid);
                    try {
                        // A resolved element that is not an OutlineElementNode fails the cast and
                        // leaves this slot null.
                        sqRefArray.elements[i] = (OutlineElementNode) hte.element;
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }
        }

        return sqRefArray;
    }

    private static ZvRefArray buildZvRefs(PropertyEntry arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        ZvRefArray zvRefArray = new ZvRefArray();
        if (arg.refs != null) {
            int len = arg.refs.length;
            zvRefArray.elements = new TableCellNode[len];
            for (int i = 0; i < len; i++) {
                if (arg.refs[i].guid != null && htElements.containsKey(arg.refs[i].guid)) {
                    HashtableEntry hte = htElements.get(arg.refs[i].guid);
                    try {
                        // A resolved element that is not a TableCellNode fails the cast and leaves
                        // this slot null.
                        zvRefArray.elements[i] = (TableCellNode) hte.element;
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }
        }

        return zvRefArray;
    }

    private static TitleChildNodesHolder buildAfcRefs(PropertyEntry arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        TitleChildNodesHolder titleChildNodesHolder = new TitleChildNodesHolder();
        if (arg.refs != null) {
            int len = arg.refs.length;
            titleChildNodesHolder.outlineNodes = new AfcElement[len];
            for (int i = 0; i < len; i++) {
                if (arg.refs[i].guid != null && htElements.containsKey(arg.refs[i].guid)) {
                    HashtableEntry hte = htElements.get(arg.refs[i].guid);
                    try {
                        // A resolved element that is not an AfcElement fails the cast and leaves
                        // this slot null.
                        titleChildNodesHolder.outlineNodes[i] = (AfcElement) hte.element;
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }
        }

        return titleChildNodesHolder;
    }

    private static VersionHistory buildQcRefs(PropertyEntry arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        VersionHistory versionHistory = new VersionHistory();
        if (arg.refs != null) {
            int len = arg.refs.length;
            versionHistory.proxies = new QcElement[len];
            for (int i = 0; i < len; i++) {
                if (arg.refs[i].guid != null && htElements.containsKey(arg.refs[i].guid)) {
                    HashtableEntry hte = htElements.get(arg.refs[i].guid);
                    try {
                        // A resolved element that is not a QcElement fails the cast and leaves
                        // this slot null.
                        versionHistory.proxies[i] = (QcElement) hte.element;
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }
        }

        return versionHistory;
    }

    private static AfiRefArray buildAfiRefs(PropertyEntry arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        AfiRefArray afiRefArray = new AfiRefArray();
        if (arg.refs != null) {
            int len = arg.refs.length;
            afiRefArray.elements = new AfiElement[len];
            for (int i = 0; i < len; i++) {
                if (arg.refs[i].guid != null && htElements.containsKey(arg.refs[i].guid)) {
                    HashtableEntry hte = htElements.get(arg.refs[i].guid);
                    try {
                        // A resolved element that is not an AfiElement fails the cast and leaves
                        // this slot null.
                        afiRefArray.elements[i] = (AfiElement) hte.element;
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }
        }

        return afiRefArray;
    }

    private static ContentProperty wrapRichObject(PropertyEntry arg) {
        ContentProperty objectRichProperty = new ContentProperty();
        // The cast throws ClassCastException for a non-ByteArrayBlock value. Null leaves value
        // unset.
        ByteArrayBlock byteArrayBlock = (ByteArrayBlock) arg.value;
        if (byteArrayBlock != null) {
            WzAtomNode atom = new WzAtomNode();
            atom.value = BlockReader.getUtf16String(byteArrayBlock);
            objectRichProperty.value = atom;
        }
        return objectRichProperty;
    }

    private static StateFlag readStateFlag(PropertyEntry arg) {
        StateFlag stateFlag = new StateFlag();
        if (PropertyTypes.typeOf(arg.valueHolder) == ValueKind.Bool) {
            stateFlag.value = arg.valueHolder.getValue();
        }

        return stateFlag;
    }

    private static VisibleFlag readEnabledFlag(PropertyEntry arg) {
        VisibleFlag visibleFlag = new VisibleFlag();
        if (PropertyTypes.typeOf(arg.valueHolder) == ValueKind.Bool) {
            visibleFlag.value = arg.valueHolder.getValue();
        }

        return visibleFlag;
    }

    private static LinkProperty readObjectLink(PropertyEntry arg) {
        LinkProperty linkProperty = new LinkProperty();
        // The cast throws ClassCastException for a non-ByteArrayBlock value. A null block, or any
        // size other than 16, leaves guid unset.
        ByteArrayBlock byteArrayBlock = (ByteArrayBlock) arg.value;
        // only a 16-byte block holds a GUID
        if (byteArrayBlock != null && byteArrayBlock.size == 16) {
            linkProperty.guid = OneStoreIo.readGuid(byteArrayBlock.data);
        }

        return linkProperty;
    }

    private static EmptyList createEmptyAra() {
        return new EmptyList();
    }

    private static ContentDataA wrapContentData(PropertyEntry arg) {
        ContentDataA richTextOidProperty = new ContentDataA();
        // The cast throws ClassCastException for a non-ByteArrayBlock value. Null leaves value
        // unset.
        ByteArrayBlock byteArrayBlock = (ByteArrayBlock) arg.value;
        if (byteArrayBlock != null) {
            WzAtomNode atom = new WzAtomNode();
            atom.value = BlockReader.getUtf16String(byteArrayBlock);
            richTextOidProperty.value = atom;
        }
        return richTextOidProperty;
    }

    private static TextDataA wrapTextData(PropertyEntry arg) {
        TextDataA richTextOidDataProperty = new TextDataA();
        // The cast throws ClassCastException for a non-ByteArrayBlock value. Null leaves value
        // unset.
        ByteArrayBlock byteArrayBlock = (ByteArrayBlock) arg.value;
        if (byteArrayBlock != null) {
            WzAtomNode atom = new WzAtomNode();
            atom.value = BlockReader.getUtf16String(byteArrayBlock);
            richTextOidDataProperty.value = atom;
        }
        return richTextOidDataProperty;
    }

    private static SingleRefProperty wrapSingleRef(PropertyEntry arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        SingleRefProperty singleRefProperty = new SingleRefProperty();
        singleRefProperty.value = readIntHolder(arg);
        return singleRefProperty;
    }

    private static ShortProperty readShortValue(PropertyEntry arg) {
        ShortProperty shortProperty = new ShortProperty();
        // Needs a boxed Short. An Integer, even a small one, is not accepted, and value stays at
        // its default.
        if (arg.value instanceof Short) {
            shortProperty.value = (Short) arg.value;
        }

        return shortProperty;
    }

    private static DeviceFlag readDeviceFlag(PropertyEntry arg) {
        DeviceFlag deviceFlag = new DeviceFlag();
        if (PropertyTypes.typeOf(arg.valueHolder) == ValueKind.Bool) {
            deviceFlag.value = arg.valueHolder.getValue();
        }

        return deviceFlag;
    }

    private static VersionPagesHolder readLayoutFlag(PropertyEntry arg) {
        VersionPagesHolder versionPagesHolder = new VersionPagesHolder();
        if (PropertyTypes.typeOf(arg.valueHolder) == ValueKind.Bool) {
            // The Bool goes into enabled. Any other kind leaves it at its default.
            versionPagesHolder.enabled = arg.valueHolder.getValue();
        }

        return versionPagesHolder;
    }

    private static SizeFlag readSizeFlag(PropertyEntry arg) {
        SizeFlag sizeFlag = new SizeFlag();
        if (PropertyTypes.typeOf(arg.valueHolder) == ValueKind.Bool) {
            sizeFlag.value = arg.valueHolder.getValue();
        }

        return sizeFlag;
    }

    private static PrimaryRefProperty wrapPrimaryRef(PropertyEntry arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        PrimaryRefProperty primaryRefProperty = new PrimaryRefProperty();
        primaryRefProperty.value = readIntHolder(arg);
        return primaryRefProperty;
    }

    private static MarginFlag readMarginFlag(PropertyEntry arg) {
        MarginFlag marginFlag = new MarginFlag();
        if (PropertyTypes.typeOf(arg.valueHolder) == ValueKind.Bool) {
            marginFlag.value = arg.valueHolder.getValue();
        }

        return marginFlag;
    }

    private static ColorFlag readColorFlag(PropertyEntry arg) {
        ColorFlag colorFlag = new ColorFlag();
        if (PropertyTypes.typeOf(arg.valueHolder) == ValueKind.Bool) {
            colorFlag.value = arg.valueHolder.getValue();
        }

        return colorFlag;
    }

    private static EmbeddedData wrapEmbeddedData(PropertyEntry arg) {
        EmbeddedData embeddedData = new EmbeddedData();
        // The cast throws ClassCastException for a non-ByteArrayBlock value. Null leaves value
        // unset.
        ByteArrayBlock byteArrayBlock = (ByteArrayBlock) arg.value;
        if (byteArrayBlock != null) {
            WzAtomNode atom = new WzAtomNode();
            atom.value = BlockReader.getUtf16String(byteArrayBlock);
            embeddedData.value = atom;
        }
        return embeddedData;
    }

    private static ImageFilenameXml wrapLinkData(PropertyEntry arg) {
        ImageFilenameXml imageFilenameXml = new ImageFilenameXml();
        // The decoded string goes into imageFilename, not value. Null leaves it unset.
        ByteArrayBlock byteArrayBlock = (ByteArrayBlock) arg.value;
        if (byteArrayBlock != null) {
            WzAtomNode atom = new WzAtomNode();
            atom.value = BlockReader.getUtf16String(byteArrayBlock);
            imageFilenameXml.imageFilename = atom;
        }
        return imageFilenameXml;
    }

    private static BackgroundFlag readVisibleFlag(PropertyEntry arg) {
        BackgroundFlag backgroundFlag = new BackgroundFlag();
        if (PropertyTypes.typeOf(arg.valueHolder) == ValueKind.Bool) {
            backgroundFlag.background = arg.valueHolder.getValue();
        }

        return backgroundFlag;
    }

    private static LockFlag readLockFlag(PropertyEntry arg) {
        LockFlag lockFlag = new LockFlag();
        if (PropertyTypes.typeOf(arg.valueHolder) == ValueKind.Bool) {
            lockFlag.value = arg.valueHolder.getValue();
        }

        return lockFlag;
    }

    private static StyleRun readPinFlag(PropertyEntry arg) {
        StyleRun styleRun = new StyleRun();
        if (PropertyTypes.typeOf(arg.valueHolder) == ValueKind.Bool) {
            styleRun.value = arg.valueHolder.getValue();
        }

        return styleRun;
    }

    private static Media readAlignFlag(PropertyEntry arg) {
        Media media = new Media();
        if (PropertyTypes.typeOf(arg.valueHolder) == ValueKind.Bool) {
            media.value = arg.valueHolder.getValue();
        }

        return media;
    }

    private static ConflictPage readSpacingFlag(PropertyEntry arg) {
        ConflictPage conflictPage = new ConflictPage();
        if (PropertyTypes.typeOf(arg.valueHolder) == ValueKind.Bool) {
            conflictPage.conflict = arg.valueHolder.getValue();
        }

        return conflictPage;
    }

    private static DeletedGraphSpaceContent readBorderFlag(PropertyEntry arg) {
        DeletedGraphSpaceContent deletedGraphSpaceContent = new DeletedGraphSpaceContent();
        if (PropertyTypes.typeOf(arg.valueHolder) == ValueKind.Bool) {
            deletedGraphSpaceContent.deleted = arg.valueHolder.getValue();
        }

        return deletedGraphSpaceContent;
    }

    private static LayoutSizeSetByUser readFontFlag(PropertyEntry arg) {
        LayoutSizeSetByUser layoutSizeSetByUser = new LayoutSizeSetByUser();
        if (PropertyTypes.typeOf(arg.valueHolder) == ValueKind.Bool) {
            layoutSizeSetByUser.layoutSizeSetByUser = arg.valueHolder.getValue();
        }

        return layoutSizeSetByUser;
    }

    private static ReadOnlyFlag readReadOnlyFlag(PropertyEntry arg) {
        ReadOnlyFlag readOnlyFlag = new ReadOnlyFlag();
        if (PropertyTypes.typeOf(arg.valueHolder) == ValueKind.Bool) {
            readOnlyFlag.readOnly = arg.valueHolder.getValue();
        }

        return readOnlyFlag;
    }

    private static TitleDateInfo readHiddenFlag(PropertyEntry arg) {
        TitleDateInfo hiddenFlag = new TitleDateInfo();
        if (PropertyTypes.typeOf(arg.valueHolder) == ValueKind.Bool) {
            hiddenFlag.titleDate = arg.valueHolder.getValue();
        }

        return hiddenFlag;
    }

    private static TitleFlag readTitleFlag(PropertyEntry arg) {
        TitleFlag titleFlag = new TitleFlag();
        if (PropertyTypes.typeOf(arg.valueHolder) == ValueKind.Bool) {
            titleFlag.value = arg.valueHolder.getValue();
        }

        return titleFlag;
    }

    private static WrapFlag readWrapFlag(PropertyEntry arg) {
        WrapFlag wrapFlag = new WrapFlag();
        if (PropertyTypes.typeOf(arg.valueHolder) == ValueKind.Bool) {
            wrapFlag.value = arg.valueHolder.getValue();
        }

        return wrapFlag;
    }

    private static ItalicSetting readOrderFlag(PropertyEntry arg) {
        ItalicSetting italicSetting = new ItalicSetting();
        if (PropertyTypes.typeOf(arg.valueHolder) == ValueKind.Bool) {
            italicSetting.italic = arg.valueHolder.getValue();
        }

        return italicSetting;
    }

    private static IntegerProperty readIntegerValue(PropertyEntry arg) {
        IntegerProperty integerProperty = new IntegerProperty();
        // Only a boxed Integer is accepted. Anything else leaves value at its default.
        if (arg.value instanceof Integer) {
            integerProperty.value = (Integer) arg.value;
        }

        return integerProperty;
    }

    private static CountProperty readCountValue(PropertyEntry arg) {
        CountProperty countProperty = new CountProperty();
        // Only a boxed Integer is accepted. Anything else leaves value at its default, which
        // wrapCountRef and wrapCountRefAlt then pass on.
        if (arg.value instanceof Integer) {
            countProperty.value = (Integer) arg.value;
        }

        return countProperty;
    }

    private static Color2 readIndexValue(PropertyEntry arg) {
        Color2 color2 = new Color2();
        // Only a boxed Integer is accepted. Anything else leaves value at its default.
        if (arg.value instanceof Integer) {
            color2.value = (Integer) arg.value;
        }

        return color2;
    }

    private static LayoutMaxHeightXml readFloatValue(PropertyEntry arg) {
        LayoutMaxHeightXml layoutMaxHeightXml = new LayoutMaxHeightXml();
        // A null or non-Integer value leaves maxHeight at its default.
        if (arg.value instanceof Integer) {
            // reinterpret the stored 4 bytes as a little-endian float
            ByteBuffer raw = ByteBuffer.wrap(OneStoreIo.intToLittleEndianBytes(((Integer) arg.value).intValue(), 4));
            // ByteBuffer reads big-endian by default. The order must be set before getFloat, or
            // the four bytes are read reversed and a different float comes out.
            raw.order(ByteOrder.LITTLE_ENDIAN);
            // The int's bits are read as an IEEE 754 float. For example, 0x3F800000 gives 1.0f and
            // 0x40490FDB gives about 3.1415927f.
            layoutMaxHeightXml.maxHeight = raw.getFloat();
        }

        return layoutMaxHeightXml;
    }

    private static Headline wrapBfRef(PropertyEntry arg, Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        Headline headline = new Headline();
        headline.timestamp = readCoFromInt(arg);
        return headline;
    }

    private static EmptyAra wrapEmptyAra(PropertyEntry arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        // The entry is not read. The result always holds a new EmptyList.
        EmptyAra emptyAra = new EmptyAra();
        emptyAra.elements = new EmptyList();
        return emptyAra;
    }

    private static TagList wrapCountRef(PropertyEntry arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        TagList tagList = new TagList();
        // readCountValue always returns a new CountProperty, so value is never null even when the
        // entry holds no Integer.
        tagList.value = readCountValue(arg);
        return tagList;
    }

    private static LayoutAlignmentSelfXml wrapCountRefAlt(PropertyEntry arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        LayoutAlignmentSelfXml layoutAlignmentSelfXml = new LayoutAlignmentSelfXml();
        // readCountValue always returns a new CountProperty, so alignmentSelf is never null even
        // when the entry holds no Integer.
        layoutAlignmentSelfXml.alignmentSelf = readCountValue(arg);
        return layoutAlignmentSelfXml;
    }

}
