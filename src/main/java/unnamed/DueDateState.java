/*
 * Due-date states, each carrying a short code and bound to XML as an IntEnum. getByInt finds a
 * constant by int through IntEnumUtil, and getInt gives the code back.
 */
package unnamed;

import com.jallarix.OneNoteParser.model.IntEnum;
import com.jallarix.OneNoteParser.model.IntEnumUtil;

import org.simpleframework.xml.Default;

@Default
public enum DueDateState implements IntEnum {

    NumericIdentifier((short) 0x0), DueToday((short) 0x64), DueTomorrow((short) 0x65), DueThisWeek((short) 0x66), DueNextWeek((short) 0x67), NoDueDate((short) 0x68), DueOnCustomDate((short) 0x69), Unknown((short) -1);

    private final short value;

    private DueDateState(final short value) {
        this.value = value;
    }

    public static IntEnum getByInt(final Integer integer) {
        return IntEnumUtil.findEnumByInt(DueDateState.class, integer);
    }

    @Override
    public final Integer getInt() {
        // Widens the stored short, so DueToday gives 100 and Unknown stays -1.
        return (int) value;
    }

}
