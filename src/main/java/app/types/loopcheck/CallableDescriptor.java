/*
 * Contract for callables: receivers, return type, value and type parameters, overridden callables
 * and user data looked up by key, with substitution coming from Substitutable.
 */
package app.types.loopcheck;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import java.util.Collection;
import java.util.List;

public interface CallableDescriptor extends MemberDescriptor, DescriptorWithVisibility, Substitutable<CallableDescriptor> {
  ValueDescriptor getDispatchReceiverParameter();

  ValueDescriptor getExtensionReceiverParameter();

  KotlinType getReturnType();

  <V> V getUserData(ValueKey<V> valueKey);

  List<PropertyDescriptor> getValueParameters();

  List<TypeParameterDescriptor> getTypeParameters();

  @Override
  CallableDescriptor getOriginal();

  /**
   * Typed key for getUserData; its V fixes the type of the value returned.
   */
  interface ValueKey<V> {
  }

  boolean hasSynthesizedParameterNames();

  Collection<? extends CallableDescriptor> getOverriddenDescriptors();
}
