package app.di10;

/**
 * An activity that shows its fragments' titles in its action bar.
 */
public interface ActionBarHost {
    void setActionBarTitle(String title);
}
