/*
 * Typed variable and property base with an index, delegation (isDelegated, getDelegateType),
 * hidden and var flags, and a copy method taking a new owner, name and index; container, original
 * and overridden set are narrowed.
 */
package app.types.loopcheck;

import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import java.util.Collection;

public interface PropertyDescriptor extends VariableDescriptorWithType, PropertyDescriptorBase {
  KotlinType getDelegateType();

  int getIndex();

  boolean isDelegated();

  boolean isHidden();

  boolean isVar();

  PropertyDescriptor copy(CallableDescriptor newOwner, Name newName, int newIndex);

  @Override
  CallableDescriptor getContainingDeclaration();

  @Override
  PropertyDescriptor getOriginal();

  @Override
  Collection<PropertyDescriptor> getOverriddenDescriptors();
}
