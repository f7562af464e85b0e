/*
 * Typed variable whose getValue yields a TypeProvider and whose substitute returns a
 * ValueDescriptor.
 */
package app.types.loopcheck;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import descriptors.TypeProvider;

public interface ValueDescriptor extends VariableDescriptorWithType {
  TypeProvider getValue();

  ValueDescriptor substitute(TypeSubstitutor typeSubstitutor);
}
