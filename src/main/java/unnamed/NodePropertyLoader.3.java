package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.ByteArrayBlock;
import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;
import com.jallarix.OneNoteParser.model.OneStore.PropertyDataType;
import com.jallarix.OneNoteParser.model.OneStore.PropertyValue;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Hashtable;

/**
 * Copies decoded property values onto node objects that already exist. Each fill method looks up
 * properties by id and sets only the fields whose property is present. A missing property leaves
 * its field as it was, so callers see null or the field's default rather than an empty wrapper.
 */
public final class NodePropertyLoader {

    /**
     * The target must be an OutlineElementNode, or the cast throws ClassCastException. The same
     * instance is filled in place and returned. allocations is handed only to the readers that
     * resolve references.
     */
    private static OutlineElementNode fillOutlineElement(Object target, PropertyValue[] values, Hashtable<ExtendedGUID, HashtableEntry> allocations) {
        OutlineElementNode element = (OutlineElementNode) target;
        PropertyValue v;
        if ((v = findProperty(values, PropertyId.LastModifiedTime)) != null) element.lastModifiedTime = readLastModifiedTime(v, allocations);
        if ((v = findProperty(values, PropertyId.ElementChildNodesOfOutlineElement)) != null) element.elementChildNodes = buildChildRefs(v, allocations);
        if ((v = findProperty(values, PropertyId.ContentChildNodesOfOutlineElement)) != null) element.contentChildNodes = buildElementRefs(v, allocations);
        if ((v = findProperty(values, PropertyId.ListNodes)) != null) element.listNodes = buildListNodeRefs(v, allocations);
        if ((v = findProperty(values, PropertyId.ListSpacingMu)) != null) element.listSpacing = readSpacingValue(v);
        if ((v = findProperty(values, PropertyId.OutlineElementChildLevel)) != null) element.childLevel = readOutlineLevel(v);
        if ((v = findProperty(values, PropertyId.AuthorOriginal)) != null) element.authorOriginal = resolveObjectList(v, allocations);
        if ((v = findProperty(values, PropertyId.AuthorMostRecent)) != null) element.authorMostRecent = resolveObjectArray(v, allocations);
        if ((v = findProperty(values, PropertyId.CreationTimeStamp)) != null) element.creationTimeStamp = readCreationTimeStamp(v, allocations);
        // The wrapper is attached whenever the property is present, even when its type is not
        // Bool. In that case enabled keeps its default, so a present but non-boolean value still
        // yields a non-null rtl.
        if ((v = findProperty(values, PropertyId.OutlineElementRTL)) != null) {
            OutlineElementRtl rtl = new OutlineElementRtl();
            if (PropertyTypeResolver.resolveType(v.typed) == PropertyDataType.Bool) rtl.enabled = v.typed.asBoolean();
            element.rtl = rtl;
        }
        if ((v = findProperty(values, PropertyId.IsConflictObjectForRender)) != null) element.conflictForRender = readPinFlag(v);
        if ((v = findProperty(values, PropertyId.IsConflictObjectForSelection)) != null) element.conflictForSelection = readAlignFlag(v);
        if ((v = findProperty(values, PropertyId.Deletable)) != null) element.deletable = readBoolProperty(v);
        if ((v = findProperty(values, PropertyId.CannotBeSelected)) != null) element.cannotBeSelected = readCannotBeSelected(v);
        if ((v = findProperty(values, PropertyId.IsTitleText)) != null) element.titleText = readTitleFlag(v);
        return element;
    }

    /**
     * The target must be an OutlineNode. This shares its readers with the outline element and
     * layout fills, so changing readOutlineLevel or the conflict flag readers changes all three.
     */
    private static OutlineNode fillOutline(Object target, PropertyValue[] values, Hashtable<ExtendedGUID, HashtableEntry> allocations) {
        OutlineNode outline = (OutlineNode) target;
        PropertyValue v;
        if ((v = findProperty(values, PropertyId.LastModifiedTime)) != null) outline.lastModifiedTime = readLastModifiedTime(v, allocations);
        if ((v = findProperty(values, PropertyId.ElementChildNodesOfOutline)) != null) outline.elementChildNodes = buildNodeRefs(v, allocations);
        if ((v = findProperty(values, PropertyId.OutlineElementChildLevel)) != null) outline.childLevel = readOutlineLevel(v);
        if ((v = findProperty(values, PropertyId.IsConflictObjectForRender)) != null) outline.conflictForRender = readPinFlag(v);
        if ((v = findProperty(values, PropertyId.IsConflictObjectForSelection)) != null) outline.conflictForSelection = readAlignFlag(v);
        return outline;
    }

    /**
     * The target must be an OutlineLayoutNode. The properties are independent of each other, so
     * the order of these checks does not change the result.
     */
    private static OutlineLayoutNode fillOutlineWithLayout(Object target, PropertyValue[] values, Hashtable<ExtendedGUID, HashtableEntry> allocations) {
        OutlineLayoutNode node = (OutlineLayoutNode) target;
        PropertyValue v;
        if ((v = findProperty(values, PropertyId.LastModifiedTime)) != null) node.lastModifiedTime = readLastModifiedTime(v, allocations);
        if ((v = findProperty(values, PropertyId.ElementChildNodesOfOutline)) != null) node.elementChildNodes = buildNodeRefs(v, allocations);
        if ((v = findProperty(values, PropertyId.EnforceOutlineStructure)) != null) node.enforceOutlineStructure = readEnabledFlag(v);
        if ((v = findProperty(values, PropertyId.OutlineElementChildLevel)) != null) node.childLevel = readOutlineLevel(v);
        if ((v = findProperty(values, PropertyId.LayoutMaxHeightInOutline)) != null) {
            LayoutMaxHeightInOutline maxHeightValue = new LayoutMaxHeightInOutline();
            // A raw value that is not an Integer leaves maxHeight at its default, but the wrapper
            // is still attached.
            if (v.raw instanceof Integer) {
                // The raw 32-bit integer carries the bits of a little-endian float.
                ByteBuffer buf = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer) v.raw, 4));
                // ByteBuffer reads big-endian unless told otherwise, so this order must match the
                // order the bytes were written in. With both little-endian, 0x3F800000 reads as
                // 1.0f. If the orders differed, the bytes 00 00 80 3F would read back as about
                // 4.6e-41.
                buf.order(ByteOrder.LITTLE_ENDIAN);
                maxHeightValue.maxHeight = buf.getFloat();
            }
            node.maxHeight = maxHeightValue;
        }
        // This uses the same bit reinterpretation as the maximum height. The int's bits become the
        // float; the number is not converted.
        if ((v = findProperty(values, PropertyId.LayoutOutlineReservedWidth)) != null) {
            LayoutOutlineReservedWidthProperty reservedWidth = new LayoutOutlineReservedWidthProperty();
            if (v.raw instanceof Integer) {
                ByteBuffer buf = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer) v.raw, 4));
                buf.order(ByteOrder.LITTLE_ENDIAN);
                reservedWidth.value = buf.getFloat();
            }
            node.reservedWidth = reservedWidth;
        }
        if ((v = findProperty(values, PropertyId.IsLayoutSizeSetByUser)) != null) node.layoutSizeSetByUser = readFontFlag(v);
        if ((v = findProperty(values, PropertyId.ListSpacingMu)) != null) node.listSpacing = readSpacingValue(v);
        if ((v = findProperty(values, PropertyId.RgOutlineIndentDistance)) != null) node.indentDistances = createIndentDistances();
        if ((v = findProperty(values, PropertyId.BodyTextAlignment)) != null) node.bodyTextAlignment = readIntValue(v);
        if ((v = findProperty(values, PropertyId.LayoutAlignmentInParent)) != null) node.alignmentInParent = wrapCountRef(v, allocations);
        if ((v = findProperty(values, PropertyId.LayoutAlignmentSelf)) != null) node.alignmentSelf = wrapCountRefAlt(v, allocations);
        if ((v = findProperty(values, PropertyId.IsConflictObjectForRender)) != null) node.conflictForRender = readPinFlag(v);
        if ((v = findProperty(values, PropertyId.IsConflictObjectForSelection)) != null) node.conflictForSelection = readAlignFlag(v);
        if ((v = findProperty(values, PropertyId.Deletable)) != null) node.deletable = readBoolProperty(v);
        if ((v = findProperty(values, PropertyId.LayoutTightLayout)) != null) node.tightLayout = readLayoutFlag(v);
        if ((v = findProperty(values, PropertyId.IsTitleDate)) != null) node.titleDate = readHiddenFlag(v);
        if ((v = findProperty(values, PropertyId.CannotBeSelected)) != null) node.cannotBeSelected = readCannotBeSelected(v);
        if ((v = findProperty(values, PropertyId.IsTitleText)) != null) node.titleText = readTitleFlag(v);
        // As with the other boolean wrappers, a non-Bool type still produces a wrapper holding the
        // default value.
        if ((v = findProperty(values, PropertyId.DescendantsCannotBeMoved)) != null) {
            BoolFlagValue descendantsFixed = new BoolFlagValue();
            if (PropertyTypeResolver.resolveType(v.typed) == PropertyDataType.Bool) descendantsFixed.value = v.typed.asBoolean();
            node.descendantsCannotBeMoved = descendantsFixed;
        }
        // This uses the same float reinterpretation. If raw is not an Integer, the width keeps its
        // default.
        if ((v = findProperty(values, PropertyId.LayoutMinimumOutlineWidth)) != null) {
            LayoutMinimumOutlineWidthProperty minimumWidth = new LayoutMinimumOutlineWidthProperty();
            if (v.raw instanceof Integer) {
                ByteBuffer buf = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer) v.raw, 4));
                buf.order(ByteOrder.LITTLE_ENDIAN);
                minimumWidth.value = buf.getFloat();
            }
            node.minimumWidth = minimumWidth;
        }
        if ((v = findProperty(values, PropertyId.OffsetFromParentHoriz)) != null) node.offsetHoriz = readOffsetHoriz(v);
        if ((v = findProperty(values, PropertyId.OffsetFromParentVert)) != null) node.offsetVert = readOffsetVert(v);
        if ((v = findProperty(values, PropertyId.LayoutMaxWidthInOutline)) != null) node.maxWidth = readMaxWidthValue(v);
        // The wrapper is created even when the type is not Bool, so tightAlignment is never left
        // null once the property exists.
        if ((v = findProperty(values, PropertyId.LayoutTightAlignment)) != null) {
            LayoutTightAlignmentProperty tightAlignment = new LayoutTightAlignmentProperty();
            if (PropertyTypeResolver.resolveType(v.typed) == PropertyDataType.Bool) tightAlignment.value = v.typed.asBoolean();
            node.tightAlignment = tightAlignment;
        }
        if ((v = findProperty(values, PropertyId.IsReadOnly)) != null) node.readOnly = readReadOnlyFlag(v);
        return node;
    }

    /**
     * The target must be a PageManifestNode. Only the content child list resolves through
     * allocations; the two graph-space readers take the value alone.
     */
    private static PageManifestNode fillPageManifest(Object target, PropertyValue[] values, Hashtable<ExtendedGUID, HashtableEntry> allocations) {
        PageManifestNode manifest = (PageManifestNode) target;
        PropertyValue v;
        if ((v = findProperty(values, PropertyId.ContentChildNodesOfPageManifest)) != null) manifest.contentChildNodes = buildPageRefs(v, allocations);
        if ((v = findProperty(values, PropertyId.ChildGraphSpaceElementNodes)) != null) manifest.childGraphSpaceNodes = readFileNodeArray(v);
        if ((v = findProperty(values, PropertyId.VersionHistoryGraphSpaceContextNodes)) != null) manifest.versionHistoryNodes = readVersionHistoryNodes(v);
        return manifest;
    }

    /**
     * The target must be a PageMetaData, or the cast throws ClassCastException.
     */
    private static PageMetaData fillSectionEntity(Object target, PropertyValue[] values, Hashtable<ExtendedGUID, HashtableEntry> allocations) {
        PageMetaData metaData = (PageMetaData) target;
        PropertyValue v;
        if ((v = findProperty(values, PropertyId.NotebookManagementEntityGuid)) != null) metaData.entityGuid = readGuidHolder(v);
        if ((v = findProperty(values, PropertyId.CachedTitleString)) != null) metaData.cachedTitle = readBlobContent(v);
        if ((v = findProperty(values, PropertyId.SchemaRevisionInOrderToRead)) != null) metaData.schemaRevision = readIntProp(v);
        if ((v = findProperty(values, PropertyId.PageLevel)) != null) metaData.pageLevel = readPageLevel(v);
        // A non-Bool value still yields a LayoutFlag with enabled at its default.
        if ((v = findProperty(values, PropertyId.HasVersionPages)) != null) {
            LayoutFlag versionPages = new LayoutFlag();
            if (PropertyTypeResolver.resolveType(v.typed) == PropertyDataType.Bool) versionPages.enabled = v.typed.asBoolean();
            metaData.hasVersionPages = versionPages;
        }
        if ((v = findProperty(values, PropertyId.TopologyCreationTimeStamp)) != null) metaData.topologyCreationTimeStamp = readLongProp(v);
        return metaData;
    }

    /**
     * The target must be a PageNode. All seven page geometry properties below decode their floats
     * independently. A raw value that is not an Integer loses only that one value and leaves its
     * wrapper at the default.
     */
    private static PageNode fillPage(Object target, PropertyValue[] values, Hashtable<ExtendedGUID, HashtableEntry> allocations) {
        PageNode page = (PageNode) target;
        PropertyValue v;
        if ((v = findProperty(values, PropertyId.LastModifiedTime)) != null) page.lastModifiedTime = readLastModifiedTime(v, allocations);
        if ((v = findProperty(values, PropertyId.ElementChildNodesOfPage)) != null) page.elementChildNodes = buildListRefs(v, allocations);
        if ((v = findProperty(values, PropertyId.StructureElementChildNodes)) != null) page.structureChildNodes = readSpanArray(v, allocations);
        if ((v = findProperty(values, PropertyId.PageWidth)) != null) {
            PageWidthProperty width = new PageWidthProperty();
            if (v.raw instanceof Integer) {
                // The raw 32-bit integer carries the bits of a little-endian float.
                ByteBuffer buf = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer) v.raw, 4));
                buf.order(ByteOrder.LITTLE_ENDIAN);
                width.value = buf.getFloat();
            }
            page.width = width;
        }
        // The same reinterpretation as the width: an int of 0x3F800000 gives a height of 1.0f.
        if ((v = findProperty(values, PropertyId.PageHeight)) != null) {
            PageHeightProperty height = new PageHeightProperty();
            if (v.raw instanceof Integer) {
                ByteBuffer buf = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer) v.raw, 4));
                buf.order(ByteOrder.LITTLE_ENDIAN);
                height.value = buf.getFloat();
            }
            page.height = height;
        }
        // The margin origins and margins repeat the width decode, each with its own buffer.
        if ((v = findProperty(values, PropertyId.PageMarginOriginX)) != null) {
            PageMarginOriginXProperty originX = new PageMarginOriginXProperty();
            if (v.raw instanceof Integer) {
                ByteBuffer buf = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer) v.raw, 4));
                buf.order(ByteOrder.LITTLE_ENDIAN);
                originX.value = buf.getFloat();
            }
            page.marginOriginX = originX;
        }
        if ((v = findProperty(values, PropertyId.PageMarginOriginY)) != null) {
            PageMarginOriginYProperty originY = new PageMarginOriginYProperty();
            if (v.raw instanceof Integer) {
                ByteBuffer buf = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer) v.raw, 4));
                buf.order(ByteOrder.LITTLE_ENDIAN);
                originY.value = buf.getFloat();
            }
            page.marginOriginY = originY;
        }
        if ((v = findProperty(values, PropertyId.PageMarginLeft)) != null) {
            PageMarginLeftProperty marginLeft = new PageMarginLeftProperty();
            if (v.raw instanceof Integer) {
                ByteBuffer buf = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer) v.raw, 4));
                buf.order(ByteOrder.LITTLE_ENDIAN);
                marginLeft.value = buf.getFloat();
            }
            page.marginLeft = marginLeft;
        }
        if ((v = findProperty(values, PropertyId.PageMarginRight)) != null) {
            PageMarginRightProperty marginRight = new PageMarginRightProperty();
            if (v.raw instanceof Integer) {
                ByteBuffer buf = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer) v.raw, 4));
                buf.order(ByteOrder.LITTLE_ENDIAN);
                marginRight.value = buf.getFloat();
            }
            page.marginRight = marginRight;
        }
        if ((v = findProperty(values, PropertyId.PageMarginTop)) != null) {
            PageMarginTopXml marginTop = new PageMarginTopXml();
            if (v.raw instanceof Integer) {
                ByteBuffer buf = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer) v.raw, 4));
                buf.order(ByteOrder.LITTLE_ENDIAN);
                marginTop.marginTop = buf.getFloat();
            }
            page.marginTop = marginTop;
        }
        if ((v = findProperty(values, PropertyId.PageMarginBottom)) != null) {
            PageMarginBottomProperty marginBottom = new PageMarginBottomProperty();
            if (v.raw instanceof Integer) {
                ByteBuffer buf = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer) v.raw, 4));
                buf.order(ByteOrder.LITTLE_ENDIAN);
                marginBottom.value = buf.getFloat();
            }
            page.marginBottom = marginBottom;
        }
        if ((v = findProperty(values, PropertyId.CachedTitleStringFromPage)) != null) {
            CachedTitle cachedTitle = new CachedTitle();
            // The cast throws if raw is non-null but not a ByteArrayBlock. A null raw gives a
            // CachedTitle whose title stays null.
            ByteArrayBlock block = (ByteArrayBlock) v.raw;
            if (block != null) {
                ObjectRef titleText = new ObjectRef();
                // The block's bytes are read as UTF-16 text.
                titleText.value = ByteStringReader.getUtf16String(block);
                cachedTitle.title = titleText;
            }
            page.cachedTitle = cachedTitle;
        }
        if ((v = findProperty(values, PropertyId.Author)) != null) page.author = readBlobReference(v);
        if ((v = findProperty(values, PropertyId.LayoutResolveChildCollisions)) != null) {
            BoolAttribute resolveCollisions = new BoolAttribute();
            if (PropertyTypeResolver.resolveType(v.typed) == PropertyDataType.Bool) resolveCollisions.value = v.typed.asBoolean();
            page.resolveChildCollisions = resolveCollisions;
        }
        if ((v = findProperty(values, PropertyId.PageSize)) != null) {
            PageSizeProperty pageSize = new PageSizeProperty();
            // The page size is stored as the plain integer, not reinterpreted as a float like the
            // dimensions above.
            if (v.raw instanceof Integer) pageSize.pageSize = (Integer) v.raw;
            page.pageSize = pageSize;
        }
        // Present but non-Bool still produces a ConflictPage with conflict at its default.
        if ((v = findProperty(values, PropertyId.IsConflictPage)) != null) {
            ConflictPage conflictPage = new ConflictPage();
            if (PropertyTypeResolver.resolveType(v.typed) == PropertyDataType.Bool) conflictPage.conflict = v.typed.asBoolean();
            page.conflictPage = conflictPage;
        }
        // As with the other boolean wrappers, editRootRtl is set whenever the property exists,
        // whatever its type.
        if ((v = findProperty(values, PropertyId.EditRootRTL)) != null) {
            FlagProperty editRootRtl = new FlagProperty();
            if (PropertyTypeResolver.resolveType(v.typed) == PropertyDataType.Bool) editRootRtl.flag = v.typed.asBoolean();
            page.editRootRtl = editRootRtl;
        }
        if ((v = findProperty(values, PropertyId.IsReadOnly)) != null) page.readOnly = readReadOnlyFlag(v);
        if ((v = findProperty(values, PropertyId.Deletable)) != null) page.deletable = readBoolProperty(v);
        if ((v = findProperty(values, PropertyId.PageColor)) != null) page.pageColor = readIntHolder(v);
        return page;
    }

}
