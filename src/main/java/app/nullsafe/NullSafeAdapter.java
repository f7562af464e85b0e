/*
 * Wraps a Moshi JsonAdapter so that JSON null maps to Java null in both directions. Only non-null
 * tokens and values reach the delegate.
 */
package app.nullsafe;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class NullSafeAdapter<T> extends JsonAdapter<T> {
    private final JsonAdapter<T> delegate;

    public NullSafeAdapter(JsonAdapter<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T fromJson(JsonReader in) throws IOException {
        // nextNull consumes the null token, so the reader moves past it before null is returned.
        if (in.peek() == JsonReader.Token.NULL) {
            return in.nextNull();
        }
        return delegate.fromJson(in);
    }

    @Override
    public void toJson(JsonWriter out, T value) throws IOException {
        // A null value is written with out.nullValue() and the delegate is skipped.
        if (value == null) {
            out.nullValue();
            return;
        }
        delegate.toJson(out, value);
    }

    @Override
    public String toString() {
        return delegate + ".nullSafe()";
    }
}
