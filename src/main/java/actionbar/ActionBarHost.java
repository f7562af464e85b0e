package actionbar;

/**
 * A screen host that sets its action bar title for the step it shows: the step's own title, a header title, the
 * title worked out from the shown step, or its default title.
 */
public interface ActionBarHost {
    void updateTitle();

    void applyScreenTitle(String title);

    void applyHeaderTitle(String title);

    void showDefaultTitle();
}
