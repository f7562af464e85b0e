package app.settings;

import androidx.annotation.DrawableRes;

/**
 * One row of the settings list: its title (matched exactly when the row is chosen) and its icon.
 */
public class SettingsItem {
    private final String title;
    @DrawableRes
    private final int icon;

    public SettingsItem(String title, @DrawableRes int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }
}
