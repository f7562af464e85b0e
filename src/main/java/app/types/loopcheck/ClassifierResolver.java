package app.types.loopcheck;

import app.functions.Function1;
import app.names.FqName;
import app.names.Name;

import java.util.Collection;
import java.util.List;

public interface ClassifierResolver {
  /**
   * Returns the names under fqName for which nameFilter returns true.
   */
  Collection<FqName> getNames(FqName fqName, Function1<? super Name, Boolean> nameFilter);

  List<ValueParameterDescriptor> getParameters(FqName fqName);
}
