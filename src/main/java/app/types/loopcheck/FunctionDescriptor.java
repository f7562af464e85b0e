/*
 * Specializes ConstructorDescriptor so that getOriginal and substitute return FunctionDescriptor
 * instead.
 */
package app.types.loopcheck;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

public interface FunctionDescriptor extends ConstructorDescriptor {
  FunctionDescriptor getOriginal();

  @Override
  FunctionDescriptor substitute(TypeSubstitutor typeSubstitutor);
}
