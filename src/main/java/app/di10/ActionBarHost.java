package app.di10;

/**
 * An activity that shows its fragments' titles in its action bar.
 */
public interface ActionBarHost {
    void setActionBarTitle(String title);

    /** Sets the title the action bar shows for the screen the fragment opens next. */
    void setNextScreenTitle(String title);

    /** Puts the activity's own title back once a fragment that set its title is gone. */
    void resetActionBarTitle();

    /** Puts the action bar back as the activity shows it once a fragment that changed it is gone. */
    void resetActionBar();
}
