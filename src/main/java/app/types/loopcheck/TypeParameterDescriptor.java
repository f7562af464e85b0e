package app.types.loopcheck;

import app.lock.StorageManager;
import app.types.FlexibleType;
import app.types.KotlinType;
import app.types.UnwrappedType;

import app.typesystem.TypeParameterMarker;

import java.util.List;

/**
 * Describes one type parameter. getIndex gives its position, and getOriginal is narrowed to return
 * this same interface.
 */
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
