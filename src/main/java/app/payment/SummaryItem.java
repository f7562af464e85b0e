/*
 * One row of a payment summary: a fixed field kind plus an editable label, value and enabled flag.
 * The field is final and set at construction, while the label, value and flag can be updated in
 * place.
 */
package app.payment;

public class SummaryItem
{
    private final SummaryField field;
    private String label;
    private String value;
    private boolean enabled;

    public SummaryItem(SummaryField field, String label, String value)
    {
        this.field = field;
        this.label = label;
        this.value = value;
        // Every new item starts enabled; only a call to setEnabled(false) turns it off.
        this.enabled = true;
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    public String getValue3()
    {
        return this.value;
    }

    public SummaryField getField()
    {
        return this.field;
    }

    public String getLabel()
    {
        return this.label;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    /**
     * Each field kind carries its display text through getValue, e.g. SENDDATE gives "Send Date";
     * TOMY's text is all upper case, unlike the others.
     */
    public enum SummaryField
    {
        AMOUNT("Amount"),
        FROM("From"),
        SENDDATE("Send Date"),
        DELIVERY("Delivery"),
        TOMY("TO MY");

        private final String value;

        SummaryField(String value)
        {
            this.value = value;
        }

        public String getValue()
        {
            return this.value;
        }
    }
}
