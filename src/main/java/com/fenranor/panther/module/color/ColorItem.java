/*
 * Immutable pair of an int value and an int resId with value-based equality. Two items are equal
 * only when both fields match, and the hash combines both fields.
 */
package com.fenranor.panther.module.color;

public final class ColorItem {
  private final int value;

  private final int resId;

  public ColorItem(int value, int resId) {
    this.value = value;
    this.resId = resId;
  }

  public final int getValue() {
    return this.value;
  }

  public final int getResId() {
    return this.resId;
  }

  @java.lang.Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof ColorItem && 
        this.value == ((ColorItem) other).value && 
        this.resId == ((ColorItem) other).resId;
  }

  @java.lang.Override
  public int hashCode() {
    // Integer.hashCode returns its argument, so ColorItem(2, 5) hashes to 2 * 31 + 5 = 67. Large
    // values wrap silently in int arithmetic.
    return java.lang.Integer.hashCode(this.value) * 31 +
        java.lang.Integer.hashCode(this.resId);
  }

  @java.lang.Override
  public String toString() {
    return "ColorItem(" +
        "value=" + this.value +
        ", resId=" + this.resId +
        ")";
  }
}
