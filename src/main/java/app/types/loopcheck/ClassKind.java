/*
 * Kinds of class declaration; isSingleton is true only for OBJECT and ENUM_ENTRY.
 */
package app.types.loopcheck;

public enum ClassKind {
  CLASS,
  INTERFACE,
  ENUM_CLASS,
  ENUM_ENTRY,
  ANNOTATION_CLASS,
  OBJECT;

  public final boolean isSingleton() {
    return (this == ClassKind.OBJECT) || (this == ClassKind.ENUM_ENTRY);
  }
}
