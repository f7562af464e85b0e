package app.tracking;

/**
 * One option of a selection event (recorded by the tracker, sent by app.event.SelectHit): the chosen
 * value and its position in the list, whose text form is the option's name.
 */
public class SelectOption {
    private final CharSequence value;
    private final int index;

    public SelectOption(CharSequence value, int index) {
        this.value = value;
        this.index = index;
    }

    public CharSequence getValue() {
        return value;
    }

    public String getName() {
        return String.valueOf(index);
    }
}
