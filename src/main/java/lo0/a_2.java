package lo0;

import org.greenrobot.eventbus.SubscriberMethod;

/**
 * Describes one subscriber class: its type, its SubscriberMethod entries, and a linked a_2.
 */
public interface a_2 {
    Class<?> b();

    SubscriberMethod[] a();

    a_2 c();
}
