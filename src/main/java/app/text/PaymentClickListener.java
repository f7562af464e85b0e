/*
 * Single-method callback that receives one object of type T.
 */
package app.text;

public interface PaymentClickListener<T> {
    void accept(T object);
}
