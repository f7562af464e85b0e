/*
 * Immutable holder of three ints: a string id, an icon id and an icon tint colour. Its equals,
 * hashCode and toString use every field.
 */
package app.message;

public final class MessageWithDrawableStart {
  private final int stringId;

  private final int iconId;

  private final int iconTintColor;

  public MessageWithDrawableStart(int stringId, int iconId, int iconTintColor) {
    this.stringId = stringId;
    this.iconId = iconId;
    this.iconTintColor = iconTintColor;
  }

  public final int getIconId() {
    return iconId;
  }

  public final int getIconTintColor() {
    return iconTintColor;
  }

  public final int getStringId() {
    return stringId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Also rejects null, because instanceof is false for null. The class is final, so no subclass
    // can break symmetry.
    if (!(o instanceof MessageWithDrawableStart)) {
      return false;
    }
    MessageWithDrawableStart other = (MessageWithDrawableStart) o;
    if (stringId != other.stringId) {
      return false;
    }
    if (iconId != other.iconId) {
      return false;
    }
    return iconTintColor == other.iconTintColor;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds the next field, wrapping on int overflow. For 1, 2, 3 it
    // gives (1*31+2)*31+3 = 1026.
    return (stringId * 31 + iconId) * 31 + iconTintColor;
  }

  @Override
  public String toString() {
    return "MessageWithDrawableStart(stringId=" + stringId + ", iconId=" + iconId + ", iconTintColor=" + iconTintColor + ")";
  }
}
