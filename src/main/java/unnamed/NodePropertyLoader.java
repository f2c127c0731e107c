/*
 * Copies typed property values from parsed OneNote store objects onto node objects that already
 * exist. loadProperties flattens an ObjectGroupContainer into a PropertyValue array, masks the
 * node's type id and passes both to bindProperties. bindProperties switches on the id, casts the
 * node to the class for that id and fills its fields. Each field is found with findProperty and
 * wrapped in a fresh holder by a small reader. Reference lists are resolved through the shared
 * ExtendedGUID-to-HashtableEntry map, whose entries must already hold their elements. Several fill
 * and apply methods repeat, as standalone copies, reads that some switch cases do inline, so a
 * change made in one copy does not reach the other.
 */
package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.AbstractReferenceNode;
import com.jallarix.OneNoteParser.model.OneStore.ByteArrayBlock;
import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;
import com.jallarix.OneNoteParser.model.OneStore.ObjectGroupContainer;
import com.jallarix.OneNoteParser.model.OneStore.ObjectReference;
import com.jallarix.OneNoteParser.model.OneStore.PropertyType;
import com.jallarix.OneNoteParser.model.OneStore.PropertyValue;
import com.jallarix.OneNoteParser.model.OneStore.StoreObject;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Hashtable;

/**
 * Every member is static and there are no fields, so each call depends only on its arguments and
 * on the map passed in. The class keeps no state between nodes, and the order in which nodes are
 * loaded matters only through what their map entries already hold.
 */
public final class NodePropertyLoader
{
	/**
	 * Copies the known properties of a node of the given type id onto the node.
	 * Returns false when the type id is not handled here.
	 */
	private static boolean bindProperties(int typeId, OneNoteNode node, PropertyValue[] properties, Hashtable<ExtendedGUID, HashtableEntry> idMap)
	{
		// The id picks both the class the node is cast to and the list of properties read into it.
		// A non-null node of another class makes the cast throw ClassCastException, and no other
		// case is tried. Only an id with no case reaches default and returns false, which lets
		// loadProperties try another form of the id.
		switch (typeId)
		{
		// This case reads the same properties as applyFolderProperties, but inline. It decodes
		// text with ByteArrayBlock.getDescription where that method uses
		// BlockReader.getUtf16String, and it tests for Bool with p.id.getType() instead of
		// PropertyTypes.typeOf. The two paths can therefore decode the same bytes through
		// different calls.
		case 0x00020001:
		{
			TocEntry toc = (TocEntry) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.TOCEntryIndex_OidIndex);
			// readOidIndex keeps one slot for each reference, in reference order. A slot stays
			// null when its guid is null, when idMap does not know the guid, or when the element
			// is not a TocEntry. Three references whose middle one is unknown give {entry, null,
			// entry}, so children can contain holes.
			if (p1 != null) toc.children = readOidIndex(p1, idMap);
			PropertyValue p2 = findProperty(properties, PropertyIds.Color_2007);
			if (p2 != null) toc.color = readIntHolder(p2);
			PropertyValue p3 = findProperty(properties, PropertyIds.EnableHistory);
			// The StateFlag is attached even when the property is not Bool-typed. Callers then see
			// a present holder whose value was never assigned. Every inline Bool holder in this
			// switch follows the same rule, so a non-null field only means the property id was
			// present.
			if (p3 != null) { StateFlag s = new StateFlag(); if (p3.id.getType() == PropertyType.Bool) s.value = p3.id.getValue(); toc.enableHistory = s; }
			PropertyValue p4 = findProperty(properties, PropertyIds.FileIdentityGuid);
			// A null block, or a block whose size is not exactly 16, still assigns an empty
			// LinkProperty. A non-null fileIdentityGuid therefore does not mean a GUID was parsed.
			// A 20-byte block, for example, leaves ref.guid unset.
			if (p4 != null) { LinkProperty ref = new LinkProperty(); ByteArrayBlock b = (ByteArrayBlock) p4.value; if (b != null && b.size == 16) ref.guid = ByteUtils.readGuid(b.data); toc.fileIdentityGuid = ref; }
			PropertyValue p5 = findProperty(properties, PropertyIds.NotebookElementOrderingID);
			// The ordering id is copied only when the value is boxed as an Integer. A Short or
			// Long value produces an IntegerAttributeSecond whose value is never assigned, and the
			// holder is still stored on the entry.
			if (p5 != null) { IntegerAttributeSecond s2 = new IntegerAttributeSecond(); if (p5.value instanceof Integer) s2.value = (Integer) p5.value; toc.position = s2; }
			PropertyValue p6 = findProperty(properties, PropertyIds.FolderChildFilename);
			// The file name wrapper is attached even when the block is null, and in that case
			// ch.value stays unset. Text comes from getDescription, not from the UTF-16 helper
			// used by applyFolderProperties.
			if (p6 != null) { ContentDataA ch = new ContentDataA(); ByteArrayBlock b2 = (ByteArrayBlock) p6.value; if (b2 != null) { WzAtomNode f = new WzAtomNode(); f.value = b2.getDescription(); ch.value = f; } toc.fileName = ch; }
			break;
		}
		// The PageMetaData fields do not carry the names of what they hold. The notebook GUID goes
		// into title, the cached title string into author, the schema revision into timestamp,
		// HasVersionPages into margins and the creation timestamp into background.
		// fillSectionEntity uses the same mapping, so code that reads these fields has to follow
		// it.
		case 0x00020030:
		{
			PageMetaData pm = (PageMetaData) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.NotebookManagementEntityGuid);
			if (p1 != null) pm.title = readNotebookGuid(p1);
			PropertyValue p2 = findProperty(properties, PropertyIds.CachedTitleString);
			if (p2 != null) pm.author = readBlobContent(p2);
			PropertyValue p3 = findProperty(properties, PropertyIds.SchemaRevisionInOrderToRead);
			// readIntProp copies only an Integer-boxed value into a PageTimestamp. Any other
			// boxing leaves that holder's value unset.
			if (p3 != null) pm.timestamp = readIntProp(p3);
			PropertyValue p4 = findProperty(properties, PropertyIds.PageLevel);
			if (p4 != null) pm.pageLevel = readPageLevel(p4);
			PropertyValue p5 = findProperty(properties, PropertyIds.HasVersionPages);
			// A non-Bool HasVersionPages still stores a VersionPagesHolder whose field a was never
			// assigned.
			if (p5 != null) { VersionPagesHolder l = new VersionPagesHolder(); if (p5.id.getType() == PropertyType.Bool) l.a = p5.id.getValue(); pm.margins = l; }
			PropertyValue p6 = findProperty(properties, PropertyIds.TopologyCreationTimeStamp);
			// readLongProp accepts only a Long. If the creation timestamp arrives boxed as an
			// Integer, background receives a CreationTimeStamp whose timestamp is never assigned.
			if (p6 != null) pm.background = readLongProp(p6);
			break;
		}
		// This case reads the same properties as applySectionProperties, inline. Color_2007 is
		// read through readIntHolder and lands in sectionIndex, and the schema revision lands in
		// jcidSection.
		case 0x00020031:
		{
			SectionMetaData sm = (SectionMetaData) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.SchemaRevisionInOrderToRead);
			if (p1 != null) sm.jcidSection = readIntProp(p1);
			PropertyValue p2 = findProperty(properties, PropertyIds.SectionDisplayName);
			// The display name wrapper is stored even for a null block, and then sd.value stays
			// unset. The text is decoded with getDescription.
			if (p2 != null) { SectionConfig sd = new SectionConfig(); ByteArrayBlock b = (ByteArrayBlock) p2.value; if (b != null) { WzAtomNode f = new WzAtomNode(); f.value = b.getDescription(); sd.value = f; } sm.sectionConfig = sd; }
			PropertyValue p3 = findProperty(properties, PropertyIds.Color_2007);
			if (p3 != null) sm.sectionIndex = readIntHolder(p3);
			break;
		}
		// Delegating cases reuse the standalone apply methods, and each of those casts to its own
		// class. This id needs a ConflictPageMetaData, 0x00020044 a ModifiedStamps and 0x00020046
		// a SchemaRevisionHolder. The returned objects are ignored because the casts alter the
		// node in place.
		case 0x00020038:
		{
			applyType20038Properties(node, properties, idMap);
			break;
		}
		case 0x00020044:
		{
			applyType20044Properties(node, properties, idMap);
			break;
		}
		case 0x00020046:
		{
			applyType20046Properties(node, properties, idMap);
			break;
		}
		// This case reads the same properties as applySectionProperties2. Children resolve into
		// GraphSpaceNode slots through idMap, so a reference to any other node type leaves a null
		// slot.
		case 0x00060007:
		{
			SectionNode se = (SectionNode) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.NotebookManagementEntityGuid);
			if (p1 != null) se.notebookManagementEntityGuid = readNotebookGuid(p1);
			PropertyValue p2 = findProperty(properties, PropertyIds.ElementChildNodesOfSection);
			if (p2 != null) se.children = readSectionChildNodes(p2, idMap);
			PropertyValue p3 = findProperty(properties, PropertyIds.TopologyCreationTimeStamp);
			if (p3 != null) se.timestamp = readLongProp(p3);
			break;
		}
		case 0x00060008:
		{
			// This case reads the same properties as applyGraphSpaceProperties. Child nodes are
			// copied as raw ObjectReference values without looking them up, while the metadata
			// list is resolved through idMap into PageMetaData slots.
			GraphSpaceNode gs = (GraphSpaceNode) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.NotebookManagementEntityGuid);
			if (p1 != null) gs.notebookGuid = readNotebookGuid(p1);
			PropertyValue p2 = findProperty(properties, PropertyIds.ChildGraphSpaceElementNodes);
			if (p2 != null) gs.childNodes = readFileNodeArray(p2);
			PropertyValue p3 = findProperty(properties, PropertyIds.TopologyCreationTimeStamp);
			if (p3 != null) gs.timestamp = readLongProp(p3);
			PropertyValue p4 = findProperty(properties, PropertyIds.MetaDataObjectsAboveGraphSpace);
			if (p4 != null) gs.metaData = readMetaDataObjects(p4, idMap);
			break;
		}
		// This case reads the same properties as fillPage, inline. Each float is rebuilt with its
		// own ByteBuffer, so a bad value affects only its own field.
		case 0x0006000B:
		{
			// float values are stored as their raw bits in an integer property
			PageElement page = (PageElement) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.LastModifiedTime);
			// readLastModified ignores idMap. It wraps readTimestamp, which copies the value only
			// when it is an Integer, in a new Headline.
			if (p1 != null) page.lastModified = readLastModified(p1, idMap);
			PropertyValue p2 = findProperty(properties, PropertyIds.ElementChildNodesOfPage);
			// buildListRefs resolves each reference to the element in its map entry with no type
			// check. The slot count always equals the reference count, and unresolved references
			// leave nulls.
			if (p2 != null) page.childNodes = buildListRefs(p2, idMap);
			PropertyValue p3 = findProperty(properties, PropertyIds.StructureElementChildNodes);
			// readSpanArray keeps only elements that cast to JcidTitleNode. Other resolved
			// elements leave their slots null.
			if (p3 != null) page.spans = readSpanArray(p3, idMap);
			PropertyValue p4 = findProperty(properties, PropertyIds.PageWidth);
			// The Integer's four bytes are written out by ByteUtils.intToLittleEndianBytes and
			// read back as a little-endian float. If that helper puts the low byte first, the
			// result equals Float.intBitsToFloat: 0x3F800000 gives 1.0f and 0x40000000 gives 2.0f.
			// A value that is not an Integer leaves width holding an empty holder.
			if (p4 != null) { FloatAttributeSixteenth f = new FloatAttributeSixteenth(); if (p4.value instanceof Integer) { ByteBuffer bb = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((int) p4.value, 4)); bb.order(java.nio.ByteOrder.LITTLE_ENDIAN); f.value = bb.getFloat(); } page.width = f; }
			PropertyValue p5 = findProperty(properties, PropertyIds.PageHeight);
			if (p5 != null) { FloatAttributeNinth f = new FloatAttributeNinth(); if (p5.value instanceof Integer) { ByteBuffer bb = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((int) p5.value, 4)); bb.order(java.nio.ByteOrder.LITTLE_ENDIAN); f.value = bb.getFloat(); } page.height = f; }
			PropertyValue p6 = findProperty(properties, PropertyIds.PageMarginOriginX);
			if (p6 != null) { FloatAttributeTwelfth f = new FloatAttributeTwelfth(); if (p6.value instanceof Integer) { ByteBuffer bb = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((int) p6.value, 4)); bb.order(java.nio.ByteOrder.LITTLE_ENDIAN); f.value = bb.getFloat(); } page.marginOriginX = f; }
			PropertyValue p7 = findProperty(properties, PropertyIds.PageMarginOriginY);
			if (p7 != null) { FloatAttributeThirteenth f = new FloatAttributeThirteenth(); if (p7.value instanceof Integer) { ByteBuffer bb = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((int) p7.value, 4)); bb.order(java.nio.ByteOrder.LITTLE_ENDIAN); f.value = bb.getFloat(); } page.marginOriginY = f; }
			PropertyValue p8 = findProperty(properties, PropertyIds.PageMarginLeft);
			if (p8 != null) { FloatAttributeEleventh f = new FloatAttributeEleventh(); if (p8.value instanceof Integer) { ByteBuffer bb = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((int) p8.value, 4)); bb.order(java.nio.ByteOrder.LITTLE_ENDIAN); f.value = bb.getFloat(); } page.marginLeft = f; }
			PropertyValue p9 = findProperty(properties, PropertyIds.PageMarginRight);
			if (p9 != null) { FloatAttributeFourteenth f = new FloatAttributeFourteenth(); if (p9.value instanceof Integer) { ByteBuffer bb = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((int) p9.value, 4)); bb.order(java.nio.ByteOrder.LITTLE_ENDIAN); f.value = bb.getFloat(); } page.marginRight = f; }
			PropertyValue p10 = findProperty(properties, PropertyIds.PageMarginTop);
			// PageMarginTopXml keeps its float in marginTop, not in value as the other margin
			// holders do. Code that reads page margins generically has to handle this field
			// separately.
			if (p10 != null) { PageMarginTopXml f = new PageMarginTopXml(); if (p10.value instanceof Integer) { ByteBuffer bb = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((int) p10.value, 4)); bb.order(java.nio.ByteOrder.LITTLE_ENDIAN); f.marginTop = bb.getFloat(); } page.marginTop = f; }
			PropertyValue p11 = findProperty(properties, PropertyIds.PageMarginBottom);
			if (p11 != null) { FloatAttributeTenth f = new FloatAttributeTenth(); if (p11.value instanceof Integer) { ByteBuffer bb = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((int) p11.value, 4)); bb.order(java.nio.ByteOrder.LITTLE_ENDIAN); f.value = bb.getFloat(); } page.marginBottom = f; }
			PropertyValue p12 = findProperty(properties, PropertyIds.CachedTitleStringFromPage);
			// The cached title is decoded with getDescription. fillPage decodes the same property
			// with BlockReader.getUtf16String.
			if (p12 != null) { CachedTitle f = new CachedTitle(); ByteArrayBlock b = (ByteArrayBlock) p12.value; if (b != null) { WzAtomNode o = new WzAtomNode(); o.value = b.getDescription(); f.title = o; } page.cachedTitle = f; }
			PropertyValue p13 = findProperty(properties, PropertyIds.Author);
			// readBlobReference turns the Author bytes into text inside a BlobRefHolder. A null
			// block leaves the holder's value unset.
			if (p13 != null) page.author = readBlobReference(p13);
			PropertyValue p14 = findProperty(properties, PropertyIds.LayoutResolveChildCollisions);
			if (p14 != null) { BoolAttribute a = new BoolAttribute(); if (p14.id.getType() == PropertyType.Bool) a.value = p14.id.getValue(); page.resolveChildCollisions = a; }
			PropertyValue p15 = findProperty(properties, PropertyIds.PageSize);
			// PageSize is copied only from an Integer. The holder is stored regardless, with
			// pageSize unset for any other boxing.
			if (p15 != null) { PageSizeHolder a = new PageSizeHolder(); if (p15.value instanceof Integer) a.pageSize = (Integer) p15.value; page.pageSize = a; }
			PropertyValue p16 = findProperty(properties, PropertyIds.IsConflictPage);
			if (p16 != null) { ConflictPage a = new ConflictPage(); if (p16.id.getType() == PropertyType.Bool) a.conflict = p16.id.getValue(); page.conflictPage = a; }
			PropertyValue p17 = findProperty(properties, PropertyIds.EditRootRTL);
			if (p17 != null) { FlagProperty a = new FlagProperty(); if (p17.id.getType() == PropertyType.Bool) a.value = p17.id.getValue(); page.editRootRtl = a; }
			PropertyValue p18 = findProperty(properties, PropertyIds.IsReadOnly);
			// readReadOnlyFlag and readBoolProperty each copy the flag only when the id's type is
			// Bool, and they always return a new holder.
			if (p18 != null) page.readOnly = readReadOnlyFlag(p18);
			PropertyValue p19 = findProperty(properties, PropertyIds.Deletable);
			if (p19 != null) page.deletable = readBoolProperty(p19);
			PropertyValue p20 = findProperty(properties, PropertyIds.PageColor);
			// PageColor goes through readIntHolder, so only an Integer value fills the
			// ColorHolder.
			if (p20 != null) page.pageColor = readIntHolder(p20);
			break;
		}
		case 0x0006000C:
		{
			// This case reads the same properties as fillOutlineWithLayout, inline. It covers the
			// largest outline property list in the switch.
			OutlineNode outline = (OutlineNode) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.LastModifiedTime);
			if (p1 != null) outline.lastModified = readLastModified(p1, idMap);
			PropertyValue p2 = findProperty(properties, PropertyIds.ElementChildNodesOfOutline);
			// buildNodeRefs resolves children into untyped slots, one for each reference, and
			// leaves nulls for null or unknown guids.
			if (p2 != null) outline.childNodes = buildNodeRefs(p2, idMap);
			PropertyValue p3 = findProperty(properties, PropertyIds.EnforceOutlineStructure);
			if (p3 != null) outline.enforceOutlineStructure = readEnabledFlag(p3);
			PropertyValue p4 = findProperty(properties, PropertyIds.OutlineElementChildLevel);
			// readOutlineLevel accepts only a Byte. An Integer-boxed level gives a ByteAttribute
			// with value unset.
			if (p4 != null) outline.outlineElementChildLevel = readOutlineLevel(p4);
			PropertyValue p5 = findProperty(properties, PropertyIds.LayoutMaxHeightInOutline);
			// LayoutMaxHeightInOutline keeps its float in maxHeight. The bits are decoded the same
			// way as the page geometry floats.
			if (p5 != null) { LayoutMaxHeightInOutline f = new LayoutMaxHeightInOutline(); if (p5.value instanceof Integer) { ByteBuffer bb = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((int) p5.value, 4)); bb.order(java.nio.ByteOrder.LITTLE_ENDIAN); f.maxHeight = bb.getFloat(); } outline.maxHeight = f; }
			PropertyValue p6 = findProperty(properties, PropertyIds.LayoutOutlineReservedWidth);
			if (p6 != null) { FloatAttributeFifth f = new FloatAttributeFifth(); if (p6.value instanceof Integer) { ByteBuffer bb = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((int) p6.value, 4)); bb.order(java.nio.ByteOrder.LITTLE_ENDIAN); f.value = bb.getFloat(); } outline.reservedWidth = f; }
			PropertyValue p7 = findProperty(properties, PropertyIds.IsLayoutSizeSetByUser);
			if (p7 != null) outline.layoutSizeSetByUser = readFontFlag(p7);
			PropertyValue p8 = findProperty(properties, PropertyIds.ListSpacingMu);
			if (p8 != null) outline.listSpacing = readListSpacing(p8);
			PropertyValue p9 = findProperty(properties, PropertyIds.RgOutlineIndentDistance);
			// Only the presence of RgOutlineIndentDistance is recorded.
			// createOutlineIndentDistance ignores the value and returns a new CellElement every
			// time, so no indent distances are read.
			if (p9 != null) outline.indentDistance = createOutlineIndentDistance();
			PropertyValue p10 = findProperty(properties, PropertyIds.BodyTextAlignment);
			// readIntValue copies an Integer into BodyTextAlignment.alignment. Any other boxing
			// leaves alignment unset.
			if (p10 != null) outline.bodyTextAlignment = readIntValue(p10);
			PropertyValue p11 = findProperty(properties, PropertyIds.LayoutAlignmentInParent);
			// readAlignmentInParent and wrapCountRefAlt both ignore idMap. Each wraps a
			// CountProperty from readCountValue, which copies only an Integer.
			if (p11 != null) outline.alignmentInParent = readAlignmentInParent(p11, idMap);
			PropertyValue p12 = findProperty(properties, PropertyIds.LayoutAlignmentSelf);
			if (p12 != null) outline.alignmentSelf = wrapCountRefAlt(p12, idMap);
			PropertyValue p13 = findProperty(properties, PropertyIds.IsConflictObjectForRender);
			// readPinFlag returns a StyleRun and readAlignFlag returns a Media. The conflict flags
			// are stored in those holder classes regardless of what the class names suggest.
			if (p13 != null) outline.conflictForRender = readPinFlag(p13);
			PropertyValue p14 = findProperty(properties, PropertyIds.IsConflictObjectForSelection);
			if (p14 != null) outline.conflictForSelection = readAlignFlag(p14);
			PropertyValue p15 = findProperty(properties, PropertyIds.Deletable);
			if (p15 != null) outline.deletable = readBoolProperty(p15);
			PropertyValue p16 = findProperty(properties, PropertyIds.LayoutTightLayout);
			if (p16 != null) outline.tightLayout = readTightFlag(p16);
			PropertyValue p17 = findProperty(properties, PropertyIds.IsTitleDate);
			if (p17 != null) outline.titleDate = readHiddenFlag(p17);
			PropertyValue p18 = findProperty(properties, PropertyIds.CannotBeSelected);
			// readCannotBeSelected copies the Bool into a CannotBeSelectedHolder. A non-Bool
			// property still yields a holder with value unset.
			if (p18 != null) outline.cannotBeSelected = readCannotBeSelected(p18);
			PropertyValue p19 = findProperty(properties, PropertyIds.IsTitleText);
			if (p19 != null) outline.titleText = readTitleFlag(p19);
			PropertyValue p20 = findProperty(properties, PropertyIds.DescendantsCannotBeMoved);
			if (p20 != null) { BoolFlagValue b = new BoolFlagValue(); if (p20.id.getType() == PropertyType.Bool) b.value = p20.id.getValue(); outline.descendantsCannotBeMoved = b; }
			PropertyValue p21 = findProperty(properties, PropertyIds.LayoutMinimumOutlineWidth);
			// The minimum outline width uses its own buffer, bb2, and is decoded with the same
			// little-endian read as the other floats.
			if (p21 != null) { FloatAttributeFourth f2 = new FloatAttributeFourth(); if (p21.value instanceof Integer) { ByteBuffer bb2 = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((int) p21.value, 4)); bb2.order(java.nio.ByteOrder.LITTLE_ENDIAN); f2.value = bb2.getFloat(); } outline.minimumWidth = f2; }
			PropertyValue p22 = findProperty(properties, PropertyIds.OffsetFromParentHoriz);
			if (p22 != null) outline.offsetFromParentHoriz = readOffsetHoriz(p22);
			PropertyValue p23 = findProperty(properties, PropertyIds.OffsetFromParentVert);
			if (p23 != null) outline.offsetFromParentVert = readOffsetVert(p23);
			PropertyValue p24 = findProperty(properties, PropertyIds.LayoutMaxWidthInOutline);
			// readMaxWidthInOutline decodes the float into OutlineMaxWidthLayout.maxWidth, and
			// only when the value is an Integer.
			if (p24 != null) outline.maxWidthInOutline = readMaxWidthInOutline(p24);
			PropertyValue p25 = findProperty(properties, PropertyIds.LayoutTightAlignment);
			if (p25 != null) { BoolAttributeSecond b2 = new BoolAttributeSecond(); if (p25.id.getType() == PropertyType.Bool) b2.value = p25.id.getValue(); outline.tightAlignment = b2; }
			PropertyValue p26 = findProperty(properties, PropertyIds.IsReadOnly);
			if (p26 != null) outline.readOnly = readReadOnlyFlag(p26);
			break;
		}
		case 0x0006000D:
		{
			// This case reads the same properties as fillOutlineElement. The field names do not
			// match their contents: headline gets LastModifiedTime, textRun the child nodes, table
			// the content children, ink the list nodes, embeddedFile the list spacing, image the
			// child level, oleObject AuthorOriginal, hyperlink AuthorMostRecent and mathBlock
			// CreationTimeStamp.
			OutlineElementNode element = (OutlineElementNode) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.LastModifiedTime);
			if (p1 != null) element.headline = readLastModified(p1, idMap);
			PropertyValue p2 = findProperty(properties, PropertyIds.ElementChildNodesOfOutlineElement);
			if (p2 != null) element.textRun = readOutlineElementChildNodes(p2, idMap);
			PropertyValue p3 = findProperty(properties, PropertyIds.ContentChildNodesOfOutlineElement);
			// readOutlineElementContent gives one untyped slot for each reference and leaves null
			// wherever the guid is null or unknown.
			if (p3 != null) element.table = readOutlineElementContent(p3, idMap);
			PropertyValue p4 = findProperty(properties, PropertyIds.ListNodes);
			// readListNodes keeps only elements that cast to TextFormatProperties, so list nodes
			// of another class appear as null slots.
			if (p4 != null) element.ink = readListNodes(p4, idMap);
			PropertyValue p5 = findProperty(properties, PropertyIds.ListSpacingMu);
			if (p5 != null) element.embeddedFile = readListSpacing(p5);
			PropertyValue p6 = findProperty(properties, PropertyIds.OutlineElementChildLevel);
			if (p6 != null) element.image = readOutlineLevel(p6);
			PropertyValue p7 = findProperty(properties, PropertyIds.AuthorOriginal);
			// readAuthorOriginal resolves each reference to a PropertyContainer slot. Missing or
			// mistyped authors stay null at their index.
			if (p7 != null) element.oleObject = readAuthorOriginal(p7, idMap);
			PropertyValue p8 = findProperty(properties, PropertyIds.AuthorMostRecent);
			if (p8 != null) element.hyperlink = readAuthorMostRecent(p8, idMap);
			PropertyValue p9 = findProperty(properties, PropertyIds.CreationTimeStamp);
			// readCreationTimeStamp ignores idMap and wraps an Integer-based Timestamp in a
			// BfWrapper.
			if (p9 != null) element.mathBlock = readCreationTimeStamp(p9, idMap);
			PropertyValue p10 = findProperty(properties, PropertyIds.OutlineElementRTL);
			if (p10 != null) { OutlineElementRtl r = new OutlineElementRtl(); if (p10.id.getType() == PropertyType.Bool) r.enabled = p10.id.getValue(); element.sharedStyle = r; }
			PropertyValue p11 = findProperty(properties, PropertyIds.IsConflictObjectForRender);
			if (p11 != null) element.fontStyle = readPinFlag(p11);
			PropertyValue p12 = findProperty(properties, PropertyIds.IsConflictObjectForSelection);
			if (p12 != null) element.stroke = readAlignFlag(p12);
			PropertyValue p13 = findProperty(properties, PropertyIds.Deletable);
			if (p13 != null) element.tag = readBoolProperty(p13);
			PropertyValue p14 = findProperty(properties, PropertyIds.CannotBeSelected);
			if (p14 != null) element.note = readCannotBeSelected(p14);
			PropertyValue p15 = findProperty(properties, PropertyIds.IsTitleText);
			if (p15 != null) element.outlineTag = readTitleFlag(p15);
			break;
		}
		case 0x0006000E:
		{
			// This case reads the same properties as applyTextRunProperties, inline. Most
			// RichTextOeNode field names have no link to the property stored in them: list holds
			// LastModifiedTime, outline holds TextRunFormatting and quickStyle holds the run
			// index.
			RichTextOeNode text = (RichTextOeNode) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.LastModifiedTime);
			if (p1 != null) text.list = readLastModified(p1, idMap);
			PropertyValue p2 = findProperty(properties, PropertyIds.LayoutTightLayout);
			if (p2 != null) text.paragraph = readTightFlag(p2);
			PropertyValue p3 = findProperty(properties, PropertyIds.TextRunFormatting);
			// readTextRunFormatting keeps one ParagraphStyleObject slot for each reference and
			// leaves nulls for unresolved or mistyped references.
			if (p3 != null) text.outline = readTextRunFormatting(p3, idMap);
			PropertyValue p4 = findProperty(properties, PropertyIds.TextRunIndex);
			if (p4 != null)
			{
				// array of little-endian 32-bit run indices
				TextRunIndex runIndex = new TextRunIndex();
				// UInt32ArrayConfig is created even when the block is null. runIndex.index is then
				// present but its values array is unset.
				UInt32ArrayConfig iv = new UInt32ArrayConfig();
				ByteArrayBlock b = (ByteArrayBlock) p4.value;
				if (b != null)
				{
					ByteBuffer bb = ByteBuffer.wrap(b.data);
					bb.order(java.nio.ByteOrder.LITTLE_ENDIAN);
					// The array size is the byte length divided by four, and the loop reads at
					// absolute offsets 0, 4, 8 and so on. For example, 12 bytes give three values
					// taken from bytes 0 to 3, 4 to 7 and 8 to 11.
					iv.values = new int[b.data.length / 4];
					int index = 0;
					int offset = 0;
					while (offset < b.data.length)
					{
						iv.values[index] = bb.getInt(offset);
						offset += 4;
						index++;
					}
				}
				runIndex.index = iv;
				text.quickStyle = runIndex;
			}
			PropertyValue p5 = findProperty(properties, PropertyIds.ParagraphStyle);
			if (p5 != null) text.formatting = readParagraphStyle(p5, idMap);
			PropertyValue p6 = findProperty(properties, PropertyIds.ParagraphSpaceBefore);
			if (p6 != null) text.table = readParagraphSpaceBefore(p6);
			PropertyValue p7 = findProperty(properties, PropertyIds.ParagraphSpaceAfter);
			if (p7 != null) text.image = readParagraphSpaceAfter(p7);
			PropertyValue p8 = findProperty(properties, PropertyIds.ParagraphLineSpacingExact);
			if (p8 != null) text.ink = readParagraphLineSpacingExact(p8);
			PropertyValue p9 = findProperty(properties, PropertyIds.ParagraphAlignment);
			if (p9 != null) text.embedded = readParagraphAlignment(p9);
			PropertyValue p10 = findProperty(properties, PropertyIds.IsConflictObjectForRender);
			if (p10 != null) text.media = readPinFlag(p10);
			PropertyValue p11 = findProperty(properties, PropertyIds.IsConflictObjectForSelection);
			if (p11 != null) text.attachment = readAlignFlag(p11);
			PropertyValue p12 = findProperty(properties, PropertyIds.RichEditTextUnicode);
			// readObjectRef decodes RichEditTextUnicode as UTF-16 text inside a RichTextLink. A
			// null block leaves the link's value unset.
			if (p12 != null) text.link = readObjectRef(p12);
			PropertyValue p13 = findProperty(properties, PropertyIds.TextExtendedAscii);
			// readExtendedAscii stores the block's own data array, not a copy. Changing that array
			// later would also change note.value.
			if (p13 != null) { RichTextNote ea = new RichTextNote(); ea.value = readExtendedAscii(p13); text.note = ea; }
			PropertyValue p14 = findProperty(properties, PropertyIds.IsTitleTime);
			if (p14 != null) { WrapFlag f = new WrapFlag(); if (p14.id.getType() == PropertyType.Bool) f.value = p14.id.getValue(); text.drawing = f; }
			PropertyValue p15 = findProperty(properties, PropertyIds.IsBoilerText);
			if (p15 != null) { LockFlag f = new LockFlag(); if (p15.id.getType() == PropertyType.Bool) f.value = p15.id.getValue(); text.layout = f; }
			PropertyValue p16 = findProperty(properties, PropertyIds.IsTitleDate);
			if (p16 != null) text.section = readHiddenFlag(p16);
			PropertyValue p17 = findProperty(properties, PropertyIds.IsTitleText);
			if (p17 != null) text.revision = readTitleFlag(p17);
			PropertyValue p18 = findProperty(properties, PropertyIds.Deletable);
			if (p18 != null) text.summary = readBoolProperty(p18);
			PropertyValue p19 = findProperty(properties, PropertyIds.LayoutAlignmentInParent);
			if (p19 != null) text.theme = readAlignmentInParent(p19, idMap);
			PropertyValue p20 = findProperty(properties, PropertyIds.LayoutAlignmentSelf);
			if (p20 != null) text.outlineLevel = wrapCountRefAlt(p20, idMap);
			PropertyValue p21 = findProperty(properties, PropertyIds.IsReadOnly);
			if (p21 != null) text.language = readReadOnlyFlag(p21);
			// Only the presence of TextRunData is recorded. Its contents are not read here, so
			// spelling is always a new, empty object.
			if (findProperty(properties, PropertyIds.TextRunData) != null) text.spelling = new RichTextSpelling();
			PropertyValue p22 = findProperty(properties, PropertyIds.TextRunDataObject);
			// readTextRunDataObject copies the ObjectReference entries as they are, without
			// resolving them through idMap.
			if (p22 != null) text.hyperlink = readTextRunDataObject(p22);
			PropertyValue p23 = findProperty(properties, PropertyIds.RichEditTextLangID);
			// readShortProp accepts only a Short. RichEditTextLangID boxed as an Integer leaves
			// the LangIdConfig's langId unset.
			if (p23 != null) text.author = readShortProp(p23);
			PropertyValue p24 = findProperty(properties, PropertyIds.ReadingOrderRTL);
			if (p24 != null) { ReadingOrderRtlHolder r = new ReadingOrderRtlHolder(); if (p24.id.getType() == PropertyType.Bool) r.enabled = p24.id.getValue(); text.readingOrder = r; }
			PropertyValue p25 = findProperty(properties, PropertyIds.NoteTagStates);
			// readNoteTagStates expects the value to be an array of nested property sets and
			// builds one TagAttribute for each of them.
			if (p25 != null) text.richText = readNoteTagStates(p25, idMap);
			PropertyValue p26 = findProperty(properties, PropertyIds.TextExtendedAscii_2007);
			if (p26 != null) { RichTextMetadata ea = new RichTextMetadata(); ea.value = readExtendedAscii(p26); text.metadata = ea; }
			PropertyValue p27 = findProperty(properties, PropertyIds.TextRunFormatting_2007);
			// The 2007 formatting bytes are kept by reference, as with TextExtendedAscii. A null
			// block still attaches an empty RichTextTags.
			if (p27 != null) { RichTextTags tf = new RichTextTags(); ByteArrayBlock b = (ByteArrayBlock) p27.value; if (b != null) tf.data = b.data; text.tags = tf; }
			break;
		}
		case 0x00060011:
		{
			// This case reads the same properties as fillImageProperties, inline. The ImageNode
			// fields are named after visual effects but hold unrelated properties: brush holds the
			// picture container, glow the alt text and mask the file name.
			ImageNode ip = (ImageNode) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.LastModifiedTime);
			if (p1 != null) ip.layer = readLastModified(p1, idMap);
			PropertyValue p2 = findProperty(properties, PropertyIds.PictureContainer);
			// readPictureContainer gives one PictureContainerNode slot for each reference and
			// leaves nulls for null, unknown or mistyped references.
			if (p2 != null) ip.brush = readPictureContainer(p2, idMap);
			PropertyValue p3 = findProperty(properties, PropertyIds.LayoutMaxWidth);
			if (p3 != null) ip.frame = readLayoutMaxWidth(p3);
			PropertyValue p4 = findProperty(properties, PropertyIds.LayoutMaxHeight);
			// LayoutMaxHeight is decoded by readFloatValue into a LayoutMaxHeightXml. That is a
			// different holder from the one LayoutMaxHeightInOutline uses.
			if (p4 != null) ip.border = readFloatValue(p4);
			PropertyValue p5 = findProperty(properties, PropertyIds.IsLayoutSizeSetByUser);
			if (p5 != null) ip.fill = readFontFlag(p5);
			PropertyValue p6 = findProperty(properties, PropertyIds.LanguageID);
			if (p6 != null) ip.shadow = readIntegerValue(p6);
			PropertyValue p7 = findProperty(properties, PropertyIds.ImageAltText);
			if (p7 != null) { EmbeddedData ed = new EmbeddedData(); ByteArrayBlock b = (ByteArrayBlock) p7.value; if (b != null) { WzAtomNode f = new WzAtomNode(); f.value = b.getDescription(); ed.value = f; } ip.glow = ed; }
			PropertyValue p8 = findProperty(properties, PropertyIds.WebPictureContainer14);
			// readWebPicture resolves references into PictureContainerNode slots in the same way
			// as readPictureContainer.
			if (p8 != null) ip.reflection = readWebPicture(p8, idMap);
			PropertyValue p9 = findProperty(properties, PropertyIds.LayoutAlignmentInParent);
			if (p9 != null) ip.transform = readAlignmentInParent(p9, idMap);
			PropertyValue p10 = findProperty(properties, PropertyIds.LayoutAlignmentSelf);
			if (p10 != null) ip.effects = wrapCountRefAlt(p10, idMap);
			PropertyValue p11 = findProperty(properties, PropertyIds.ImageFilename);
			if (p11 != null) { ImageFilenameXml inf = new ImageFilenameXml(); ByteArrayBlock b = (ByteArrayBlock) p11.value; if (b != null) { WzAtomNode f = new WzAtomNode(); f.value = b.getDescription(); inf.a = f; } ip.mask = inf; }
			PropertyValue p12 = findProperty(properties, PropertyIds.DisplayedPageNumber);
			if (p12 != null) { IntProperty ip2 = new IntProperty(); if (p12.value instanceof Integer) ip2.value = (Integer) p12.value; ip.clip = ip2; }
			PropertyValue p13 = findProperty(properties, PropertyIds.RichEditTextUnicode);
			if (p13 != null) ip.blend = readObjectRef(p13);
			PropertyValue p14 = findProperty(properties, PropertyIds.RichEditTextLangID);
			if (p14 != null) ip.filter = readShortProp(p14);
			PropertyValue p15 = findProperty(properties, PropertyIds.IsConflictObjectForRender);
			if (p15 != null) ip.crop = readPinFlag(p15);
			PropertyValue p16 = findProperty(properties, PropertyIds.IsConflictObjectForSelection);
			if (p16 != null) ip.color = readAlignFlag(p16);
			PropertyValue p17 = findProperty(properties, PropertyIds.PictureWidth);
			// PictureWidth and PictureHeight use two float readers that differ only in their
			// holder classes, PictureWidthHolder and FloatHolder. The bit conversion is the same
			// in both.
			if (p17 != null) ip.texture = readFloatBitsCopy(p17);
			PropertyValue p18 = findProperty(properties, PropertyIds.PictureHeight);
			if (p18 != null) ip.gradient = readFloatBits(p18);
			PropertyValue p19 = findProperty(properties, PropertyIds.WzHyperlinkUrl);
			if (p19 != null) { HyperlinkUrlProperty hu = new HyperlinkUrlProperty(); ByteArrayBlock b = (ByteArrayBlock) p19.value; if (b != null) { WzAtomNode f = new WzAtomNode(); f.value = b.getDescription(); hu.value = f; } ip.pattern = hu; }
			PropertyValue p20 = findProperty(properties, PropertyIds.NoteTagStates);
			if (p20 != null) ip.outline = readNoteTagStates(p20, idMap);
			PropertyValue p21 = findProperty(properties, PropertyIds.OffsetFromParentHoriz);
			if (p21 != null) ip.stroke = readOffsetHoriz(p21);
			PropertyValue p22 = findProperty(properties, PropertyIds.OffsetFromParentVert);
			if (p22 != null) ip.overlay = readOffsetVert(p22);
			PropertyValue p23 = findProperty(properties, PropertyIds.IsBackground);
			// IsBackground is stored in margin as a BackgroundFlag. A non-Bool property leaves
			// value unset but the holder still present.
			if (p23 != null) { BackgroundFlag f = new BackgroundFlag(); if (p23.id.getType() == PropertyType.Bool) f.value = p23.id.getValue(); ip.margin = f; }
			break;
		}
		case 0x00060012:
		{
			// This case reads the same properties as fillTextFormatProperties, inline. List font
			// and number format keep text and raw bytes respectively.
			TextFormatProperties list = (TextFormatProperties) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.LastModifiedTime);
			if (p1 != null) list.lastModified = readLastModified(p1, idMap);
			PropertyValue p2 = findProperty(properties, PropertyIds.ListFont);
			if (p2 != null) { ListFontHolder lf = new ListFontHolder(); ByteArrayBlock b = (ByteArrayBlock) p2.value; if (b != null) { WzAtomNode f = new WzAtomNode(); f.value = b.getDescription(); lf.font = f; } list.listFont = lf; }
			PropertyValue p3 = findProperty(properties, PropertyIds.ListRestart);
			// ListRestart is copied only from an Integer. Any other boxing stores a ListRestart
			// with value unset.
			if (p3 != null) { ListRestart lr = new ListRestart(); if (p3.value instanceof Integer) lr.value = (Integer) p3.value; list.listRestart = lr; }
			PropertyValue p4 = findProperty(properties, PropertyIds.NumberListFormat);
			// The format bytes are stored by reference in the same way. Null data leaves nf.entries
			// unset, but the wrapper is still attached.
			if (p4 != null) { NumberListFormat nf = new NumberListFormat(); ByteArrayBlock b = (ByteArrayBlock) p4.value; if (b != null) nf.entries = b.data; list.numberListFormat = nf; }
			PropertyValue p5 = findProperty(properties, PropertyIds.IsConflictObjectForRender);
			if (p5 != null) list.conflictForRender = readPinFlag(p5);
			PropertyValue p6 = findProperty(properties, PropertyIds.IsConflictObjectForSelection);
			if (p6 != null) list.conflictForSelection = readAlignFlag(p6);
			PropertyValue p7 = findProperty(properties, PropertyIds.Bold);
			// readBold and readItalic accept only Bool-typed ids. The values come from the
			// property id itself, not from p.value.
			if (p7 != null) list.bold = readBold(p7);
			PropertyValue p8 = findProperty(properties, PropertyIds.Italic);
			if (p8 != null) list.italic = readItalic(p8);
			PropertyValue p9 = findProperty(properties, PropertyIds.LanguageID);
			if (p9 != null) list.languageId = readIntegerValue(p9);
			PropertyValue p10 = findProperty(properties, PropertyIds.Font);
			if (p10 != null) list.font = readFont(p10);
			PropertyValue p11 = findProperty(properties, PropertyIds.FontSize);
			// readFontSize accepts only a Short. An Integer-boxed size leaves the FontSizeNode's
			// value unset.
			if (p11 != null) list.fontSize = readFontSize(p11);
			PropertyValue p12 = findProperty(properties, PropertyIds.FontColor);
			// readFontColor ignores idMap and wraps an Integer-only ColorHolder in a
			// SingleRefProperty.
			if (p12 != null) list.fontColor = readFontColor(p12, idMap);
			break;
		}
		case 0x00060019:
		{
			// This case reads the same properties as fillOutline. It reuses
			// ElementChildNodesOfOutline for the children of a ChildListElement.
			ChildListElement group = (ChildListElement) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.LastModifiedTime);
			if (p1 != null) group.lastModified = readLastModified(p1, idMap);
			PropertyValue p2 = findProperty(properties, PropertyIds.ElementChildNodesOfOutline);
			if (p2 != null) group.childNodes = buildNodeRefs(p2, idMap);
			PropertyValue p3 = findProperty(properties, PropertyIds.OutlineElementChildLevel);
			if (p3 != null) group.outlineElementChildLevel = readOutlineLevel(p3);
			PropertyValue p4 = findProperty(properties, PropertyIds.IsConflictObjectForRender);
			if (p4 != null) group.conflictForRender = readPinFlag(p4);
			PropertyValue p5 = findProperty(properties, PropertyIds.IsConflictObjectForSelection);
			if (p5 != null) group.conflictForSelection = readAlignFlag(p5);
			break;
		}
		case 0x00060022:
		{
			// This case reads the same properties as applyTableProperties, but its byte checks
			// differ. Here a null or empty block leaves the locked columns and widths unset, while
			// applyTableProperties reads the block without a null check.
			TableNode table = (TableNode) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.LastModifiedTime);
			if (p1 != null) table.lastModified = readLastModified(p1, idMap);
			PropertyValue p2 = findProperty(properties, PropertyIds.ElementChildNodesOfTable);
			// resolveObjectList keeps only elements that cast to TableRowNode. Cells or other
			// nodes referenced directly become null slots.
			if (p2 != null) table.childNodes = resolveObjectList(p2, idMap);
			PropertyValue p3 = findProperty(properties, PropertyIds.RowCount);
			if (p3 != null) { RowCount r = new RowCount(); if (p3.value instanceof Integer) r.value = (Integer) p3.value; table.rowCount = r; }
			PropertyValue p4 = findProperty(properties, PropertyIds.ColumnCount);
			if (p4 != null) { ColumnCount c = new ColumnCount(); if (p4.value instanceof Integer) c.value = (Integer) p4.value; table.columnCount = c; }
			PropertyValue p5 = findProperty(properties, PropertyIds.TableColumnsLocked);
			// The first byte becomes columnCount and the remaining bytes are copied into
			// lockedColumns. For example, {0x02, 0x01, 0x00} gives columnCount 2 and lockedColumns
			// {1, 0}, and a single byte gives an empty lockedColumns. A null or empty block leaves
			// both unset, but columnsLocked is still assigned.
			if (p5 != null) { TableColumnsLocked tc = new TableColumnsLocked(); ByteArrayBlock b = (ByteArrayBlock) p5.value; if (b != null && b.data != null && b.data.length > 0) { tc.columnCount = b.data[0]; tc.lockedColumns = new byte[b.data.length - 1]; System.arraycopy(b.data, 1, tc.lockedColumns, 0, b.data.length - 1); } table.columnsLocked = tc; }
			PropertyValue p6 = findProperty(properties, PropertyIds.TableColumnWidths);
			// The first byte is a column count and each width after it is a little-endian 4-byte
			// float. ByteBuffer.get returns a signed byte, so the count is masked to read bytes
			// from 0x80 upward as 128 to 255. The count is also capped by
			// how many whole floats remain after that byte. For example, 0x03 followed by 12 bytes
			// gives 3 widths, and 0x05 followed by 8 bytes gives only 2. Any bytes past the
			// counted widths are ignored. Null or empty data leaves the widths array unset, but
			// columnWidths is still assigned.
			if (p6 != null) { TableColumnWidths tw = new TableColumnWidths(); ByteArrayBlock b = (ByteArrayBlock) p6.value; if (b != null && b.data != null && b.data.length > 0) { ByteBuffer bb = ByteBuffer.wrap(b.data); bb.order(java.nio.ByteOrder.LITTLE_ENDIAN); tw.count = bb.get(); int columns = Math.max(0, Math.min(tw.count & 0xFF, bb.remaining() / 4)); tw.widths = new float[columns]; for (int i = 0; i < tw.widths.length; i++) tw.widths[i] = bb.getFloat(); } table.columnWidths = tw; }
			PropertyValue p7 = findProperty(properties, PropertyIds.TableBordersVisible);
			// TableBordersVisible keeps the Bool from the property id. A non-Bool id leaves the
			// holder's value unset.
			if (p7 != null) { TableBordersVisible tv = new TableBordersVisible(); if (p7.id.getType() == PropertyType.Bool) tv.value = p7.id.getValue(); table.bordersVisible = tv; }
			PropertyValue p8 = findProperty(properties, PropertyIds.IsConflictObjectForRender);
			if (p8 != null) table.conflictForRender = readPinFlag(p8);
			PropertyValue p9 = findProperty(properties, PropertyIds.LayoutAlignmentInParent);
			if (p9 != null) table.alignmentInParent = readAlignmentInParent(p9, idMap);
			PropertyValue p10 = findProperty(properties, PropertyIds.LayoutAlignmentSelf);
			if (p10 != null) table.alignmentSelf = wrapCountRefAlt(p10, idMap);
			break;
		}
		case 0x00060023:
		{
			// TableRowNode fields are named header, content, footer and sidebar, but they hold
			// LastModifiedTime, the child cells and the two conflict flags.
			TableRowNode row = (TableRowNode) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.LastModifiedTime);
			if (p1 != null) row.header = readLastModified(p1, idMap);
			PropertyValue p2 = findProperty(properties, PropertyIds.ElementChildNodesOfTableRow);
			// readTableRowChildNodes keeps only elements that cast to TableCellNode, one slot for
			// each reference.
			if (p2 != null) row.content = readTableRowChildNodes(p2, idMap);
			PropertyValue p3 = findProperty(properties, PropertyIds.IsConflictObjectForRender);
			if (p3 != null) row.footer = readPinFlag(p3);
			PropertyValue p4 = findProperty(properties, PropertyIds.IsConflictObjectForSelection);
			if (p4 != null) row.sidebar = readAlignFlag(p4);
			break;
		}
		case 0x00060024:
		{
			// This case reads the same properties as applyTableCellProperties. The ten numbered
			// child fields take the properties in the order they are read here.
			TableCellNode cell = (TableCellNode) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.LastModifiedTime);
			if (p1 != null) cell.child1 = readLastModified(p1, idMap);
			PropertyValue p2 = findProperty(properties, PropertyIds.ElementChildNodesOfTableCell);
			// readTableCellChildNodes keeps only elements that cast to OutlineElementNode, one
			// slot for each reference.
			if (p2 != null) cell.child2 = readTableCellChildNodes(p2, idMap);
			PropertyValue p3 = findProperty(properties, PropertyIds.EnforceOutlineStructure);
			if (p3 != null) cell.child3 = readEnabledFlag(p3);
			PropertyValue p4 = findProperty(properties, PropertyIds.OutlineElementChildLevel);
			if (p4 != null) cell.child4 = readOutlineLevel(p4);
			PropertyValue p5 = findProperty(properties, PropertyIds.LayoutMaxWidthInOutline);
			if (p5 != null) cell.child5 = readMaxWidthInOutline(p5);
			PropertyValue p6 = findProperty(properties, PropertyIds.RgOutlineIndentDistance);
			if (p6 != null) cell.child6 = createOutlineIndentDistance();
			PropertyValue p7 = findProperty(properties, PropertyIds.BodyTextAlignment);
			if (p7 != null) cell.child7 = readIntValue(p7);
			PropertyValue p8 = findProperty(properties, PropertyIds.IsReadOnly);
			if (p8 != null) cell.child8 = readReadOnlyFlag(p8);
			PropertyValue p9 = findProperty(properties, PropertyIds.IsConflictObjectForRender);
			if (p9 != null) cell.child9 = readPinFlag(p9);
			PropertyValue p10 = findProperty(properties, PropertyIds.IsConflictObjectForSelection);
			if (p10 != null) cell.child10 = readAlignFlag(p10);
			break;
		}
		case 0x0006002C:
		{
			// This case reads the same properties as applyTitleProperties, inline, with the same
			// field for each property.
			JcidTitleNode title = (JcidTitleNode) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.LastModifiedTime);
			if (p1 != null) title.headline = readLastModified(p1, idMap);
			PropertyValue p2 = findProperty(properties, PropertyIds.ElementChildNodesOfTitle);
			// readTitleChildNodes keeps only elements that cast to OutlineNode. Other resolved
			// elements leave null slots.
			if (p2 != null) title.childNodes = readTitleChildNodes(p2, idMap);
			PropertyValue p3 = findProperty(properties, PropertyIds.OffsetFromParentHoriz);
			if (p3 != null) title.c = readOffsetHoriz(p3);
			PropertyValue p4 = findProperty(properties, PropertyIds.OffsetFromParentVert);
			if (p4 != null) title.d = readOffsetVert(p4);
			PropertyValue p5 = findProperty(properties, PropertyIds.LayoutCollisionPriority);
			// LayoutCollisionPriority is copied only from an Integer. The holder is stored
			// whatever the boxing.
			if (p5 != null) { LayoutCollisionPriorityHolder ip = new LayoutCollisionPriorityHolder(); if (p5.value instanceof Integer) ip.value = (Integer) p5.value; title.e = ip; }
			PropertyValue p6 = findProperty(properties, PropertyIds.LayoutAlignmentInParent);
			if (p6 != null) title.f = readAlignmentInParent(p6, idMap);
			PropertyValue p7 = findProperty(properties, PropertyIds.LayoutAlignmentSelf);
			if (p7 != null) title.g = wrapCountRefAlt(p7, idMap);
			PropertyValue p8 = findProperty(properties, PropertyIds.IsConflictObjectForRender);
			if (p8 != null) title.h = readPinFlag(p8);
			PropertyValue p9 = findProperty(properties, PropertyIds.IsConflictObjectForSelection);
			if (p9 != null) title.i = readAlignFlag(p9);
			break;
		}
		case 0x00060035:
		{
			// This case reads the same properties as fillLayoutProperties, inline. The two text
			// properties are decoded with getDescription here and with BlockReader.getUtf16String
			// there.
			LayoutProperties layout = (LayoutProperties) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.LastModifiedTime);
			if (p1 != null) layout.lastModified = readLastModified(p1, idMap);
			PropertyValue p2 = findProperty(properties, PropertyIds.PictureContainer);
			if (p2 != null) layout.pictureContainer = readPictureContainer(p2, idMap);
			PropertyValue p3 = findProperty(properties, PropertyIds.LayoutMaxWidth);
			if (p3 != null) layout.maxWidth = readLayoutMaxWidth(p3);
			PropertyValue p4 = findProperty(properties, PropertyIds.LayoutMaxHeight);
			if (p4 != null) layout.maxHeight = readFloatValue(p4);
			PropertyValue p5 = findProperty(properties, PropertyIds.IsLayoutSizeSetByUser);
			if (p5 != null) layout.sizeSetByUser = readFontFlag(p5);
			PropertyValue p6 = findProperty(properties, PropertyIds.LanguageID);
			if (p6 != null) layout.languageId = readIntegerValue(p6);
			PropertyValue p7 = findProperty(properties, PropertyIds.RichEditTextUnicode);
			if (p7 != null) layout.richEditText = readObjectRef(p7);
			PropertyValue p8 = findProperty(properties, PropertyIds.LayoutAlignmentInParent);
			if (p8 != null) layout.alignmentInParent = readAlignmentInParent(p8, idMap);
			PropertyValue p9 = findProperty(properties, PropertyIds.LayoutAlignmentSelf);
			if (p9 != null) layout.alignmentSelf = wrapCountRefAlt(p9, idMap);
			PropertyValue p10 = findProperty(properties, PropertyIds.EmbeddedFileContainer);
			// readEmbeddedFileContainer keeps only elements that cast to EmbeddedFileInfo, one
			// slot for each reference.
			if (p10 != null) layout.embeddedFileContainer = readEmbeddedFileContainer(p10, idMap);
			PropertyValue p11 = findProperty(properties, PropertyIds.EmbeddedFileName);
			if (p11 != null) { ContentProperty cp = new ContentProperty(); ByteArrayBlock b = (ByteArrayBlock) p11.value; if (b != null) { WzAtomNode f = new WzAtomNode(); f.value = b.getDescription(); cp.value = f; } layout.embeddedFileName = cp; }
			PropertyValue p12 = findProperty(properties, PropertyIds.SourceFilepath);
			if (p12 != null) { SourceFilepathProperty sf = new SourceFilepathProperty(); ByteArrayBlock b = (ByteArrayBlock) p12.value; if (b != null) { WzAtomNode f = new WzAtomNode(); f.value = b.getDescription(); sf.value = f; } layout.sourceFilepath = sf; }
			PropertyValue p13 = findProperty(properties, PropertyIds.RichEditTextLangID);
			if (p13 != null) layout.richEditLangId = readShortProp(p13);
			PropertyValue p14 = findProperty(properties, PropertyIds.IsConflictObjectForRender);
			if (p14 != null) layout.conflictForRender = readPinFlag(p14);
			PropertyValue p15 = findProperty(properties, PropertyIds.IsConflictObjectForSelection);
			if (p15 != null) layout.conflictForSelection = readAlignFlag(p15);
			PropertyValue p16 = findProperty(properties, PropertyIds.PictureWidth);
			if (p16 != null) layout.pictureWidth = readFloatBitsCopy(p16);
			PropertyValue p17 = findProperty(properties, PropertyIds.PictureHeight);
			if (p17 != null) layout.pictureHeight = readFloatBits(p17);
			PropertyValue p18 = findProperty(properties, PropertyIds.NoteTagStates);
			if (p18 != null) layout.noteTagStates = readNoteTagStates(p18, idMap);
			PropertyValue p19 = findProperty(properties, PropertyIds.OffsetFromParentHoriz);
			if (p19 != null) layout.offsetHoriz = readOffsetHoriz(p19);
			PropertyValue p20 = findProperty(properties, PropertyIds.OffsetFromParentVert);
			if (p20 != null) layout.offsetVert = readOffsetVert(p20);
			break;
		}
		case 0x00060037:
		{
			// This case reads the same properties as fillPageManifest. Only the content children
			// go through idMap.
			PageContainer manifest = (PageContainer) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.ContentChildNodesOfPageManifest);
			if (p1 != null) manifest.contentChildNodes = readPageManifestContent(p1, idMap);
			PropertyValue p2 = findProperty(properties, PropertyIds.ChildGraphSpaceElementNodes);
			if (p2 != null) manifest.childNodes = readFileNodeArray(p2);
			PropertyValue p3 = findProperty(properties, PropertyIds.VersionHistoryGraphSpaceContextNodes);
			if (p3 != null) manifest.versionHistoryContextNodes = readVersionHistoryContextNodes(p3);
			break;
		}
		case 0x0006003C:
		{
			applyType6003CProperties(node, properties, idMap);
			break;
		}
		case 0x0006003D:
		{
			applyType6003DProperties(node, properties, idMap);
			break;
		}
		// This case ignores properties entirely and reads from the store object that idMap maps to
		// the node's objectId. It still works when loadProperties received a null container.
		case 0x00080036:
		{
			applyGuidFields(node, idMap);
			break;
		}
		case 0x00080039:
		{
			// This case works like 0x00080036, but for a PictureContainerNode. It reads alt text,
			// description and allocation from the mapped store object.
			applyNamedStrings(node, idMap);
			break;
		}
		case 0x00120001:
		{
			// The node must pass casts to PropertyContainer here, to ParagraphStyleObject in
			// applyTextRunStyle and to NoteTagProperties in applyDefaultStyles. Any failed cast
			// throws before Author is read.
			PropertyContainer tc = (PropertyContainer) node;
			// applyDefaultStyles calls applyTextRunStyle again, so the text-run style is applied
			// twice. The second pass only replaces each holder with a new one built from the same
			// values, so the result does not change.
			applyTextRunStyle(tc, properties, idMap);
			applyDefaultStyles(tc, properties, idMap);
			PropertyValue p1 = findProperty(properties, PropertyIds.Author);
			if (p1 != null) tc.author = readBlobReference(p1);
			break;
		}
		case 0x00120043:
		{
			applyDefaultStyles(node, properties, idMap);
			break;
		}
		case 0x0012004D:
		{
			// Only the text-run style properties are read for this id, and the node only has to
			// pass the ParagraphStyleObject cast.
			applyTextRunStyle(node, properties, idMap);
			break;
		}
		// Returning false is the only way loadProperties learns that an id has no case and moves
		// on to the next form of the id.
		default:
			return false;
		}
		return true;
	}


	/**
	 * flag is the node type id, target is the node to fill and fileNodeRidList is the map used to
	 * resolve references. The map is read here and never changed.
	 */
	public static void loadProperties(int flag, OneNoteNode target, ObjectGroupContainer container, Hashtable<ExtendedGUID, HashtableEntry> fileNodeRidList){
		PropertyValue values[] = null;
	    // values stays null when container is null. findProperty then returns null for every id,
	    // so cases driven by properties set nothing, and only 0x00080036 and 0x00080039 still
	    // change the node.
	    if(container != null){
	        values = FileNodeUtils.buildPropertyValues(container, container.body, 0, 0, 0).values;
	    }
	    // try the plain flag, then with bit 0x40000 set, then with it cleared
	    flag = flag & 0x1FFFFF;
	    // bindProperties returns true as soon as a case has run, so the first form of the id that
	    // matches is used and later forms are never tried. The empty branches only stop the chain.
	    if(bindProperties(flag, target, values, fileNodeRidList))
	    {
	    } else
	    if(bindProperties(flag | 0x40000, target, values, fileNodeRidList))
	    {
	    } else
	    if(!bindProperties(flag & 0x1FFFFF & 0xFFFBFFFF, target, values, fileNodeRidList));
	}

	// returns the last entry whose id (without the top bit) matches the property id
	private static PropertyValue findProperty(final PropertyValue[] values, final PropertyIds propertyId){
	    PropertyValue data = null;
	    // A null array matches nothing. This lets every caller pass values straight through
	    // without checking whether a container was present.
	    if(values == null) {
	    	data = null;
	    } else {
	        // The loop does not stop at the first match, so when an id appears twice the later
	        // entry wins. For example, two LanguageID entries give the second one.
	        for(int i = 0; i < values.length; i++) {
	            // Masking with 0x7fffffff ignores the top bit of the stored id, so a stored
	            // 0x80000005 matches a property id whose getInt() is 5.
	            if((values[i].id.value & 0x7fffffff) == propertyId.getInt())
	                data = values[i];
	        }
	    }
	    return data;
	}

	/**
	 * _target must be a ConflictPageMetaData, or the cast throws ClassCastException. Every other
	 * fill method has the same requirement for its own type.
	 */
	private static ConflictPageMetaData applyType20038Properties(Object _target, PropertyValue values[], Hashtable<ExtendedGUID, HashtableEntry> fileNodeRidList){
		// ConflictPageMetaData fields do not carry the names of their contents. The notebook GUID
		// goes into pageHeader, the conflicting user name into pageSettings, the cached title into
		// pageContent, the schema revision into pageStats, the page level into pageLinks and the
		// creation timestamp into pageMedia.
		ConflictPageMetaData target = (ConflictPageMetaData)_target;
		PropertyValue entry = findProperty(values, PropertyIds.NotebookManagementEntityGuid);
		if(entry != null){
			target.pageHeader = readNotebookGuid(entry);
		}
	    entry = findProperty(values, PropertyIds.ConflictingUserName);
	    if(entry != null){
	        ObjectRefProperty data = new ObjectRefProperty();
	        // The entry value must be a ByteArrayBlock or null. If it is null, the holder is still
	        // stored, but its value is left unset.
	        ByteArrayBlock origin = (ByteArrayBlock) entry.value;
	        if(origin != null){
	            WzAtomNode p = new WzAtomNode();
	            // The user name is decoded with BlockReader.getUtf16String, which all the
	            // standalone fill methods use for text.
	            p.value = BlockReader.getUtf16String(origin);
	            data.value = p;
	        }
	        target.pageSettings = data;
	    }
	    entry = findProperty(values, PropertyIds.CachedTitleString);
	    if(entry != null){
	        target.pageContent = readBlobContent(entry);
	    }
	    entry = findProperty(values, PropertyIds.SchemaRevisionInOrderToRead);
	    if(entry != null){
	        // readIntProp copies only an Integer schema revision. readPageLevel and readLongProp
	        // below likewise accept only Integer and Long values.
	        target.pageStats = readIntProp(entry);
	    }
	    entry = findProperty(values, PropertyIds.PageLevel);
	    if(entry != null){
	        target.pageLinks = readPageLevel(entry);
	    }
	    entry = findProperty(values, PropertyIds.TopologyCreationTimeStamp);
	    if(entry != null){
	    	target.pageMedia = readLongProp(entry);
	    }
		return target;
	}
	
	/**
	 * Reads title and subtitle straight from the store object that fileNodeRidList maps to
	 * target.objectId. Any other node type leaves the target untouched.
	 */
	private static EmbeddedFileInfo applyGuidFields(Object _target, Hashtable<ExtendedGUID, HashtableEntry> fileNodeRidList){
		EmbeddedFileInfo target = (EmbeddedFileInfo)_target;
		// target.objectId must be a key in the map. A missing key gives a null entry and fails on the
		// next line, and a null guid makes Hashtable.get throw.
		HashtableEntry hashtableEntry = fileNodeRidList.get(target.objectId);
		// The map entry's node is the raw store object, not the element that the reference
		// resolvers read from entry.element.
		AbstractReferenceNode object = hashtableEntry.node;
		if(object instanceof StoreObject){
			StoreObject so = (StoreObject)object;
			try {
				// UTF-16LE is one of the charsets every Java platform must support, so the catch
				// below is not reached on a conforming runtime. The title comes from the property
				// set bytes and the subtitle from the child property set bytes.
				target.title = new String(so.propertySet.data, "UTF-16LE");
				target.subtitle = new String(so.childPropertySet.data, "UTF-16LE");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
	        // The cast repeats the one above on the same entry, so allocation comes from the same
	        // StoreObject as the two strings.
	        target.allocation = ((StoreObject)hashtableEntry.node).allocation;
		}
		return target;
	}

	/**
	 * This method reads the same LayoutProperties fields as case 0x00060035, in the same order,
	 * but decodes its two text properties with BlockReader.getUtf16String. Changing one copy does
	 * not change the other.
	 */
	private static LayoutProperties fillLayoutProperties(Object _target, PropertyValue values[], Hashtable<ExtendedGUID, HashtableEntry> fileNodeRidList){
		LayoutProperties target = (LayoutProperties)_target;
	    PropertyValue entry = findProperty(values, PropertyIds.LastModifiedTime);
	    if(entry != null){
	        target.lastModified = readLastModified(entry, fileNodeRidList);
	    }
	    entry = findProperty(values, PropertyIds.PictureContainer);
	    if(entry != null){
	        target.pictureContainer = readPictureContainer(entry, fileNodeRidList);
	    }
	    entry = findProperty(values, PropertyIds.LayoutMaxWidth);
	    if(entry != null){
	        target.maxWidth = readLayoutMaxWidth(entry);
	    }
	    entry = findProperty(values, PropertyIds.LayoutMaxHeight);
	    if(entry != null){
	        target.maxHeight = readFloatValue(entry);
	    }
	    entry = findProperty(values, PropertyIds.IsLayoutSizeSetByUser);
	    if(entry != null){
	        target.sizeSetByUser = readFontFlag(entry);
	    }
	    entry = findProperty(values, PropertyIds.LanguageID);
	    if(entry != null){
	        target.languageId = readIntegerValue(entry);
	    }
	    entry = findProperty(values, PropertyIds.RichEditTextUnicode);
	    if(entry != null){
	        target.richEditText = readObjectRef(entry);
	    }
	    entry = findProperty(values, PropertyIds.LayoutAlignmentInParent);
	    if(entry != null){
	        target.alignmentInParent = readAlignmentInParent(entry, fileNodeRidList);
	    }
	    entry = findProperty(values, PropertyIds.LayoutAlignmentSelf);
	    if(entry != null){
	        target.alignmentSelf = wrapCountRefAlt(entry, fileNodeRidList);
	    }
	    entry = findProperty(values, PropertyIds.EmbeddedFileContainer);
	    if(entry != null){
	        target.embeddedFileContainer = readEmbeddedFileContainer(entry, fileNodeRidList);
	    }
	    entry = findProperty(values, PropertyIds.EmbeddedFileName);
	    if(entry != null){
	        ContentProperty data = new ContentProperty();
	        // A null block still stores an empty ContentProperty, so embeddedFileName is set
	        // whenever the property id is present.
	        ByteArrayBlock origin = (ByteArrayBlock) entry.value;
	        if(origin != null){
	            WzAtomNode p = new WzAtomNode();
	            p.value = BlockReader.getUtf16String(origin);
	            data.value = p;
	        }
	        target.embeddedFileName = data;
	    }
	    entry = findProperty(values, PropertyIds.SourceFilepath);
	    if(entry != null){
	        SourceFilepathProperty data = new SourceFilepathProperty();
	        ByteArrayBlock origin = (ByteArrayBlock) entry.value;
	        if(origin != null){
	            WzAtomNode p = new WzAtomNode();
	            p.value = BlockReader.getUtf16String(origin);
	            data.value = p;
	        }
	        target.sourceFilepath = data;
	    }
	    entry = findProperty(values, PropertyIds.RichEditTextLangID);
	    if(entry != null){
	        target.richEditLangId = readShortProp(entry);
	    }
	    entry = findProperty(values, PropertyIds.IsConflictObjectForRender);
	    if(entry != null){
	        target.conflictForRender = readPinFlag(entry);
	    }
	    entry = findProperty(values, PropertyIds.IsConflictObjectForSelection);
	    if(entry != null){
	        target.conflictForSelection = readAlignFlag(entry);
	    }
	    entry = findProperty(values, PropertyIds.PictureWidth);
	    if(entry != null){
	        // Width and height use readFloatBitsCopy and readFloatBits. The two return different
	        // holder classes but decode the bits the same way.
	        target.pictureWidth = readFloatBitsCopy(entry);
	    }
	    entry = findProperty(values, PropertyIds.PictureHeight);
	    if(entry != null){
	        target.pictureHeight = readFloatBits(entry);
	    }
	    entry = findProperty(values, PropertyIds.NoteTagStates);
	    if(entry != null){
	        target.noteTagStates = readNoteTagStates(entry, fileNodeRidList);
	    }
	    entry = findProperty(values, PropertyIds.OffsetFromParentHoriz);
	    if(entry != null){
	        target.offsetHoriz = readOffsetHoriz(entry);
	    }
	    entry = findProperty(values, PropertyIds.OffsetFromParentVert);
	    if(entry != null){
	        target.offsetVert = readOffsetVert(entry);
	    }
		return target;
	}

	/**
	 * This method reads the same ImageNode fields as case 0x00060011, in the same order, and uses
	 * BlockReader.getUtf16String for alt text, file name and hyperlink.
	 */
	private static ImageNode fillImageProperties(Object _target, PropertyValue values[], Hashtable<ExtendedGUID, HashtableEntry> fileNodeRidList){
		ImageNode target = (ImageNode)_target;
	    PropertyValue entry = findProperty(values, PropertyIds.LastModifiedTime);
	    if(entry != null){
	        target.layer = readLastModified(entry, fileNodeRidList);
	    }
	    entry = findProperty(values, PropertyIds.PictureContainer);
	    if(entry != null){
	        target.brush = readPictureContainer(entry, fileNodeRidList);
	    }
	    entry = findProperty(values, PropertyIds.LayoutMaxWidth);
	    if(entry != null){
	        target.frame = readLayoutMaxWidth(entry);
	    }
	    entry = findProperty(values, PropertyIds.LayoutMaxHeight);
	    if(entry != null){
	        target.border = readFloatValue(entry);
	    }
	    entry = findProperty(values, PropertyIds.IsLayoutSizeSetByUser);
	    if(entry != null){
	        target.fill = readFontFlag(entry);
	    }
	    entry = findProperty(values, PropertyIds.LanguageID);
	    if(entry != null){
	        target.shadow = readIntegerValue(entry);
	    }
	    entry = findProperty(values, PropertyIds.ImageAltText);
	    if(entry != null){
	        EmbeddedData data = new EmbeddedData();
	        ByteArrayBlock origin = (ByteArrayBlock) entry.value;
	        if(origin != null){
	            WzAtomNode p = new WzAtomNode();
	            p.value = BlockReader.getUtf16String(origin);
	            data.value = p;
	        }
	        target.glow = data;
	    }
	    entry = findProperty(values, PropertyIds.WebPictureContainer14);
	    if(entry != null){
	        target.reflection = readWebPicture(entry, fileNodeRidList);
	    }
	    entry = findProperty(values, PropertyIds.LayoutAlignmentInParent);
	    if(entry != null){
	        target.transform = readAlignmentInParent(entry, fileNodeRidList);
	    }
	    entry = findProperty(values, PropertyIds.LayoutAlignmentSelf);
	    if(entry != null){
	        target.effects = wrapCountRefAlt(entry, fileNodeRidList);
	    }
	    entry = findProperty(values, PropertyIds.ImageFilename);
	    if(entry != null){
	        ImageFilenameXml data = new ImageFilenameXml();
	        ByteArrayBlock origin = (ByteArrayBlock) entry.value;
	        if(origin != null){
	            WzAtomNode p = new WzAtomNode();
	            p.value = BlockReader.getUtf16String(origin);
	            data.a = p;
	        }
	        target.mask = data;
	    }
	    entry = findProperty(values, PropertyIds.DisplayedPageNumber);
	    if(entry != null){
	        IntProperty data = new IntProperty();
	        // The page number is copied only from an Integer. Any other boxing stores an
	        // IntProperty with value unset.
	        if(entry.value instanceof Integer){
	            data.value = (Integer) entry.value;
	        }
	        target.clip = data;
	    }
	    entry = findProperty(values, PropertyIds.RichEditTextUnicode);
	    if(entry != null){
	        target.blend = readObjectRef(entry);
	    }
	    entry = findProperty(values, PropertyIds.RichEditTextLangID);
	    if(entry != null){
	        target.filter = readShortProp(entry);
	    }
	    entry = findProperty(values, PropertyIds.IsConflictObjectForRender);
	    if(entry != null){
	        target.crop = readPinFlag(entry);
	    }
	    entry = findProperty(values, PropertyIds.IsConflictObjectForSelection);
	    if(entry != null){
	        target.color = readAlignFlag(entry);
	    }
	    entry = findProperty(values, PropertyIds.PictureWidth);
	    if(entry != null){
	        target.texture = readFloatBitsCopy(entry);
	    }
	    entry = findProperty(values, PropertyIds.PictureHeight);
	    if(entry != null){
	        target.gradient = readFloatBits(entry);
	    }
	    entry = findProperty(values, PropertyIds.WzHyperlinkUrl);
	    if(entry != null){
	        HyperlinkUrlProperty data = new HyperlinkUrlProperty();
	        ByteArrayBlock origin = (ByteArrayBlock) entry.value;
	        if(origin != null){
	            WzAtomNode p = new WzAtomNode();
	            p.value = BlockReader.getUtf16String(origin);
	            data.value = p;
	        }
	        target.pattern = data;
	    }
	    entry = findProperty(values, PropertyIds.NoteTagStates);
	    if(entry != null){
	        target.outline = readNoteTagStates(entry, fileNodeRidList);
	    }
	    entry = findProperty(values, PropertyIds.OffsetFromParentHoriz);
	    if(entry != null){
	        target.stroke = readOffsetHoriz(entry);
	    }
	    entry = findProperty(values, PropertyIds.OffsetFromParentVert);
	    if(entry != null){
	        target.overlay = readOffsetVert(entry);
	    }
	    entry = findProperty(values, PropertyIds.IsBackground);
	    if(entry != null){
	        BackgroundFlag data = new BackgroundFlag();
	        // IsBackground is tested with entry.id.getType(), as in the switch, not with
	        // PropertyTypes.typeOf as most helpers do.
	        if(entry.id.getType() == PropertyType.Bool){
	            data.value = entry.id.getValue();
	        }
	        target.margin = data;
	    }
		return target;
	}

	/**
	 * The target must pass this cast and the ParagraphStyleObject cast inside applyTextRunStyle,
	 * because the text-run style is written before any note-tag property.
	 */
	private static NoteTagProperties applyDefaultStyles(Object _target, PropertyValue values[], Hashtable<ExtendedGUID, HashtableEntry> fileNodeRidList){
		NoteTagProperties target = (NoteTagProperties)_target;
	    // The text-run properties are written first, so a later failure in the note-tag reads
	    // leaves the style fields already filled.
	    applyTextRunStyle(target, values, fileNodeRidList);
	    PropertyValue entry = findProperty(values, PropertyIds.NoteTagLabel);
	    if(entry != null){
	        NoteTagLabelProperty data = new NoteTagLabelProperty();
	        ByteArrayBlock origin = (ByteArrayBlock) entry.value;
	        if(origin != null){
	            WzAtomNode p = new WzAtomNode();
	            p.value = BlockReader.getUtf16String(origin);
	            data.label = p;
	        }
	        target.label = data;
	    }
	    entry = findProperty(values, PropertyIds.NoteTagPropertyStatus);
	    if(entry != null){
	        // readIntegerThird copies only an Integer status. readNoteTagShape below accepts only
	        // a Short and readByteValue only a Byte.
	        target.propertyStatus = readIntegerThird(entry);
	    }
	    entry = findProperty(values, PropertyIds.NoteTagShape);
	    if(entry != null){
	        target.shape = readNoteTagShape(entry);
	    }
	    entry = findProperty(values, PropertyIds.ActionItemSchemaVersion);
	    if(entry != null){
	        target.actionItemSchemaVersion = readByteValue(entry);
	    }
	    entry = findProperty(values, PropertyIds.NoteTagHighlightColor);
	    if(entry != null){
	        HighlightColorProperty data = new HighlightColorProperty();
	        // Highlight and text colors each wrap an Integer-only ColorHolder from readIntHolder
	        // in their own holder class.
	        data.color = readIntHolder(entry);
	        target.highlightColor = data;
	    }
	    entry = findProperty(values, PropertyIds.NoteTagTextColor);
	    if(entry != null){
	        NoteTagTextColorHolder data = new NoteTagTextColorHolder();
	        data.color = readIntHolder(entry);
	        target.textColor = data;
	    }
	    entry = findProperty(values, PropertyIds.ActionItemType);
	    if(entry != null){
	        // readShortFlag copies ActionItemType only when it is boxed as a Short.
	        target.actionItemType = readShortFlag(entry);
	    }
		return target;
	}

	/**
	 * This method reads the same TextFormatProperties fields as case 0x00060012, but decodes the
	 * list font with BlockReader.getUtf16String.
	 */
	private static TextFormatProperties fillTextFormatProperties(Object _target, PropertyValue values[], Hashtable<ExtendedGUID, HashtableEntry> fileNodeRidList){
		TextFormatProperties target = (TextFormatProperties)_target;
	    PropertyValue entry = findProperty(values, PropertyIds.LastModifiedTime);
	    if(entry != null){
	        target.lastModified = readLastModified(entry, fileNodeRidList);
	    }
	    entry = findProperty(values, PropertyIds.ListFont);
	    if(entry != null){
	        ListFontHolder data = new ListFontHolder();
	        ByteArrayBlock origin = (ByteArrayBlock) entry.value;
	        if(origin != null){
	            WzAtomNode p = new WzAtomNode();
	            p.value = BlockReader.getUtf16String(origin);
	            data.font = p;
	        }
	        target.listFont = data;
	    }
	    entry = findProperty(values, PropertyIds.ListRestart);
	    if(entry != null){
	        ListRestart data = new ListRestart();
	        // As with DisplayedPageNumber, a non-Integer value still produces a
	        // ListRestart with its value unset.
	        if(entry.value instanceof Integer){
	            data.value = (Integer) entry.value;
	        }
	        target.listRestart = data;
	    }
	    entry = findProperty(values, PropertyIds.NumberListFormat);
	    if(entry != null){
	        NumberListFormat data = new NumberListFormat();
	        ByteArrayBlock origin = (ByteArrayBlock) entry.value;
	        if(origin != null){
	            // The format bytes are shared with the block, not copied.
	            data.entries = origin.data;
	        }
	        target.numberListFormat = data;
	    }
	    entry = findProperty(values, PropertyIds.IsConflictObjectForRender);
	    if(entry != null){
	        target.conflictForRender = readPinFlag(entry);
	    }
	    entry = findProperty(values, PropertyIds.IsConflictObjectForSelection);
	    if(entry != null){
	        target.conflictForSelection = readAlignFlag(entry);
	    }
	    entry = findProperty(values, PropertyIds.Bold);
	    if(entry != null){
	        target.bold = readBold(entry);
	    }
	    entry = findProperty(values, PropertyIds.Italic);
	    if(entry != null){
	        target.italic = readItalic(entry);
	    }
	    entry = findProperty(values, PropertyIds.LanguageID);
	    if(entry != null){
	        target.languageId = readIntegerValue(entry);
	    }
	    entry = findProperty(values, PropertyIds.Font);
	    if(entry != null){
	        target.font = readFont(entry);
	    }
	    entry = findProperty(values, PropertyIds.FontSize);
	    if(entry != null){
	        target.fontSize = readFontSize(entry);
	    }
	    entry = findProperty(values, PropertyIds.FontColor);
	    if(entry != null){
	        target.fontColor = readFontColor(entry, fileNodeRidList);
	    }
		return target;
	}



    /**
     * This method reads the same OutlineElementNode fields as case 0x0006000D, with the same field
     * for each property, and so carries the same mismatched names.
     */
    private static OutlineElementNode fillOutlineElement(Object target, PropertyValue[] values, Hashtable<ExtendedGUID, HashtableEntry> allocations) {
        OutlineElementNode element = (OutlineElementNode) target;
        PropertyValue v;
        if ((v = findProperty(values, PropertyIds.LastModifiedTime)) != null) element.headline = readLastModified(v, allocations);
        if ((v = findProperty(values, PropertyIds.ElementChildNodesOfOutlineElement)) != null) element.textRun = readOutlineElementChildNodes(v, allocations);
        if ((v = findProperty(values, PropertyIds.ContentChildNodesOfOutlineElement)) != null) element.table = readOutlineElementContent(v, allocations);
        if ((v = findProperty(values, PropertyIds.ListNodes)) != null) element.ink = readListNodes(v, allocations);
        if ((v = findProperty(values, PropertyIds.ListSpacingMu)) != null) element.embeddedFile = readListSpacing(v);
        if ((v = findProperty(values, PropertyIds.OutlineElementChildLevel)) != null) element.image = readOutlineLevel(v);
        if ((v = findProperty(values, PropertyIds.AuthorOriginal)) != null) element.oleObject = readAuthorOriginal(v, allocations);
        if ((v = findProperty(values, PropertyIds.AuthorMostRecent)) != null) element.hyperlink = readAuthorMostRecent(v, allocations);
        if ((v = findProperty(values, PropertyIds.CreationTimeStamp)) != null) element.mathBlock = readCreationTimeStamp(v, allocations);
        if ((v = findProperty(values, PropertyIds.OutlineElementRTL)) != null) {
            OutlineElementRtl rtl = new OutlineElementRtl();
            // OutlineElementRTL is tested with v.id.getType(), as in the switch. readOutlineRtl
            // does the same read through PropertyTypes.typeOf.
            if (v.id.getType() == PropertyType.Bool) rtl.enabled = v.id.getValue();
            element.sharedStyle = rtl;
        }
        if ((v = findProperty(values, PropertyIds.IsConflictObjectForRender)) != null) element.fontStyle = readPinFlag(v);
        if ((v = findProperty(values, PropertyIds.IsConflictObjectForSelection)) != null) element.stroke = readAlignFlag(v);
        if ((v = findProperty(values, PropertyIds.Deletable)) != null) element.tag = readBoolProperty(v);
        if ((v = findProperty(values, PropertyIds.CannotBeSelected)) != null) element.note = readCannotBeSelected(v);
        if ((v = findProperty(values, PropertyIds.IsTitleText)) != null) element.outlineTag = readTitleFlag(v);
        return element;
    }

    /**
     * The target must be an ChildListElement. This shares its readers with the outline element and
     * layout fills, so changing readOutlineLevel or the conflict flag readers changes all three.
     */
    private static ChildListElement fillOutline(Object target, PropertyValue[] values, Hashtable<ExtendedGUID, HashtableEntry> allocations) {
        ChildListElement outline = (ChildListElement) target;
        PropertyValue v;
        if ((v = findProperty(values, PropertyIds.LastModifiedTime)) != null) outline.lastModified = readLastModified(v, allocations);
        if ((v = findProperty(values, PropertyIds.ElementChildNodesOfOutline)) != null) outline.childNodes = buildNodeRefs(v, allocations);
        if ((v = findProperty(values, PropertyIds.OutlineElementChildLevel)) != null) outline.outlineElementChildLevel = readOutlineLevel(v);
        if ((v = findProperty(values, PropertyIds.IsConflictObjectForRender)) != null) outline.conflictForRender = readPinFlag(v);
        if ((v = findProperty(values, PropertyIds.IsConflictObjectForSelection)) != null) outline.conflictForSelection = readAlignFlag(v);
        return outline;
    }

    /**
     * The target must be an OutlineNode. The properties are independent of each other, so
     * the order of these checks does not change the result.
     */
    private static OutlineNode fillOutlineWithLayout(Object target, PropertyValue[] values, Hashtable<ExtendedGUID, HashtableEntry> allocations) {
        OutlineNode node = (OutlineNode) target;
        PropertyValue v;
        if ((v = findProperty(values, PropertyIds.LastModifiedTime)) != null) node.lastModified = readLastModified(v, allocations);
        if ((v = findProperty(values, PropertyIds.ElementChildNodesOfOutline)) != null) node.childNodes = buildNodeRefs(v, allocations);
        if ((v = findProperty(values, PropertyIds.EnforceOutlineStructure)) != null) node.enforceOutlineStructure = readEnabledFlag(v);
        if ((v = findProperty(values, PropertyIds.OutlineElementChildLevel)) != null) node.outlineElementChildLevel = readOutlineLevel(v);
        if ((v = findProperty(values, PropertyIds.LayoutMaxHeightInOutline)) != null) {
            LayoutMaxHeightInOutline maxHeightValue = new LayoutMaxHeightInOutline();
            if (v.value instanceof Integer) {
                // The raw 32-bit integer carries the bits of a little-endian float.
                ByteBuffer buf = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer) v.value, 4));
                buf.order(ByteOrder.LITTLE_ENDIAN);
                maxHeightValue.maxHeight = buf.getFloat();
            }
            node.maxHeight = maxHeightValue;
        }
        if ((v = findProperty(values, PropertyIds.LayoutOutlineReservedWidth)) != null) {
            FloatAttributeFifth reservedWidth = new FloatAttributeFifth();
            if (v.value instanceof Integer) {
                ByteBuffer buf = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer) v.value, 4));
                buf.order(ByteOrder.LITTLE_ENDIAN);
                reservedWidth.value = buf.getFloat();
            }
            node.reservedWidth = reservedWidth;
        }
        if ((v = findProperty(values, PropertyIds.IsLayoutSizeSetByUser)) != null) node.layoutSizeSetByUser = readFontFlag(v);
        if ((v = findProperty(values, PropertyIds.ListSpacingMu)) != null) node.listSpacing = readListSpacing(v);
        if ((v = findProperty(values, PropertyIds.RgOutlineIndentDistance)) != null) node.indentDistance = createOutlineIndentDistance();
        if ((v = findProperty(values, PropertyIds.BodyTextAlignment)) != null) node.bodyTextAlignment = readIntValue(v);
        if ((v = findProperty(values, PropertyIds.LayoutAlignmentInParent)) != null) node.alignmentInParent = readAlignmentInParent(v, allocations);
        if ((v = findProperty(values, PropertyIds.LayoutAlignmentSelf)) != null) node.alignmentSelf = wrapCountRefAlt(v, allocations);
        if ((v = findProperty(values, PropertyIds.IsConflictObjectForRender)) != null) node.conflictForRender = readPinFlag(v);
        if ((v = findProperty(values, PropertyIds.IsConflictObjectForSelection)) != null) node.conflictForSelection = readAlignFlag(v);
        if ((v = findProperty(values, PropertyIds.Deletable)) != null) node.deletable = readBoolProperty(v);
        if ((v = findProperty(values, PropertyIds.LayoutTightLayout)) != null) node.tightLayout = readTightFlag(v);
        if ((v = findProperty(values, PropertyIds.IsTitleDate)) != null) node.titleDate = readHiddenFlag(v);
        if ((v = findProperty(values, PropertyIds.CannotBeSelected)) != null) node.cannotBeSelected = readCannotBeSelected(v);
        if ((v = findProperty(values, PropertyIds.IsTitleText)) != null) node.titleText = readTitleFlag(v);
        if ((v = findProperty(values, PropertyIds.DescendantsCannotBeMoved)) != null) {
            BoolFlagValue descendantsFixed = new BoolFlagValue();
            if (v.id.getType() == PropertyType.Bool) descendantsFixed.value = v.id.getValue();
            node.descendantsCannotBeMoved = descendantsFixed;
        }
        if ((v = findProperty(values, PropertyIds.LayoutMinimumOutlineWidth)) != null) {
            FloatAttributeFourth minimumWidth = new FloatAttributeFourth();
            if (v.value instanceof Integer) {
                ByteBuffer buf = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer) v.value, 4));
                buf.order(ByteOrder.LITTLE_ENDIAN);
                minimumWidth.value = buf.getFloat();
            }
            node.minimumWidth = minimumWidth;
        }
        if ((v = findProperty(values, PropertyIds.OffsetFromParentHoriz)) != null) node.offsetFromParentHoriz = readOffsetHoriz(v);
        if ((v = findProperty(values, PropertyIds.OffsetFromParentVert)) != null) node.offsetFromParentVert = readOffsetVert(v);
        if ((v = findProperty(values, PropertyIds.LayoutMaxWidthInOutline)) != null) node.maxWidthInOutline = readMaxWidthInOutline(v);
        if ((v = findProperty(values, PropertyIds.LayoutTightAlignment)) != null) {
            BoolAttributeSecond tightAlignment = new BoolAttributeSecond();
            if (v.id.getType() == PropertyType.Bool) tightAlignment.value = v.id.getValue();
            node.tightAlignment = tightAlignment;
        }
        if ((v = findProperty(values, PropertyIds.IsReadOnly)) != null) node.readOnly = readReadOnlyFlag(v);
        return node;
    }

    /**
     * The target must be a PageContainer. Only the content child list resolves through
     * allocations; the two graph-space readers take the value alone.
     */
    private static PageContainer fillPageManifest(Object target, PropertyValue[] values, Hashtable<ExtendedGUID, HashtableEntry> allocations) {
        PageContainer manifest = (PageContainer) target;
        PropertyValue v;
        if ((v = findProperty(values, PropertyIds.ContentChildNodesOfPageManifest)) != null) manifest.contentChildNodes = readPageManifestContent(v, allocations);
        if ((v = findProperty(values, PropertyIds.ChildGraphSpaceElementNodes)) != null) manifest.childNodes = readFileNodeArray(v);
        if ((v = findProperty(values, PropertyIds.VersionHistoryGraphSpaceContextNodes)) != null) manifest.versionHistoryContextNodes = readVersionHistoryContextNodes(v);
        return manifest;
    }

    /**
     * Despite its name, this method fills a PageMetaData, using the same field mapping as case
     * 0x00020030.
     */
    private static PageMetaData fillSectionEntity(Object target, PropertyValue[] values, Hashtable<ExtendedGUID, HashtableEntry> allocations) {
        PageMetaData metaData = (PageMetaData) target;
        PropertyValue v;
        if ((v = findProperty(values, PropertyIds.NotebookManagementEntityGuid)) != null) metaData.title = readNotebookGuid(v);
        if ((v = findProperty(values, PropertyIds.CachedTitleString)) != null) metaData.author = readBlobContent(v);
        if ((v = findProperty(values, PropertyIds.SchemaRevisionInOrderToRead)) != null) metaData.timestamp = readIntProp(v);
        if ((v = findProperty(values, PropertyIds.PageLevel)) != null) metaData.pageLevel = readPageLevel(v);
        // A non-Bool value still yields a VersionPagesHolder with a at its default.
        if ((v = findProperty(values, PropertyIds.HasVersionPages)) != null) {
            VersionPagesHolder versionPages = new VersionPagesHolder();
            if (v.id.getType() == PropertyType.Bool) versionPages.a = v.id.getValue();
            metaData.margins = versionPages;
        }
        if ((v = findProperty(values, PropertyIds.TopologyCreationTimeStamp)) != null) metaData.background = readLongProp(v);
        return metaData;
    }

    /**
     * The target must be a PageElement. All seven page geometry properties below decode their floats
     * independently. A raw value that is not an Integer loses only that one value and leaves its
     * wrapper at the default.
     */
    private static PageElement fillPage(Object target, PropertyValue[] values, Hashtable<ExtendedGUID, HashtableEntry> allocations) {
        PageElement page = (PageElement) target;
        PropertyValue v;
        if ((v = findProperty(values, PropertyIds.LastModifiedTime)) != null) page.lastModified = readLastModified(v, allocations);
        if ((v = findProperty(values, PropertyIds.ElementChildNodesOfPage)) != null) page.childNodes = buildListRefs(v, allocations);
        if ((v = findProperty(values, PropertyIds.StructureElementChildNodes)) != null) page.spans = readSpanArray(v, allocations);
        if ((v = findProperty(values, PropertyIds.PageWidth)) != null) {
            FloatAttributeSixteenth width = new FloatAttributeSixteenth();
            if (v.value instanceof Integer) {
                // The raw 32-bit integer carries the bits of a little-endian float.
                ByteBuffer buf = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer) v.value, 4));
                buf.order(ByteOrder.LITTLE_ENDIAN);
                width.value = buf.getFloat();
            }
            page.width = width;
        }
        if ((v = findProperty(values, PropertyIds.PageHeight)) != null) {
            FloatAttributeNinth height = new FloatAttributeNinth();
            if (v.value instanceof Integer) {
                ByteBuffer buf = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer) v.value, 4));
                buf.order(ByteOrder.LITTLE_ENDIAN);
                height.value = buf.getFloat();
            }
            page.height = height;
        }
        if ((v = findProperty(values, PropertyIds.PageMarginOriginX)) != null) {
            FloatAttributeTwelfth originX = new FloatAttributeTwelfth();
            if (v.value instanceof Integer) {
                ByteBuffer buf = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer) v.value, 4));
                buf.order(ByteOrder.LITTLE_ENDIAN);
                originX.value = buf.getFloat();
            }
            page.marginOriginX = originX;
        }
        if ((v = findProperty(values, PropertyIds.PageMarginOriginY)) != null) {
            FloatAttributeThirteenth originY = new FloatAttributeThirteenth();
            if (v.value instanceof Integer) {
                ByteBuffer buf = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer) v.value, 4));
                buf.order(ByteOrder.LITTLE_ENDIAN);
                originY.value = buf.getFloat();
            }
            page.marginOriginY = originY;
        }
        if ((v = findProperty(values, PropertyIds.PageMarginLeft)) != null) {
            FloatAttributeEleventh marginLeft = new FloatAttributeEleventh();
            if (v.value instanceof Integer) {
                ByteBuffer buf = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer) v.value, 4));
                buf.order(ByteOrder.LITTLE_ENDIAN);
                marginLeft.value = buf.getFloat();
            }
            page.marginLeft = marginLeft;
        }
        if ((v = findProperty(values, PropertyIds.PageMarginRight)) != null) {
            FloatAttributeFourteenth marginRight = new FloatAttributeFourteenth();
            if (v.value instanceof Integer) {
                ByteBuffer buf = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer) v.value, 4));
                buf.order(ByteOrder.LITTLE_ENDIAN);
                marginRight.value = buf.getFloat();
            }
            page.marginRight = marginRight;
        }
        if ((v = findProperty(values, PropertyIds.PageMarginTop)) != null) {
            PageMarginTopXml marginTop = new PageMarginTopXml();
            if (v.value instanceof Integer) {
                ByteBuffer buf = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer) v.value, 4));
                buf.order(ByteOrder.LITTLE_ENDIAN);
                marginTop.marginTop = buf.getFloat();
            }
            page.marginTop = marginTop;
        }
        if ((v = findProperty(values, PropertyIds.PageMarginBottom)) != null) {
            FloatAttributeTenth marginBottom = new FloatAttributeTenth();
            if (v.value instanceof Integer) {
                ByteBuffer buf = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer) v.value, 4));
                buf.order(ByteOrder.LITTLE_ENDIAN);
                marginBottom.value = buf.getFloat();
            }
            page.marginBottom = marginBottom;
        }
        if ((v = findProperty(values, PropertyIds.CachedTitleStringFromPage)) != null) {
            CachedTitle cachedTitle = new CachedTitle();
            ByteArrayBlock block = (ByteArrayBlock) v.value;
            if (block != null) {
                WzAtomNode titleText = new WzAtomNode();
                // This decodes with BlockReader.getUtf16String, while case 0x0006000B uses
                // getDescription on the same property.
                titleText.value = BlockReader.getUtf16String(block);
                cachedTitle.title = titleText;
            }
            page.cachedTitle = cachedTitle;
        }
        if ((v = findProperty(values, PropertyIds.Author)) != null) page.author = readBlobReference(v);
        if ((v = findProperty(values, PropertyIds.LayoutResolveChildCollisions)) != null) {
            BoolAttribute resolveCollisions = new BoolAttribute();
            if (v.id.getType() == PropertyType.Bool) resolveCollisions.value = v.id.getValue();
            page.resolveChildCollisions = resolveCollisions;
        }
        if ((v = findProperty(values, PropertyIds.PageSize)) != null) {
            PageSizeHolder pageSize = new PageSizeHolder();
            if (v.value instanceof Integer) pageSize.pageSize = (Integer) v.value;
            page.pageSize = pageSize;
        }
        if ((v = findProperty(values, PropertyIds.IsConflictPage)) != null) {
            ConflictPage conflictPage = new ConflictPage();
            if (v.id.getType() == PropertyType.Bool) conflictPage.conflict = v.id.getValue();
            page.conflictPage = conflictPage;
        }
        if ((v = findProperty(values, PropertyIds.EditRootRTL)) != null) {
            FlagProperty editRootRtl = new FlagProperty();
            if (v.id.getType() == PropertyType.Bool) editRootRtl.value = v.id.getValue();
            page.editRootRtl = editRootRtl;
        }
        if ((v = findProperty(values, PropertyIds.IsReadOnly)) != null) page.readOnly = readReadOnlyFlag(v);
        if ((v = findProperty(values, PropertyIds.Deletable)) != null) page.deletable = readBoolProperty(v);
        if ((v = findProperty(values, PropertyIds.PageColor)) != null) page.pageColor = readIntHolder(v);
        return page;
    }



    /**
     * This method reads the same GraphSpaceNode fields as case 0x00060008. Only the metadata list
     * is resolved through nodeRegistry.
     */
    private static GraphSpaceNode applyGraphSpaceProperties(Object base,
            PropertyValue[] props,
            Hashtable<ExtendedGUID, HashtableEntry> nodeRegistry) {
        GraphSpaceNode node = (GraphSpaceNode) base;
        PropertyValue p;

        p = findProperty(props, PropertyIds.NotebookManagementEntityGuid);
        if (p != null) node.notebookGuid = readNotebookGuid(p);

        p = findProperty(props, PropertyIds.ChildGraphSpaceElementNodes);
        if (p != null) node.childNodes = readFileNodeArray(p);

        p = findProperty(props, PropertyIds.TopologyCreationTimeStamp);
        if (p != null) node.timestamp = readLongProp(p);

        p = findProperty(props, PropertyIds.MetaDataObjectsAboveGraphSpace);
        if (p != null) node.metaData = readMetaDataObjects(p, nodeRegistry);

        return node;
    }

    /**
     * This method fills the text-run and paragraph style fields shared by the three 0x0012 ids.
     * Each flag holder is attached whenever its id is present, and its value is filled only when
     * PropertyTypes.typeOf reports Bool.
     */
    private static ParagraphStyleObject applyTextRunStyle(Object base,
            PropertyValue[] props,
            Hashtable<ExtendedGUID, HashtableEntry> nodeRegistry) {

        ParagraphStyleObject node = (ParagraphStyleObject) base;
        PropertyValue p;

        p = findProperty(props, PropertyIds.Bold);
        if (p != null) node.bold = readBold(p);

        p = findProperty(props, PropertyIds.Italic);
        if (p != null) node.italic = readItalic(p);

        p = findProperty(props, PropertyIds.Underline);
        if (p != null) {
            UnderlineFlag uf = new UnderlineFlag();
            if (PropertyTypes.typeOf(p.id) == PropertyType.Bool) {
                uf.value = p.id.getValue();
            }
            node.underline = uf;
        }

        p = findProperty(props, PropertyIds.UnderlineType);
        if (p != null) {
            UnderlineTypeHolder uft = new UnderlineTypeHolder();
            // UnderlineType is copied only when boxed as a Byte. The cast then unboxes it to a
            // byte.
            if (p.value instanceof Byte) uft.value = (byte) p.value;
            node.underlineType = uft;
        }

        p = findProperty(props, PropertyIds.Strikethrough);
        if (p != null) {
            StrikethroughFlag sf = new StrikethroughFlag();
            if (PropertyTypes.typeOf(p.id) == PropertyType.Bool) {
                sf.value = p.id.getValue();
            }
            node.strikethrough = sf;
        }

        p = findProperty(props, PropertyIds.Superscript);
        if (p != null) {
            SuperscriptFlag sf = new SuperscriptFlag();
            if (PropertyTypes.typeOf(p.id) == PropertyType.Bool) {
                sf.value = p.id.getValue();
            }
            node.superscript = sf;
        }

        p = findProperty(props, PropertyIds.Subscript);
        if (p != null) {
            SubscriptSettings ss = new SubscriptSettings();
            if (PropertyTypes.typeOf(p.id) == PropertyType.Bool) {
                // Subscript is stored in SubscriptSettings.subscribed rather than in a value
                // field.
                ss.subscribed = p.id.getValue();
            }
            node.subscript = ss;
        }

        p = findProperty(props, PropertyIds.Font);
        if (p != null) node.font = readFont(p);

        p = findProperty(props, PropertyIds.FontSize);
        if (p != null) node.fontSize = readFontSize(p);

        p = findProperty(props, PropertyIds.FontColor);
        if (p != null) node.fontColor = readFontColor(p, nodeRegistry);

        p = findProperty(props, PropertyIds.Highlight);
        if (p != null) {
            PrimaryRefProperty hl = new PrimaryRefProperty();
            // Highlight goes through readIntHolder, so only an Integer color is kept inside the
            // PrimaryRefProperty.
            hl.value = readIntHolder(p);
            node.highlight = hl;
        }

        p = findProperty(props, PropertyIds.NextStyle);
        if (p != null) {
            NextStyleHolder ns = new NextStyleHolder();
            // The value must be a ByteArrayBlock or null. A null blob still attaches an empty
            // holder, so callers can tell the property was present.
            ByteArrayBlock blob = (ByteArrayBlock) p.value;
            if (blob != null) {
                WzAtomNode wa = new WzAtomNode();
                wa.value = BlockReader.getUtf16String(blob);
                ns.nextStyle = wa;
            }
            node.nextStyle = ns;
        }

        p = findProperty(props, PropertyIds.ParagraphStyleId);
        if (p != null) {
            ParagraphStyleIdHolder psh = new ParagraphStyleIdHolder();
            ByteArrayBlock blob = (ByteArrayBlock) p.value;
            if (blob != null) {
                WzAtomNode wa = new WzAtomNode();
                wa.value = BlockReader.getUtf16String(blob);
                psh.paragraphStyle = wa;
            }
            node.paragraphStyleId = psh;
        }

        p = findProperty(props, PropertyIds.ParagraphAlignment);
        // readParagraphAlignment accepts only a Byte, while the spacing readers below take an
        // Integer and turn its bits into a float.
        if (p != null) node.paragraphAlignment = readParagraphAlignment(p);

        p = findProperty(props, PropertyIds.ParagraphSpaceBefore);
        if (p != null) node.paragraphSpaceBefore = readParagraphSpaceBefore(p);

        p = findProperty(props, PropertyIds.ParagraphSpaceAfter);
        if (p != null) node.paragraphSpaceAfter = readParagraphSpaceAfter(p);

        p = findProperty(props, PropertyIds.ParagraphLineSpacingExact);
        if (p != null) node.paragraphLineSpacingExact = readParagraphLineSpacingExact(p);

        p = findProperty(props, PropertyIds.LanguageID);
        if (p != null) node.languageId = readIntegerValue(p);

        p = findProperty(props, PropertyIds.MathFormatting);
        if (p != null) {
            MathFormattingFlag mf = new MathFormattingFlag();
            if (PropertyTypes.typeOf(p.id) == PropertyType.Bool) {
                mf.value = p.id.getValue();
            }
            node.mathFormatting = mf;
        }

        p = findProperty(props, PropertyIds.Hyperlink);
        if (p != null) {
            // The Hyperlink, Hidden and HyperlinkProtected flags are kept in MarginFlag, SizeFlag
            // and ColorFlag holders. Readers of these node fields have to use those classes.
            MarginFlag hl = new MarginFlag();
            if (PropertyTypes.typeOf(p.id) == PropertyType.Bool) {
                hl.value = p.id.getValue();
            }
            node.hyperlink = hl;
        }

        p = findProperty(props, PropertyIds.Hidden);
        if (p != null) {
            SizeFlag hf = new SizeFlag();
            if (PropertyTypes.typeOf(p.id) == PropertyType.Bool) {
                hf.value = p.id.getValue();
            }
            node.hidden = hf;
        }

        p = findProperty(props, PropertyIds.HyperlinkProtected);
        if (p != null) {
            ColorFlag hp = new ColorFlag();
            if (PropertyTypes.typeOf(p.id) == PropertyType.Bool) {
                hp.value = p.id.getValue();
            }
            node.hyperlinkProtected = hp;
        }

        p = findProperty(props, PropertyIds.TextRunIsEmbeddedObject);
        if (p != null) {
            EmbeddedObjectFlag em = new EmbeddedObjectFlag();
            if (PropertyTypes.typeOf(p.id) == PropertyType.Bool) {
                em.value = p.id.getValue();
            }
            node.textRunIsEmbeddedObject = em;
        }

        return node;
    }

    /**
     * Fills a TocEntry. Table-of-contents entries are resolved through nodeRegistry, and the
     * remaining ids are read directly from the entry.
     */
    private static TocEntry applyFolderProperties(Object base,
            PropertyValue[] props,
            Hashtable<ExtendedGUID, HashtableEntry> nodeRegistry) {

        TocEntry node = (TocEntry) base;
        PropertyValue p;

        p = findProperty(props, PropertyIds.TOCEntryIndex_OidIndex);
        if (p != null) node.children = readOidIndex(p, nodeRegistry);

        p = findProperty(props, PropertyIds.Color_2007);
        if (p != null) node.color = readIntHolder(p);

        p = findProperty(props, PropertyIds.EnableHistory);
        if (p != null) {
            StateFlag sh = new StateFlag();
            if (PropertyTypes.typeOf(p.id) == PropertyType.Bool) {
                sh.value = p.id.getValue();
            }
            node.enableHistory = sh;
        }

        p = findProperty(props, PropertyIds.FileIdentityGuid);
        if (p != null) {
            LinkProperty fg = new LinkProperty();
            ByteArrayBlock blob = (ByteArrayBlock) p.value;
            // A GUID is stored as exactly 16 bytes
            if (blob != null && blob.size == 16) {
                // When the size is not 16 the LinkProperty is still attached, with guid unset.
                fg.guid = ByteUtils.readGuid(blob.data);
            }
            node.fileIdentityGuid = fg;
        }

        p = findProperty(props, PropertyIds.NotebookElementOrderingID);
        if (p != null) {
            IntegerAttributeSecond ia = new IntegerAttributeSecond();
            // The Object-to-int cast unboxes the Integer that the instanceof check just confirmed.
            if (p.value instanceof Integer) ia.value = (int) p.value;
            node.position = ia;
        }

        p = findProperty(props, PropertyIds.FolderChildFilename);
        if (p != null) {
            ContentDataA cd = new ContentDataA();
            ByteArrayBlock blob = (ByteArrayBlock) p.value;
            if (blob != null) {
                WzAtomNode wa = new WzAtomNode();
                // Folder file names are decoded as UTF-16 here, while case 0x00020001 uses
                // getDescription.
                wa.value = BlockReader.getUtf16String(blob);
                cd.value = wa;
            }
            node.fileName = cd;
        }

        return node;
    }

    /**
     * node.objectId must be a key in nodeRegistry. A missing key makes get return null and the
     * instanceof test then dereferences it.
     */
    private static PictureContainerNode applyNamedStrings(Object base,
            Hashtable<ExtendedGUID, HashtableEntry> nodeRegistry) {

        PictureContainerNode node = (PictureContainerNode) base;
        HashtableEntry entry2 = nodeRegistry.get(node.objectId);

        if (entry2.node instanceof com.jallarix.OneNoteParser.model.OneStore.StoreObject) {
            com.jallarix.OneNoteParser.model.OneStore.StoreObject storeObj =
                    (com.jallarix.OneNoteParser.model.OneStore.StoreObject) entry2.node;
            try {
                // UTF-16LE is a standard charset, so the catch is not reached on a conforming
                // runtime. Alt text comes from the property set and description from the child
                // property set.
                node.altText = new String(storeObj.propertySet.data, "UTF-16LE");
                node.description = new String(storeObj.childPropertySet.data, "UTF-16LE");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // pictureData is set only for a StoreObject entry. Other node types leave all three
            // fields unchanged.
            node.pictureData = storeObj.allocation;
        }

        return node;
    }

    /**
     * This method does the same work as case 0x00120001: text-run style, then note-tag defaults,
     * which apply the style once more, then Author.
     */
    private static PropertyContainer applyAuthorProperties(Object base,
            PropertyValue[] props,
            Hashtable<ExtendedGUID, HashtableEntry> nodeRegistry) {

        PropertyContainer node = (PropertyContainer) base;
        PropertyValue p;

        applyTextRunStyle(node, props, nodeRegistry);
        applyDefaultStyles(node, props, nodeRegistry);

        p = findProperty(props, PropertyIds.Author);
        if (p != null) node.author = readBlobReference(p);

        return node;
    }

    /**
     * This method fills ModifiedStamps for id 0x00020044. readLongValue keeps the modification
     * stamp only when it is boxed as a Long.
     */
    private static ModifiedStamps applyType20044Properties(Object base,
            PropertyValue[] props,
            Hashtable<ExtendedGUID, HashtableEntry> nodeRegistry) {

        ModifiedStamps node = (ModifiedStamps) base;
        PropertyValue p;

        p = findProperty(props, PropertyIds.LastModifiedTimeStamp);
        if (p != null) node.lastModified = readLongValue(p);

        p = findProperty(props, PropertyIds.AuthorMostRecent);
        // readAuthorMostRecent gives one PropertyContainer slot for each reference and leaves null
        // slots for unresolved authors.
        if (p != null) node.authorMostRecent = readAuthorMostRecent(p, nodeRegistry);

        return node;
    }

    /**
     * This method reads the same RichTextOeNode fields as case 0x0006000E, in the same order, with
     * the same field for each property.
     */
    private static RichTextOeNode applyTextRunProperties(Object base,
            PropertyValue[] props,
            Hashtable<ExtendedGUID, HashtableEntry> nodeRegistry) {

        RichTextOeNode node = (RichTextOeNode) base;
        PropertyValue p;

        p = findProperty(props, PropertyIds.LastModifiedTime);
        if (p != null) node.list = readLastModified(p, nodeRegistry);

        p = findProperty(props, PropertyIds.LayoutTightLayout);
        if (p != null) node.paragraph = readTightFlag(p);

        p = findProperty(props, PropertyIds.TextRunFormatting);
        if (p != null) {
            node.outline = readTextRunFormatting(p, nodeRegistry);
        }

        p = findProperty(props, PropertyIds.TextRunIndex);
        if (p != null) {
            TextRunIndex tri = new TextRunIndex();
            UInt32ArrayConfig ua = new UInt32ArrayConfig();
            ByteArrayBlock blob = (ByteArrayBlock) p.value;
            if (blob != null) {
                // Little-endian 32-bit indices
                ByteBuffer bb = ByteBuffer.wrap(blob.data);
                bb.order(ByteOrder.LITTLE_ENDIAN);
                // Twelve bytes give a three-element array read at offsets 0, 4 and 8. The same
                // layout is decoded by both readIntArray overloads.
                ua.values = new int[blob.data.length / 4];
                int idx = 0;
                for (int i = 0; i < blob.data.length; i += 4) {
                    ua.values[idx++] = bb.getInt(i);
                }
            }
            tri.index = ua;
            node.quickStyle = tri;
        }

        p = findProperty(props, PropertyIds.ParagraphStyle);
        if (p != null) node.formatting = readParagraphStyle(p, nodeRegistry);

        p = findProperty(props, PropertyIds.ParagraphSpaceBefore);
        if (p != null) node.table = readParagraphSpaceBefore(p);

        p = findProperty(props, PropertyIds.ParagraphSpaceAfter);
        if (p != null) node.image = readParagraphSpaceAfter(p);

        p = findProperty(props, PropertyIds.ParagraphLineSpacingExact);
        if (p != null) node.ink = readParagraphLineSpacingExact(p);

        p = findProperty(props, PropertyIds.ParagraphAlignment);
        if (p != null) node.embedded = readParagraphAlignment(p);

        p = findProperty(props, PropertyIds.IsConflictObjectForRender);
        if (p != null) node.media = readPinFlag(p);

        p = findProperty(props, PropertyIds.IsConflictObjectForSelection);
        if (p != null) node.attachment = readAlignFlag(p);

        p = findProperty(props, PropertyIds.RichEditTextUnicode);
        if (p != null) node.link = readObjectRef(p);

        p = findProperty(props, PropertyIds.TextExtendedAscii);
        if (p != null) {
            RichTextNote eh = new RichTextNote();
            eh.value = readExtendedAscii(p);
            node.note = eh;
        }

        p = findProperty(props, PropertyIds.IsTitleTime);
        if (p != null) {
            WrapFlag dt = new WrapFlag();
            if (PropertyTypes.typeOf(p.id) == PropertyType.Bool) {
                dt.value = p.id.getValue();
            }
            node.drawing = dt;
        }

        p = findProperty(props, PropertyIds.IsBoilerText);
        if (p != null) {
            LockFlag lf = new LockFlag();
            if (PropertyTypes.typeOf(p.id) == PropertyType.Bool) {
                lf.value = p.id.getValue();
            }
            node.layout = lf;
        }

        p = findProperty(props, PropertyIds.IsTitleDate);
        if (p != null) node.section = readHiddenFlag(p);

        p = findProperty(props, PropertyIds.IsTitleText);
        if (p != null) node.revision = readTitleFlag(p);

        p = findProperty(props, PropertyIds.Deletable);
        if (p != null) node.summary = readBoolProperty(p);

        p = findProperty(props, PropertyIds.LayoutAlignmentInParent);
        if (p != null) node.theme = readAlignmentInParent(p, nodeRegistry);

        p = findProperty(props, PropertyIds.LayoutAlignmentSelf);
        if (p != null) node.outlineLevel = wrapCountRefAlt(p, nodeRegistry);

        p = findProperty(props, PropertyIds.IsReadOnly);
        if (p != null) node.language = readReadOnlyFlag(p);

        p = findProperty(props, PropertyIds.TextRunData);
        // As in the switch, only the presence of TextRunData is recorded, as a new empty
        // RichTextSpelling.
        if (p != null) node.spelling = new RichTextSpelling();

        p = findProperty(props, PropertyIds.TextRunDataObject);
        if (p != null) node.hyperlink = readTextRunDataObject(p);

        p = findProperty(props, PropertyIds.RichEditTextLangID);
        if (p != null) node.author = readShortProp(p);

        p = findProperty(props, PropertyIds.ReadingOrderRTL);
        if (p != null) {
            ReadingOrderRtlHolder roh = new ReadingOrderRtlHolder();
            if (PropertyTypes.typeOf(p.id) == PropertyType.Bool) {
                roh.enabled = p.id.getValue();
            }
            node.readingOrder = roh;
        }

        p = findProperty(props, PropertyIds.NoteTagStates);
        if (p != null) node.richText = readNoteTagStates(p, nodeRegistry);

        p = findProperty(props, PropertyIds.TextExtendedAscii_2007);
        if (p != null) {
            RichTextMetadata eh2 = new RichTextMetadata();
            eh2.value = readExtendedAscii(p);
            node.metadata = eh2;
        }

        p = findProperty(props, PropertyIds.TextRunFormatting_2007);
        if (p != null) {
            RichTextTags pa = new RichTextTags();
            ByteArrayBlock blob = (ByteArrayBlock) p.value;
            if (blob != null) pa.data = blob.data;
            node.tags = pa;
        }

        return node;
    }

    /**
     * This method reads the same SectionMetaData fields as case 0x00020031, but decodes the
     * display name with BlockReader.getUtf16String.
     */
    private static SectionMetaData applySectionProperties(Object base,
            PropertyValue[] props,
            Hashtable<ExtendedGUID, HashtableEntry> nodeRegistry) {

        SectionMetaData node = (SectionMetaData) base;
        PropertyValue p;

        p = findProperty(props, PropertyIds.SchemaRevisionInOrderToRead);
        if (p != null) node.jcidSection = readIntProp(p);

        p = findProperty(props, PropertyIds.SectionDisplayName);
        if (p != null) {
            SectionConfig snh = new SectionConfig();
            ByteArrayBlock blob = (ByteArrayBlock) p.value;
            if (blob != null) {
                WzAtomNode wa = new WzAtomNode();
                wa.value = BlockReader.getUtf16String(blob);
                snh.value = wa;
            }
            node.sectionConfig = snh;
        }

        p = findProperty(props, PropertyIds.Color_2007);
        if (p != null) node.sectionIndex = readIntHolder(p);

        return node;
    }


    // =========================================================================
    // Section properties
    // =========================================================================

    private static SectionNode applySectionProperties2(Object obj, PropertyValue[] properties, Hashtable<ExtendedGUID, HashtableEntry> guidHash) {
        SectionNode propertySet = (SectionNode) obj;

        PropertyValue prop = findProperty(properties, PropertyIds.NotebookManagementEntityGuid);
        if (prop != null) {
            propertySet.notebookManagementEntityGuid = readNotebookGuid(prop);
        }

        prop = findProperty(properties, PropertyIds.ElementChildNodesOfSection);
        if (prop != null) {
            propertySet.children = readSectionChildNodes(prop, guidHash);
        }

        prop = findProperty(properties, PropertyIds.TopologyCreationTimeStamp);
        if (prop != null) {
            propertySet.timestamp = readLongProp(prop);
        }

        return propertySet;
    }

    // =========================================================================
    // Table cell properties
    // =========================================================================

    private static TableCellNode applyTableCellProperties(Object obj, PropertyValue[] properties, Hashtable<ExtendedGUID, HashtableEntry> guidHash) {
        TableCellNode propertySet = (TableCellNode) obj;

        PropertyValue prop = findProperty(properties, PropertyIds.LastModifiedTime);
        if (prop != null) {
            propertySet.child1 = readLastModified(prop, guidHash);
        }

        prop = findProperty(properties, PropertyIds.ElementChildNodesOfTableCell);
        if (prop != null) {
            propertySet.child2 = readTableCellChildNodes(prop, guidHash);
        }

        prop = findProperty(properties, PropertyIds.EnforceOutlineStructure);
        if (prop != null) {
            propertySet.child3 = readEnabledFlag(prop);
        }

        prop = findProperty(properties, PropertyIds.OutlineElementChildLevel);
        if (prop != null) {
            propertySet.child4 = readOutlineLevel(prop);
        }

        prop = findProperty(properties, PropertyIds.LayoutMaxWidthInOutline);
        if (prop != null) {
            propertySet.child5 = readMaxWidthInOutline(prop);
        }

        prop = findProperty(properties, PropertyIds.RgOutlineIndentDistance);
        if (prop != null) {
            propertySet.child6 = createOutlineIndentDistance();
        }

        prop = findProperty(properties, PropertyIds.BodyTextAlignment);
        if (prop != null) {
            propertySet.child7 = readIntValue(prop);
        }

        prop = findProperty(properties, PropertyIds.IsReadOnly);
        if (prop != null) {
            propertySet.child8 = readReadOnlyFlag(prop);
        }

        prop = findProperty(properties, PropertyIds.IsConflictObjectForRender);
        if (prop != null) {
            propertySet.child9 = readPinFlag(prop);
        }

        prop = findProperty(properties, PropertyIds.IsConflictObjectForSelection);
        if (prop != null) {
            propertySet.child10 = readAlignFlag(prop);
        }

        return propertySet;
    }

    // =========================================================================
    // Table properties
    // =========================================================================

    private static TableNode applyTableProperties(Object obj, PropertyValue[] properties, Hashtable<ExtendedGUID, HashtableEntry> guidHash) {
        TableNode propertySet = (TableNode) obj;

        PropertyValue prop = findProperty(properties, PropertyIds.LastModifiedTime);
        if (prop != null) {
            propertySet.lastModified = readLastModified(prop, guidHash);
        }

        prop = findProperty(properties, PropertyIds.ElementChildNodesOfTable);
        if (prop != null) {
            propertySet.childNodes = resolveObjectList(prop, guidHash);
        }

        prop = findProperty(properties, PropertyIds.RowCount);
        if (prop != null) {
            RowCount obj2 = new RowCount();
            if (prop.value instanceof Integer) {
                obj2.value = (Integer) prop.value;
            }
            propertySet.rowCount = obj2;
        }

        prop = findProperty(properties, PropertyIds.ColumnCount);
        if (prop != null) {
            ColumnCount obj2 = new ColumnCount();
            if (prop.value instanceof Integer) {
                obj2.value = (Integer) prop.value;
            }
            propertySet.columnCount = obj2;
        }

        // First byte is the column count, the remaining bytes are the lock flags
        prop = findProperty(properties, PropertyIds.TableColumnsLocked);
        if (prop != null) {
            TableColumnsLocked obj2 = new TableColumnsLocked();
            ByteArrayBlock data = (ByteArrayBlock) prop.value;
            // Here prop.value must be a non-null ByteArrayBlock. An empty block gives an empty
            // lockedColumns array and leaves columnCount unset, whereas the switch leaves both
            // unset.
            if (data.data.length > 0) {
                obj2.columnCount = data.data[0];
                obj2.lockedColumns = new byte[data.data.length - 1];
                System.arraycopy(data.data, 1, obj2.lockedColumns, 0, data.data.length - 1);
            } else {
                obj2.lockedColumns = new byte[0];
            }
            propertySet.columnsLocked = obj2;
        }

        // One count byte followed by that many little-endian float widths
        prop = findProperty(properties, PropertyIds.TableColumnWidths);
        if (prop != null) {
            TableColumnWidths obj2 = new TableColumnWidths();
            ByteArrayBlock data = (ByteArrayBlock) prop.value;
            // The width block must also be non-null. An empty block skips the count byte, so
            // widths gets length zero.
            ByteBuffer buf = ByteBuffer.wrap(data.data);
            buf.order(ByteOrder.LITTLE_ENDIAN);
            if (buf.hasRemaining()) {
                obj2.count = buf.get();
            }
            // The count is masked to 0 to 255 and capped by the whole floats left. For example,
            // 0x04 followed by 8 bytes gives two widths, and an empty block gives an empty array.
            obj2.widths = new float[Math.min(obj2.count & 0xFF, buf.remaining() / 4)];
            for (int i = 0; i < obj2.widths.length; i++) {
                obj2.widths[i] = buf.getFloat();
            }
            propertySet.columnWidths = obj2;
        }

        prop = findProperty(properties, PropertyIds.TableBordersVisible);
        if (prop != null) {
            TableBordersVisible obj2 = new TableBordersVisible();
            // Borders are tested with PropertyTypes.typeOf, while the switch uses p7.id.getType().
            if (PropertyTypes.typeOf(prop.id) == PropertyType.Bool) {
                obj2.value = prop.id.getValue();
            }
            propertySet.bordersVisible = obj2;
        }

        prop = findProperty(properties, PropertyIds.IsConflictObjectForRender);
        if (prop != null) {
            propertySet.conflictForRender = readPinFlag(prop);
        }

        prop = findProperty(properties, PropertyIds.LayoutAlignmentInParent);
        if (prop != null) {
            propertySet.alignmentInParent = readAlignmentInParent(prop, guidHash);
        }

        prop = findProperty(properties, PropertyIds.LayoutAlignmentSelf);
        if (prop != null) {
            propertySet.alignmentSelf = wrapCountRefAlt(prop, guidHash);
        }

        return propertySet;
    }

    // =========================================================================
    // Table row properties
    // =========================================================================

    private static TableRowNode applyTableRowProperties(Object obj, PropertyValue[] properties, Hashtable<ExtendedGUID, HashtableEntry> guidHash) {
        TableRowNode propertySet = (TableRowNode) obj;

        PropertyValue prop = findProperty(properties, PropertyIds.LastModifiedTime);
        if (prop != null) {
            propertySet.header = readLastModified(prop, guidHash);
        }

        prop = findProperty(properties, PropertyIds.ElementChildNodesOfTableRow);
        if (prop != null) {
            propertySet.content = readTableRowChildNodes(prop, guidHash);
        }

        prop = findProperty(properties, PropertyIds.IsConflictObjectForRender);
        if (prop != null) {
            propertySet.footer = readPinFlag(prop);
        }

        prop = findProperty(properties, PropertyIds.IsConflictObjectForSelection);
        if (prop != null) {
            propertySet.sidebar = readAlignFlag(prop);
        }

        return propertySet;
    }

    // =========================================================================
    // Title properties
    // =========================================================================

    private static JcidTitleNode applyTitleProperties(Object obj, PropertyValue[] properties, Hashtable<ExtendedGUID, HashtableEntry> guidHash) {
        JcidTitleNode propertySet = (JcidTitleNode) obj;

        PropertyValue prop = findProperty(properties, PropertyIds.LastModifiedTime);
        if (prop != null) {
            propertySet.headline = readLastModified(prop, guidHash);
        }

        prop = findProperty(properties, PropertyIds.ElementChildNodesOfTitle);
        if (prop != null) {
            propertySet.childNodes = readTitleChildNodes(prop, guidHash);
        }

        prop = findProperty(properties, PropertyIds.OffsetFromParentHoriz);
        if (prop != null) {
            propertySet.c = readOffsetHoriz(prop);
        }

        prop = findProperty(properties, PropertyIds.OffsetFromParentVert);
        if (prop != null) {
            propertySet.d = readOffsetVert(prop);
        }

        prop = findProperty(properties, PropertyIds.LayoutCollisionPriority);
        if (prop != null) {
            LayoutCollisionPriorityHolder obj2 = new LayoutCollisionPriorityHolder();
            if (prop.value instanceof Integer) {
                obj2.value = (Integer) prop.value;
            }
            propertySet.e = obj2;
        }

        prop = findProperty(properties, PropertyIds.LayoutAlignmentInParent);
        if (prop != null) {
            propertySet.f = readAlignmentInParent(prop, guidHash);
        }

        prop = findProperty(properties, PropertyIds.LayoutAlignmentSelf);
        if (prop != null) {
            propertySet.g = wrapCountRefAlt(prop, guidHash);
        }

        prop = findProperty(properties, PropertyIds.IsConflictObjectForRender);
        if (prop != null) {
            propertySet.h = readPinFlag(prop);
        }

        prop = findProperty(properties, PropertyIds.IsConflictObjectForSelection);
        if (prop != null) {
            propertySet.i = readAlignFlag(prop);
        }

        return propertySet;
    }

    // =========================================================================
    // Version history properties
    // =========================================================================

    private static VersionHistoryNode applyType6003CProperties(Object obj, PropertyValue[] properties, Hashtable<ExtendedGUID, HashtableEntry> guidHash) {
        VersionHistoryNode propertySet = (VersionHistoryNode) obj;

        PropertyValue prop = findProperty(properties, PropertyIds.ElementChildNodesOfVersionHistory);
        if (prop != null) {
            propertySet.childNodes = buildVersionHistoryRefs(prop, guidHash);
        }

        return propertySet;
    }

    // =========================================================================
    // Schema properties
    // =========================================================================

    private static SchemaRevisionHolder applyType20046Properties(Object obj, PropertyValue[] properties, Hashtable<ExtendedGUID, HashtableEntry> guidHash) {
        SchemaRevisionHolder propertySet = (SchemaRevisionHolder) obj;

        PropertyValue prop = findProperty(properties, PropertyIds.SchemaRevisionInOrderToRead);
        if (prop != null) {
            propertySet.schemaRevision = readIntProp(prop);
        }

        return propertySet;
    }

    // =========================================================================
    // Timestamp and author properties
    // =========================================================================

    private static VersionProxy applyType6003DProperties(Object obj, PropertyValue[] properties, Hashtable<ExtendedGUID, HashtableEntry> guidHash) {
        VersionProxy propertySet = (VersionProxy) obj;

        PropertyValue prop = findProperty(properties, PropertyIds.LastModifiedTimeStamp);
        if (prop != null) {
            propertySet.lastModifiedTimeStamp = readLongValue(prop);
        }

        prop = findProperty(properties, PropertyIds.AuthorMostRecent);
        if (prop != null) {
            propertySet.authorMostRecent = readAuthorMostRecent(prop, guidHash);
        }

        prop = findProperty(properties, PropertyIds.CreationTimeStamp);
        if (prop != null) {
            propertySet.creationTimeStamp = readCreationTimeStamp(prop, guidHash);
        }

        return propertySet;
    }

    // =========================================================================
    // Note tag properties
    // =========================================================================

    private static TagAttribute applyNoteTagProperties(Object obj, PropertyValue[] properties, Hashtable<ExtendedGUID, HashtableEntry> guidHash) {
        TagAttribute propertySet = (TagAttribute) obj;

        // Created and completed times are both read with readTimestamp but are kept in different
        // holder types.
        PropertyValue prop = findProperty(properties, PropertyIds.NoteTagCreated);
        if (prop != null) {
            GuidRefAttributeSecond t = new GuidRefAttributeSecond();
            t.value = readTimestamp(prop);
            propertySet.noteTagCreated = t;
        }

        prop = findProperty(properties, PropertyIds.NoteTagCompleted);
        if (prop != null) {
            GuidRefAttribute t = new GuidRefAttribute();
            t.value = readTimestamp(prop);
            propertySet.noteTagCompleted = t;
        }

        prop = findProperty(properties, PropertyIds.ActionItemStatus);
        if (prop != null) {
            ShortTagAttribute t = new ShortTagAttribute();
            // ActionItemStatus is copied only from a Short. readShortValue2 does the same into the
            // same holder class.
            if (prop.value instanceof Short) {
                t.value = (Short) prop.value;
            }
            propertySet.actionItemStatus = t;
        }

        prop = findProperty(properties, PropertyIds.ActionItemType);
        if (prop != null) {
            propertySet.actionItemType = readShortFlag(prop);
        }

        prop = findProperty(properties, PropertyIds.NoteTagPropertyStatus);
        if (prop != null) {
            propertySet.noteTagPropertyStatus = readIntegerThird(prop);
        }

        prop = findProperty(properties, PropertyIds.NoteTagShape);
        if (prop != null) {
            propertySet.noteTagShape = readNoteTagShape(prop);
        }

        prop = findProperty(properties, PropertyIds.ActionItemSchemaVersion);
        if (prop != null) {
            propertySet.actionItemSchemaVersion = readByteValue(prop);
        }

        prop = findProperty(properties, PropertyIds.TaskTagDueDate);
        if (prop != null) {
            DateTagAttribute t = new DateTagAttribute();
            t.value = readTimestamp(prop);
            propertySet.taskTagDueDate = t;
        }

        prop = findProperty(properties, PropertyIds.NoteTagDefinitionOid);
        if (prop != null) {
            // Definition references resolve into NoteTagProperties slots through guidHash.
            propertySet.noteTagDefinition = buildNoteTagDefinitionRef(prop, guidHash);
        }

        return propertySet;
    }

    // =========================================================================
    // Low-level property wrapper helpers
    // =========================================================================

    private static ActionItemSchemaVersionHolder readByteValue(PropertyValue prop) {
        // A Byte-boxed value is copied into version. Any other boxing leaves it unset.
        ActionItemSchemaVersionHolder obj = new ActionItemSchemaVersionHolder();
        if (prop.value instanceof Byte) {
            obj.version = (Byte) prop.value;
        }
        return obj;
    }

    private static ShortFlagHolder readShortFlag(PropertyValue prop) {
        ShortFlagHolder obj = new ShortFlagHolder();
        if (prop.value instanceof Short) {
            obj.value = (Short) prop.value;
        }
        return obj;
    }

    private static ShortTagAttribute readShortValue2(PropertyValue prop) {
        ShortTagAttribute obj = new ShortTagAttribute();
        if (prop.value instanceof Short) {
            obj.value = (Short) prop.value;
        }
        return obj;
    }

    /**
     * This reads the same little-endian layout as the TextRunIndex code. Eight bytes, for example,
     * give two values taken from offsets 0 and 4.
     */
    private static UInt32ArrayConfig readIntArray(PropertyValue prop) {
        UInt32ArrayConfig obj = new UInt32ArrayConfig();
        ByteArrayBlock data = (ByteArrayBlock) prop.value;
        if (data != null) {
            ByteBuffer buf = ByteBuffer.wrap(data.data);
            buf.order(ByteOrder.LITTLE_ENDIAN);
            obj.values = new int[data.data.length / 4];
            int offset = 0;
            int idx = 0;
            while (offset < data.data.length) {
                obj.values[idx] = buf.getInt(offset);
                offset += 4;
                idx++;
            }
        }
        return obj;
    }

    private static ByteArrayHolder readExtendedAscii(PropertyValue prop) {
        ByteArrayHolder obj = new ByteArrayHolder();
        ByteArrayBlock data = (ByteArrayBlock) prop.value;
        if (data != null) {
            // The holder keeps a reference to the block's array, so both see any later change to
            // those bytes.
            obj.bytes = data.data;
        }
        return obj;
    }

    /**
     * The property that triggers this call is never read, and each call returns a distinct new
     * CellElement.
     */
    private static CellElement createOutlineIndentDistance() {
        return new CellElement();
    }

    private static LongHolder readLongValue(PropertyValue prop) {
        LongHolder obj = new LongHolder();
        // Only a Long is accepted, so a stamp stored as an Integer leaves the LongHolder unset.
        if (prop.value instanceof Long) {
            obj.value = (Long) prop.value;
        }
        return obj;
    }

    // Only a 16-byte value is read as a GUID
    private static AudioRecordingGuidHolder readGuidValue(PropertyValue prop) {
        AudioRecordingGuidHolder obj = new AudioRecordingGuidHolder();
        ByteArrayBlock data = (ByteArrayBlock) prop.value;
        if (data == null || data.size != 16) return obj;
        obj.guid = ByteUtils.readGuid(data.data);
        return obj;
    }

    private static AuthorMostRecent readAuthorMostRecent(PropertyValue prop, Hashtable<ExtendedGUID, HashtableEntry> guidHash) {
        AuthorMostRecent obj = new AuthorMostRecent();
        // A null reference array leaves entries unset rather than empty. Callers have to tell that
        // case apart from a zero-length array.
        if (prop.references != null) {
            int nRefCount = prop.references.length;
            // entries has one slot for each reference. With three references whose second guid is
            // unknown, entries becomes {author, null, author}.
            obj.entries = new PropertyContainer[nRefCount];
            for (int i = 0; i < nRefCount; i++) {
                // The null guid check has to come before containsKey, because Hashtable throws
                // NullPointerException for a null key.
                if (prop.references[i].guid == null) continue;
                if (!guidHash.containsKey(prop.references[i].guid)) continue;
                HashtableEntry entry = guidHash.get(prop.references[i].guid);
                try {
                    // A resolved element that is not a PropertyContainer fails this cast, and the
                    // catch leaves its slot null.
                    obj.entries[i] = (PropertyContainer) entry.element;
                } catch (Exception ex) {
                    continue;
                }
            }
        }
        return obj;
    }

    private static ShadingFlag readAuthorOriginal(PropertyValue prop, Hashtable<ExtendedGUID, HashtableEntry> guidHash) {
        // This follows the same rules as readAuthorMostRecent: one slot per reference, left null when the
        // GUID is missing or unknown, or when it points to a node that is not a PropertyContainer.
        ShadingFlag obj = new ShadingFlag();
        if (prop.references != null) {
            int nRefCount = prop.references.length;
            obj.entries = new PropertyContainer[nRefCount];
            for (int i = 0; i < nRefCount; i++) {
                if (prop.references[i].guid == null) continue;
                if (!guidHash.containsKey(prop.references[i].guid)) continue;
                HashtableEntry entry = guidHash.get(prop.references[i].guid);
                try {
                    obj.entries[i] = (PropertyContainer) entry.element;
                } catch (Exception ex) {
                    continue;
                }
            }
        }
        return obj;
    }

    private static BodyTextAlignment readIntValue(PropertyValue prop) {
        BodyTextAlignment obj = new BodyTextAlignment();
        if (prop.value instanceof Integer) {
            obj.alignment = (Integer) prop.value;
        }
        return obj;
    }

    private static BoolValueHolder readBold(PropertyValue prop) {
        BoolValueHolder obj = new BoolValueHolder();
        // The Bool value comes from prop.id, not prop.value, so bold state travels in the property
        // id itself.
        if (PropertyTypes.typeOf(prop.id) == PropertyType.Bool) {
            obj.value = prop.id.getValue();
        }
        return obj;
    }

    private static BlobRefHolder readBlobReference(PropertyValue prop) {
        BlobRefHolder obj = new BlobRefHolder();
        // The bytes are turned into text and wrapped in an WzAtomNode. A null value leaves the
        // holder's field unset. readBlobContent, readBlobStream and readBlobData follow the same
        // steps.
        ByteArrayBlock data = (ByteArrayBlock) prop.value;
        if (data != null) {
            WzAtomNode t = new WzAtomNode();
            t.value = BlockReader.getUtf16String(data);
            obj.value = t;
        }
        return obj;
    }

    private static PageAuthor readBlobContent(PropertyValue prop) {
        PageAuthor obj = new PageAuthor();
        ByteArrayBlock data = (ByteArrayBlock) prop.value;
        if (data != null) {
            WzAtomNode t = new WzAtomNode();
            t.value = BlockReader.getUtf16String(data);
            obj.value = t;
        }
        return obj;
    }

    private static CachedTitle readBlobStream(PropertyValue prop) {
        CachedTitle obj = new CachedTitle();
        ByteArrayBlock data = (ByteArrayBlock) prop.value;
        if (data != null) {
            WzAtomNode t = new WzAtomNode();
            t.value = BlockReader.getUtf16String(data);
            obj.title = t;
        }
        return obj;
    }

    /**
     * This reads an Integer into a ColumnCount, the same way case 0x00060022 builds its column
     * count inline.
     */
    private static ColumnCount readIntCount(PropertyValue prop) {
        ColumnCount obj = new ColumnCount();
        if (prop.value instanceof Integer) {
            obj.value = (Integer) prop.value;
        }
        return obj;
    }

    private static CannotBeSelectedHolder readCannotBeSelected(PropertyValue prop) {
        CannotBeSelectedHolder obj = new CannotBeSelectedHolder();
        if (PropertyTypes.typeOf(prop.id) == PropertyType.Bool) {
            obj.value = prop.id.getValue();
        }
        return obj;
    }

    private static BlobDataHolder readBlobData(PropertyValue prop) {
        BlobDataHolder obj = new BlobDataHolder();
        // Like readBlobReference, a null block leaves BlobDataHolder.value unset.
        ByteArrayBlock data = (ByteArrayBlock) prop.value;
        if (data != null) {
            WzAtomNode t = new WzAtomNode();
            t.value = BlockReader.getUtf16String(data);
            obj.value = t;
        }
        return obj;
    }

    private static FileNodeArrayHolder readFileNodeArray(PropertyValue prop) {
        FileNodeArrayHolder obj = new FileNodeArrayHolder();
        if (prop.references != null) {
            int nRefCount = prop.references.length;
            // The array is new, but its ObjectReference entries are the same objects the property
            // holds, with no lookup through any map.
            obj.references = new ObjectReference[nRefCount];
            for (int i = 0; i < nRefCount; i++) {
                try {
                    obj.references[i] = prop.references[i];
                } catch (Exception ex) {}
            }
        }
        return obj;
    }

    private static ColorHolder readIntHolder(PropertyValue prop) {
        ColorHolder obj = new ColorHolder();
        // Only an Integer is kept. Every color reader in this class relies on this method.
        if (prop.value instanceof Integer) {
            obj.value = (Integer) prop.value;
        }
        return obj;
    }


	// 属性解析器：读取属性条目的值并映射为对应的属性对象
    private static ObjectRefProperty wrapObjectData(PropertyValue key) {
        ObjectRefProperty objectRefProperty = new ObjectRefProperty();
        ByteArrayBlock byteArrayBlock = (ByteArrayBlock) key.value;
        if (byteArrayBlock != null) {
            WzAtomNode atom = new WzAtomNode();
            atom.value = BlockReader.getUtf16String(byteArrayBlock);
            objectRefProperty.value = atom;
        }
        return objectRefProperty;
    }

    /**
     * This is the common pattern for resolving a reference list. There is one slot for each
     * reference, in order, and a slot is filled only when its guid is non-null, present in the map
     * and, for typed arrays, castable. Otherwise it stays null.
     */
    private static ContentChildNodes readOutlineElementContent(PropertyValue arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        ContentChildNodes ccn = new ContentChildNodes();
        if (arg.references != null) {
            int len = arg.references.length;
            // The array length always equals the reference count, so indexes line up with the
            // stored references even when some cannot be resolved.
            ccn.children = new OneNoteNode[len];
            for (int i = 0; i < len; i++) {
                // The guid is checked before containsKey because Hashtable rejects null keys. The
                // key is then looked up a second time with get.
                if (arg.references[i].guid != null && htElements.containsKey(arg.references[i].guid)) {
                    HashtableEntry hte = htElements.get(arg.references[i].guid);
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
     * Same slot-per-ref layout as readOutlineElementContent, but each resolved element must be an
     * PageElement.
     */
    private static AihRefArrayProperty readPageManifestContent(PropertyValue arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        // A reference to any element other than a PageElement fails the cast and leaves its slot
        // null.
        AihRefArrayProperty aihRefArrayProperty = new AihRefArrayProperty();
        if (arg.references != null) {
            int len = arg.references.length;
            aihRefArrayProperty.elements = new PageElement[len];
            for (int i = 0; i < len; i++) {
                if (arg.references[i].guid != null && htElements.containsKey(arg.references[i].guid)) {
                    HashtableEntry hte = htElements.get(arg.references[i].guid);
                    try {
                        aihRefArrayProperty.elements[i] = (PageElement) hte.element;
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }
        }

        return aihRefArrayProperty;
    }

    /**
     * htElements is ignored. The timestamp comes from readTimestamp, so only an Integer value is
     * kept.
     */
    private static BfWrapper readCreationTimeStamp(PropertyValue arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        BfWrapper bfWrapprt = new BfWrapper();
        bfWrapprt.timestamp = readTimestamp(arg);
        return bfWrapprt;
    }

    private static BoolProperty readBoolProperty(PropertyValue arg) {
        BoolProperty boolProperty = new BoolProperty();
        // The flag is read from the property id, and a non-Bool id returns the holder with value
        // unset.
        if (PropertyTypes.typeOf(arg.id) == PropertyType.Bool) {
            boolProperty.value = arg.id.getValue();
        }

        return boolProperty;
    }

    private static BoolFlagValue readBoolFlag3(PropertyValue arg) {
        BoolFlagValue boolFlagValue = new BoolFlagValue();
        if (PropertyTypes.typeOf(arg.id) == PropertyType.Bool) {
            boolFlagValue.value = arg.id.getValue();
        }

        return boolFlagValue;
    }

    private static IntProperty readIntValue2(PropertyValue arg) {
        IntProperty intProperty = new IntProperty();
        if (arg.value instanceof Integer) {
            intProperty.value = (Integer) arg.value;
        }

        return intProperty;
    }

    private static FlagProperty readFlagValue(PropertyValue arg) {
        FlagProperty flagProperty = new FlagProperty();
        if (PropertyTypes.typeOf(arg.id) == PropertyType.Bool) {
            flagProperty.value = arg.id.getValue();
        }

        return flagProperty;
    }

    /**
     * Same slot-per-ref layout as readOutlineElementContent, with untyped OneNoteNode slots.
     */
    private static NodeRefArray buildNodeRefs(PropertyValue arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        NodeRefArray nodeRefs = new NodeRefArray();
        if (arg.references != null) {
            int len = arg.references.length;
            nodeRefs.elements = new OneNoteNode[len];
            for (int i = 0; i < len; i++) {
                if (arg.references[i].guid != null && htElements.containsKey(arg.references[i].guid)) {
                    HashtableEntry hte = htElements.get(arg.references[i].guid);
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
     * Same slot-per-ref layout as readOutlineElementContent, with untyped OneNoteNode slots.
     */
    private static OutlineChildNodes readOutlineElementChildNodes(PropertyValue arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        OutlineChildNodes ons = new OutlineChildNodes();
        if (arg.references != null) {
            int len = arg.references.length;
            ons.children = new OneNoteNode[len];
            for (int i = 0; i < len; i++) {
                if (arg.references[i].guid != null && htElements.containsKey(arg.references[i].guid)) {
                    HashtableEntry hte = htElements.get(arg.references[i].guid);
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
     * Same slot-per-ref layout as readOutlineElementContent, with untyped OneNoteNode slots.
     */
    private static ListRefArray buildListRefs(PropertyValue arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        ListRefArray lras = new ListRefArray();
        if (arg.references != null) {
            int len = arg.references.length;
            lras.elements = new OneNoteNode[len];
            for (int i = 0; i < len; i++) {
                if (arg.references[i].guid != null && htElements.containsKey(arg.references[i].guid)) {
                    HashtableEntry hte = htElements.get(arg.references[i].guid);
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

    private static IuRefArray readSectionChildNodes(PropertyValue arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        IuRefArray iuRefArray = new IuRefArray();
        if (arg.references != null) {
            int len = arg.references.length;
            // Slots are typed as GraphSpaceNode, so the array cannot hold other node classes.
            iuRefArray.elements = new GraphSpaceNode[len];
            for (int i = 0; i < len; i++) {
                if (arg.references[i].guid != null && htElements.containsKey(arg.references[i].guid)) {
                    HashtableEntry hte = htElements.get(arg.references[i].guid);
                    try {
                        // A resolved element that is not an GraphSpaceNode fails the cast and leaves
                        // this slot null.
                        iuRefArray.elements[i] = (GraphSpaceNode) hte.element;
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }
        }

        return iuRefArray;
    }

    private static DkRefArray resolveObjectList(PropertyValue arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        DkRefArray dkRefArray = new DkRefArray();
        if (arg.references != null) {
            int len = arg.references.length;
            // Only TableRowNode elements are kept, so table children of another class leave null
            // slots.
            dkRefArray.elements = new TableRowNode[len];
            for (int i = 0; i < len; i++) {
                if (arg.references[i].guid != null && htElements.containsKey(arg.references[i].guid)) {
                    HashtableEntry hte = htElements.get(arg.references[i].guid);
                    try {
                        dkRefArray.elements[i] = (TableRowNode) hte.element;
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }
        }

        return dkRefArray;
    }

    private static SqRefArray readTableCellChildNodes(PropertyValue arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        SqRefArray sqRefArray = new SqRefArray();
        if (arg.references != null) {
            int len = arg.references.length;
            sqRefArray.elements = new OutlineElementNode[len];
            for (int i = 0; i < len; i++) {
                if (arg.references[i].guid != null && htElements.containsKey(arg.references[i].guid)) {
                    HashtableEntry hte = htElements.get(arg.references[i].guid);
                    try {
                        sqRefArray.elements[i] = (OutlineElementNode) hte.element;
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }
        }

        return sqRefArray;
    }

    private static ZvRefArray readTableRowChildNodes(PropertyValue arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        ZvRefArray zvRefArray = new ZvRefArray();
        if (arg.references != null) {
            int len = arg.references.length;
            zvRefArray.elements = new TableCellNode[len];
            for (int i = 0; i < len; i++) {
                if (arg.references[i].guid != null && htElements.containsKey(arg.references[i].guid)) {
                    HashtableEntry hte = htElements.get(arg.references[i].guid);
                    try {
                        zvRefArray.elements[i] = (TableCellNode) hte.element;
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }
        }

        return zvRefArray;
    }

    private static TitleChildNodesHolder readTitleChildNodes(PropertyValue arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        TitleChildNodesHolder titleChildNodesHolder = new TitleChildNodesHolder();
        if (arg.references != null) {
            int len = arg.references.length;
            titleChildNodesHolder.outlineNodes = new OutlineNode[len];
            for (int i = 0; i < len; i++) {
                if (arg.references[i].guid != null && htElements.containsKey(arg.references[i].guid)) {
                    HashtableEntry hte = htElements.get(arg.references[i].guid);
                    try {
                        // A resolved element that is not an OutlineNode fails the cast and leaves
                        // this slot null.
                        titleChildNodesHolder.outlineNodes[i] = (OutlineNode) hte.element;
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }
        }

        return titleChildNodesHolder;
    }

    private static VersionHistory buildVersionHistoryRefs(PropertyValue arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        VersionHistory versionHistory = new VersionHistory();
        if (arg.references != null) {
            int len = arg.references.length;
            versionHistory.proxies = new VersionProxy[len];
            for (int i = 0; i < len; i++) {
                if (arg.references[i].guid != null && htElements.containsKey(arg.references[i].guid)) {
                    HashtableEntry hte = htElements.get(arg.references[i].guid);
                    try {
                        // A resolved element that is not a VersionProxy fails the cast and leaves
                        // this slot null.
                        versionHistory.proxies[i] = (VersionProxy) hte.element;
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }
        }

        return versionHistory;
    }

    private static AfiRefArray readEmbeddedFileContainer(PropertyValue arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        AfiRefArray afiRefArray = new AfiRefArray();
        if (arg.references != null) {
            int len = arg.references.length;
            afiRefArray.elements = new EmbeddedFileInfo[len];
            for (int i = 0; i < len; i++) {
                if (arg.references[i].guid != null && htElements.containsKey(arg.references[i].guid)) {
                    HashtableEntry hte = htElements.get(arg.references[i].guid);
                    try {
                        // A resolved element that is not an EmbeddedFileInfo fails the cast and leaves
                        // this slot null.
                        afiRefArray.elements[i] = (EmbeddedFileInfo) hte.element;
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }
        }

        return afiRefArray;
    }

    private static ContentProperty wrapRichObject(PropertyValue arg) {
        ContentProperty objectRichProperty = new ContentProperty();
        ByteArrayBlock byteArrayBlock = (ByteArrayBlock) arg.value;
        if (byteArrayBlock != null) {
            WzAtomNode atom = new WzAtomNode();
            atom.value = BlockReader.getUtf16String(byteArrayBlock);
            objectRichProperty.value = atom;
        }
        return objectRichProperty;
    }

    private static StateFlag readStateFlag(PropertyValue arg) {
        StateFlag stateFlag = new StateFlag();
        if (PropertyTypes.typeOf(arg.id) == PropertyType.Bool) {
            stateFlag.value = arg.id.getValue();
        }

        return stateFlag;
    }

    private static VisibleFlag readEnabledFlag(PropertyValue arg) {
        VisibleFlag visibleFlag = new VisibleFlag();
        if (PropertyTypes.typeOf(arg.id) == PropertyType.Bool) {
            visibleFlag.value = arg.id.getValue();
        }

        return visibleFlag;
    }

    private static LinkProperty readObjectLink(PropertyValue arg) {
        LinkProperty linkProperty = new LinkProperty();
        ByteArrayBlock byteArrayBlock = (ByteArrayBlock) arg.value;
        // only a 16-byte block holds a GUID
        if (byteArrayBlock != null && byteArrayBlock.size == 16) {
            // ByteUtils.readGuid receives the whole 16-byte array. Blocks of other sizes leave
            // guid unset.
            linkProperty.guid = ByteUtils.readGuid(byteArrayBlock.data);
        }

        return linkProperty;
    }

    private static EmptyList createEmptyAra() {
        return new EmptyList();
    }

    private static ContentDataA wrapContentData(PropertyValue arg) {
        ContentDataA richTextOidProperty = new ContentDataA();
        ByteArrayBlock byteArrayBlock = (ByteArrayBlock) arg.value;
        if (byteArrayBlock != null) {
            WzAtomNode atom = new WzAtomNode();
            atom.value = BlockReader.getUtf16String(byteArrayBlock);
            richTextOidProperty.value = atom;
        }
        return richTextOidProperty;
    }

    private static TextDataA readFont(PropertyValue arg) {
        TextDataA richTextOidDataProperty = new TextDataA();
        ByteArrayBlock byteArrayBlock = (ByteArrayBlock) arg.value;
        if (byteArrayBlock != null) {
            WzAtomNode atom = new WzAtomNode();
            atom.value = BlockReader.getUtf16String(byteArrayBlock);
            richTextOidDataProperty.value = atom;
        }
        return richTextOidDataProperty;
    }

    private static SingleRefProperty readFontColor(PropertyValue arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        SingleRefProperty singleRefProperty = new SingleRefProperty();
        // htElements is ignored. The color is an Integer-only ColorHolder wrapped in a
        // SingleRefProperty.
        singleRefProperty.value = readIntHolder(arg);
        return singleRefProperty;
    }

    private static FontSizeNode readFontSize(PropertyValue arg) {
        FontSizeNode shortProperty = new FontSizeNode();
        // Only a Short is accepted. A size boxed as an Integer gives an empty FontSizeNode.
        if (arg.value instanceof Short) {
            shortProperty.value = (Short) arg.value;
        }

        return shortProperty;
    }

    private static DeviceFlag readDeviceFlag(PropertyValue arg) {
        DeviceFlag deviceFlag = new DeviceFlag();
        if (PropertyTypes.typeOf(arg.id) == PropertyType.Bool) {
            deviceFlag.value = arg.id.getValue();
        }

        return deviceFlag;
    }

    private static VersionPagesHolder readLayoutFlag(PropertyValue arg) {
        VersionPagesHolder versionPagesHolder = new VersionPagesHolder();
        if (PropertyTypes.typeOf(arg.id) == PropertyType.Bool) {
            // The Bool goes into a. Any other kind leaves it at its default.
            versionPagesHolder.a = arg.id.getValue();
        }

        return versionPagesHolder;
    }

    private static SizeFlag readSizeFlag(PropertyValue arg) {
        SizeFlag sizeFlag = new SizeFlag();
        if (PropertyTypes.typeOf(arg.id) == PropertyType.Bool) {
            sizeFlag.value = arg.id.getValue();
        }

        return sizeFlag;
    }

    private static PrimaryRefProperty wrapPrimaryRef(PropertyValue arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        PrimaryRefProperty primaryRefProperty = new PrimaryRefProperty();
        // As in readFontColor, the map is not used and the value is read through readIntHolder.
        primaryRefProperty.value = readIntHolder(arg);
        return primaryRefProperty;
    }

    private static MarginFlag readMarginFlag(PropertyValue arg) {
        MarginFlag marginFlag = new MarginFlag();
        if (PropertyTypes.typeOf(arg.id) == PropertyType.Bool) {
            marginFlag.value = arg.id.getValue();
        }

        return marginFlag;
    }

    private static ColorFlag readColorFlag(PropertyValue arg) {
        ColorFlag colorFlag = new ColorFlag();
        if (PropertyTypes.typeOf(arg.id) == PropertyType.Bool) {
            colorFlag.value = arg.id.getValue();
        }

        return colorFlag;
    }

    private static EmbeddedData wrapEmbeddedData(PropertyValue arg) {
        EmbeddedData embeddedData = new EmbeddedData();
        ByteArrayBlock byteArrayBlock = (ByteArrayBlock) arg.value;
        if (byteArrayBlock != null) {
            WzAtomNode atom = new WzAtomNode();
            atom.value = BlockReader.getUtf16String(byteArrayBlock);
            embeddedData.value = atom;
        }
        return embeddedData;
    }

    private static ImageFilenameXml wrapLinkData(PropertyValue arg) {
        ImageFilenameXml imageFilenameXml = new ImageFilenameXml();
        // The decoded string goes into a, not value. Null leaves it unset.
        ByteArrayBlock byteArrayBlock = (ByteArrayBlock) arg.value;
        if (byteArrayBlock != null) {
            WzAtomNode atom = new WzAtomNode();
            atom.value = BlockReader.getUtf16String(byteArrayBlock);
            imageFilenameXml.a = atom;
        }
        return imageFilenameXml;
    }

    private static BackgroundFlag readVisibleFlag(PropertyValue arg) {
        BackgroundFlag backgroundFlag = new BackgroundFlag();
        if (PropertyTypes.typeOf(arg.id) == PropertyType.Bool) {
            backgroundFlag.value = arg.id.getValue();
        }

        return backgroundFlag;
    }

    private static LockFlag readLockFlag(PropertyValue arg) {
        LockFlag lockFlag = new LockFlag();
        if (PropertyTypes.typeOf(arg.id) == PropertyType.Bool) {
            lockFlag.value = arg.id.getValue();
        }

        return lockFlag;
    }

    private static StyleRun readPinFlag(PropertyValue arg) {
        StyleRun styleRun = new StyleRun();
        // The conflict-for-render flag is kept in a StyleRun, and a non-Bool id leaves it unset.
        if (PropertyTypes.typeOf(arg.id) == PropertyType.Bool) {
            styleRun.value = arg.id.getValue();
        }

        return styleRun;
    }

    private static Media readAlignFlag(PropertyValue arg) {
        Media media = new Media();
        // The conflict-for-selection flag is kept in a Media, with the same Bool-only rule.
        if (PropertyTypes.typeOf(arg.id) == PropertyType.Bool) {
            media.value = arg.id.getValue();
        }

        return media;
    }

    private static ConflictPage readSpacingFlag(PropertyValue arg) {
        ConflictPage conflictPage = new ConflictPage();
        if (PropertyTypes.typeOf(arg.id) == PropertyType.Bool) {
            conflictPage.conflict = arg.id.getValue();
        }

        return conflictPage;
    }

    private static DeletedGraphSpaceContent readBorderFlag(PropertyValue arg) {
        DeletedGraphSpaceContent deletedGraphSpaceContent = new DeletedGraphSpaceContent();
        if (PropertyTypes.typeOf(arg.id) == PropertyType.Bool) {
            deletedGraphSpaceContent.deleted = arg.id.getValue();
        }

        return deletedGraphSpaceContent;
    }

    private static LayoutSizeSetByUser readFontFlag(PropertyValue arg) {
        LayoutSizeSetByUser layoutSizeSetByUser = new LayoutSizeSetByUser();
        if (PropertyTypes.typeOf(arg.id) == PropertyType.Bool) {
            // IsLayoutSizeSetByUser is stored in the layoutSizeSetByUser field, not in a value
            // field.
            layoutSizeSetByUser.layoutSizeSetByUser = arg.id.getValue();
        }

        return layoutSizeSetByUser;
    }

    private static ReadOnlyFlag readReadOnlyFlag(PropertyValue arg) {
        ReadOnlyFlag readOnlyFlag = new ReadOnlyFlag();
        if (PropertyTypes.typeOf(arg.id) == PropertyType.Bool) {
            readOnlyFlag.readOnly = arg.id.getValue();
        }

        return readOnlyFlag;
    }

    private static TitleDateInfo readHiddenFlag(PropertyValue arg) {
        TitleDateInfo hiddenFlag = new TitleDateInfo();
        if (PropertyTypes.typeOf(arg.id) == PropertyType.Bool) {
            hiddenFlag.titleDate = arg.id.getValue();
        }

        return hiddenFlag;
    }

    private static TitleFlag readTitleFlag(PropertyValue arg) {
        TitleFlag titleFlag = new TitleFlag();
        if (PropertyTypes.typeOf(arg.id) == PropertyType.Bool) {
            titleFlag.value = arg.id.getValue();
        }

        return titleFlag;
    }

    private static WrapFlag readWrapFlag(PropertyValue arg) {
        WrapFlag wrapFlag = new WrapFlag();
        if (PropertyTypes.typeOf(arg.id) == PropertyType.Bool) {
            wrapFlag.value = arg.id.getValue();
        }

        return wrapFlag;
    }

    private static ItalicSetting readItalic(PropertyValue arg) {
        ItalicSetting italicSetting = new ItalicSetting();
        if (PropertyTypes.typeOf(arg.id) == PropertyType.Bool) {
            italicSetting.italic = arg.id.getValue();
        }

        return italicSetting;
    }

    private static IntegerProperty readIntegerValue(PropertyValue arg) {
        IntegerProperty integerProperty = new IntegerProperty();
        if (arg.value instanceof Integer) {
            integerProperty.value = (Integer) arg.value;
        }

        return integerProperty;
    }

    private static CountProperty readCountValue(PropertyValue arg) {
        CountProperty countProperty = new CountProperty();
        // Both layout alignment readers rely on this. An Integer is copied, and anything else
        // leaves the CountProperty empty.
        if (arg.value instanceof Integer) {
            countProperty.value = (Integer) arg.value;
        }

        return countProperty;
    }

    private static LayoutCollisionPriorityHolder readIndexValue(PropertyValue arg) {
        LayoutCollisionPriorityHolder color2 = new LayoutCollisionPriorityHolder();
        if (arg.value instanceof Integer) {
            color2.value = (Integer) arg.value;
        }

        return color2;
    }

    private static LayoutMaxHeightXml readFloatValue(PropertyValue arg) {
        LayoutMaxHeightXml layoutMaxHeightXml = new LayoutMaxHeightXml();
        // This is the same bit reinterpretation used everywhere in this class: an Integer's four
        // bytes become a little-endian float. A non-Integer value gives a holder with maxHeight
        // unset.
        if (arg.value instanceof Integer) {
            // reinterpret the stored 4 bytes as a little-endian float
            ByteBuffer raw = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes(((Integer) arg.value).intValue(), 4));
            raw.order(ByteOrder.LITTLE_ENDIAN);
            layoutMaxHeightXml.maxHeight = raw.getFloat();
        }

        return layoutMaxHeightXml;
    }

    private static Headline readLastModified(PropertyValue arg, Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        Headline headline = new Headline();
        // Only the timestamp is read, and htElements is not consulted.
        headline.timestamp = readTimestamp(arg);
        return headline;
    }

    private static EmptyAra wrapEmptyAra(PropertyValue arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        EmptyAra emptyAra = new EmptyAra();
        // The argument and map are ignored. Every call returns a new EmptyAra that holds a new
        // EmptyList.
        emptyAra.elements = new EmptyList();
        return emptyAra;
    }

    private static TagList readAlignmentInParent(PropertyValue arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        TagList tagList = new TagList();
        // The map is not used. The alignment is an Integer-only CountProperty inside a TagList.
        tagList.value = readCountValue(arg);
        return tagList;
    }

    private static LayoutAlignmentSelfXml wrapCountRefAlt(PropertyValue arg,
            Hashtable<ExtendedGUID, HashtableEntry> htElements) {
        LayoutAlignmentSelfXml layoutAlignmentSelfXml = new LayoutAlignmentSelfXml();
        // readCountValue always returns a new CountProperty, so a is never null even
        // when the entry holds no Integer.
        layoutAlignmentSelfXml.a = readCountValue(arg);
        return layoutAlignmentSelfXml;
    }


	/*
	 * Reads OneNote property values out of parsed property sets.
	 */
	/**
	 * Load layout max height in outline.
	 */
	private static LayoutMaxHeightInOutline readLayoutMaxHeight( PropertyValue prop )
	{
		// This decodes the same way as the inline LayoutMaxHeightInOutline code in case 0x0006000C
		// and fillOutlineWithLayout.
		LayoutMaxHeightInOutline layoutMaxHeightInOutline = new LayoutMaxHeightInOutline();
		if(prop.value instanceof Integer)
		{
			ByteBuffer bytes = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer)prop.value, 4));
			bytes.order(ByteOrder.LITTLE_ENDIAN);
			layoutMaxHeightInOutline.maxHeight = bytes.getFloat();
		}
		return layoutMaxHeightInOutline;
	}

	/**
	 * Load PropertyValue to FloatAttributeSecond.
	 */
	private static FloatAttributeSecond readLayoutMaxWidth( PropertyValue prop )
	{
		FloatAttributeSecond floatAttributeSecond = new FloatAttributeSecond();
		if(prop.value instanceof Integer)
		{
			ByteBuffer bytes = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer)prop.value, 4));
			bytes.order(ByteOrder.LITTLE_ENDIAN);
			floatAttributeSecond.value = bytes.getFloat();
		}
		return floatAttributeSecond;
	}

	/**
	 * Load outline max width layout.
	 */
	private static OutlineMaxWidthLayout readMaxWidthInOutline( PropertyValue prop )
	{
		OutlineMaxWidthLayout outlineMaxWidthLayout = new OutlineMaxWidthLayout();
		if(prop.value instanceof Integer)
		{
			ByteBuffer bytes = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer)prop.value, 4));
			bytes.order(ByteOrder.LITTLE_ENDIAN);
			outlineMaxWidthLayout.maxWidth = bytes.getFloat();
		}
		return outlineMaxWidthLayout;
	}

	/**
	 * Load float attribute fourth.
	 */
	private static FloatAttributeFourth readFloatFourth( PropertyValue prop )
	{
		FloatAttributeFourth floatAttributeFourth = new FloatAttributeFourth();
		if(prop.value instanceof Integer)
		{
			ByteBuffer bytes = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer)prop.value, 4));
			bytes.order(ByteOrder.LITTLE_ENDIAN);
			floatAttributeFourth.value = bytes.getFloat();
		}
		return floatAttributeFourth;
	}

	/**
	 * Load float attribute fifth.
	 */
	private static FloatAttributeFifth readFloatFifth( PropertyValue prop )
	{
		FloatAttributeFifth floatAttributeFifth = new FloatAttributeFifth();
		if(prop.value instanceof Integer)
		{
			ByteBuffer bytes = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer)prop.value, 4));
			bytes.order(ByteOrder.LITTLE_ENDIAN);
			floatAttributeFifth.value = bytes.getFloat();
		}
		return floatAttributeFifth;
	}

	/**
	 * Load bool attribute.
	 */
	private static BoolAttribute readBool(PropertyValue prop)
	{
		BoolAttribute boolAttribute = new BoolAttribute();
		if(PropertyTypes.typeOf(prop.id) == PropertyType.Bool)
		{
			boolAttribute.value = prop.id.getValue();
		}
		return boolAttribute;
	}

	/**
	 * Load bool attribute second.
	 */
	private static BoolAttributeSecond readBoolSecond(PropertyValue prop)
	{
		BoolAttributeSecond boolAttributeSecond = new BoolAttributeSecond();
		if(PropertyTypes.typeOf(prop.id) == PropertyType.Bool)
		{
			boolAttributeSecond.value = prop.id.getValue();
		}
		return boolAttributeSecond;
	}

	/**
	 * Load tight layout info.
	 */
	private static TightLayoutInfo readTightFlag(PropertyValue prop)
	{
		TightLayoutInfo tightLayoutInfo = new TightLayoutInfo();
		if(PropertyTypes.typeOf(prop.id) == PropertyType.Bool)
		{
			tightLayoutInfo.tightLayout = prop.id.getValue();
		}
		return tightLayoutInfo;
	}

	/**
	 * Load list font holder.
	 */
	private static ListFontHolder readListFont( PropertyValue prop )
	{
		ListFontHolder listFontHolder = new ListFontHolder();
		ByteArrayBlock block = (ByteArrayBlock)prop.value;
		if(block != null)
		{
			WzAtomNode atom = new WzAtomNode();
			atom.value = BlockReader.getUtf16String(block);
			listFontHolder.font = atom;
		}
		return listFontHolder;
	}

	/**
	 * Load text format refs.
	 */
	private static GuidRefArrayBgAttribute readListNodes( PropertyValue property, java.util.Hashtable<ExtendedGUID,HashtableEntry> x )
	{
		GuidRefArrayBgAttribute ap = new GuidRefArrayBgAttribute();
		if(property.references != null)
		{
			int count = property.references.length;
			// The slots are typed as TextFormatProperties. A resolved element of another class
			// fails the cast, and continue leaves its slot null.
			ap.value = new TextFormatProperties[count];

			for(int i = 0; i < count; i++)
			{
				if(property.references[i].guid != null && x.containsKey(property.references[i].guid))
				{
					HashtableEntry t = x.get(property.references[i].guid);
					try
					{
						ap.value[i] = (TextFormatProperties)t.element;
					}
					catch(Exception e)
					{
						continue;
					}
				}
			}
		}

		return ap;
	}

	/**
	 * Load integer attribute.
	 */
	private static IntegerAttribute readIntegerAttribute( PropertyValue prop )
	{
		IntegerAttribute integerAttribute = new IntegerAttribute();
		if(prop.value instanceof Integer)
		{
			integerAttribute.value = (Integer)prop.value;
		}

		return integerAttribute;
	}

	/**
	 * Load float attribute sixth.
	 */
	private static FloatAttributeSixth readListSpacing( PropertyValue prop )
	{
		FloatAttributeSixth floatAttributeSixth = new FloatAttributeSixth();
		if(prop.value instanceof Integer)
		{
			ByteBuffer bytes = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer)prop.value, 4));
			bytes.order(ByteOrder.LITTLE_ENDIAN);
			floatAttributeSixth.value = bytes.getFloat();
		}
		return floatAttributeSixth;
	}

	/**
	 * Load bool attribute fourth.
	 */
	private static BoolAttributeFourth readBoolFourth(PropertyValue prop)
	{
		BoolAttributeFourth boolAttribute = new BoolAttributeFourth();
		if(PropertyTypes.typeOf(prop.id) == PropertyType.Bool)
		{
			boolAttribute.value = prop.id.getValue();
		}
		return boolAttribute;
	}

	/**
	 * Load page meta data refs.
	 */
	private static GuidRefArrayPageMetaDataAttribute readMetaDataObjects( PropertyValue property, java.util.Hashtable<ExtendedGUID,HashtableEntry> x )
	{
		GuidRefArrayPageMetaDataAttribute ap = new GuidRefArrayPageMetaDataAttribute();
		if(property.references != null)
		{
			int count = property.references.length;
			// The metadata list keeps only PageMetaData elements, one slot for each reference, in
			// reference order.
			ap.value = new PageMetaData[count];

			for(int i = 0; i < count; i++)
			{
				if(property.references[i].guid != null && x.containsKey(property.references[i].guid))
				{
					HashtableEntry t = x.get(property.references[i].guid);
					try
					{
						ap.value[i] = (PageMetaData)t.element;
					}
					catch(Exception e)
					{
						continue;
					}
				}
			}
		}

		return ap;
	}

	/**
	 * Load object data attribute second.
	 */
	private static ObjectDataAttributeSecond readObjectDataSecond( PropertyValue prop )
	{
		ObjectDataAttributeSecond objectDataAttributeSecond = new ObjectDataAttributeSecond();
		ByteArrayBlock block = (ByteArrayBlock)prop.value;
		if(block != null)
		{
			WzAtomNode atom = new WzAtomNode();
			atom.value = BlockReader.getUtf16String(block);
			objectDataAttributeSecond.value = atom;
		}
		return objectDataAttributeSecond;
	}

	/**
	 * Load integer attribute second.
	 */
	private static IntegerAttributeSecond readIntegerSecond( PropertyValue prop )
	{
		IntegerAttributeSecond integerAttributeSecond = new IntegerAttributeSecond();
		if(prop.value instanceof Integer)
		{
			integerAttributeSecond.value = (Integer)prop.value;
		}

		return integerAttributeSecond;
	}

	/**
	 * Load notebook guid entity.
	 */
	private static NotebookGuidEntity readNotebookGuid( PropertyValue prop )
	{
		NotebookGuidEntity notebookGuidEntity = new NotebookGuidEntity();
		ByteArrayBlock block = (ByteArrayBlock)prop.value;
		if(block != null)
		{
			// Only a 16-byte block is read as a GUID. A non-null block of another size leaves the
			// entity's guid unset.
			if(block.size == 16)
				notebookGuidEntity.guid = ByteUtils.readGuid(block.data);
		}
		return notebookGuidEntity;
	}

	/**
	 * Load guid ref.
	 */
	private static GuidRefAttribute readGuidRef(PropertyValue prop, java.util.Hashtable<ExtendedGUID,HashtableEntry> x)
	{
		GuidRefAttribute guidRefAttribute = new GuidRefAttribute();
		// The map is not used. The value is an Integer-only Timestamp, as in readGuidRefSecond and
		// readDataBlock.
		guidRefAttribute.value = readTimestamp(prop);

		return guidRefAttribute;
	}

	/**
	 * Load guid ref second.
	 */
	private static GuidRefAttributeSecond readGuidRefSecond(PropertyValue prop, java.util.Hashtable<ExtendedGUID,HashtableEntry> x)
	{
		GuidRefAttributeSecond guidRefAttributeSecond = new GuidRefAttributeSecond();
		guidRefAttributeSecond.value = readTimestamp(prop);
		return guidRefAttributeSecond;
	}

	/**
	 * Load note tag definition.
	 */
	private static NoteTagDefinition buildNoteTagDefinitionRef( PropertyValue property, java.util.Hashtable<ExtendedGUID,HashtableEntry> x )
	{
		NoteTagDefinition noteTagDefinition = new NoteTagDefinition();

		if(property.references != null)
		{
			int count = property.references.length;
			// Definitions resolve into NoteTagProperties slots, and readNoteTagStates shares this
			// method for nested definitions.
			noteTagDefinition.values = new NoteTagProperties[count];

			for(int i = 0; i < count; i++)
			{
				if(property.references[i].guid != null && x.containsKey(property.references[i].guid))
				{
					HashtableEntry t = x.get(property.references[i].guid);
					try
					{
						noteTagDefinition.values[i] = (NoteTagProperties)t.element;
					}
					catch(Exception e)
					{
						continue;
					}
				}
			}
		}

		return noteTagDefinition;
	}

	/**
	 * Load guid ref third.
	 */
	private static GuidRefAttributeThird readGuidRefThird(PropertyValue prop, java.util.Hashtable<ExtendedGUID,HashtableEntry> x)
	{
		GuidRefAttributeThird guidNoteTagTextColor = new GuidRefAttributeThird();
		// The map is not used, and the value is an Integer-only ColorHolder.
		guidNoteTagTextColor.value = readIntHolder(prop);
		return guidNoteTagTextColor;
	}

	/**
	 * Load object data third.
	 */
	private static ObjectDataAttributeThird readObjectDataThird( PropertyValue prop )
	{
		ObjectDataAttributeThird objectDataAttributeThird = new ObjectDataAttributeThird();
		ByteArrayBlock block = (ByteArrayBlock)prop.value;
		if(block != null)
		{
			WzAtomNode atom = new WzAtomNode();
			atom.value = BlockReader.getUtf16String(block);
			objectDataAttributeThird.value = atom;
		}

		return objectDataAttributeThird;
	}

	/**
	 * Load integer third.
	 */
	private static IntegerAttributeThird readIntegerThird(PropertyValue prop)
	{
		IntegerAttributeThird integerAttributeThird = new IntegerAttributeThird();
		if(prop.value instanceof Integer)
		{
			integerAttributeThird.value = (Integer)prop.value;
		}
		return integerAttributeThird;
	}

	/**
	 * Load note tag shape.
	 */
	private static NoteTagShape readNoteTagShape(PropertyValue prop)
	{
		NoteTagShape noteTagShape = new NoteTagShape();
		if(prop.value instanceof Short)
		{
			noteTagShape.shape = (Short)prop.value;
		}
		return noteTagShape;
	}

	/**
	 * Load tag array.
	 */
	private static TagArrayAttribute readNoteTagStates( PropertyValue property, java.util.Hashtable<ExtendedGUID,HashtableEntry> x )
	{
		TagArrayAttribute tagArray = new TagArrayAttribute();

		// A null value gives a TagArrayAttribute with value unset. Each element of the array is
		// itself a property whose value is a nested property set.
		if(property.value != null)
		{
			PropertyValue[] pstab = (PropertyValue[])property.value;
			tagArray.value = new TagAttribute[pstab.length];

			for(int i = 0; i < pstab.length; i++)
			{
				TagAttribute tagAttribute = new TagAttribute();
				// A TagAttribute is stored for every nested set, even one with no known
				// properties, so the array length always matches pstab.
				tagArray.value[i] = tagAttribute;

				// A null nested set makes every findProperty call return null, which leaves that
				// TagAttribute empty.
				PropertyValue[] ps = (PropertyValue[])pstab[i].value;

				PropertyValue noteTagCreated = findProperty(ps, PropertyIds.NoteTagCreated);
				if(noteTagCreated != null)
				{
					GuidRefAttributeSecond noteTag = new GuidRefAttributeSecond();
					noteTag.value = readTimestamp(noteTagCreated);
					tagAttribute.noteTagCreated = noteTag;
				}
				PropertyValue noteTagCompleted = findProperty(ps, PropertyIds.NoteTagCompleted);
				if(noteTagCompleted != null)
				{
					GuidRefAttribute guid = new GuidRefAttribute();
					guid.value = readTimestamp(noteTagCompleted);
					tagAttribute.noteTagCompleted = guid;
				}
				PropertyValue actionItemStatus = findProperty(ps, PropertyIds.ActionItemStatus);
				if(actionItemStatus != null)
				{
					ShortTagAttribute shortTag = new ShortTagAttribute();
					if(actionItemStatus.value instanceof Short)
						shortTag.value = (Short)actionItemStatus.value;
					tagAttribute.actionItemStatus = shortTag;
				}
				PropertyValue actionItemType = findProperty(ps, PropertyIds.ActionItemType);
				if(actionItemType != null)
				{
					tagAttribute.actionItemType = readShortFlag(actionItemType);
				}

				PropertyValue propertyStatus = findProperty(ps, PropertyIds.NoteTagPropertyStatus);
				if(propertyStatus != null)
				{
					tagAttribute.noteTagPropertyStatus = readIntegerThird(propertyStatus);
				}

				PropertyValue noteTagShape = findProperty(ps, PropertyIds.NoteTagShape);
				if(noteTagShape != null)
				{
					tagAttribute.noteTagShape = readNoteTagShape(noteTagShape);
				}
				PropertyValue actionItemSchemaVersion = findProperty(ps, PropertyIds.ActionItemSchemaVersion);
				if(actionItemSchemaVersion != null)
				{
					tagAttribute.actionItemSchemaVersion = readByteValue(actionItemSchemaVersion);
				}
				PropertyValue taskTagDueDate = findProperty(ps, PropertyIds.TaskTagDueDate);
				if(taskTagDueDate != null)
				{
					DateTagAttribute dateTag = new DateTagAttribute();
					dateTag.value = readTimestamp(taskTagDueDate);
					tagAttribute.taskTagDueDate = dateTag;
				}

				PropertyValue noteTagDefinitionOid = findProperty(ps, PropertyIds.NoteTagDefinitionOid);
				if(noteTagDefinitionOid != null)
				{
					// Definition references resolve through x under the same rules as
					// buildNoteTagDefinitionRef, so unresolved entries become null slots.
					tagAttribute.noteTagDefinition = buildNoteTagDefinitionRef(noteTagDefinitionOid, x);
				}
			}
		}

		return tagArray;
	}

	/**
	 * Load note tag text color.
	 */
	private static NoteTagTextColorHolder readNoteTagTextColor(PropertyValue prop, java.util.Hashtable<ExtendedGUID,HashtableEntry> x)
	{
		NoteTagTextColorHolder noteTagTextColorHolder = new NoteTagTextColorHolder();
		noteTagTextColorHolder.color = readIntHolder(prop);
		return noteTagTextColorHolder;
	}

	/**
	 * Load number list format.
	 */
	private static NumberListFormat readNumberListFormat(PropertyValue prop)
	{
		NumberListFormat numberListFormat = new NumberListFormat();
		ByteArrayBlock block = (ByteArrayBlock)prop.value;
		if(block != null)
		{
			numberListFormat.entries = block.data;
		}
		return numberListFormat;
	}

	/**
	 * Load offset from parent horiz holder.
	 */
	private static OffsetFromParentHorizHolder readOffsetHoriz(PropertyValue prop)
	{
		OffsetFromParentHorizHolder offsetFromParent = new OffsetFromParentHorizHolder();
		if(prop.value instanceof Integer)
		{
			ByteBuffer bytes = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer)prop.value, 4));
			bytes.order(ByteOrder.LITTLE_ENDIAN);
			offsetFromParent.value = bytes.getFloat();
		}
		return offsetFromParent;
	}

	/**
	 * Load float attribute eighth.
	 */
	private static FloatAttributeEighth readOffsetVert( PropertyValue prop )
	{
		FloatAttributeEighth floatAttributeEighth = new FloatAttributeEighth();
		if(prop.value instanceof Integer)
		{
			ByteBuffer bytes = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer)prop.value, 4));
			bytes.order(ByteOrder.LITTLE_ENDIAN);
			floatAttributeEighth.value = bytes.getFloat();
		}
		return floatAttributeEighth;
	}

	/**
	 * Load byte attribute.
	 */
	private static ByteAttribute readOutlineLevel( PropertyValue prop )
	{
		ByteAttribute byteAttribute = new ByteAttribute();
		if(prop.value instanceof Byte)
		{
			// Only a Byte is accepted. The outline level readers in several cases depend on this
			// boxing.
			byteAttribute.value = (Byte)prop.value;
		}

		return byteAttribute;
	}

	/**
	 * Load outline rtl.
	 */
	private static OutlineElementRtl readOutlineRtl(PropertyValue prop)
	{
		OutlineElementRtl outlineElementRtl = new OutlineElementRtl();

		if(PropertyTypes.typeOf(prop.id) == PropertyType.Bool)
		{
			outlineElementRtl.enabled = prop.id.getValue();
		}

		return outlineElementRtl;
	}

	/**
	 * Load float attribute ninth.
	 */
	private static FloatAttributeNinth readFloatNinth( PropertyValue prop )
	{
		FloatAttributeNinth floatAttributeNinth = new FloatAttributeNinth();
		if(prop.value instanceof Integer)
		{
			ByteBuffer bytes = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer)prop.value, 4));
			bytes.order(ByteOrder.LITTLE_ENDIAN);
			floatAttributeNinth.value = bytes.getFloat();
		}
		return floatAttributeNinth;
	}

	/**
	 * Load page level holder.
	 */
	private static PageLevelHolder readPageLevel(PropertyValue prop)
	{
		PageLevelHolder pageLevel = new PageLevelHolder();

		if(prop.value instanceof Integer)
		{
			// The page level is copied only from an Integer. The holder is returned either way.
			pageLevel.level = (Integer)prop.value;
		}

		return pageLevel;
	}

	/**
	 * Load float attribute tenth.
	 */
	private static FloatAttributeTenth readFloatTenth( PropertyValue prop )
	{
		FloatAttributeTenth floatAttributeTenth = new FloatAttributeTenth();
		if(prop.value instanceof Integer)
		{
			ByteBuffer bytes = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer)prop.value, 4));
			bytes.order(ByteOrder.LITTLE_ENDIAN);
			floatAttributeTenth.value = bytes.getFloat();
		}
		return floatAttributeTenth;
	}

	/**
	 * Load float attribute eleventh.
	 */
	private static FloatAttributeEleventh readFloatEleventh( PropertyValue prop )
	{
		FloatAttributeEleventh floatAttributeEleventh = new FloatAttributeEleventh();
		if(prop.value instanceof Integer)
		{
			ByteBuffer bytes = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer)prop.value, 4));
			bytes.order(ByteOrder.LITTLE_ENDIAN);
			floatAttributeEleventh.value = bytes.getFloat();
		}
		return floatAttributeEleventh;
	}

	/**
	 * Load float attribute twelfth.
	 */
	private static FloatAttributeTwelfth readFloatTwelfth( PropertyValue prop )
	{
		FloatAttributeTwelfth floatAttributeTwelfth = new FloatAttributeTwelfth();
		if(prop.value instanceof Integer)
		{
			ByteBuffer bytes = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer)prop.value, 4));
			bytes.order(ByteOrder.LITTLE_ENDIAN);
			floatAttributeTwelfth.value = bytes.getFloat();
		}
		return floatAttributeTwelfth;
	}

	/**
	 * Load float attribute thirteenth.
	 */
	private static FloatAttributeThirteenth readFloatThirteenth( PropertyValue prop )
	{
		FloatAttributeThirteenth floatAttributeThirteenth = new FloatAttributeThirteenth();
		if(prop.value instanceof Integer)
		{
			ByteBuffer bytes = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer)prop.value, 4));
			bytes.order(ByteOrder.LITTLE_ENDIAN);
			floatAttributeThirteenth.value = bytes.getFloat();
		}
		return floatAttributeThirteenth;
	}

	/**
	 * Load float attribute fourteenth.
	 */
	private static FloatAttributeFourteenth readFloatFourteenth( PropertyValue prop )
	{
		FloatAttributeFourteenth floatAttributeFourteenth = new FloatAttributeFourteenth();
		if(prop.value instanceof Integer)
		{
			ByteBuffer bytes = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer)prop.value, 4));
			bytes.order(ByteOrder.LITTLE_ENDIAN);
			floatAttributeFourteenth.value = bytes.getFloat();
		}
		return floatAttributeFourteenth;
	}

	/**
	 * Load page margin top xml.
	 */
	private static PageMarginTopXml readPageMarginTop( PropertyValue prop )
	{
		PageMarginTopXml pageMarginTopXml = new PageMarginTopXml();
		if(prop.value instanceof Integer)
		{
			ByteBuffer bytes = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer)prop.value, 4));
			bytes.order(ByteOrder.LITTLE_ENDIAN);
			pageMarginTopXml.marginTop = bytes.getFloat();
		}
		return pageMarginTopXml;
	}

	/**
	 * Load PropertyValue to page size.
	 */
	private static PageSizeHolder readPageSize(PropertyValue prop)
	{
		PageSizeHolder pageSize = new PageSizeHolder();
		if(prop.value instanceof Integer)
		{
			pageSize.pageSize = (Integer)prop.value;
		}

		return pageSize;
	}

	/**
	 * Load float attribute sixteenth.
	 */
	private static FloatAttributeSixteenth readFloatSixteenth( PropertyValue prop )
	{
		FloatAttributeSixteenth floatAttributeSixteenth = new FloatAttributeSixteenth();
		if(prop.value instanceof Integer)
		{
			ByteBuffer bytes = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer)prop.value, 4));
			bytes.order(ByteOrder.LITTLE_ENDIAN);
			floatAttributeSixteenth.value = bytes.getFloat();
		}
		return floatAttributeSixteenth;
	}

	/**
	 * Load alignment property.
	 */
	private static AlignmentProperty readParagraphAlignment(PropertyValue prop)
	{
		AlignmentProperty ap = new AlignmentProperty();
		if(prop.value instanceof Byte)
		{
			// Alignment is copied only when boxed as a Byte.
			ap.value = (Byte)prop.value;
		}

		return ap;
	}

	/**
	 * Load paragraph line spacing.
	 */
	private static ParagraphLineSpacing readParagraphLineSpacingExact(PropertyValue prop)
	{
		ParagraphLineSpacing paragraphLineSpacing = new ParagraphLineSpacing();
		if(prop.value instanceof Integer)
		{
			// Exact line spacing is stored in spacing after the same little-endian float
			// conversion.
			ByteBuffer bytes = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer)prop.value, 4));
			bytes.order(ByteOrder.LITTLE_ENDIAN);
			paragraphLineSpacing.spacing = bytes.getFloat();
		}
		return paragraphLineSpacing;
	}

	/**
	 * Load float attribute eighteenth.
	 */
	private static FloatAttributeEighteenth readParagraphSpaceAfter( PropertyValue prop )
	{
		FloatAttributeEighteenth floatAttributeEighteenth = new FloatAttributeEighteenth();
		if(prop.value instanceof Integer)
		{
			ByteBuffer bytes = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer)prop.value, 4));
			bytes.order(ByteOrder.LITTLE_ENDIAN);
			floatAttributeEighteenth.value = bytes.getFloat();
		}
		return floatAttributeEighteenth;
	}

	/**
	 * Load paragraph spacing.
	 */
	private static ParagraphSpacing readParagraphSpaceBefore(PropertyValue prop)
	{
		ParagraphSpacing paragraphSpacing = new ParagraphSpacing();
		if(prop.value instanceof Integer)
		{
			ByteBuffer bytes = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((Integer)prop.value, 4));
			bytes.order(ByteOrder.LITTLE_ENDIAN);
			paragraphSpacing.spaceBefore = bytes.getFloat();
		}
		return paragraphSpacing;
	}

	/**
	 * Load paragraph style list.
	 */
	private static ParagraphStyleList readParagraphStyle( PropertyValue property, java.util.Hashtable<ExtendedGUID,HashtableEntry> x )
	{
		ParagraphStyleList paragraphStyleList = new ParagraphStyleList();

		if(property.references != null)
		{
			int count = property.references.length;
			// One ParagraphStyleObject slot is created for each reference, and unresolved or
			// mistyped references stay null.
			paragraphStyleList.paragraphStyles = new ParagraphStyleObject[count];

			for(int i = 0; i < count; i++)
			{
				if(property.references[i].guid != null && x.containsKey(property.references[i].guid))
				{
					HashtableEntry t = x.get(property.references[i].guid);
					try
					{
						paragraphStyleList.paragraphStyles[i] = (ParagraphStyleObject)t.element;
					}
					catch(Exception e)
					{
						continue;
					}
				}
			}
		}

		return paragraphStyleList;
	}

	/**
	 * Load paragraph style id.
	 */
	private static ParagraphStyleIdHolder readParagraphStyleId(PropertyValue prop)
	{
		ParagraphStyleIdHolder paragraphStyleIdHolder = new ParagraphStyleIdHolder();
		ByteArrayBlock block = (ByteArrayBlock)prop.value;
		if(block != null)
		{
			WzAtomNode atom = new WzAtomNode();
			atom.value = BlockReader.getUtf16String(block);
			paragraphStyleIdHolder.paragraphStyle = atom;
		}
		return paragraphStyleIdHolder;
	}

	/*
	 * Converts OneStore property entries into typed property holders.
	 */
	private static FloatHolder readFloatBits(PropertyValue property)
	{
		FloatHolder holder = new FloatHolder();
		if (property.value instanceof Integer)
		{
			int value = ((Integer) property.value).intValue();
			// The four bytes from ByteUtils.intToLittleEndianBytes are read back little-endian, so the float
			// depends on both byte orders. Changing either one changes every float produced.
			byte[] bigEnd = ByteUtils.intToLittleEndianBytes(value, 4);
			ByteBuffer buff = ByteBuffer.wrap(bigEnd);
			buff.order(ByteOrder.LITTLE_ENDIAN);
			holder.value = buff.getFloat();
		}
		return holder;
	}

	private static PictureWidthHolder readFloatBitsCopy(PropertyValue property)
	{
		PictureWidthHolder holder = new PictureWidthHolder();
		if (property.value instanceof Integer)
		{
			int value = ((Integer) property.value).intValue();
			byte[] bigEnd = ByteUtils.intToLittleEndianBytes(value, 4);
			ByteBuffer buff = ByteBuffer.wrap(bigEnd);
			buff.order(ByteOrder.LITTLE_ENDIAN);
			holder.value = buff.getFloat();
		}
		return holder;
	}

	private static ReadingOrderRtlHolder readBoolProp(PropertyValue property)
	{
		ReadingOrderRtlHolder holder = new ReadingOrderRtlHolder();
		// A non-Bool id returns early with the holder's enabled field unassigned.
		if (PropertyTypes.typeOf(property.id) != PropertyType.Bool)
			return holder;
		holder.enabled = property.id.getValue();
		return holder;
	}

	private static ValueHolder createValueHolder()
	{
		return new ValueHolder();
	}

	private static LangIdConfig readShortProp(PropertyValue e)
	{
		LangIdConfig val = new LangIdConfig();
		if (e.value instanceof Short)
		{
			// The language id is copied only from a Short.
			val.langId = ((Short) e.value).shortValue();
		}
		return val;
	}

	private static RichTextLink readObjectRef(PropertyValue prop)
	{
		RichTextLink obj = new RichTextLink();
		ByteArrayBlock byteArray;
		byteArray = (ByteArrayBlock) prop.value;
		if (byteArray != null)
		{
			WzAtomNode hash = new WzAtomNode();
			hash.value = BlockReader.getUtf16String(byteArray);
			obj.value = hash;
		}
		return obj;
	}

	private static IntHolder readIntegerProp(PropertyValue prop)
	{
		IntHolder obj = new IntHolder();
		if (prop.value instanceof Integer)
		{
			obj.value = ((Integer) prop.value).intValue();
		}
		return obj;
	}

	private static PageTimestamp readIntProp(PropertyValue prop)
	{
		PageTimestamp widthSeen = new PageTimestamp();
		if (prop.value instanceof Integer)
		{
			// Integer-boxed values are copied. This one reader serves the schema revisions and
			// several PageMetaData fields.
			widthSeen.value = ((Integer) prop.value).intValue();
		}
		return widthSeen;
	}

	private static IntegerHolder2 readIntegerField(PropertyValue prop)
	{
		IntegerHolder2 flag = new IntegerHolder2();
		if (prop.value instanceof Integer)
		{
			flag.value = ((Integer) prop.value).intValue();
		}
		return flag;
	}

	private static ObjectRefHolder2 readObjectRefAlt(PropertyValue entry)
	{
		ObjectRefHolder2 res = new ObjectRefHolder2();
		ByteArrayBlock array = (ByteArrayBlock) entry.value;
		if (array != null)
		{
			WzAtomNode node = new WzAtomNode();
			node.value = BlockReader.getUtf16String(array);
			res.value = node;
		}
		return res;
	}

	private static SourceFilepathProperty readObjectRefSecond(PropertyValue e)
	{
		SourceFilepathProperty res = new SourceFilepathProperty();
		ByteArrayBlock byteData = (ByteArrayBlock) e.value;
		if (byteData != null)
		{
			WzAtomNode tn = new WzAtomNode();
			tn.value = BlockReader.getUtf16String(byteData);
			res.value = tn;
		}
		return res;
	}

	private static TableBordersVisible readBoolField(PropertyValue prop)
	{
		TableBordersVisible result = new TableBordersVisible();
		if (PropertyTypes.typeOf(prop.id) != PropertyType.Bool)
			return result;
		result.value = prop.id.getValue();
		return result;
	}

	private static TitleNodeArrayHolder readSpanArray(PropertyValue p, Hashtable<ExtendedGUID, HashtableEntry> table)
	{
		TitleNodeArrayHolder o = new TitleNodeArrayHolder();
		if (p.references == null)
			return o;

		// Slots are typed as JcidTitleNode, one for each reference, and elements of other classes
		// are skipped.
		o.items = new JcidTitleNode[p.references.length];

		for(int i=0; i<p.references.length; i++)
		{
			if (p.references[i].guid != null && table.containsKey(p.references[i].guid))
			{
				HashtableEntry wrapper = table.get(p.references[i].guid);
				try
				{
					o.items[i] = (JcidTitleNode) wrapper.element;
				}
				catch (Exception ex)
				{
				}
			}
		}

		return o;
	}

	private static SubscriptSettings readBoolValue(PropertyValue property)
	{
		SubscriptSettings holder = new SubscriptSettings();
		if (PropertyTypes.typeOf(property.id) != PropertyType.Bool)
			return holder;
		holder.subscribed = property.id.getValue();
		return holder;
	}

	private static BoolHolder2 readBoolFlag(PropertyValue p)
	{
		BoolHolder2 b = new BoolHolder2();
		if (PropertyTypes.typeOf(p.id) != PropertyType.Bool)
			return b;
		b.value = p.id.getValue();
		return b;
	}

	private static BoolHolder3 readBoolState(PropertyValue p)
	{
		BoolHolder3 b = new BoolHolder3();
		if (PropertyTypes.typeOf(p.id) != PropertyType.Bool)
			return b;
		b.value = p.id.getValue();
		return b;
	}

	private static LeadByteHolder readByteArrayTail(PropertyValue prop)
	{
		LeadByteHolder holder = new LeadByteHolder();
		ByteArrayBlock byteBlk = (ByteArrayBlock) prop.value;
		// The block must be non-null and hold at least one byte. For example, {3, 1, 0, 1} gives
		// lead 3 and rest {1, 0, 1}.
		holder.lead = byteBlk.data[0];
		holder.rest = new byte[byteBlk.data.length - 1];
		System.arraycopy(byteBlk.data, 1, holder.rest, 0, byteBlk.data.length - 1);
		return holder;
	}

	private static TableColumnWidths readFloatVector(PropertyValue p)
	{
		TableColumnWidths v = new TableColumnWidths();
		ByteArrayBlock bin = (ByteArrayBlock) p.value;
		ByteBuffer buff = ByteBuffer.wrap(bin.data);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		// first byte is the count of floats that follow
		v.count = buff.get();
		v.widths = new float[v.count];
		for(int i = 0; i < v.widths.length; i++)
		{
			v.widths[i] = buff.getFloat();
		}
		return v;
	}

	private static DateTagAttribute readDataBlock(PropertyValue property, Hashtable<ExtendedGUID, HashtableEntry> conversionTable)
	{
		DateTagAttribute container = new DateTagAttribute();
		// The conversion table is ignored. The value is an Integer-only Timestamp.
		Timestamp streamId = readTimestamp(property);
		container.value = streamId;
		return container;
	}

	private static BinaryDataProperty readBinaryDataProperty(PropertyValue property, Hashtable<ExtendedGUID, HashtableEntry> conversionTable)
	{
		BinaryDataProperty holder = new BinaryDataProperty();
		// This shares readExtendedAscii's result; readBinaryBlobProperty builds its holder the same
		// way.
		ByteArrayHolder byteRef = readExtendedAscii(property);
		holder.value = byteRef;
		return holder;
	}

	private static BinaryBlobProperty readBinaryBlobProperty(PropertyValue property, Hashtable<ExtendedGUID, HashtableEntry> conversionTable)
	{
		BinaryBlobProperty holder = new BinaryBlobProperty();
		ByteArrayHolder byteRef = readExtendedAscii(property);
		holder.value = byteRef;
		return holder;
	}

	private static EmptyHolder createEmptyHolder()
	{
		return new EmptyHolder();
	}

	private static ObjectReferenceArrayHolder readVersionHistoryContextNodes(PropertyValue prop)
	{
		ObjectReferenceArrayHolder res = new ObjectReferenceArrayHolder();
		if (prop.references == null)
			return res;

		// The references are copied into a new array without resolving them. The ObjectReference
		// objects themselves are shared.
		res.items = new ObjectReference[prop.references.length];
		for(int i = 0; i < prop.references.length; i++)
		{
			try
			{
				res.items[i] = prop.references[i];
			}
			catch (Exception e)
			{
			}
		}

		return res;
	}

	private static TextRunFormattingXml readTextRunFormatting(PropertyValue e, Hashtable<ExtendedGUID, HashtableEntry> table)
	{
		TextRunFormattingXml o = new TextRunFormattingXml();
		if (e.references == null)
			return o;

		// Slots are typed as ParagraphStyleObject, one for each reference, and unresolved slots
		// stay null.
		o.formattings = new ParagraphStyleObject[e.references.length];

		for(int i=0; i<e.references.length; i++)
		{
			if (e.references[i].guid != null && table.containsKey(e.references[i].guid))
			{
				HashtableEntry wrapper = table.get(e.references[i].guid);
				try
				{
					o.formattings[i] = (ParagraphStyleObject) wrapper.element;
				}
				catch (Exception ex)
				{
				}
			}
		}

		return o;
	}

	private static BytesHolder readRawBytes(PropertyValue e)
	{
		BytesHolder blob = new BytesHolder();
		ByteArrayBlock byteData = (ByteArrayBlock) e.value;
		if (byteData != null)
			blob.bytes = byteData.data;
		return blob;
	}

	private static TextRunIndex readIntArray(PropertyValue e, Hashtable<ExtendedGUID, HashtableEntry> table)
	{
		TextRunIndex o = new TextRunIndex();
		UInt32ArrayConfig uiarray = new UInt32ArrayConfig();
		ByteArrayBlock byteData = (ByteArrayBlock) e.value;
		if (byteData != null)
		{
			ByteBuffer bb = ByteBuffer.wrap(byteData.data);
			bb.order(ByteOrder.LITTLE_ENDIAN);
			uiarray.values = new int[byteData.data.length/4];
			int pos = 0;
			// Offsets advance by four, so a 16-byte block fills four values at offsets 0, 4, 8 and
			// 12.
			for(int i=0; i<byteData.data.length; i+=4)
			{
				uiarray.values[pos] = bb.getInt(i);
				pos++;
			}
		}
		o.index = uiarray;

		return o;
	}

	private static BoolHolder4 readBoolPropSecond(PropertyValue property)
	{
		BoolHolder4 holder = new BoolHolder4();
		if (PropertyTypes.typeOf(property.id) != PropertyType.Bool)
			return holder;
		holder.value = property.id.getValue();
		return holder;
	}

	private static Timestamp readTimestamp(PropertyValue prop)
	{
		Timestamp res = new Timestamp();
		// Only an Integer-boxed value is kept. A Long stamp passed here leaves res.value unset,
		// and that affects every reader built on this method.
		if (prop.value instanceof Integer)
		{
			res.value = ((Integer) prop.value).intValue();
		}
		return res;
	}

	private static ReferencedElementArray readOidIndex(PropertyValue p, Hashtable<ExtendedGUID, HashtableEntry> table)
	{
		ReferencedElementArray o = new ReferencedElementArray();
		if (p.references == null)
			return o;

		// Slots are typed as TocEntry, one for each reference, in reference order.
		o.items = new TocEntry[p.references.length];

		for(int i=0; i<p.references.length; i++)
		{
			if (p.references[i].guid != null && table.containsKey(p.references[i].guid))
			{
				HashtableEntry wrapper = table.get(p.references[i].guid);
				try
				{
					o.items[i] = (TocEntry) wrapper.element;
				}
				catch (Exception ex)
				{
				}
			}
		}

		return o;
	}

	private static CreationTimeStamp readLongProp(PropertyValue prop)
	{
		CreationTimeStamp obj = new CreationTimeStamp();
		if (prop.value instanceof Long)
		{
			// Only a Long is kept. The creation timestamps in several cases rely on this boxing.
			obj.timestamp = ((Long) prop.value).longValue();
		}
		return obj;
	}

	private static BoolHolder5 readBoolPropThird(PropertyValue property)
	{
		BoolHolder5 holder = new BoolHolder5();
		if (PropertyTypes.typeOf(property.id) != PropertyType.Bool)
			return holder;
		holder.value = property.id.getValue();
		return holder;
	}

	private static UnderlineTypeHolder readByteProp(PropertyValue property)
	{
		UnderlineTypeHolder underline = new UnderlineTypeHolder();
		if (property.value instanceof Byte)
		{
			// The underline type is copied only from a Byte, the same rule applyTextRunStyle uses
			// inline.
			underline.value = ((Byte) property.value).byteValue();
		}
		return underline;
	}

	private static RichTextHyperlink readTextRunDataObject(PropertyValue prop)
	{
		RichTextHyperlink result = new RichTextHyperlink();
		if (prop.references == null)
			return result;

		// The references are copied as they are. RichTextHyperlink items share the ObjectReference
		// objects held by the property.
		result.items = new ObjectReference[prop.references.length];
		for(int i = 0; i < prop.references.length; i++)
		{
			try
			{
				result.items[i] = prop.references[i];
			}
			catch (Exception e)
			{
			}
		}

		return result;
	}

	private static ObjectRefArrayHolder2 readObjectReferencesThird(PropertyValue prop)
	{
		ObjectRefArrayHolder2 result = new ObjectRefArrayHolder2();
		if (prop.references == null)
			return result;

		result.items = new ObjectReference[prop.references.length];
		for(int i = 0; i < prop.references.length; i++)
		{
			try
			{
				result.items[i] = prop.references[i];
			}
			catch (Exception e)
			{
			}
		}

		return result;
	}

	private static ReflectionSetting readWebPicture(PropertyValue p, Hashtable<ExtendedGUID, HashtableEntry> table)
	{
		ReflectionSetting o = new ReflectionSetting();
		if (p.references == null)
			return o;

		// Slots are typed as PictureContainerNode, one for each reference. Null, unknown or
		// mistyped references leave nulls.
		o.items = new PictureContainerNode[p.references.length];

		for(int i=0; i<p.references.length; i++)
		{
			if (p.references[i].guid != null && table.containsKey(p.references[i].guid))
			{
				HashtableEntry wrapper = table.get(p.references[i].guid);
				try
				{
					o.items[i] = (PictureContainerNode) wrapper.element;
				}
				catch (Exception ex)
				{
				}
			}
		}

		return o;
	}

	private static HyperlinkUrlProperty readObjectRefThird(PropertyValue entry)
	{
		HyperlinkUrlProperty cell = new HyperlinkUrlProperty();
		ByteArrayBlock byteData = (ByteArrayBlock) entry.value;
		if (byteData != null)
		{
			WzAtomNode value = new WzAtomNode();
			value.value = BlockReader.getUtf16String(byteData);
			cell.value = value;
		}
		return cell;
	}
	private static PictureContainer readPictureContainer(PropertyValue property, Hashtable<ExtendedGUID, HashtableEntry> conversionTable)
	{
		PictureContainer container = new PictureContainer();
		if (property.references != null)
		{
			container.pictures = new PictureContainerNode[property.references.length];
			for (int i = 0; i < property.references.length; i++)
			{
				// A null guid is skipped before the lookup because Hashtable rejects null keys.
				// The slot stays null, just as for an unknown guid.
				if (property.references[i].guid == null)
				{
					continue;
				}
				if (conversionTable.containsKey(property.references[i].guid))
				{
					HashtableEntry hashtableEntry = conversionTable.get(property.references[i].guid);
					try
					{
						// A resolved element that is not a PictureContainerNode fails the cast,
						// and the empty catch leaves its slot null.
						container.pictures[i] = (PictureContainerNode) hashtableEntry.element;
					}
					catch (Exception e)
					{
					}
				}
			}
		}
		return container;
	}

}
