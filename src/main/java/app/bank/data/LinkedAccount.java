/*
 * Holds one account used for payments, with its display name, payment limit, same-day fee and
 * cutoff data. The JSON constructor formats currency amounts, reformats dates and checks the
 * same-day cutoff against the server date once, storing only the results; the private setters
 * exist for that constructor. index, category, secondaryId and memo arrive only through public
 * setters. Instances move between Android components as a Parcelable, with the Parcel constructor
 * reading fields in the order writeToParcel writes them, and compareTo sorts them by id.
 */
package app.bank.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.account.support.StringUtils;
import app.connection2.WebService;
import app.format.DateUtils2;
import app.util3.AccountMasker;
import app.util3.CurrencyFormatter;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

/**
 * POJO for representing an Account.
 */
public class LinkedAccount implements Parcelable, Comparable<LinkedAccount> {

	// Object attr's
	private String id;
	/**
	 * The masked form is recomputed from this value on each getMaskedAccountNumber call rather
	 * than stored.
	 */
	private String encryptedAccountNumber;
	private String category, secondaryId;
	private String memo;
	private String name, nickName;
	private String status;
	private String paperPaymentEnabled;
	private String paymentLimit;
	private String earliestSameDayPaymentDate;
	private String sameDayPaymentFee;
	/**
	 * Not read from JSON. It is 0 unless setIndex is called, and it survives parcelling.
	 */
	private int index;
	/**
	 * Defaults to false, so an account built without cutoff data reports isPastCutoff as true.
	 */
	private boolean beforeCutoff;
	
	
	public LinkedAccount() {}

	private void setPaperPaymentEnabled(String paperPaymentEnabled) {
		this.paperPaymentEnabled = paperPaymentEnabled;
	}

	private void setNickName(String nickName) {
		this.nickName = nickName;
	}

	private void setPaymentLimit(String paymentLimit) {
		this.paymentLimit = paymentLimit;
	}

	private void setSameDayPaymentFee(String sameDayPaymentFee) {
		this.sameDayPaymentFee = sameDayPaymentFee;
	}

	private void setBeforeCutoff(boolean beforeCutoff) {
		this.beforeCutoff = beforeCutoff;
	}

	private void setEarliestSameDayPaymentDate(String earliestSameDayPaymentDate) {
		this.earliestSameDayPaymentDate = earliestSameDayPaymentDate;
	}

	public void setEncryptedAccountNumber(String encryptedAccountNumber) {
		this.encryptedAccountNumber = encryptedAccountNumber;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setSecondaryId(String secondaryId) {
		this.secondaryId = secondaryId;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Orders by id ignoring case: returns 0 when ids match ignoring case or when either id is
	 * null, otherwise the case-insensitive ordering of the two ids.
	 */
	@Override
	public int compareTo(LinkedAccount another) {
		if (this.id != null && another.getId()!=null) {
			return this.id.compareToIgnoreCase(another.getId());
		}
		return 0;
	}
	public String getEarliestSameDayPaymentDate() {
		return earliestSameDayPaymentDate;
	}

	public String getCategory() {
		return category;
	}
	public String getMemo() {
		return memo;
	}
	public int getIndex() {
		return index;
	}
	public String getEncryptedAccountNumber() {
		return encryptedAccountNumber;
	}
	public String getPaperPaymentEnabled() {
		return paperPaymentEnabled;
	}
	public String getMaskedAccountNumber() {
		return AccountMasker.maskDefault(encryptedAccountNumber);
	}
	public String getId() {
		return id;
	}
    
	public String getDisplayName() {
		// A nickname counts when it is non-null and non-empty, so even a whitespace-only nickname
		// is combined with the name. A null or "" nickname returns the plain name.
		if (nickName!=null && !nickName.isEmpty())
			return StringUtils.combineNames(name, nickName);
		return name;
	}

	public String getNickName() {
		return nickName;
	}

	public String getName() {
		return name;
	}

	public String getStatus() {
		return status;
	}
	
	public String getSameDayPaymentFee() {
		return sameDayPaymentFee;
	}
	
	public boolean isPastCutoff() {
		return !beforeCutoff;
	}
	
	/**
	 * Constructs an account from the server's JSON.
	 *
	 * @param json the account JSON
	 */
	public LinkedAccount(DefaultingJsonObject json) {
		// The json argument is used at once, so it must not be null. index, category, secondaryId
		// and memo are left unset here.
		setName(json.getString("name"));
		setEncryptedAccountNumber(json.getString("accountNumPvtEncrypt"));
		setId(json.getString("id"));
		setNickName(json.getString("nickName"));
		setStatus(json.getString("status"));
		// Stored already formatted as dollar text, not as the raw server value.
		setPaymentLimit(CurrencyFormatter.formatStringDollars(json.getString("paymentLimit")));
		setPaperPaymentEnabled(json.getString("paperPaymentEnabled"));

        // SimpleDateFormat is not thread-safe, so the reader and writer are created for this call
        // and never shared.
        SimpleDateFormat sdfr = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        SimpleDateFormat sdfw = new SimpleDateFormat("MM/dd/yy", Locale.US);
		// Converts the server timestamp from yyyy-MM-dd'T'HH:mm:ss form to the shorter MM/dd/yy
		// display form.
		setEarliestSameDayPaymentDate( DateUtils2.reformatDate(json.getString("earliestSameDayPaymentDate"),sdfr,sdfw));
		// Checked once here against the server date. The stored flag does not change as time
		// passes, only when the account is rebuilt from JSON.
		setBeforeCutoff( DateUtils2.isLaterThanMinutes(WebService.getServerDate(),json.getString("earliestSameDayPaymentCutoffTime")));
		setSameDayPaymentFee(CurrencyFormatter.formatStringDollars(json.getString("sameDayPaymentFee")));
	}

	/**
	 * Constructs a new Account object from a Parcel.
	 *
	 * @param in The Parcel object to read from.
	 */
	public LinkedAccount(Parcel in) {
		encryptedAccountNumber = in.readString();
		id = in.readString();
		name = in.readString();
		nickName = in.readString();
		status = in.readString();
		paymentLimit = in.readString();
		index = in.readInt();
		category = in.readString();
		secondaryId = in.readString();
		memo = in.readString();
		paperPaymentEnabled = in.readString();
		earliestSameDayPaymentDate = in.readString();
		// The flag travels as an int; any value other than 1 reads as false.
		beforeCutoff = (in.readInt()==1);
		sameDayPaymentFee = in.readString();
    }
	
	/**
	 * Required by Parcelable. Returns a flattened representation of what this
	 * object includes - typically 0.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Required by Parcelable. Writes this object to the Parcel.
	 *
	 * @param dst The Parcel to write to
	 * @param flags Optional flags
	 */
	@Override
	public void writeToParcel(Parcel dst, int flags) {
		// Must match the read order in the Parcel constructor field for field, including the int
		// slot for beforeCutoff.
		dst.writeString(encryptedAccountNumber);
		dst.writeString(id);
		dst.writeString(name);
		dst.writeString(nickName);
		dst.writeString(status);
		dst.writeString(paymentLimit);
		dst.writeInt(index);
		dst.writeString(category);
		dst.writeString(secondaryId);
		dst.writeString(memo);
		dst.writeString(paperPaymentEnabled);
		dst.writeString(earliestSameDayPaymentDate);
		dst.writeInt(beforeCutoff?1:0);
		dst.writeString(sameDayPaymentFee);
	}

	/**
	 * Creator is referenced to construct objects when calling
	 * Intent.getParcelableExtra(..)
	 */
	public static final Parcelable.Creator<LinkedAccount> CREATOR = new Parcelable.Creator<LinkedAccount>() {
		@Override
		public LinkedAccount createFromParcel(Parcel in) {
			// Used by the platform to rebuild an account from a Parcel.
			return new LinkedAccount(in);
		}

		@Override
		public LinkedAccount[] newArray(int size) {
			return new LinkedAccount[size];
		}
	};


}
