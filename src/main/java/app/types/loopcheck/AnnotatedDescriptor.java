/*
 * Base named, annotated element: supports visitor dispatch through accept and exposes its
 * container and its original.
 */
package app.types.loopcheck;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated;

public interface AnnotatedDescriptor extends Named2, Annotated {

    <R, D> R accept(DescriptorVisitor<R, D> visitor, D data);

    AnnotatedDescriptor getContainingDeclaration();

    AnnotatedDescriptor getOriginal();
}
