/*
 * Annotated descriptor that exposes its DescriptorVisibility through getVisibility.
 */
package app.types.loopcheck;

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;

public interface DescriptorWithVisibility extends AnnotatedDescriptor {
  DescriptorVisibility getVisibility();
}
