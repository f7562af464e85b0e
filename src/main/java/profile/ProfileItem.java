package profile;

/**
 * A row of the profile list: its title and icon.
 */
public class ProfileItem {
    private final String title;
    private final int iconRes;

    public ProfileItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }
}
