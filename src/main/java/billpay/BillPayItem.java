/*
 * Holds one row's data for the bill-pay list: a label, account number, message, amount, and flags
 * for error, selectability and a disclaimer. The constructor passes each argument through its
 * setter. The adapter reads the values back through getters whose names do not match the fields
 * they return.
 */
package billpay;

public class BillPayItem {
    private String label;
    private String message;
    private boolean error;
    private String amount;
    private String accountNumber;
    private boolean selectable;
    /**
     * Starts false and changes only through setDisclaimerVisible; the constructor never sets it.
     */
    private boolean disclaimerVisible = false;

    public BillPayItem(String label, String accountNumber, String message, boolean error, String amount, boolean highlight, String note, boolean selectable){
        this.setLabel(label);
        this.setAccountNumber(accountNumber);
        this.setMessage(message);
        this.setError(error);
        this.setSelectable(selectable);
        this.setAmount(amount);
        this.setHighlight(highlight);
        this.setNote(note);
    }

    /**
     * Returns the accountNumber field, not label; the adapter shows it as a row's detail or
     * entered value.
     */
    public String getLabel(){
        return accountNumber;
    }
    public boolean isSelectable() {return selectable;}
    /**
     * Returns the label field.
     */
    public String getMessage(){
        return label;
    }
    /**
     * Returns the message field, which the adapter shows as the balance text or as the error text.
     */
    public String getAmountOrMessage(){
        return message;
    }
    public boolean isError(){
        return error;
    }
    public String getAmount(){
        return amount;
    }

    public boolean isDisclaimerVisible() {
        return this.disclaimerVisible;
    }


    public void setAccountNumber(String accountNumber){
        this.accountNumber = accountNumber;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setDisclaimerVisible(boolean value){
        this.disclaimerVisible = value;
    }
    public void setLabel(String label) {
        this.label = label;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setHighlight(boolean e){}

    public void setError(boolean error) {
        this.error = error;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    private void setNote(String note){}
}
