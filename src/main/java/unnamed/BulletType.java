/*
 * Enumerates bullet glyph shapes, each tied to a short code, and implements IntEnum so a numeric
 * code can be turned back into a constant.
 */
package unnamed;

import com.jallarix.OneNoteParser.model.IntEnum;
import com.jallarix.OneNoteParser.model.IntEnumUtil;

import org.simpleframework.xml.Default;

@Default
public enum BulletType implements IntEnum
{
    /**
     * Codes run from 0x0 to 0x22 with no gaps, so each constant's ordinal equals its code.
     */
    Nil((short)0x0),
    SmallSolidCircle((short)0x1),
    SmallHollowCircle((short)0x2),
    SolidCircle((short)0x3),
    HollowCircle((short)0x4),
    SolidDonut((short)0x5),
    HollowDonut((short)0x6),
    SmallSolidSquare((short)0x7),
    SmallHollowSquare((short)0x8),
    SolidSquare((short)0x9),
    HollowSquare((short)0xA),
    NarrowTriangle((short)0xB),
    WideTriangle((short)0xC),
    LargeHollowDiamond((short)0xD),
    HollowDiamond((short)0xE),
    SmallSolidDiamond((short)0xF),
    FourSmallDiamonds((short)0x10),
    LargeSolidStar((short)0x11),
    LargeHollowStar((short)0x12),
    LargeSolidSun((short)0x13),
    GreaterThanSign((short)0x14),
    SingleLineArrow((short)0x15),
    DoubleLineArrow((short)0x16),
    LargeHollowArrow((short)0x17),
    Asterisk((short)0x18),
    Dash((short)0x19),
    EnDash((short)0x1A),
    EmDash((short)0x1B),
    SmilingFace((short)0x1C),
    NeutralFace((short)0x1D),
    FrowningFace((short)0x1E),
    Checkmark((short)0x1F),
    Telephone((short)0x20),
    EnvelopeBack((short)0x21),
    SolidDiamond((short)0x22);

    /**
     * Stored as a short and widened by getInt; SolidDiamond's 0x22 comes back as 34.
     */
    private final short value;

    private BulletType(short value) {
        this.value = value;
    }

    /**
     * Leaves the lookup to IntEnumUtil by class; the declared return type is IntEnum, so callers
     * must cast to BulletType.
     */
    public static IntEnum getByInt(Integer value)
    {
        return IntEnumUtil.findEnumByInt(BulletType.class, value);
    }

    @Override
    public final Integer getInt() {
        return (int) this.value;
    }
}
