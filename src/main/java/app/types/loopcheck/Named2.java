package app.types.loopcheck;

import app.names.Name;

/**
 * Anything that exposes a Name; base of AnnotatedDescriptor.
 */
public interface Named2 {
  Name getName();
}
