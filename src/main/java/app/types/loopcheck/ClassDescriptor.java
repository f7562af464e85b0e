/*
 * Class contract: its kind, its constructors including a separately exposed primary one, companion
 * object, sealed subclasses, modifier flags such as data, fun, expect and inline, and several
 * scopes. Several members re-declare inherited ones to fix their return types.
 */
package app.types.loopcheck;

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

import app.model2.EarlyWithdrawalView;
import app.types.KotlinType2;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution;

import java.util.Collection;
import java.util.List;

public interface ClassDescriptor extends DeclarationDescriptorWithSource, ClassLikeDescriptor {
  @Override
  AnnotatedDescriptor getContainingDeclaration();

  ClassDescriptor getCompanionObject();

  ValueDescriptor getCompanionObjectDescriptor();

  ClassKind getKind();

  Collection<FunctionDescriptor> getConstructors();

  @Override
  List<TypeParameterDescriptor> getDeclaredTypeParameters();

  @Override
  Modality getModality();

  @Override
  DescriptorVisibility getVisibility();

  ClassDescriptor getOriginal();

  EarlyWithdrawalView getStaticScope();

  EarlyWithdrawalView getUnsubstitutedInnerClassesScope();

  EarlyWithdrawalView getUnsubstitutedMemberScope();

  /**
   * Returned separately from getConstructors.
   */
  FunctionDescriptor getUnsubstitutedPrimaryConstructor();

  @Override
  KotlinType2 getTypeConstructor();

  boolean isCompanionObject();

  boolean isData();

  boolean isFun();

  boolean isExpect();

  boolean isInline();

  Collection<ClassDescriptor> getSealedSubclasses();

  /**
   * Unlike the three unsubstituted scope getters above, this one takes a TypeSubstitution
   * argument.
   */
  EarlyWithdrawalView getMemberScope(TypeSubstitution typeSubstitution);
}
