/*
 * Holds one account-list row: either a list of accounts or a text label, plus a mutable selected
 * flag, and lets Android pass it through a Parcel. writeToParcel and the private Parcel
 * constructor must handle the same three values in the same order.
 */
package accounts.listitems;

import android.os.Parcel;
import android.os.Parcelable;

import com.dralevan.lib.bank.accounts.domain.model.Account2;

import java.util.List;

public class AccountListState implements Parcelable {

    private List<Account2> accounts;
    private String label;
    private boolean selected = false;

    public static final Creator<AccountListState> CREATOR = new Creator<AccountListState>() {
        @Override
        public AccountListState createFromParcel(Parcel in) {
            return new AccountListState(in);
        }

        @Override
        public AccountListState[] newArray(int size) {
            return new AccountListState[size];
        }
    };

    /**
     * Leaves label null, and selected starts false.
     */
    public AccountListState(List<Account2> accounts) {
        setAccounts(accounts);
    }

    /**
     * Leaves accounts null, and selected starts false.
     */
    public AccountListState(String label) {
        setLabel(label);
    }

    private void setAccounts(List<Account2> accounts) {
        this.accounts = accounts;
    }

    private void setLabel(String label) {
        this.label = label;
    }

    public List<Account2> getAccounts() {
        return this.accounts;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Reads in the order writeToParcel wrote: the list, the string, then a byte where any nonzero
     * value means selected.
     */
    private AccountListState(Parcel in) {
        accounts = in.createTypedArrayList(Account2.CREATOR);
        label = in.readString();
        selected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(accounts);
        dest.writeString(label);
        // Stores the flag as a byte, 1 for true and 0 for false.
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
