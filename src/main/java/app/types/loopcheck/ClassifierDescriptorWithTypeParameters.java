package app.types.loopcheck;

/**
 * A callable declared with type parameters: constructors, functions and parameters narrow its
 * containing declaration, return type and type parameters.
 */
public interface ClassifierDescriptorWithTypeParameters extends CallableDescriptor {
}
