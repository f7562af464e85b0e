/*
 * Declares one lookup that maps a subscriber class to its a_2 descriptor.
 */
package lo0;

public interface b_2 {
    a_2 a(Class<?> subscriberClass);
}
