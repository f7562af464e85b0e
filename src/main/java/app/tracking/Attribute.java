/*
 * Read-only holder for one form attribute's name, id, value and control type, printed as a
 * brace-delimited list by toString; no code here assigns the fields.
 */
package app.tracking;

import com.ixmefen.android.dependencies.FormControlType;

public class Attribute {
    private String name;
    private String id;
    private String value;
    private FormControlType type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public FormControlType getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "{name=" + name + "; id=" + id + "; value=" + value + "; type=" + type + "}";
    }
}
