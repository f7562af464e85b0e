/*
 * Source-carrying descriptor that restates getContainingDeclaration with an AnnotatedDescriptor
 * result.
 */
package app.types.loopcheck;

public interface MemberDescriptor extends DeclarationDescriptorWithSource2 {
  @Override
  AnnotatedDescriptor getContainingDeclaration();
}
