/*
 * Two vertical positions coded Bottom 0 and Top 1; getInt returns the boxed code and getByInt
 * resolves a code back to a constant via IntEnumUtil.
 */
package unnamed;

import com.jallarix.OneNoteParser.model.IntEnum;
import com.jallarix.OneNoteParser.model.IntEnumUtil;

import org.simpleframework.xml.Default;

@Default public enum VerticalPosition implements IntEnum {
	Bottom(0),
	Top(1);
	
	private final Integer value;
	private VerticalPosition(Integer val) {
		this.value = val;
	}

	@Override
	public final Integer getInt() {
		return value;
	}

	public static IntEnum getByInt(Integer v) {
		return IntEnumUtil.findEnumByInt(VerticalPosition.class, v);
	}
}
