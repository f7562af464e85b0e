/*
 * Extends Account2 with two status strings and an enabled flag, built either from a JSON account
 * record or from a Parcel. writeToParcel appends these three fields after the parent's data, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package app.bank.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.lib.bank.accounts.domain.model.Account2;

import accounts.model.AccountDetail;

public class AccountWithStatus extends Account2
{
    private String accountStatus2;
    private String vendorAccountStatus2;
    private Boolean enabled;

    public AccountWithStatus()
    {

    }


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(accountStatus2);
        dest.writeString(vendorAccountStatus2);
        // enabled is a Boolean and the no-argument constructor leaves it null; a null value
        // is written as false.
        dest.writeInt(Boolean.TRUE.equals(enabled) ? 1 : 0);
    }

    public static final Parcelable.Creator<AccountWithStatus> CREATOR = new Parcelable.Creator<AccountWithStatus>()
    {
        @Override
        public AccountWithStatus createFromParcel(Parcel in)
        {
            return new AccountWithStatus(in);
        }

        @Override
        public AccountWithStatus[] newArray(int size)
        {
            return new AccountWithStatus[size];
        }
    };

    /**
     * The status strings come from the keys accountStatus and vendorAccountStatus. enabled always
     * starts false here, whatever the JSON holds.
     */
    public AccountWithStatus(DefaultingJsonObject jsonObject, AccountDetail detail)
    {
        super(jsonObject, detail);

        accountStatus2 = jsonObject.getString("accountStatus");
        vendorAccountStatus2 = jsonObject.getString("vendorAccountStatus");

        enabled = false;
    }

    /**
     * Reads must match writeToParcel exactly: parent data first, then accountStatus2, then
     * vendorAccountStatus2, then the int for enabled. A change on one side must be made on the
     * other.
     */
    public AccountWithStatus(Parcel in)
    {
        super(in);
        accountStatus2 = in.readString();
        vendorAccountStatus2 = in.readString();
        // Only 1 gives true. writeToParcel emits only 1 or 0, so an instance with a null enabled
        // comes back with false, not null.
        enabled = (in.readInt() == 1);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
