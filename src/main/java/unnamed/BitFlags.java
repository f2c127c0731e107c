/*
 * Splits the value of an ArrayHeader into bit fields: the low 24 bits, a six-bit field at bits 24
 * to 29, and single flags at bits 30 and 31.
 */
package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.ArrayHeader;

public final class BitFlags {
  /** Returns the lowest 24 bits. */
  public static int getLowBits(final ArrayHeader flagField) {
    return flagField.value & 0xffffff;
  }

  /** Returns the 6 bits above the lowest 24. */
  public static int getTypeBits(final ArrayHeader flagField) {
    // Example: 0x45000010 shifted by 24 gives 0x45, and the mask 0x3f leaves 0x05; bit 30 of that
    // same value is also set.
    return (flagField.value >> 24) & 0x3f;
  }

  public static boolean isBit30Set(final ArrayHeader flagField) {
    final int FIRST_BIT = 1;

    return (FIRST_BIT == ((flagField.value >> 30) & FIRST_BIT));
  }

  public static boolean isBit31Set(final ArrayHeader flagField) {
    final int FIRST_BIT = 1;

    return (FIRST_BIT == ((flagField.value >> 31) & FIRST_BIT));
  }
}
