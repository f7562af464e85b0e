package app.types;

/**
 * The type constructor of a declaration (DeclarationDescriptor.getTypeConstructor).
 */
public interface KotlinType2 {
}
