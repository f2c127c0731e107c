/*
 * Enum of three reference kinds, each carrying its ordinal as its integer value: NoReference 0,
 * ReferenceData 1, ReferenceFileNodeList 2. getByInt looks a constant up by that integer through
 * IntEnumUtil.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import com.jallarix.OneNoteParser.model.IntEnum;
import com.jallarix.OneNoteParser.model.IntEnumUtil;

import org.simpleframework.xml.Default;

@Default
public enum ReferenceType2 implements IntEnum {
  NoReference,
  ReferenceData,
  ReferenceFileNodeList;

  private ReferenceType2() {
    this.value = Integer.valueOf(ordinal());
  }
  private final Integer value;
  public static IntEnum getByInt(Integer v) {
    return IntEnumUtil.findEnumByInt(ReferenceType2.class, v);
  }

  @Override
  public final Integer getInt() {
    return this.value;
  }
}
