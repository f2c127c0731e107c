/*
 * Maps operation states to fixed integer codes 0, 1 and 2; getInt returns the boxed code and
 * getByInt finds a constant by code through IntEnumUtil.
 */
package unnamed;

import com.jallarix.OneNoteParser.model.IntEnum;
import com.jallarix.OneNoteParser.model.IntEnumUtil;

import org.simpleframework.xml.Default;

@Default public enum OperationStatus implements IntEnum {
	Complete(0),
	InProgress(1),
	Failed(2);
	
	private final Integer value;
	
	private OperationStatus(Integer v) {
		value = v;
	}

	@Override
	public final Integer getInt() {
		return value;
	}
	
	public static IntEnum getByInt(Integer v) {
		return IntEnumUtil.findEnumByInt(OperationStatus.class, v);
	}
}
