/*
 * Constructor-shaped descriptor: it knows its constructed class and whether it is primary, and
 * substitute takes a TypeSubstitutor and yields a ConstructorDescriptor; several inherited getters
 * are narrowed.
 */
package app.types.loopcheck;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import java.util.List;

public interface ConstructorDescriptor extends ClassifierDescriptorWithTypeParameters {
  ClassDescriptor getConstructedClass();

  @Override
  ClassLikeDescriptor getContainingDeclaration();

  @Override
  KotlinType getReturnType();

  @Override
  List<TypeParameterDescriptor> getTypeParameters();

  boolean isPrimary();

  ConstructorDescriptor substitute(TypeSubstitutor typeSubstitutor);
}
