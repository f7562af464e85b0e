/*
 * Generic single-method mapping from a value of type R to T.
 */
package app.convert;

public interface Converter<R, T> {
    T convert(R result);
}
