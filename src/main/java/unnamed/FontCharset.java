/*
 * Enumerates font charsets, each tied to a fixed short code, and converts between constants and
 * integer codes through the shared IntEnum lookup.
 */
package unnamed;

import com.jallarix.OneNoteParser.model.IntEnum;
import com.jallarix.OneNoteParser.model.IntEnumUtil;

import org.simpleframework.xml.Default;

@Default public enum FontCharset implements IntEnum {
	ANSI_CHARSET((short) 0),
	DEFAULT_CHARSET((short) 1),
	SYMBOL_CHARSET((short) 2),
	MAC_CHARSET((short) 77),
	SHIFTJIS_CHARSET((short) 128),
	HANGUL_CHARSET((short) 129),
	JOHAB_CHARSET((short) 130),
	GB2312_CHARSET((short) 134),
	CHINESEBIG5_CHARSET((short) 136),
	GREEK_CHARSET((short) 161),
	TURKISH_CHARSET((short) 162),
	VIETNAMESE_CHARSET((short) 163),
	HEBREW_CHARSET((short) 177),
	ARABIC_CHARSET((short) 178),
	BALTIC_CHARSET((short) 186),
	RUSSIAN_CHARSET((short) 204),
	THAI_CHARSET((short) 222),
	EASTEUROPE_CHARSET((short) 238),
	OEM_CHARSET((short) 255);
	private final short v;
	
	private FontCharset(short v) {
		this.v = v;
	}

	@Override
	public final Integer getInt() {
		// Widens the short to int and then boxes it; codes such as 255 stay positive because they
		// fit within a short's range.
		return (int) v;
	}

	/**
	 * Reverse lookup from an integer code to its constant, delegated to IntEnumUtil with this
	 * enum's class.
	 */
	public static IntEnum getByInt(Integer v) {
		return IntEnumUtil.findEnumByInt(FontCharset.class, v);
	}
}
