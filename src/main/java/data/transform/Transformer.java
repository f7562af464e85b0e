package data.transform;

/**
 * Single-type transformation; callers must not assume a new instance is returned.
 */
public interface Transformer<T> {

    /**
     * Transforms an object. Does not preclude the possibility that the transformation will return
     * the object instance that was passed in.
     *
     * @param object object
     * @return The same object, but after a transformation
     */
    T transform(T object);
}
