/*
 * Single-method contract for anything that exposes a Kotlin Name.
 */
package app.types.loopcheck;

import kotlin.reflect.jvm.internal.impl.name.Name;

public interface Named2 {
  Name getName();
}
