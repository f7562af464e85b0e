/*
 * Lookup keyed by fully qualified name: getNames takes an FqName plus a predicate over Name, and
 * getParameters returns a ValueParameterDescriptor list.
 */
package app.types.loopcheck;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

import java.util.Collection;
import java.util.List;

public interface ClassifierResolver {
  Collection<FqName> getNames(FqName fqName, Function1<? super Name, Boolean> nameFilter);

  List<ValueParameterDescriptor> getParameters(FqName fqName);
}
