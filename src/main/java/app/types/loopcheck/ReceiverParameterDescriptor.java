package app.types.loopcheck;

/**
 * The declaration that contains a value parameter descriptor.
 */
public interface ReceiverParameterDescriptor extends AnnotatedDescriptor {
}
