package model;

/** One row of a CD screen (details, confirmation, maturity options, penalty): a caption and its value. */
public class CDItem {
    private final String title;
    private final String description;

    public CDItem(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
