package app.types.loopcheck;

import app.types.TypeSubstitutor;

public interface FunctionDescriptor extends ConstructorDescriptor {
  FunctionDescriptor getOriginal();

  /**
   * Narrows substitute so substituted results stay FunctionDescriptor.
   */
  @Override
  FunctionDescriptor substitute(TypeSubstitutor typeSubstitutor);
}
