/*
 * Singleton with a private constructor, so INSTANCE is the only value.
 */
package app.functional;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
