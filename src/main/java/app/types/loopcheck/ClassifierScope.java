/*
 * ClassifierResolver that also accepts descriptor collections recorded under an FqName.
 */
package app.types.loopcheck;

import kotlin.reflect.jvm.internal.impl.name.FqName;

import java.util.Collection;

public interface ClassifierScope extends ClassifierResolver {
  void record(FqName fqName, Collection<ValueParameterDescriptor> descriptors);
}
