/*
 * Holds a list of e-bills and a list of payee accounts. The setters keep the caller's list
 * objects, so clear() then empties those same lists, and getPayments returns the held list
 * directly.
 */
package app.bank.data;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class EBillStore {

    private ArrayList<EBill> ebills = new ArrayList<>();
    private ArrayList<LinkedAccount> payments = new ArrayList<>();

    public void clear() {
        ebills.clear();
        payments.clear();
    }

    public ArrayList<LinkedAccount> getPayments() {
        return payments;
    }

    public void setEbills(ArrayList<EBill> ebills) {
        this.ebills = ebills;
    }

    public void setPayments(ArrayList<LinkedAccount> payments) {
        this.payments = payments;
    }
}
