/*
 * Callable member with an isLateInit flag that exposes backing and delegate fields, a getter, a
 * setter and a parameter list; getOriginal, getOverriddenDescriptors and substitute are narrowed
 * to return PropertyAccessorDescriptor types.
 */
package app.types.loopcheck;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import java.util.Collection;
import java.util.List;

public interface PropertyAccessorDescriptor extends CallableMemberDescriptor, LateInitable {
  BackingField getBackingField();

  BackingField getDelegateField();

  PropertyGetterDescriptor getGetter();

  @Override
  PropertyAccessorDescriptor getOriginal();

  @Override
  Collection<? extends PropertyAccessorDescriptor> getOverriddenDescriptors();

  List<ParameterDescriptor> getParameters();

  PropertySetterDescriptor getSetter();

  PropertyAccessorDescriptor substitute(TypeSubstitutor typeSubstitutor);
}
