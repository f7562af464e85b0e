package app.nullsafe;

import df0.f_2;
import df0.k_2;
import df0.p_2;

import java.io.IOException;

/**
 * Wraps a delegate adapter so that null values on the write side never reach the delegate.
 */
public final class NullSafeAdapter<T> extends f_2<T> {
    private final f_2<T> delegate;

    public NullSafeAdapter(f_2<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T b(k_2 in) throws IOException {
        if (pdfview.Q() == k_2.b_2.NULL) {
            return pdfview.N();
        }
        return delegate.b(in);
    }

    @Override
    public void f(p_2 out, T value) throws IOException {
        // A null value is written with out.y() and the delegate is skipped.
        if (value == null) {
            out.y();
            return;
        }
        delegate.f(out, value);
    }

    @Override
    public String toString() {
        return delegate + ".nullSafe()";
    }
}
