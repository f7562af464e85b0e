package lo0;

import org.greenrobot.eventbus.l_2;

/**
 * Describes one subscriber class: its type, its l_2 entries, and a linked a_2.
 */
public interface a_2 {
    Class<?> b();

    l_2[] a();

    a_2 c();
}
