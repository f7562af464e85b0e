/*
 * Holds the settings of one alert criterion. Each constructor fixes the type and a different
 * subset of fields, and every field it skips keeps Java's default of 0, null or false. Only the
 * note and label can be changed after construction.
 */
package app.alert;

public class AlertCriteria {
    private int index;
    private String label;
    private int threshold;
    private int type;
    private String name;
    private String accountId;
    private String note;
    private boolean enabled;

    /**
     * Sets only the type. Index and threshold stay 0, name, account and note stay null, and the
     * criterion starts disabled.
     */
    public AlertCriteria(int type) {
        this.setType(type);
    }

    private void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    private void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    private void setName(String name) {
        this.name = name;
    }

    private void setIndex(int index) {
        this.index = index;
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private void setType(int type) {
        this.type = type;
    }

    public int getThreshold() {
        return this.threshold;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public String getName() {
        return this.name;
    }

    public String getNote() {
        return this.note;
    }

    public int getIndex() {
        return this.index;
    }

    public String getLabel() {
        return this.label;
    }

    public int getType() {
        return this.type;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Type 2 but disabled, with no account, threshold or note; the index stays 0.
     */
    public AlertCriteria(String name) {
        this.setType(2);
        this.setEnabled(false);
        this.name = name;
    }

    /**
     * The only constructor that enables the criterion and sets a threshold.
     */
    public AlertCriteria(int index, int threshold, String name, String accountId, String note) {
        this.setType(2);
        this.setIndex(index);
        this.setThreshold(threshold);
        this.setEnabled(true);
        this.setName(name);
        this.setAccountId(accountId);
        this.setNote(note);
    }

    /**
     * Type 3 is always paired with index 3 here and starts disabled; threshold and note stay
     * unset.
     */
    public AlertCriteria(String name, String accountId) {
        this.setType(3);
        this.setIndex(3);
        this.setEnabled(false);
        this.setName(name);
        this.setAccountId(accountId);
    }
}
