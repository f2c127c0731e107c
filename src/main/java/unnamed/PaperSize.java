/*
 * Paper size choices, each carrying a fixed integer code from 0 to 15, with lookup from a code
 * back to a constant.
 */
package unnamed;

import com.jallarix.OneNoteParser.model.IntEnum;
import com.jallarix.OneNoteParser.model.IntEnumUtil;

import org.simpleframework.xml.Default;

@Default
public enum PaperSize implements IntEnum {
Flow(0),
UsStatement(1),
AnsiLetter(2),
AnsiTabloid(3),
US_Legal(4),
IsoA3(5),
IsoA4(6),
IsoA5(7),
IsoA6(8),
JisB4(9),
JisB5(10),
JisB6(11),
JapanesePostcard(12),
IndexCard(13),
Billfold(14),
Custom(15)
;

private final Integer value;

private PaperSize(Integer v) {
  value = v;
}

/**
 * Delegates the search to the shared int-enum helper over this enum's constants.
 */
public static IntEnum getByInt(Integer v)
{
   return IntEnumUtil.findEnumByInt(PaperSize.class, v);
}

@Override
public Integer getInt() {
  return value;
}
}
