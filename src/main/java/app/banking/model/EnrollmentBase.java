/*
 * Holds the fields shared by email and phone enrollments: contact id, remaining attempts, contact
 * address, auto-deposit account id and validation status. The JSON constructor only hands the
 * object to ApiResponse, so subclass constructors fill these fields through the package-level
 * setters. Parcelable support writes the five fields, and CREATOR rebuilds a plain EnrollmentBase
 * from them.
 */
package app.banking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;

public class EnrollmentBase extends ApiResponse implements Parcelable {
	/**
	 * Rebuilds each entry through the private Parcel constructor and returns an EnrollmentBase
	 * instance.
	 */
	public static final Parcelable.Creator<EnrollmentBase> CREATOR = new Parcelable.Creator<EnrollmentBase>() {
		public EnrollmentBase createFromParcel(Parcel in) {
			return new EnrollmentBase(in);
		}
		
		public EnrollmentBase[] newArray(int size) {
			return new EnrollmentBase[size];
		}
	};

	private int contactId;
	private int remainingAttempts;
	private String contactAddress;
	private String autoDepositAccountId;
	private String validationStatus;
	
	public String getAutoDepositAccountId() {
		return autoDepositAccountId;
	}
	
	public String getContactAddress() {
		return contactAddress;
	}
	
	public String getValidationStatus() {
		return validationStatus;
	}
	
	public void setAutoDepositAccountId(String autoDepositAccountId) {
		this.autoDepositAccountId = autoDepositAccountId;
	}
	
	@SuppressWarnings("unused")
	public void setAutoDepositAccountStatus(String status) {
		
	}
	
	public void setValidationStatus(String validationStatus) {
		this.validationStatus = validationStatus;
	}
	
	void setContactAddress(String contactAddress) {
		this.contactAddress = contactAddress;
	}
	
	void setRemainingAttempts(int remainingAttempts) {
		this.remainingAttempts = remainingAttempts;
	}
	
	void setContactId(int contactId) {
		this.contactId = contactId;
	}
	
	/**
	 * Package-private, so only classes in this package, such as the enrollment subclasses,
	 * construct it from JSON.
	 */
	EnrollmentBase(DefaultingJsonObject jsonObject) {
		super(jsonObject);	
	}
	
	@Override
	public int describeContents() {
		// Zero, because the parcel holds only ints and strings and no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The contact id, the attempts, the address, the auto-deposit id and the validation status
		// are parcelled.
		dest.writeInt(contactId);
		dest.writeInt(remainingAttempts);
		dest.writeString(contactAddress);
		dest.writeString(autoDepositAccountId);
		dest.writeString(validationStatus);
	}

	/**
	 * The read order must match writeToParcel exactly: int, int, then the strings.
	 */
	private EnrollmentBase(Parcel in) {
		contactId = in.readInt();
		remainingAttempts = in.readInt();
		contactAddress = in.readString();
		autoDepositAccountId = in.readString();
		validationStatus = in.readString();
	}

}
