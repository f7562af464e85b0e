/*
 * Source-carrying descriptor with an FqName and an EarlyWithdrawalView from getTypeScope; its
 * container is typed as a ReceiverParameterDescriptor.
 */
package app.types.loopcheck;

import app.model2.EarlyWithdrawalView;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface ValueParameterDescriptor extends DeclarationDescriptorWithSource {
  @Override
  ReceiverParameterDescriptor getContainingDeclaration();

  EarlyWithdrawalView getTypeScope();

  FqName getFqName();
}
