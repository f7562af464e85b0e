package keys;

import java.util.Objects;

/**
 * A reusable key of two values (a font family and a style): set both, then look it up in a map.
 */
public class FontKey<T> {
    private T first;
    private T second;

    public void set(T first, T second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FontKey)) {
            return false;
        }
        FontKey<?> key = (FontKey<?>) other;
        return Objects.equals(first, key.first) && Objects.equals(second, key.second);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }
}
