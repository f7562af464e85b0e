/*
 * Holds a screen's list of accounts and a flag saying whether that list has been loaded. The list
 * starts empty and the flag false. getAccounts returns the live list rather than a copy.
 */
package app.bank.data;

import java.util.ArrayList;

import com.dralevan.lib.bank.accounts.domain.model.Account2;

public class AccountListState {

    private ArrayList<Account2> accounts = new ArrayList<>();
    private boolean loaded = false;


    public ArrayList<Account2> getAccounts() {
        return accounts;
    }

    public Boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setAccounts(ArrayList<Account2> accounts) {
        this.accounts = accounts;
    }
}
