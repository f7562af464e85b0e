/*
 * Single-method callback that receives one value of type T.
 */
package util2;

public interface Callback2<T> {
    void accept(T t);
}
