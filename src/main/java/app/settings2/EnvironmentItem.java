/*
 * Holds an environment name and a mutable selected flag that is false until set. toString returns
 * the name, so default list displays show it.
 */
package app.settings2;

import androidx.annotation.NonNull;

public class EnvironmentItem
{
    private String name;
    private boolean selected;

    public EnvironmentItem (String name)
    {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @NonNull
    @Override public String toString() {
        return name;
    }
}
