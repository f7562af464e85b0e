package app.config2;

import com.evdedex.infra.j_2;

/**
 * A name paired with a value.
 */
public class NamedValue {

    j_2 value;
    String name;

    /**
     * Only the name is stored; value stays null whatever is passed.
     */
    public NamedValue (String n,j_2 v) {
        name = n;
    }

    public j_2 getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
