/*
 * Declaration with visibility and substitution that exposes its declared type parameters and an
 * inner flag.
 */
package app.types.loopcheck;

import java.util.List;

public interface ClassLikeDescriptor extends DeclarationDescriptor, DescriptorWithVisibility, ImageUtils, Substitutable<ClassLikeDescriptor> {
  List<TypeParameterDescriptor> getDeclaredTypeParameters();

  boolean isInner();
}
