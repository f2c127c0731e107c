package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.ByteArrayBlock;
import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;
import com.jallarix.OneNoteParser.model.OneStore.PropertyType;
import com.jallarix.OneNoteParser.model.OneStore.PropertyValue;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Hashtable;

/**
 * Maps each handled node type id to a fixed set of property ids and copies what it finds onto the
 * node. Each field is written only when its property is present, so a field that stays null means
 * the property was absent.
 */
public final class NodePropertyLoader
{
	/**
	 * Copies the known properties of a node of the given type id onto the node.
	 * Returns false when the type id is not handled here.
	 */
	private static boolean bindProperties(int typeId, ElementRef node, PropertyValue[] properties, Hashtable<ExtendedGUID, HashtableEntry> idMap)
	{
		// Each case casts node to the class that belongs to its type id. Passing a node of any
		// other class for that id throws ClassCastException before any field is set. A property
		// missing from the array is skipped, and the matching field keeps whatever value it had
		// before.
		switch (typeId)
		{
		case 0x00020001:
		{
			TocElement toc = (TocElement) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.TOCEntryIndex_OidIndex);
			if (p1 != null) toc.oidIndex = readOidIndex(p1, idMap);
			PropertyValue p2 = findProperty(properties, PropertyIds.Color_2007);
			if (p2 != null) toc.color = readIntHolder(p2);
			PropertyValue p3 = findProperty(properties, PropertyIds.EnableHistory);
			// For a Bool property the flag is held in the property id itself, not in data. When
			// the property has another type, the StateFlag keeps its default but is still
			// attached. A non-null field therefore means only that the property was present.
			if (p3 != null) { StateFlag s = new StateFlag(); if (p3.propertyId.getType() == PropertyType.Bool) s.value = p3.propertyId.getValue(); toc.enableHistory = s; }
			PropertyValue p4 = findProperty(properties, PropertyIds.FileIdentityGuid);
			// Only a block of exactly 16 bytes is read as a GUID. Other sizes, or null data, leave
			// guid unset, but the LinkProperty is still attached. The data must be a
			// ByteArrayBlock or null, or the cast throws.
			if (p4 != null) { LinkProperty ref = new LinkProperty(); ByteArrayBlock b = (ByteArrayBlock) p4.data; if (b != null && b.size == 16) ref.guid = ByteUtils.readGuid(b.data); toc.fileIdentity = ref; }
			PropertyValue p5 = findProperty(properties, PropertyIds.NotebookElementOrderingID);
			// The value is taken only when the data is boxed as an Integer. Any other type leaves
			// the default, but the wrapper is still assigned.
			if (p5 != null) { IntegerAttributeSecond s2 = new IntegerAttributeSecond(); if (p5.data instanceof Integer) s2.value = (Integer) p5.data; toc.elementOrder = s2; }
			PropertyValue p6 = findProperty(properties, PropertyIds.FolderChildFilename);
			// Whenever the property is present, its data must be a ByteArrayBlock or null, or the
			// cast throws ClassCastException. Null data still produces a ContentDataA, just with
			// no content.
			if (p6 != null) { ContentDataA ch = new ContentDataA(); ByteArrayBlock b2 = (ByteArrayBlock) p6.data; if (b2 != null) { ObjectRef f = new ObjectRef(); f.value = b2.getDescription(); ch.content = f; } toc.folderChild = ch; }
			break;
		}
		case 0x00020030:
		{
			PageMetaData pm = (PageMetaData) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.NotebookManagementEntityGuid);
			if (p1 != null) pm.title = readGuidRef(p1);
			PropertyValue p2 = findProperty(properties, PropertyIds.CachedTitleString);
			if (p2 != null) pm.author = readBlobContent(p2);
			PropertyValue p3 = findProperty(properties, PropertyIds.SchemaRevisionInOrderToRead);
			if (p3 != null) pm.timestamp = readIntProp(p3);
			PropertyValue p4 = findProperty(properties, PropertyIds.PageLevel);
			if (p4 != null) pm.pageLevel = readPageLevel(p4);
			PropertyValue p5 = findProperty(properties, PropertyIds.HasVersionPages);
			if (p5 != null) { LayoutFlag l = new LayoutFlag(); if (p5.propertyId.getType() == PropertyType.Bool) l.value = p5.propertyId.getValue(); pm.margins = l; }
			PropertyValue p6 = findProperty(properties, PropertyIds.TopologyCreationTimeStamp);
			if (p6 != null) pm.background = readLongProp(p6);
			break;
		}
		case 0x00020031:
		{
			SectionMetaData sm = (SectionMetaData) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.SchemaRevisionInOrderToRead);
			if (p1 != null) sm.jcidSection = readIntProp(p1);
			PropertyValue p2 = findProperty(properties, PropertyIds.SectionDisplayName);
			if (p2 != null) { SectionDisplayName sd = new SectionDisplayName(); ByteArrayBlock b = (ByteArrayBlock) p2.data; if (b != null) { ObjectRef f = new ObjectRef(); f.value = b.getDescription(); sd.name = f; } sm.sectionConfig = sd; }
			PropertyValue p3 = findProperty(properties, PropertyIds.Color_2007);
			if (p3 != null) sm.sectionIndex = readIntHolder(p3);
			break;
		}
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
		case 0x00060007:
		{
			SectionElement se = (SectionElement) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.NotebookManagementEntityGuid);
			if (p1 != null) se.guid = readGuidRef(p1);
			PropertyValue p2 = findProperty(properties, PropertyIds.ElementChildNodesOfSection);
			if (p2 != null) se.children = readSectionChildNodes(p2, idMap);
			PropertyValue p3 = findProperty(properties, PropertyIds.TopologyCreationTimeStamp);
			if (p3 != null) se.timestamp = readLongProp(p3);
			break;
		}
		case 0x00060008:
		{
			GraphSpaceNode gs = (GraphSpaceNode) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.NotebookManagementEntityGuid);
			if (p1 != null) gs.guid = readGuidRef(p1);
			PropertyValue p2 = findProperty(properties, PropertyIds.ChildGraphSpaceElementNodes);
			if (p2 != null) gs.childNodes = readFileNodeArray(p2);
			PropertyValue p3 = findProperty(properties, PropertyIds.TopologyCreationTimeStamp);
			if (p3 != null) gs.timestamp = readLongProp(p3);
			PropertyValue p4 = findProperty(properties, PropertyIds.MetaDataObjectsAboveGraphSpace);
			if (p4 != null) gs.metaData = readMetaDataObjects(p4, idMap);
			break;
		}
		case 0x0006000B:
		{
			// float values are stored as their raw bits in an integer property
			PageNode page = (PageNode) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.LastModifiedTime);
			if (p1 != null) page.lastModified = readLastModified(p1, idMap);
			PropertyValue p2 = findProperty(properties, PropertyIds.ElementChildNodesOfPage);
			if (p2 != null) page.childNodes = buildListRefs(p2, idMap);
			PropertyValue p3 = findProperty(properties, PropertyIds.StructureElementChildNodes);
			if (p3 != null) page.spans = readSpanArray(p3, idMap);
			PropertyValue p4 = findProperty(properties, PropertyIds.PageWidth);
			// The int holds a float's raw bit pattern. It is turned back into bytes, and those
			// bytes are read with the same little-endian order they were written in, so the bits
			// come back unchanged. For example, bits 0x3F800000 give 1.0f. If the two byte orders
			// differed, the bytes would be reversed and the float would be wrong. The width is
			// read only when the data is an Integer. Otherwise the wrapper keeps its default value
			// but is still stored.
			if (p4 != null) { FloatAttributeSixteenth f = new FloatAttributeSixteenth(); if (p4.data instanceof Integer) { ByteBuffer bb = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((int) p4.data, 4)); bb.order(java.nio.ByteOrder.LITTLE_ENDIAN); f.value = bb.getFloat(); } page.pageWidth = f; }
			PropertyValue p5 = findProperty(properties, PropertyIds.PageHeight);
			if (p5 != null) { FloatAttributeNinth f = new FloatAttributeNinth(); if (p5.data instanceof Integer) { ByteBuffer bb = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((int) p5.data, 4)); bb.order(java.nio.ByteOrder.LITTLE_ENDIAN); f.value = bb.getFloat(); } page.pageHeight = f; }
			PropertyValue p6 = findProperty(properties, PropertyIds.PageMarginOriginX);
			if (p6 != null) { FloatAttributeTwelfth f = new FloatAttributeTwelfth(); if (p6.data instanceof Integer) { ByteBuffer bb = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((int) p6.data, 4)); bb.order(java.nio.ByteOrder.LITTLE_ENDIAN); f.value = bb.getFloat(); } page.marginOriginX = f; }
			PropertyValue p7 = findProperty(properties, PropertyIds.PageMarginOriginY);
			if (p7 != null) { FloatAttributeThirteenth f = new FloatAttributeThirteenth(); if (p7.data instanceof Integer) { ByteBuffer bb = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((int) p7.data, 4)); bb.order(java.nio.ByteOrder.LITTLE_ENDIAN); f.value = bb.getFloat(); } page.marginOriginY = f; }
			PropertyValue p8 = findProperty(properties, PropertyIds.PageMarginLeft);
			if (p8 != null) { FloatAttributeEleventh f = new FloatAttributeEleventh(); if (p8.data instanceof Integer) { ByteBuffer bb = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((int) p8.data, 4)); bb.order(java.nio.ByteOrder.LITTLE_ENDIAN); f.value = bb.getFloat(); } page.marginLeft = f; }
			PropertyValue p9 = findProperty(properties, PropertyIds.PageMarginRight);
			if (p9 != null) { FloatAttributeFourteenth f = new FloatAttributeFourteenth(); if (p9.data instanceof Integer) { ByteBuffer bb = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((int) p9.data, 4)); bb.order(java.nio.ByteOrder.LITTLE_ENDIAN); f.value = bb.getFloat(); } page.marginRight = f; }
			PropertyValue p10 = findProperty(properties, PropertyIds.PageMarginTop);
			// This wrapper keeps the float in marginTop. Every other margin wrapper uses value.
			if (p10 != null) { PageMarginTopXml f = new PageMarginTopXml(); if (p10.data instanceof Integer) { ByteBuffer bb = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((int) p10.data, 4)); bb.order(java.nio.ByteOrder.LITTLE_ENDIAN); f.marginTop = bb.getFloat(); } page.marginTop = f; }
			PropertyValue p11 = findProperty(properties, PropertyIds.PageMarginBottom);
			if (p11 != null) { FloatAttributeTenth f = new FloatAttributeTenth(); if (p11.data instanceof Integer) { ByteBuffer bb = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((int) p11.data, 4)); bb.order(java.nio.ByteOrder.LITTLE_ENDIAN); f.value = bb.getFloat(); } page.marginBottom = f; }
			PropertyValue p12 = findProperty(properties, PropertyIds.CachedTitleStringFromPage);
			if (p12 != null) { CachedTitle f = new CachedTitle(); ByteArrayBlock b = (ByteArrayBlock) p12.data; if (b != null) { ObjectRef o = new ObjectRef(); o.value = b.getDescription(); f.title = o; } page.cachedTitle = f; }
			PropertyValue p13 = findProperty(properties, PropertyIds.Author);
			if (p13 != null) page.author = readBlobReference(p13);
			PropertyValue p14 = findProperty(properties, PropertyIds.LayoutResolveChildCollisions);
			if (p14 != null) { BoolAttribute a = new BoolAttribute(); if (p14.propertyId.getType() == PropertyType.Bool) a.value = p14.propertyId.getValue(); page.layoutCollisions = a; }
			PropertyValue p15 = findProperty(properties, PropertyIds.PageSize);
			if (p15 != null) { PageSize2 a = new PageSize2(); if (p15.data instanceof Integer) a.pageSize = (Integer) p15.data; page.pageSize = a; }
			PropertyValue p16 = findProperty(properties, PropertyIds.IsConflictPage);
			if (p16 != null) { ConflictPage a = new ConflictPage(); if (p16.propertyId.getType() == PropertyType.Bool) a.conflict = p16.propertyId.getValue(); page.conflictPage = a; }
			PropertyValue p17 = findProperty(properties, PropertyIds.EditRootRTL);
			if (p17 != null) { FlagProperty a = new FlagProperty(); if (p17.propertyId.getType() == PropertyType.Bool) a.value = p17.propertyId.getValue(); page.editRootRtl = a; }
			PropertyValue p18 = findProperty(properties, PropertyIds.IsReadOnly);
			if (p18 != null) page.readOnly = readReadOnlyFlag(p18);
			PropertyValue p19 = findProperty(properties, PropertyIds.Deletable);
			if (p19 != null) page.deletable = readBoolProperty(p19);
			PropertyValue p20 = findProperty(properties, PropertyIds.PageColor);
			if (p20 != null) page.pageColor = readIntHolder(p20);
			break;
		}
		case 0x0006000C:
		{
			OutlineNode outline = (OutlineNode) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.LastModifiedTime);
			if (p1 != null) outline.lastModified = readLastModified(p1, idMap);
			PropertyValue p2 = findProperty(properties, PropertyIds.ElementChildNodesOfOutline);
			if (p2 != null) outline.childNodes = buildNodeRefs(p2, idMap);
			PropertyValue p3 = findProperty(properties, PropertyIds.EnforceOutlineStructure);
			if (p3 != null) outline.enforceOutlineStructure = readEnabledFlag(p3);
			PropertyValue p4 = findProperty(properties, PropertyIds.OutlineElementChildLevel);
			if (p4 != null) outline.outlineElementChildLevel = readOutlineLevel(p4);
			PropertyValue p5 = findProperty(properties, PropertyIds.LayoutMaxHeightInOutline);
			// The same bit-pattern conversion as the page dimensions: the byte order used to read
			// must match the order used to write, or the float comes out scrambled.
			if (p5 != null) { LayoutMaxHeightInOutline f = new LayoutMaxHeightInOutline(); if (p5.data instanceof Integer) { ByteBuffer bb = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((int) p5.data, 4)); bb.order(java.nio.ByteOrder.LITTLE_ENDIAN); f.maxHeight = bb.getFloat(); } outline.maxHeightInOutline = f; }
			PropertyValue p6 = findProperty(properties, PropertyIds.LayoutOutlineReservedWidth);
			if (p6 != null) { FloatAttributeFifth f = new FloatAttributeFifth(); if (p6.data instanceof Integer) { ByteBuffer bb = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((int) p6.data, 4)); bb.order(java.nio.ByteOrder.LITTLE_ENDIAN); f.value = bb.getFloat(); } outline.reservedWidth = f; }
			PropertyValue p7 = findProperty(properties, PropertyIds.IsLayoutSizeSetByUser);
			if (p7 != null) outline.layoutSizeSetByUser = readFontFlag(p7);
			PropertyValue p8 = findProperty(properties, PropertyIds.ListSpacingMu);
			if (p8 != null) outline.listSpacing = readListSpacing(p8);
			PropertyValue p9 = findProperty(properties, PropertyIds.RgOutlineIndentDistance);
			// Only the presence of the indent-distance property matters here. Its data is not
			// read, and a new object is built every time.
			if (p9 != null) outline.indentDistance = createOutlineIndentDistance();
			PropertyValue p10 = findProperty(properties, PropertyIds.BodyTextAlignment);
			if (p10 != null) outline.bodyTextAlignment = readIntValue(p10);
			PropertyValue p11 = findProperty(properties, PropertyIds.LayoutAlignmentInParent);
			if (p11 != null) outline.alignmentInParent = readAlignmentInParent(p11, idMap);
			PropertyValue p12 = findProperty(properties, PropertyIds.LayoutAlignmentSelf);
			if (p12 != null) outline.alignmentSelf = wrapCountRefAlt(p12, idMap);
			PropertyValue p13 = findProperty(properties, PropertyIds.IsConflictObjectForRender);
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
			if (p18 != null) outline.cannotBeSelected = readBoolFlag2(p18);
			PropertyValue p19 = findProperty(properties, PropertyIds.IsTitleText);
			if (p19 != null) outline.titleText = readTitleFlag(p19);
			PropertyValue p20 = findProperty(properties, PropertyIds.DescendantsCannotBeMoved);
			if (p20 != null) { BoolFlagValue b = new BoolFlagValue(); if (p20.propertyId.getType() == PropertyType.Bool) b.value = p20.propertyId.getValue(); outline.descendantsCannotBeMoved = b; }
			PropertyValue p21 = findProperty(properties, PropertyIds.LayoutMinimumOutlineWidth);
			// The same int-to-float bit conversion, using its own local names so it does not clash
			// with earlier variables in this case block.
			if (p21 != null) { FloatAttributeFourth f2 = new FloatAttributeFourth(); if (p21.data instanceof Integer) { ByteBuffer bb2 = ByteBuffer.wrap(ByteUtils.intToLittleEndianBytes((int) p21.data, 4)); bb2.order(java.nio.ByteOrder.LITTLE_ENDIAN); f2.value = bb2.getFloat(); } outline.minimumOutlineWidth = f2; }
			PropertyValue p22 = findProperty(properties, PropertyIds.OffsetFromParentHoriz);
			if (p22 != null) outline.offsetFromParentHoriz = readOffsetHoriz(p22);
			PropertyValue p23 = findProperty(properties, PropertyIds.OffsetFromParentVert);
			if (p23 != null) outline.offsetFromParentVert = readOffsetVert(p23);
			PropertyValue p24 = findProperty(properties, PropertyIds.LayoutMaxWidthInOutline);
			if (p24 != null) outline.maxWidthInOutline = readMaxWidthInOutline(p24);
			PropertyValue p25 = findProperty(properties, PropertyIds.LayoutTightAlignment);
			if (p25 != null) { BoolAttributeSecond b2 = new BoolAttributeSecond(); if (p25.propertyId.getType() == PropertyType.Bool) b2.value = p25.propertyId.getValue(); outline.tightAlignment = b2; }
			PropertyValue p26 = findProperty(properties, PropertyIds.IsReadOnly);
			if (p26 != null) outline.readOnly = readReadOnlyFlag(p26);
			break;
		}
		case 0x0006000D:
		{
			OutlineElementNode element = (OutlineElementNode) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.LastModifiedTime);
			if (p1 != null) element.lastModified = readLastModified(p1, idMap);
			PropertyValue p2 = findProperty(properties, PropertyIds.ElementChildNodesOfOutlineElement);
			if (p2 != null) element.childNodes = readOutlineElementChildNodes(p2, idMap);
			PropertyValue p3 = findProperty(properties, PropertyIds.ContentChildNodesOfOutlineElement);
			if (p3 != null) element.contentChildNodes = readOutlineElementContent(p3, idMap);
			PropertyValue p4 = findProperty(properties, PropertyIds.ListNodes);
			if (p4 != null) element.listNodes = readListNodes(p4, idMap);
			PropertyValue p5 = findProperty(properties, PropertyIds.ListSpacingMu);
			if (p5 != null) element.listSpacing = readListSpacing(p5);
			PropertyValue p6 = findProperty(properties, PropertyIds.OutlineElementChildLevel);
			if (p6 != null) element.outlineElementChildLevel = readOutlineLevel(p6);
			PropertyValue p7 = findProperty(properties, PropertyIds.AuthorOriginal);
			if (p7 != null) element.authorOriginal = readAuthorOriginal(p7, idMap);
			PropertyValue p8 = findProperty(properties, PropertyIds.AuthorMostRecent);
			if (p8 != null) element.authorMostRecent = readAuthorMostRecent(p8, idMap);
			PropertyValue p9 = findProperty(properties, PropertyIds.CreationTimeStamp);
			if (p9 != null) element.creationTime = readCreationTimeStamp(p9, idMap);
			PropertyValue p10 = findProperty(properties, PropertyIds.OutlineElementRTL);
			if (p10 != null) { OutlineElementRtl r = new OutlineElementRtl(); if (p10.propertyId.getType() == PropertyType.Bool) r.value = p10.propertyId.getValue(); element.rtl = r; }
			PropertyValue p11 = findProperty(properties, PropertyIds.IsConflictObjectForRender);
			if (p11 != null) element.conflictForRender = readPinFlag(p11);
			PropertyValue p12 = findProperty(properties, PropertyIds.IsConflictObjectForSelection);
			if (p12 != null) element.conflictForSelection = readAlignFlag(p12);
			PropertyValue p13 = findProperty(properties, PropertyIds.Deletable);
			if (p13 != null) element.deletable = readBoolProperty(p13);
			PropertyValue p14 = findProperty(properties, PropertyIds.CannotBeSelected);
			if (p14 != null) element.cannotBeSelected = readBoolFlag2(p14);
			PropertyValue p15 = findProperty(properties, PropertyIds.IsTitleText);
			if (p15 != null) element.titleText = readTitleFlag(p15);
			break;
		}
		case 0x0006000E:
		{
			RichTextNode text = (RichTextNode) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.LastModifiedTime);
			if (p1 != null) text.lastModified = readLastModified(p1, idMap);
			PropertyValue p2 = findProperty(properties, PropertyIds.LayoutTightLayout);
			if (p2 != null) text.tightLayout = readTightFlag(p2);
			PropertyValue p3 = findProperty(properties, PropertyIds.TextRunFormatting);
			if (p3 != null) text.textRunFormatting = readTextRunFormatting(p3, idMap);
			PropertyValue p4 = findProperty(properties, PropertyIds.TextRunIndex);
			if (p4 != null)
			{
				// array of little-endian 32-bit run indices
				TextRunIndex runIndex = new TextRunIndex();
				IntArrayValue iv = new IntArrayValue();
				ByteArrayBlock b = (ByteArrayBlock) p4.data;
				if (b != null)
				{
					// wrap shares b.data rather than copying it. The LITTLE_ENDIAN order must be
					// set before any read, because a new buffer starts out big-endian.
					ByteBuffer bb = ByteBuffer.wrap(b.data);
					bb.order(java.nio.ByteOrder.LITTLE_ENDIAN);
					// There is one int for every 4 bytes of data, so 12 bytes give 3 run indices.
					iv.values = new int[b.data.length / 4];
					int index = 0;
					int offset = 0;
					while (offset < b.data.length)
					{
						// getInt with an explicit offset does not move the buffer's position. The
						// offset variable alone steps through the data, 4 bytes per index.
						iv.values[index] = bb.getInt(offset);
						offset += 4;
						index++;
					}
				}
				runIndex.indices = iv;
				text.textRunIndex = runIndex;
			}
			PropertyValue p5 = findProperty(properties, PropertyIds.ParagraphStyle);
			if (p5 != null) text.paragraphStyle = readParagraphStyle(p5, idMap);
			PropertyValue p6 = findProperty(properties, PropertyIds.ParagraphSpaceBefore);
			if (p6 != null) text.spaceBefore = readParagraphSpaceBefore(p6);
			PropertyValue p7 = findProperty(properties, PropertyIds.ParagraphSpaceAfter);
			if (p7 != null) text.spaceAfter = readParagraphSpaceAfter(p7);
			PropertyValue p8 = findProperty(properties, PropertyIds.ParagraphLineSpacingExact);
			if (p8 != null) text.lineSpacingExact = readParagraphLineSpacingExact(p8);
			PropertyValue p9 = findProperty(properties, PropertyIds.ParagraphAlignment);
			if (p9 != null) text.paragraphAlignment = readParagraphAlignment(p9);
			PropertyValue p10 = findProperty(properties, PropertyIds.IsConflictObjectForRender);
			if (p10 != null) text.conflictForRender = readPinFlag(p10);
			PropertyValue p11 = findProperty(properties, PropertyIds.IsConflictObjectForSelection);
			if (p11 != null) text.conflictForSelection = readAlignFlag(p11);
			PropertyValue p12 = findProperty(properties, PropertyIds.RichEditTextUnicode);
			if (p12 != null) text.richEditText = readObjectRef(p12);
			PropertyValue p13 = findProperty(properties, PropertyIds.TextExtendedAscii);
			if (p13 != null) { ExtendedAsciiText ea = new ExtendedAsciiText(); ea.value = readExtendedAscii(p13); text.extendedAscii = ea; }
			PropertyValue p14 = findProperty(properties, PropertyIds.IsTitleTime);
			if (p14 != null) { TitleTimeFlag f = new TitleTimeFlag(); if (p14.propertyId.getType() == PropertyType.Bool) f.value = p14.propertyId.getValue(); text.titleTime = f; }
			PropertyValue p15 = findProperty(properties, PropertyIds.IsBoilerText);
			if (p15 != null) { BoilerTextFlag f = new BoilerTextFlag(); if (p15.propertyId.getType() == PropertyType.Bool) f.value = p15.propertyId.getValue(); text.boilerText = f; }
			PropertyValue p16 = findProperty(properties, PropertyIds.IsTitleDate);
			if (p16 != null) text.titleDate = readHiddenFlag(p16);
			PropertyValue p17 = findProperty(properties, PropertyIds.IsTitleText);
			if (p17 != null) text.titleText = readTitleFlag(p17);
			PropertyValue p18 = findProperty(properties, PropertyIds.Deletable);
			if (p18 != null) text.deletable = readBoolProperty(p18);
			PropertyValue p19 = findProperty(properties, PropertyIds.LayoutAlignmentInParent);
			if (p19 != null) text.alignmentInParent = readAlignmentInParent(p19, idMap);
			PropertyValue p20 = findProperty(properties, PropertyIds.LayoutAlignmentSelf);
			if (p20 != null) text.alignmentSelf = wrapCountRefAlt(p20, idMap);
			PropertyValue p21 = findProperty(properties, PropertyIds.IsReadOnly);
			if (p21 != null) text.readOnly = readReadOnlyFlag(p21);
			// Only the presence of TextRunData is recorded. Its contents are not read here, so
			// textRunData is always a new, empty object.
			if (findProperty(properties, PropertyIds.TextRunData) != null) text.textRunData = new TextRunData();
			PropertyValue p22 = findProperty(properties, PropertyIds.TextRunDataObject);
			if (p22 != null) text.textRunDataObject = readTextRunDataObject(p22);
			PropertyValue p23 = findProperty(properties, PropertyIds.RichEditTextLangID);
			if (p23 != null) text.richEditLangId = readShortProp(p23);
			PropertyValue p24 = findProperty(properties, PropertyIds.ReadingOrderRTL);
			if (p24 != null) { ReadingOrderRtl r = new ReadingOrderRtl(); if (p24.propertyId.getType() == PropertyType.Bool) r.value = p24.propertyId.getValue(); text.readingOrderRtl = r; }
			PropertyValue p25 = findProperty(properties, PropertyIds.NoteTagStates);
			if (p25 != null) text.noteTagStates = readNoteTagStates(p25, idMap);
			PropertyValue p26 = findProperty(properties, PropertyIds.TextExtendedAscii_2007);
			if (p26 != null) { ExtendedAsciiText2007 ea = new ExtendedAsciiText2007(); ea.value = readExtendedAscii(p26); text.extendedAscii2007 = ea; }
			PropertyValue p27 = findProperty(properties, PropertyIds.TextRunFormatting_2007);
			// The byte array is assigned without being copied here, so tf.data refers to the
			// block's own array.
			if (p27 != null) { TextRunFormatting2007 tf = new TextRunFormatting2007(); ByteArrayBlock b = (ByteArrayBlock) p27.data; if (b != null) tf.data = b.data; text.textRunFormatting2007 = tf; }
			break;
		}
		case 0x00060011:
		{
			ImageProperties ip = (ImageProperties) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.LastModifiedTime);
			if (p1 != null) ip.layer = readLastModified(p1, idMap);
			PropertyValue p2 = findProperty(properties, PropertyIds.PictureContainer);
			if (p2 != null) ip.brush = readPictureContainer(p2, idMap);
			PropertyValue p3 = findProperty(properties, PropertyIds.LayoutMaxWidth);
			if (p3 != null) ip.frame = readLayoutMaxWidth(p3);
			PropertyValue p4 = findProperty(properties, PropertyIds.LayoutMaxHeight);
			if (p4 != null) ip.border = readFloatValue(p4);
			PropertyValue p5 = findProperty(properties, PropertyIds.IsLayoutSizeSetByUser);
			if (p5 != null) ip.fill = readFontFlag(p5);
			PropertyValue p6 = findProperty(properties, PropertyIds.LanguageID);
			if (p6 != null) ip.shadow = readIntegerValue(p6);
			PropertyValue p7 = findProperty(properties, PropertyIds.ImageAltText);
			if (p7 != null) { EmbeddedData ed = new EmbeddedData(); ByteArrayBlock b = (ByteArrayBlock) p7.data; if (b != null) { ObjectRef f = new ObjectRef(); f.value = b.getDescription(); ed.content = f; } ip.glow = ed; }
			PropertyValue p8 = findProperty(properties, PropertyIds.WebPictureContainer14);
			if (p8 != null) ip.reflection = readWebPicture(p8, idMap);
			PropertyValue p9 = findProperty(properties, PropertyIds.LayoutAlignmentInParent);
			if (p9 != null) ip.transform = readAlignmentInParent(p9, idMap);
			PropertyValue p10 = findProperty(properties, PropertyIds.LayoutAlignmentSelf);
			if (p10 != null) ip.effects = wrapCountRefAlt(p10, idMap);
			PropertyValue p11 = findProperty(properties, PropertyIds.ImageFilename);
			if (p11 != null) { ImageFilenameProperty inf = new ImageFilenameProperty(); ByteArrayBlock b = (ByteArrayBlock) p11.data; if (b != null) { ObjectRef f = new ObjectRef(); f.value = b.getDescription(); inf.filename = f; } ip.mask = inf; }
			PropertyValue p12 = findProperty(properties, PropertyIds.DisplayedPageNumber);
			if (p12 != null) { IntProperty ip2 = new IntProperty(); if (p12.data instanceof Integer) ip2.value = (Integer) p12.data; ip.clip = ip2; }
			PropertyValue p13 = findProperty(properties, PropertyIds.RichEditTextUnicode);
			if (p13 != null) ip.blend = readObjectRef(p13);
			PropertyValue p14 = findProperty(properties, PropertyIds.RichEditTextLangID);
			if (p14 != null) ip.filter = readShortProp(p14);
			PropertyValue p15 = findProperty(properties, PropertyIds.IsConflictObjectForRender);
			if (p15 != null) ip.color = readPinFlag(p15);
			PropertyValue p16 = findProperty(properties, PropertyIds.IsConflictObjectForSelection);
			if (p16 != null) ip.texture = readAlignFlag(p16);
			PropertyValue p17 = findProperty(properties, PropertyIds.PictureWidth);
			if (p17 != null) ip.gradient = readFloatBitsCopy(p17);
			PropertyValue p18 = findProperty(properties, PropertyIds.PictureHeight);
			if (p18 != null) ip.pattern = readFloatBits(p18);
			PropertyValue p19 = findProperty(properties, PropertyIds.WzHyperlinkUrl);
			if (p19 != null) { HyperlinkUrlProperty hu = new HyperlinkUrlProperty(); ByteArrayBlock b = (ByteArrayBlock) p19.data; if (b != null) { ObjectRef f = new ObjectRef(); f.value = b.getDescription(); hu.url = f; } ip.outline = hu; }
			PropertyValue p20 = findProperty(properties, PropertyIds.NoteTagStates);
			if (p20 != null) ip.stroke = readNoteTagStates(p20, idMap);
			PropertyValue p21 = findProperty(properties, PropertyIds.OffsetFromParentHoriz);
			if (p21 != null) ip.overlay = readOffsetHoriz(p21);
			PropertyValue p22 = findProperty(properties, PropertyIds.OffsetFromParentVert);
			if (p22 != null) ip.margin = readOffsetVert(p22);
			PropertyValue p23 = findProperty(properties, PropertyIds.IsBackground);
			if (p23 != null) { BackgroundFlag f = new BackgroundFlag(); if (p23.propertyId.getType() == PropertyType.Bool) f.background = p23.propertyId.getValue(); ip.caption = f; }
			break;
		}
		case 0x00060012:
		{
			NumberListNode list = (NumberListNode) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.LastModifiedTime);
			if (p1 != null) list.lastModified = readLastModified(p1, idMap);
			PropertyValue p2 = findProperty(properties, PropertyIds.ListFont);
			if (p2 != null) { ListFont lf = new ListFont(); ByteArrayBlock b = (ByteArrayBlock) p2.data; if (b != null) { ObjectRef f = new ObjectRef(); f.value = b.getDescription(); lf.value = f; } list.listFont = lf; }
			PropertyValue p3 = findProperty(properties, PropertyIds.ListRestart);
			if (p3 != null) { ListRestart lr = new ListRestart(); if (p3.data instanceof Integer) lr.value = (Integer) p3.data; list.listRestart = lr; }
			PropertyValue p4 = findProperty(properties, PropertyIds.NumberListFormat);
			// The format bytes are stored by reference in the same way. Null data leaves nf.data
			// unset, but the wrapper is still attached.
			if (p4 != null) { NumberListFormat nf = new NumberListFormat(); ByteArrayBlock b = (ByteArrayBlock) p4.data; if (b != null) nf.data = b.data; list.numberListFormat = nf; }
			PropertyValue p5 = findProperty(properties, PropertyIds.IsConflictObjectForRender);
			if (p5 != null) list.conflictForRender = readPinFlag(p5);
			PropertyValue p6 = findProperty(properties, PropertyIds.IsConflictObjectForSelection);
			if (p6 != null) list.conflictForSelection = readAlignFlag(p6);
			PropertyValue p7 = findProperty(properties, PropertyIds.Bold);
			if (p7 != null) list.bold = readBold(p7);
			PropertyValue p8 = findProperty(properties, PropertyIds.Italic);
			if (p8 != null) list.italic = readItalic(p8);
			PropertyValue p9 = findProperty(properties, PropertyIds.LanguageID);
			if (p9 != null) list.languageId = readIntegerValue(p9);
			PropertyValue p10 = findProperty(properties, PropertyIds.Font);
			if (p10 != null) list.font = readFont(p10);
			PropertyValue p11 = findProperty(properties, PropertyIds.FontSize);
			if (p11 != null) list.fontSize = readFontSize(p11);
			PropertyValue p12 = findProperty(properties, PropertyIds.FontColor);
			if (p12 != null) list.fontColor = readFontColor(p12, idMap);
			break;
		}
		case 0x00060019:
		{
			OutlineGroupNode group = (OutlineGroupNode) node;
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
			TableNode table = (TableNode) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.LastModifiedTime);
			if (p1 != null) table.lastModified = readLastModified(p1, idMap);
			PropertyValue p2 = findProperty(properties, PropertyIds.ElementChildNodesOfTable);
			if (p2 != null) table.childNodes = resolveObjectList(p2, idMap);
			PropertyValue p3 = findProperty(properties, PropertyIds.RowCount);
			if (p3 != null) { RowCount r = new RowCount(); if (p3.data instanceof Integer) r.value = (Integer) p3.data; table.rowCount = r; }
			PropertyValue p4 = findProperty(properties, PropertyIds.ColumnCount);
			if (p4 != null) { ColumnCount c = new ColumnCount(); if (p4.data instanceof Integer) c.value = (Integer) p4.data; table.columnCount = c; }
			PropertyValue p5 = findProperty(properties, PropertyIds.TableColumnsLocked);
			// The first byte is kept on its own and every byte after it is copied into rest. For
			// example, {0x01, 0xAA, 0xBB} gives firstByte 0x01 and a two-byte rest. A one-byte
			// block gives an empty rest array. Null or empty data leaves both fields at their
			// defaults.
			if (p5 != null) { TableColumnsLocked tc = new TableColumnsLocked(); ByteArrayBlock b = (ByteArrayBlock) p5.data; if (b != null && b.data != null && b.data.length > 0) { tc.firstByte = b.data[0]; tc.rest = new byte[b.data.length - 1]; System.arraycopy(b.data, 1, tc.rest, 0, b.data.length - 1); } table.columnsLocked = tc; }
			PropertyValue p6 = findProperty(properties, PropertyIds.TableColumnWidths);
			// The first byte is a column count and each width after it is a little-endian 4-byte
			// float. ByteBuffer.get returns a signed byte, so count bytes from 0x80 upward come
			// out negative, and Math.max turns them into zero columns. The count is also capped by
			// how many whole floats remain after that byte. For example, 0x03 followed by 12 bytes
			// gives 3 widths, and 0x05 followed by 8 bytes gives only 2. Any bytes past the
			// counted widths are ignored. Null or empty data leaves the widths array unset, but
			// columnWidths is still assigned.
			if (p6 != null) { TableColumnWidths tw = new TableColumnWidths(); ByteArrayBlock b = (ByteArrayBlock) p6.data; if (b != null && b.data != null && b.data.length > 0) { ByteBuffer bb = ByteBuffer.wrap(b.data); bb.order(java.nio.ByteOrder.LITTLE_ENDIAN); tw.alignment = bb.get(); int columns = Math.max(0, Math.min(tw.alignment, bb.remaining() / 4)); tw.columnWidths = new float[columns]; for (int i = 0; i < tw.columnWidths.length; i++) tw.columnWidths[i] = bb.getFloat(); } table.columnWidths = tw; }
			PropertyValue p7 = findProperty(properties, PropertyIds.TableBordersVisible);
			if (p7 != null) { TableBordersVisible tv = new TableBordersVisible(); if (p7.propertyId.getType() == PropertyType.Bool) tv.value = p7.propertyId.getValue(); table.bordersVisible = tv; }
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
			TableRowNode row = (TableRowNode) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.LastModifiedTime);
			if (p1 != null) row.lastModified = readLastModified(p1, idMap);
			PropertyValue p2 = findProperty(properties, PropertyIds.ElementChildNodesOfTableRow);
			if (p2 != null) row.childNodes = readTableRowChildNodes(p2, idMap);
			PropertyValue p3 = findProperty(properties, PropertyIds.IsConflictObjectForRender);
			if (p3 != null) row.conflictForRender = readPinFlag(p3);
			PropertyValue p4 = findProperty(properties, PropertyIds.IsConflictObjectForSelection);
			if (p4 != null) row.conflictForSelection = readAlignFlag(p4);
			break;
		}
		case 0x00060024:
		{
			TableCellNode cell = (TableCellNode) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.LastModifiedTime);
			if (p1 != null) cell.lastModified = readLastModified(p1, idMap);
			PropertyValue p2 = findProperty(properties, PropertyIds.ElementChildNodesOfTableCell);
			if (p2 != null) cell.childNodes = readTableCellChildNodes(p2, idMap);
			PropertyValue p3 = findProperty(properties, PropertyIds.EnforceOutlineStructure);
			if (p3 != null) cell.enforceOutlineStructure = readEnabledFlag(p3);
			PropertyValue p4 = findProperty(properties, PropertyIds.OutlineElementChildLevel);
			if (p4 != null) cell.outlineElementChildLevel = readOutlineLevel(p4);
			PropertyValue p5 = findProperty(properties, PropertyIds.LayoutMaxWidthInOutline);
			if (p5 != null) cell.maxWidthInOutline = readMaxWidthInOutline(p5);
			PropertyValue p6 = findProperty(properties, PropertyIds.RgOutlineIndentDistance);
			// As in the outline case, this property's data is not read. Only its presence is
			// recorded.
			if (p6 != null) cell.indentDistance = createOutlineIndentDistance();
			PropertyValue p7 = findProperty(properties, PropertyIds.BodyTextAlignment);
			if (p7 != null) cell.bodyTextAlignment = readIntValue(p7);
			PropertyValue p8 = findProperty(properties, PropertyIds.IsReadOnly);
			if (p8 != null) cell.readOnly = readReadOnlyFlag(p8);
			PropertyValue p9 = findProperty(properties, PropertyIds.IsConflictObjectForRender);
			if (p9 != null) cell.conflictForRender = readPinFlag(p9);
			PropertyValue p10 = findProperty(properties, PropertyIds.IsConflictObjectForSelection);
			if (p10 != null) cell.conflictForSelection = readAlignFlag(p10);
			break;
		}
		case 0x0006002C:
		{
			JcidTitleNode title = (JcidTitleNode) node;
			PropertyValue p1 = findProperty(properties, PropertyIds.LastModifiedTime);
			if (p1 != null) title.headline = readLastModified(p1, idMap);
			PropertyValue p2 = findProperty(properties, PropertyIds.ElementChildNodesOfTitle);
			if (p2 != null) title.author = readTitleChildNodes(p2, idMap);
			PropertyValue p3 = findProperty(properties, PropertyIds.OffsetFromParentHoriz);
			if (p3 != null) title.createdTime = readOffsetHoriz(p3);
			PropertyValue p4 = findProperty(properties, PropertyIds.OffsetFromParentVert);
			if (p4 != null) title.notebook = readOffsetVert(p4);
			PropertyValue p5 = findProperty(properties, PropertyIds.LayoutCollisionPriority);
			if (p5 != null) { IndexProperty ip = new IndexProperty(); if (p5.data instanceof Integer) ip.value = (Integer) p5.data; title.color = ip; }
			PropertyValue p6 = findProperty(properties, PropertyIds.LayoutAlignmentInParent);
			if (p6 != null) title.tagList = readAlignmentInParent(p6, idMap);
			PropertyValue p7 = findProperty(properties, PropertyIds.LayoutAlignmentSelf);
			if (p7 != null) title.pageRef = wrapCountRefAlt(p7, idMap);
			PropertyValue p8 = findProperty(properties, PropertyIds.IsConflictObjectForRender);
			if (p8 != null) title.styleRun = readPinFlag(p8);
			PropertyValue p9 = findProperty(properties, PropertyIds.IsConflictObjectForSelection);
			if (p9 != null) title.media = readAlignFlag(p9);
			break;
		}
		case 0x00060035:
		{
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
			if (p10 != null) layout.embeddedFileContainer = readEmbeddedFileContainer(p10, idMap);
			PropertyValue p11 = findProperty(properties, PropertyIds.EmbeddedFileName);
			if (p11 != null) { ContentProperty cp = new ContentProperty(); ByteArrayBlock b = (ByteArrayBlock) p11.data; if (b != null) { ObjectRef f = new ObjectRef(); f.value = b.getDescription(); cp.content = f; } layout.embeddedFileName = cp; }
			PropertyValue p12 = findProperty(properties, PropertyIds.SourceFilepath);
			if (p12 != null) { SourceFilepathProperty sf = new SourceFilepathProperty(); ByteArrayBlock b = (ByteArrayBlock) p12.data; if (b != null) { ObjectRef f = new ObjectRef(); f.value = b.getDescription(); sf.value = f; } layout.sourceFilepath = sf; }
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
			PageManifestNode manifest = (PageManifestNode) node;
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
		case 0x00080036:
		{
			// Only the node and idMap are passed here, so the properties array is not used for
			// this type.
			applyGuidFields(node, idMap);
			break;
		}
		case 0x00080039:
		{
			// The properties array is likewise not passed for this type.
			applyNamedStrings(node, idMap);
			break;
		}
		case 0x00120001:
		{
			// Both style helpers run on the same container before author is set. The author is
			// read from this type's own properties afterwards.
			PropertyContainer tc = (PropertyContainer) node;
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
			applyTextRunStyle(node, properties, idMap);
			break;
		}
		// This is the only path that returns false. Every handled type id returns true, even when
		// none of its properties are present.
		default:
			return false;
		}
		return true;
	}
}
