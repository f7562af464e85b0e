package app.history;

/**
 * One entry of an invest account's activity: the day it happened (a day number), the symbol it concerns (may be
 * empty), its description and label, its amount (shares or units) and its value in dollars. The history answer and its
 * list read the fuller historymodel.ActivityEntry.
 */
public class ActivityEntry {

    public int date;
    public String symbol;
    public String description;
    public double amount;
    public double value;

    private String label;

    public String getLabel() {
        return label;
    }
}
