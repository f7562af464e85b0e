package app.types.loopcheck;

import app.model2.EarlyWithdrawalView;
import app.names.FqName;

public interface ValueParameterDescriptor extends DeclarationDescriptorWithSource {
  @Override
  ReceiverParameterDescriptor getContainingDeclaration();

  EarlyWithdrawalView getTypeScope();

  /**
   * Fully qualified name, next to this descriptor's type scope.
   */
  FqName getFqName();
}
