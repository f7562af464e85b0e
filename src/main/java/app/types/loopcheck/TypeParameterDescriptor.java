/*
 * Type parameter declaration that also acts as a TypeParameterMarker. It exposes a StorageManager,
 * its index, its upper bounds, default and flexible types, and reified and crossinline flags;
 * getOriginal and getDefaultType are narrowed.
 */
package app.types.loopcheck;

import app.lock.StorageManager;
import kotlin.reflect.jvm.internal.impl.types.FlexibleType;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;

import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker;

import java.util.List;

public interface TypeParameterDescriptor extends DeclarationDescriptor, TypeParameterMarker {
  StorageManager getStorageManager();

  boolean isCrossinline();

  @Override
  UnwrappedType getDefaultType();

  FlexibleType getFlexibleType();

  int getIndex();

  @Override
  TypeParameterDescriptor getOriginal();

  boolean isReified();

  List<KotlinType> getUpperBounds();
}
