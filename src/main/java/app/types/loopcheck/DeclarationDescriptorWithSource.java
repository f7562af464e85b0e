/*
 * Marker subtype of MemberDescriptor that declares no members of its own.
 */
package app.types.loopcheck;

public interface DeclarationDescriptorWithSource extends MemberDescriptor {
}
