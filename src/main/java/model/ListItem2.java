package model;

/**
 * One row of a single-choice dialog list (WatchlistRadioAdapter, TextSelectAdapter): its label, the
 * object it stands for (kept as the radio button's tag) and whether it is the checked row.
 */
public class ListItem2 {
    private final String text;
    private final Object tag;
    private boolean checked;

    public ListItem2(String text, Object tag) {
        this.text = text;
        this.tag = tag;
    }

    public String getText() {
        return text;
    }

    public Object getTag() {
        return tag;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
