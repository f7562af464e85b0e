package validation;

/**
 * Argument checks of the image-loading code.
 */
public final class Validator {
    private Validator() {
    }

    /** Returns the value; a null one throws NullPointerException. */
    public static <T> T require(T value) {
        if (value == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return value;
    }
}
