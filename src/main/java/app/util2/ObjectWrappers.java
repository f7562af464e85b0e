/*
 * Static factories that wrap any value in JsonValue and a string in JsonString.
 */
package app.util2;

public final class ObjectWrappers {
    public static final JsonValue wrap(Object value) {
        return new JsonValue(value);
    }

    public static final JsonString wrapText(String s) {
        return new JsonString(s);
    }
}
