/*
 * Callable with a KotlinType from getType and an AnnotatedDescriptor container.
 */
package app.types.loopcheck;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface VariableDescriptor extends CallableDescriptor {
  @Override
  AnnotatedDescriptor getContainingDeclaration();

  KotlinType getType();
}
