package descriptors;

/**
 * The value that a value descriptor holds (ValueDescriptor.getValue).
 */
public interface TypeProvider {
}
