/*
 * Holds a name string and a j_2 value, both set by the constructor and read back through two
 * getters.
 */
package app.config2;

import com.evdedex.infra.j_2;

/**
 * A name paired with a value.
 */
public class NamedValue {

    j_2 value;
    String name;

    public NamedValue (String n,j_2 v) {
        name = n;
        value = v;
    }

    public j_2 getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
