package ui.labels;

/**
 * An action offered on a screen (e.g. a banner's "transfer money"): the string resource of its
 * label, and the text given with it, if any. Observers tell the actions apart by their class.
 */
public abstract class Label {
    private final String text;

    protected Label(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public abstract int getLabelResId();

    public int resId() {
        return getLabelResId();
    }
}
