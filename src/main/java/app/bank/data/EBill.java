/*
 * Builds an e-bill from a service response object: server date-time stamps become
 * month/day/two-digit-year strings, amounts become dollar strings, and payee details come from an
 * optional nested payee object. While parsing, it also updates matching entries in the session's
 * cached payee list with this bill's statement amount, due date and status date. Instances move
 * between Android components as a Parcel, written and read field by field in one fixed order.
 * Bills sort by bill id, and the display name combines name and nickname when a nickname exists.
 */
package app.bank.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.account.support.Logger;
import app.account.support.StringUtils;
import app.auth3.AppSession;
import app.format.DateUtils2;
import app.util3.AccountMasker;
import app.util3.CurrencyFormatter;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

/**
 * An e-bill and the payee it belongs to, built from a service response.
 */
public class EBill implements Parcelable, Comparable<EBill> {

    /**
     * Due date as reformatted by the JSON constructor in MM/dd/yy form; the status date is derived
     * from it.
     */
    private String dueDate;
    /**
     * statementAmount, amount, totalAmount, paymentLimit and balance hold dollar strings produced
     * by CurrencyFormatter, not numbers.
     */
    private String statementAmount;
    private String amount;
    private String ebillId;
    private String totalAmount;
    /**
     * Account number as sent by the server; only getMaskedAccountNumber runs it through
     * AccountMasker for display.
     */
    private String accountNumberEncrypted;
    private String name;
    private String nickname;
    /**
     * Has no getter; it is set from the payee object and carried through the Parcel.
     */
    private String paymentLimit;
    private String status;
    private String statusDate;
    private String payeeId;
    private String earliestSameDayPaymentDate;
    /**
     * Set only from the constructor's balance argument, never from the JSON, and like paymentLimit
     * it has no getter.
     */
    private String balance;
    private boolean paperPaymentEnabled;

    private void setPayeeId(String id) {
        payeeId = id;
    }

    private void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickName() {
        return nickname;
    }

    private void setPaymentLimit(String paymentLimit) {
        this.paymentLimit = paymentLimit;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private void setStatementAmount(String statementAmount) {
        this.statementAmount = statementAmount;
    }

    private void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    private void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * Finds every cached payee whose id equals the given id and raises its index by one. It copies
     * the statement amount into category, the due date into secondaryId and the status date into
     * memo, so those three values must already be set. A null, empty or blank id skips the scan.
     * Any exception thrown while reading the cache or updating entries is logged under the Ebills
     * tag and swallowed, so the bill still builds.
     */
    private void updatePaymentRecords(String id) {
        if (id != null && !id.trim().isEmpty()) {
            try {
                ArrayList<LinkedAccount> paymentAccounts =
                    AppSession.getInstance().getAccountManager().getPayeesCache();

                // A null or empty cache leaves nothing to update.
                if (paymentAccounts != null && paymentAccounts.size() > 0) {
                    for (LinkedAccount account : paymentAccounts) {

                        if (account.getId() != null && account.getId().equals(id)) {
                            // The index grows by one for each EBill built for this payee, so
                            // parsing the same bill twice counts twice.
                            account.setIndex(account.getIndex() + 1);
                            account.setCategory(getStatementAmount());
                            account.setSecondaryId(getDueDate());
                            account.setMemo(getStatusDate());
                        }
                    }
                }
            } catch (Exception e) {
                Logger.logError("Ebills", e.getMessage(), e);
            }
        }
    }

    private void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    private void setEarliestSameDayPaymentDate(String date) {
        this.earliestSameDayPaymentDate = date;
    }

    private void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPaperPaymentEnabled(boolean paperPaymentEnabled) {
        this.paperPaymentEnabled = paperPaymentEnabled;
    }

    public void setAccountNumberEncrypted(String accountNumberEncrypted) {
        this.accountNumberEncrypted = accountNumberEncrypted;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Bills are ordered by id, ignoring case. The result is 0 when the ids match ignoring case
     * or either id is null.
     */
    @Override
    public int compareTo(EBill ebill) {
        if ((ebillId != null) && (ebill.getEbillId() != null)) {
            return ebillId.compareToIgnoreCase(ebill.getEbillId());
        } else {
            return 0;
        }
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getStatusDate() {
        return statusDate;
    }

    public String getEarliestSameDayPaymentDate() {
        return earliestSameDayPaymentDate;
    }

    public String getEbillId() {
        return ebillId;
    }

    public String getMaskedAccountNumber() {
        return AccountMasker.maskDefault(accountNumberEncrypted);
    }

    public String getAmount() {
        return amount;
    }

    public String getAccountNumberEncrypted() {
        return accountNumberEncrypted;
    }

    public String getPayeeId() {
        return payeeId;
    }

    /**
     * Falls back to the plain name when the nickname is null or empty; otherwise
     * StringUtils.formatDisplayName combines both. The result is null if name was never set and
     * there is no nickname.
     */
    public String getDisplayName() {
        if (nickname == null || nickname.isEmpty()) {
            return name;
        } else {
            return StringUtils.formatDisplayName(name, nickname);
        }
    }

    public String getStatus() {
        return status;
    }

    public String getStatementAmount() {
        return statementAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public boolean isPaperPaymentEnabled() {
        return paperPaymentEnabled;
    }

    public void setStatusDate(String statusDate) {
        this.statusDate = statusDate;
    }

    public void setEbillId(String ebillId) {
        this.ebillId = ebillId;
    }
    /**
     * Lets Android rebuild an EBill from a Parcel through the private Parcel constructor.
     */
    public static final Parcelable.Creator<EBill> CREATOR = new Parcelable.Creator<EBill>() {

        public EBill createFromParcel(Parcel in) {
            return new EBill(in);
        }

        public EBill[] newArray(int size) {
            return new EBill[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Writes fourteen strings, then the flag as an int (1 for true, 0 for false). EBill(Parcel)
     * must read them in exactly this order, so a new field has to go at the same position in both
     * methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(balance);
        dest.writeString(dueDate);
        dest.writeString(ebillId);
        dest.writeString(statementAmount);
        dest.writeString(amount);
        dest.writeString(totalAmount);
        dest.writeString(payeeId);
        dest.writeString(accountNumberEncrypted);
        dest.writeString(name);
        dest.writeString(nickname);
        dest.writeString(paymentLimit);
        dest.writeString(status);
        dest.writeString(statusDate);
        dest.writeString(earliestSameDayPaymentDate);
        dest.writeInt(paperPaymentEnabled ? 1 : 0);
    }

    private EBill(Parcel source) {
        balance = source.readString();
        dueDate = source.readString();
        ebillId = source.readString();
        statementAmount = source.readString();
        amount = source.readString();
        totalAmount = source.readString();
        payeeId = source.readString();
        accountNumberEncrypted = source.readString();
        name = source.readString();
        nickname = source.readString();
        paymentLimit = source.readString();
        status = source.readString();
        statusDate = source.readString();
        earliestSameDayPaymentDate = source.readString();
        // Any stored int other than 1 reads back as false.
        paperPaymentEnabled = (source.readInt() == 1);
    }

    /**
     * Leaves every field null and the paper-payment flag false.
     */
    public EBill() {
    }

    /**
     * balance is the caller's raw amount and lastTimeStampDate feeds the status date; the JSON
     * supplies everything else.
     */
    public EBill(DefaultingJsonObject jsonResponse, final String balance, final Date lastTimeStampDate) {

        setBalance(CurrencyFormatter.formatStringDollars(balance));
        // The server sends stamps in the first pattern and the UI shows the second; both use the
        // US locale, so parsing does not depend on the device language.
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        SimpleDateFormat uiFormat = new SimpleDateFormat("MM/dd/yy", Locale.US);

        setDueDate(DateUtils2.reformatDate(jsonResponse.getString("dueDate"), serverFormat, uiFormat));
        setEbillId(jsonResponse.getString("ebillId"));
        setStatementAmount(CurrencyFormatter.formatStringDollars(jsonResponse.getString("statementAmount")));
        setTotalAmount(CurrencyFormatter.formatStringDollars(jsonResponse.getString("totalAmount")));
        setAmount(CurrencyFormatter.formatStringDollars(jsonResponse.getString("amount")));
        // Must come after setDueDate, because the status date is computed from the already
        // reformatted due date.
        setStatusDate(StringUtils.formatStatusDate(lastTimeStampDate, getDueDate()));
        setEarliestSameDayPaymentDate(DateUtils2.reformatDate(jsonResponse.getString("earliestSameDayPaymentDate"),
            serverFormat, uiFormat));

        // Payee fields are filled only when the nested payeeDecorator object is present; otherwise
        // the payee id, names, status and flag keep their defaults.
        if (jsonResponse.has("payeeDecorator")) {

            try {
                JSONObject payeeDecorator = jsonResponse.getJSONObject("payeeDecorator");
                // Rewrapping the object through its JSON text gives the payee fields
                // DefaultingJsonObject's getters.
                DefaultingJsonObject payee = new DefaultingJsonObject(payeeDecorator.toString());

                setPayeeId(payee.getString("id"));
                // Runs before the remaining payee fields are read, so it uses only the payee id
                // and the bill fields set above.
                updatePaymentRecords(getPayeeId());

                setAccountNumberEncrypted(payee.getString("accountNumPvtEncrypt"));
                setNickname(payee.getString("nickName"));
                setName(payee.getString("name"));
                setStatus(payee.getString("status"));
                setPaymentLimit(CurrencyFormatter.formatStringDollars(payee.getString("paymentLimit")));
                setPaperPaymentEnabled(payee.getBoolean("paperPaymentEnabled"));

            } catch (JSONException e) {
                // A parse failure is logged, and the bill keeps whatever payee fields were already
                // set.
                Logger.logError("Ebills", e.getMessage(), e);
            }
        }
    }
}
