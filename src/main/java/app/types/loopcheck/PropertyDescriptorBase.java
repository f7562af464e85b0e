/*
 * Variable descriptor that adds a compile-time initializer constant and flags for backing field,
 * const and default.
 */
package app.types.loopcheck;

import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;

public interface PropertyDescriptorBase extends VariableDescriptor {
  ConstantValue<?> getCompileTimeInitializer();

  boolean hasBackingField();

  boolean isConst();

  boolean isDefault();
}
