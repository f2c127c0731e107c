package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.ByteArrayBlock;
import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;
import com.jallarix.OneNoteParser.model.OneStore.PropertyDataType;
import com.jallarix.OneNoteParser.model.OneStore.PropertyValue;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads OneNote property values out of parsed property sets.
 */
public final class NodePropertyLoader
{
	/**
	 * Load layout max height in outline.
	 */
	private static LayoutMaxHeightInOutline readLayoutMaxHeight( PropertyValue prop )
	{
		// Every reader in this class returns a fresh holder and never returns null. When the value
		// is missing or has another type, the holder's field keeps its default.
		LayoutMaxHeightInOutline layoutMaxHeightInOutline = new LayoutMaxHeightInOutline();
		if(prop.value instanceof Integer)
		{
			// The Integer holds the raw 32 bits of an IEEE 754 float, not a number to convert. The
			// bits are written out as bytes and read back as a float. For this to work, the order
			// set on the next line must match the order intToLittleEndianBytes writes; otherwise
			// the bytes come back reversed. With matching order, an Integer of 0x3F800000 gives
			// 1.0f.
			ByteBuffer bytes = ByteBuffer.wrap(OneStoreIo.intToLittleEndianBytes((Integer)prop.value, 4));
			// ByteBuffer is big-endian by default. Without this call, getFloat would read the four
			// bytes in the opposite order.
			bytes.order(ByteOrder.LITTLE_ENDIAN);
			layoutMaxHeightInOutline.maxHeight = bytes.getFloat();
		}
		return layoutMaxHeightInOutline;
	}

	/**
	 * Load PropertyValue to FloatAttributeSecond.
	 */
	private static FloatAttributeSecond readFloatSecond( PropertyValue prop )
	{
		FloatAttributeSecond floatAttributeSecond = new FloatAttributeSecond();
		if(prop.value instanceof Integer)
		{
			// This uses the same bit reinterpretation as readLayoutMaxHeight. A value that is not
			// an Integer leaves the field at its default.
			ByteBuffer bytes = ByteBuffer.wrap(OneStoreIo.intToLittleEndianBytes((Integer)prop.value, 4));
			bytes.order(ByteOrder.LITTLE_ENDIAN);
			floatAttributeSecond.value = bytes.getFloat();
		}
		return floatAttributeSecond;
	}

	/**
	 * Load outline max width layout.
	 */
	private static OutlineMaxWidthLayout readOutlineMaxWidth( PropertyValue prop )
	{
		OutlineMaxWidthLayout outlineMaxWidthLayout = new OutlineMaxWidthLayout();
		if(prop.value instanceof Integer)
		{
			ByteBuffer bytes = ByteBuffer.wrap(OneStoreIo.intToLittleEndianBytes((Integer)prop.value, 4));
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
			ByteBuffer bytes = ByteBuffer.wrap(OneStoreIo.intToLittleEndianBytes((Integer)prop.value, 4));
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
			ByteBuffer bytes = ByteBuffer.wrap(OneStoreIo.intToLittleEndianBytes((Integer)prop.value, 4));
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
		// The flag is held in the descriptor, not in prop.value. It is read only when the
		// descriptor's type is Bool, so any other type leaves the field at its default.
		if(PropertyTypes.typeOf(prop.descriptor) == PropertyDataType.Bool)
		{
			boolAttribute.value = prop.descriptor.getValue();
		}
		return boolAttribute;
	}

	/**
	 * Load bool attribute second.
	 */
	private static BoolAttributeSecond readBoolSecond(PropertyValue prop)
	{
		BoolAttributeSecond boolAttributeSecond = new BoolAttributeSecond();
		if(PropertyTypes.typeOf(prop.descriptor) == PropertyDataType.Bool)
		{
			boolAttributeSecond.value = prop.descriptor.getValue();
		}
		return boolAttributeSecond;
	}

	/**
	 * Load tight layout info.
	 */
	private static TightLayoutInfo readTightLayout(PropertyValue prop)
	{
		TightLayoutInfo tightLayoutInfo = new TightLayoutInfo();
		if(PropertyTypes.typeOf(prop.descriptor) == PropertyDataType.Bool)
		{
			tightLayoutInfo.tightLayout = prop.descriptor.getValue();
		}
		return tightLayoutInfo;
	}

	/**
	 * Load list font holder.
	 */
	private static ListFontHolder readListFont( PropertyValue prop )
	{
		ListFontHolder listFontHolder = new ListFontHolder();
		// A non-null value that is not a ByteArrayBlock throws ClassCastException here. Only a
		// null value is tolerated.
		ByteArrayBlock block = (ByteArrayBlock)prop.value;
		if(block != null)
		{
			WzAtomNode atom = new WzAtomNode();
			// The block's bytes are read as UTF-16 text.
			atom.value = BlockValueReader.getUtf16String(block);
			listFontHolder.font = atom;
		}
		return listFontHolder;
	}

	/**
	 * Load text format refs.
	 */
	private static GuidRefArrayTextFormatAttribute readTextFormatRefs( PropertyValue property, java.util.Hashtable<ExtendedGUID,HashtableEntry> x )
	{
		GuidRefArrayTextFormatAttribute ap = new GuidRefArrayTextFormatAttribute();
		// With no children, value stays unset rather than becoming an empty array.
		if(property.children != null)
		{
			int count = property.children.length;
			// The result has one slot per child, matched by index. A slot stays null when its GUID
			// is absent from x or its entry is not a TextFormatProperties, so callers must expect
			// null elements.
			ap.value = new TextFormatProperties[count];

			for(int i = 0; i < count; i++)
			{
				// Hashtable rejects null keys, and containsKey(null) throws NullPointerException.
				// The null check must therefore come before the lookup.
				if(property.children[i].value != null && x.containsKey(property.children[i].value))
				{
					HashtableEntry t = x.get(property.children[i].value);
					try
					{
						// An entry of the wrong type throws ClassCastException. It is caught and
						// only this slot is left null, so one bad entry does not fail the whole
						// array.
						ap.value[i] = (TextFormatProperties)t.value;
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
			// The Integer is stored as is, with no float reinterpretation, unlike the float
			// readers.
			integerAttribute.value = (Integer)prop.value;
		}

		return integerAttribute;
	}

	/**
	 * Load float attribute sixth.
	 */
	private static FloatAttributeSixth readFloatSixth( PropertyValue prop )
	{
		FloatAttributeSixth floatAttributeSixth = new FloatAttributeSixth();
		if(prop.value instanceof Integer)
		{
			ByteBuffer bytes = ByteBuffer.wrap(OneStoreIo.intToLittleEndianBytes((Integer)prop.value, 4));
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
		if(PropertyTypes.typeOf(prop.descriptor) == PropertyDataType.Bool)
		{
			boolAttribute.value = prop.descriptor.getValue();
		}
		return boolAttribute;
	}

	/**
	 * Load page meta data refs.
	 */
	private static GuidRefArrayPageMetaDataAttribute readPageMetaDataRefs( PropertyValue property, java.util.Hashtable<ExtendedGUID,HashtableEntry> x )
	{
		GuidRefArrayPageMetaDataAttribute ap = new GuidRefArrayPageMetaDataAttribute();
		if(property.children != null)
		{
			int count = property.children.length;
			// Each slot matches the child at the same index. Children that are null, not found in
			// x, or not PageMetaData leave their slot null.
			ap.value = new PageMetaData[count];

			for(int i = 0; i < count; i++)
			{
				if(property.children[i].value != null && x.containsKey(property.children[i].value))
				{
					HashtableEntry t = x.get(property.children[i].value);
					try
					{
						ap.value[i] = (PageMetaData)t.value;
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
			atom.value = BlockValueReader.getUtf16String(block);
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
			// Only a 16-byte block is read as a GUID. Any other size leaves guid unset.
			if(block.size == 16)
				notebookGuidEntity.guid = OneStoreIo.readGuid(block.data);
		}
		return notebookGuidEntity;
	}

	/**
	 * Load guid ref.
	 */
	private static GuidRefAttribute readGuidRef(PropertyValue prop, java.util.Hashtable<ExtendedGUID,HashtableEntry> x)
	{
		GuidRefAttribute guidRefAttribute = new GuidRefAttribute();
		guidRefAttribute.value = readCoFromInt(prop);

		return guidRefAttribute;
	}

	/**
	 * Load guid ref second.
	 */
	private static GuidRefAttributeSecond readGuidRefSecond(PropertyValue prop, java.util.Hashtable<ExtendedGUID,HashtableEntry> x)
	{
		GuidRefAttributeSecond guidRefAttributeSecond = new GuidRefAttributeSecond();
		guidRefAttributeSecond.value = readCoFromInt(prop);
		return guidRefAttributeSecond;
	}

	/**
	 * Load note tag definition.
	 */
	private static NoteTagDefinition readNoteTagDefinition( PropertyValue property, java.util.Hashtable<ExtendedGUID,HashtableEntry> x )
	{
		NoteTagDefinition noteTagDefinition = new NoteTagDefinition();

		if(property.children != null)
		{
			int count = property.children.length;
			// The values array has one slot per child, in child order. Unresolved or mistyped
			// children leave null slots.
			noteTagDefinition.values = new NoteTagProperties[count];

			for(int i = 0; i < count; i++)
			{
				if(property.children[i].value != null && x.containsKey(property.children[i].value))
				{
					HashtableEntry t = x.get(property.children[i].value);
					try
					{
						noteTagDefinition.values[i] = (NoteTagProperties)t.value;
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
			atom.value = BlockValueReader.getUtf16String(block);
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
		// Only a boxed Short is accepted. An Integer holding the same number is ignored and shape
		// keeps its default.
		if(prop.value instanceof Short)
		{
			noteTagShape.shape = (Short)prop.value;
		}
		return noteTagShape;
	}

	/**
	 * Load tag array.
	 */
	private static TagArrayAttribute readTagArray( PropertyValue property, java.util.Hashtable<ExtendedGUID,HashtableEntry> x )
	{
		TagArrayAttribute tagArray = new TagArrayAttribute();

		if(property.value != null)
		{
			// property.value must be an array of PropertyValue, one element per tag. Any other
			// non-null type throws ClassCastException.
			PropertyValue[] pstab = (PropertyValue[])property.value;
			tagArray.value = new TagAttribute[pstab.length];

			for(int i = 0; i < pstab.length; i++)
			{
				TagAttribute tagAttribute = new TagAttribute();
				// Every slot gets a TagAttribute even when none of its sub-properties are present,
				// so no element of this array is null.
				tagArray.value[i] = tagAttribute;

				// Each tag's value must itself be a PropertyValue array. Each findProperty result
				// is checked for null, so every sub-property of a tag is optional.
				PropertyValue[] ps = (PropertyValue[])pstab[i].value;

				PropertyValue noteTagCreated = findProperty(ps, PropertyId.NoteTagCreated);
				if(noteTagCreated != null)
				{
					GuidRefAttributeSecond noteTag = new GuidRefAttributeSecond();
					noteTag.value = readCoFromInt(noteTagCreated);
					tagAttribute.noteTagCreated = noteTag;
				}
				PropertyValue noteTagCompleted = findProperty(ps, PropertyId.NoteTagCompleted);
				if(noteTagCompleted != null)
				{
					GuidRefAttribute guid = new GuidRefAttribute();
					guid.value = readCoFromInt(noteTagCompleted);
					tagAttribute.noteTagCompleted = guid;
				}
				PropertyValue actionItemStatus = findProperty(ps, PropertyId.ActionItemStatus);
				if(actionItemStatus != null)
				{
					ShortTagAttribute shortTag = new ShortTagAttribute();
					// A status that is not a Short still produces a ShortTagAttribute, with its
					// value left at the default.
					if(actionItemStatus.value instanceof Short)
						shortTag.value = (Short)actionItemStatus.value;
					tagAttribute.actionItemStatus = shortTag;
				}
				PropertyValue actionItemType = findProperty(ps, PropertyId.ActionItemType);
				if(actionItemType != null)
				{
					tagAttribute.actionItemType = readShortFlag(actionItemType);
				}

				PropertyValue propertyStatus = findProperty(ps, PropertyId.NoteTagPropertyStatus);
				if(propertyStatus != null)
				{
					tagAttribute.noteTagPropertyStatus = readIntegerThird(propertyStatus);
				}

				PropertyValue noteTagShape = findProperty(ps, PropertyId.NoteTagShape);
				if(noteTagShape != null)
				{
					tagAttribute.noteTagShape = readNoteTagShape(noteTagShape);
				}
				PropertyValue actionItemSchemaVersion = findProperty(ps, PropertyId.ActionItemSchemaVersion);
				if(actionItemSchemaVersion != null)
				{
					tagAttribute.actionItemSchemaVersion = readByteValue(actionItemSchemaVersion);
				}
				PropertyValue taskTagDueDate = findProperty(ps, PropertyId.TaskTagDueDate);
				if(taskTagDueDate != null)
				{
					DateTagAttribute dateTag = new DateTagAttribute();
					dateTag.value = readCoFromInt(taskTagDueDate);
					tagAttribute.taskTagDueDate = dateTag;
				}

				PropertyValue noteTagDefinitionOid = findProperty(ps, PropertyId.NoteTagDefinitionOid);
				if(noteTagDefinitionOid != null)
				{
					// Definition references resolve through x under the same rules as
					// readNoteTagDefinition, so unresolved entries become null slots.
					tagAttribute.noteTagDefinition = readNoteTagDefinition(noteTagDefinitionOid, x);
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
			// The block's own array is stored, not a copy, so later changes to block.data show up
			// in entries.
			numberListFormat.entries = block.data;
		}
		return numberListFormat;
	}

	/**
	 * Load offset from parent horiz holder.
	 */
	private static OffsetFromParentHorizHolder readOffsetFromParent(PropertyValue prop)
	{
		OffsetFromParentHorizHolder offsetFromParent = new OffsetFromParentHorizHolder();
		if(prop.value instanceof Integer)
		{
			ByteBuffer bytes = ByteBuffer.wrap(OneStoreIo.intToLittleEndianBytes((Integer)prop.value, 4));
			bytes.order(ByteOrder.LITTLE_ENDIAN);
			offsetFromParent.value = bytes.getFloat();
		}
		return offsetFromParent;
	}

	/**
	 * Load float attribute eighth.
	 */
	private static FloatAttributeEighth readFloatEighth( PropertyValue prop )
	{
		FloatAttributeEighth floatAttributeEighth = new FloatAttributeEighth();
		if(prop.value instanceof Integer)
		{
			ByteBuffer bytes = ByteBuffer.wrap(OneStoreIo.intToLittleEndianBytes((Integer)prop.value, 4));
			bytes.order(ByteOrder.LITTLE_ENDIAN);
			floatAttributeEighth.value = bytes.getFloat();
		}
		return floatAttributeEighth;
	}

	/**
	 * Load byte attribute.
	 */
	private static ByteAttribute readByteAttribute( PropertyValue prop )
	{
		ByteAttribute byteAttribute = new ByteAttribute();
		// Only a boxed Byte is accepted. Wider integer types are ignored.
		if(prop.value instanceof Byte)
		{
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

		if(PropertyTypes.typeOf(prop.descriptor) == PropertyDataType.Bool)
		{
			outlineElementRtl.enabled = prop.descriptor.getValue();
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
			ByteBuffer bytes = ByteBuffer.wrap(OneStoreIo.intToLittleEndianBytes((Integer)prop.value, 4));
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
			// The Integer is stored unchanged as the level; it is not read as float bits.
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
			ByteBuffer bytes = ByteBuffer.wrap(OneStoreIo.intToLittleEndianBytes((Integer)prop.value, 4));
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
			ByteBuffer bytes = ByteBuffer.wrap(OneStoreIo.intToLittleEndianBytes((Integer)prop.value, 4));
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
			ByteBuffer bytes = ByteBuffer.wrap(OneStoreIo.intToLittleEndianBytes((Integer)prop.value, 4));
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
			ByteBuffer bytes = ByteBuffer.wrap(OneStoreIo.intToLittleEndianBytes((Integer)prop.value, 4));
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
			ByteBuffer bytes = ByteBuffer.wrap(OneStoreIo.intToLittleEndianBytes((Integer)prop.value, 4));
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
			ByteBuffer bytes = ByteBuffer.wrap(OneStoreIo.intToLittleEndianBytes((Integer)prop.value, 4));
			bytes.order(ByteOrder.LITTLE_ENDIAN);
			pageMarginTopXml.marginTop = bytes.getFloat();
		}
		return pageMarginTopXml;
	}

	/**
	 * Load PropertyValue to page size.
	 */
	private static PageSize2 readPageSize(PropertyValue prop)
	{
		PageSize2 pageSize = new PageSize2();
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
			ByteBuffer bytes = ByteBuffer.wrap(OneStoreIo.intToLittleEndianBytes((Integer)prop.value, 4));
			bytes.order(ByteOrder.LITTLE_ENDIAN);
			floatAttributeSixteenth.value = bytes.getFloat();
		}
		return floatAttributeSixteenth;
	}

	/**
	 * Load alignment property.
	 */
	private static AlignmentProperty readAlignment(PropertyValue prop)
	{
		AlignmentProperty ap = new AlignmentProperty();
		// Only a boxed Byte sets the alignment. Any other type leaves value at its default.
		if(prop.value instanceof Byte)
		{
			ap.value = (Byte)prop.value;
		}

		return ap;
	}

	/**
	 * Load paragraph line spacing.
	 */
	private static ParagraphLineSpacing readParagraphLineSpacing(PropertyValue prop)
	{
		ParagraphLineSpacing paragraphLineSpacing = new ParagraphLineSpacing();
		if(prop.value instanceof Integer)
		{
			ByteBuffer bytes = ByteBuffer.wrap(OneStoreIo.intToLittleEndianBytes((Integer)prop.value, 4));
			bytes.order(ByteOrder.LITTLE_ENDIAN);
			paragraphLineSpacing.spacing = bytes.getFloat();
		}
		return paragraphLineSpacing;
	}

	/**
	 * Load float attribute eighteenth.
	 */
	private static FloatAttributeEighteenth readFloatEighteenth( PropertyValue prop )
	{
		FloatAttributeEighteenth floatAttributeEighteenth = new FloatAttributeEighteenth();
		if(prop.value instanceof Integer)
		{
			ByteBuffer bytes = ByteBuffer.wrap(OneStoreIo.intToLittleEndianBytes((Integer)prop.value, 4));
			bytes.order(ByteOrder.LITTLE_ENDIAN);
			floatAttributeEighteenth.value = bytes.getFloat();
		}
		return floatAttributeEighteenth;
	}

	/**
	 * Load paragraph spacing.
	 */
	private static ParagraphSpacing readParagraphSpacing(PropertyValue prop)
	{
		ParagraphSpacing paragraphSpacing = new ParagraphSpacing();
		if(prop.value instanceof Integer)
		{
			ByteBuffer bytes = ByteBuffer.wrap(OneStoreIo.intToLittleEndianBytes((Integer)prop.value, 4));
			bytes.order(ByteOrder.LITTLE_ENDIAN);
			// The decoded float is stored in spaceBefore only.
			paragraphSpacing.spaceBefore = bytes.getFloat();
		}
		return paragraphSpacing;
	}

	/**
	 * Load paragraph style list.
	 */
	private static ParagraphStyleList readParagraphStyleList( PropertyValue property, java.util.Hashtable<ExtendedGUID,HashtableEntry> x )
	{
		ParagraphStyleList paragraphStyleList = new ParagraphStyleList();

		if(property.children != null)
		{
			int count = property.children.length;
			// There is one slot per child, by index. A child whose GUID is missing from x or whose
			// entry is not a ParagraphStyleObject leaves its slot null.
			paragraphStyleList.paragraphStyles = new ParagraphStyleObject[count];

			for(int i = 0; i < count; i++)
			{
				if(property.children[i].value != null && x.containsKey(property.children[i].value))
				{
					HashtableEntry t = x.get(property.children[i].value);
					try
					{
						paragraphStyleList.paragraphStyles[i] = (ParagraphStyleObject)t.value;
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
			atom.value = BlockValueReader.getUtf16String(block);
			paragraphStyleIdHolder.paragraphStyle = atom;
		}
		return paragraphStyleIdHolder;
	}
}
