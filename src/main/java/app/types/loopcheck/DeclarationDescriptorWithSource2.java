/*
 * Annotated descriptor that also exposes a SourceElement through getSource.
 */
package app.types.loopcheck;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

public interface DeclarationDescriptorWithSource2 extends AnnotatedDescriptor {
  SourceElement getSource();
}
