/*
 * Models one scheduled bill payment. The JSON constructor copies string fields out of a
 * NullCheckingJSONObject, attaches the given Payee, sets type to "billpay", and derives the
 * cancel, edit and vendor-suspended flags from the status strings. The class is Parcelable so
 * instances can be passed between Android components, which means writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. Amounts, dates and yes/no values are
 * all kept as raw strings, and the setters change single fields without recomputing the derived
 * flags.
 */
package com.dralevan.common.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class ScheduledPayment implements Parcelable
{
    // General Constants
    private static final String kType = "billpay";

    // Date Format Constants
    public static final String DATE_FORMAT = "MM/dd/yy";

    // Payment Status Constants
    public static final String STATUS_SCHEDULED = "SCHEDULED";
    public static final String STATUS_SUSPENDED = "SUSPENDED";
    /**
     * Nothing in this class reads these constants. The constructor tests status against its own
     * lowercase literals, so "IN PROCESS" here and "in process" there match only because that
     * comparison ignores case.
     */
    public static final String STATUS_IN_PROCESS = "IN PROCESS";
    public static final String PAYEE_INFO_NEEDED = "PAYEE INFO NEEDED";

    /**
     * The JSON constructor sets this to the value of kType, setType may replace it later, and it
     * is carried through the Parcel like the other strings.
     */
    private String type;

    //json fields
    private String date;
    /**
     * Like date, this is held as the raw string from the JSON. Nothing in this class parses it or
     * checks it against DATE_FORMAT.
     */
    private String revisedPaymentDate;
    private String paymentID;
    private String status;
    private String paymentAmount;
    /**
     * The JSON constructor does not fill this field, so it stays null until setRealAmount runs.
     * The Parcel round trip keeps whatever value it holds.
     */
    private String realAmount;
    private String payeeName;
    /**
     * There is a getter but no setter, so only the JSON constructor or the Parcel constructor ever
     * gives this a value.
     */
    private String payeeStatus;
    /**
     * Because this is kept as text, callers compare strings instead of testing a boolean.
     */
    private String isRecurring; //Could be true or false
    private String checkStatus;
    private String confirmationNumber;
    private String deliveryType;
    private String fromAccountNickName;
    private String maskedFromAccountNumber;
    private String fromAccountStatus;
    private String fromVendorAccountStatus;
    private String isNonAllyPayment;

    /**
     * These three flags are worked out once in the JSON constructor from status and
     * fromVendorAccountStatus, and are otherwise only restored from a Parcel. Calling setStatus
     * afterwards leaves them unchanged.
     */
    private boolean isCancellable;
    private boolean isEditable;
    private boolean isVendorAccountSuspended;

    /**
     * The payee comes from the caller of the JSON constructor, not from the details object.
     * ebillAccount gets a value only through setEbillAccount or the Parcel.
     */
    private Payee payee;
    private EbillAccount ebillAccount;


    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel.
     * createFromParcel delegates to the Parcel constructor, and newArray returns a typed array of
     * nulls.
     */
    public static final Parcelable.Creator<ScheduledPayment> CREATOR
    = new Parcelable.Creator<ScheduledPayment>() {
        public ScheduledPayment[] newArray(int size) {
            return new ScheduledPayment[size];
        }

        public ScheduledPayment createFromParcel(Parcel in) {
            return new ScheduledPayment(in);
        }
    };

    /**
     * @return the checkStatus
     */
    public String getCheckStatus()
    {
        return checkStatus;
    }

    /**
     * @param checkStatus the checkStatus to set
     */
    public void setCheckStatus(String checkStatus)
    {
        this.checkStatus = checkStatus;
    }

    /**
     * @return the confirmationNumber
     */
    public String getConfirmationNumber()
    {
        return confirmationNumber;
    }

    /**
     * @param confirmationNumber the confirmationNumber to set
     */
    public void setConfirmationNumber(String confirmationNumber)
    {
        this.confirmationNumber = confirmationNumber;
    }

    /**
     * @return the deliveryType
     */
    public String getDeliveryType()
    {
        return deliveryType;
    }

    /**
     * @param deliveryType the deliveryType to set
     */
    public void setDeliveryType(String deliveryType)
    {
        this.deliveryType = deliveryType;
    }

    /**
     * @return the fromAccountNickName
     */
    public String getFromAccountNickName()
    {
        return fromAccountNickName;
    }

    /**
     * @param fromAccountNickName the fromAccountNickName to set
     */
    public void setFromAccountNickName(String fromAccountNickName)
    {
        this.fromAccountNickName = fromAccountNickName;
    }

    /**
     * @return the maskedFromAccountNumber
     */
    public String getMaskedFromAccountNumber()
    {
        return maskedFromAccountNumber;
    }

    /**
     * @param maskedFromAccountNumber the maskedFromAccountNumber to set
     */
    public void setMaskedFromAccountNumber(String maskedFromAccountNumber)
    {
        this.maskedFromAccountNumber = maskedFromAccountNumber;
    }

    /**
     * @return the fromAccountStatus
     */
    public String getFromAccountStatus()
    {
        return fromAccountStatus;
    }

    /**
     * @param fromAccountStatus the fromAccountStatus to set
     */
    public void setFromAccountStatus(String fromAccountStatus)
    {
        this.fromAccountStatus = fromAccountStatus;
    }

    /**
     * @return the fromVendorAccountStatus
     */
    public String getFromVendorAccountStatus()
    {
        return fromVendorAccountStatus;
    }

    /**
     * @param fromVendorAccountStatus the fromVendorAccountStatus to set
     */
    public void setFromVendorAccountStatus(String fromVendorAccountStatus)
    {
        this.fromVendorAccountStatus = fromVendorAccountStatus;
    }

    /**
     * @return the isNonAllyPayment
     */
    public String getIsNonAllyPayment()
    {
        return isNonAllyPayment;
    }

    /**
     * @param isNonAllyPayment the isNonAllyPayment to set
     */
    public void setIsNonAllyPayment(String isNonAllyPayment)
    {
        this.isNonAllyPayment = isNonAllyPayment;
    }


    /**
     * @return the paymentAmount
     */
    public String getPaymentAmount()
    {
        return paymentAmount;
    }



    /**
     * @param paymentAmount the paymentAmount to set
     */
    public void setPaymentAmount(String paymentAmount)
    {
        this.paymentAmount = paymentAmount;
    }


    /**
     * @return the realAmount
     */
    public String getRealAmount()
    {
        return realAmount;
    }



    /**
     * @param realAmount the realAmount to set
     */
    public void setRealAmount(String realAmount)
    {
        this.realAmount = realAmount;
    }



    /**
     * @return the date
     */
    public String getDate()
    {
        return date;
    }

    /**
     * @param date the date to set
     */
    public void setDate(String date)
    {
        this.date = date;
    }

    /**
     * @return the revisedPaymentDate
     */
    public String getRevisedPaymentDate()
    {
        return revisedPaymentDate;
    }

    /**
     * @param revisedPaymentDate the revisedPaymentDate to set
     */
    public void setRevisedPaymentDate(String revisedPaymentDate)
    {
        this.revisedPaymentDate = revisedPaymentDate;
    }

    /**
     * @return the paymentID
     */
    public String getPaymentID()
    {
        return paymentID;
    }

    /**
     * @param paymentID the paymentID to set
     */
    public void setPaymentID(String paymentID)
    {
        this.paymentID = paymentID;
    }

    /**
     * @return the status
     */
    public String getStatus()
    {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(String status)
    {
        this.status = status;
    }


    /**
     * @return the payeeName
     */
    public String getPayeeName()
    {
        return payeeName;
    }

    /**
     * @param payeeName the payeeName to set
     */
    public void setPayeeName(String payeeName)
    {
        this.payeeName = payeeName;
    }

    /**
     * @return the isRecurring
     */
    public String getIsRecurring()
    {
        return isRecurring;
    }

    /**
     * @param isRecurring the isRecurring to set
     */
    public void setIsRecurring(String isRecurring)
    {
        this.isRecurring = isRecurring;
    }


    /**
     * @return the payee
     */
    public Payee getPayee()
    {
        return payee;
    }

    /**
     * @param payee the payee to set
     */
    public void setPayee(Payee payee)
    {
        this.payee = payee;
    }


    /**
     * @return the ebillAccount
     */
    public EbillAccount getEbillAccount()
    {
        return ebillAccount;
    }

    /**
     * @param ebillAccount the ebillAccount to set
     */
    public void setEbillAccount(EbillAccount ebillAccount)
    {
        this.ebillAccount = ebillAccount;
    }

    public String getPayeeStatus()
    {
        return payeeStatus;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    /**
     * Each string field is read by key from the details object, and several keys differ from the
     * field names. For example, fromAccountNumber fills maskedFromAccountNumber, nonAllyPayment
     * fills isNonAllyPayment, paymentDate fills date, paymentStatus fills status and recurring
     * fills isRecurring.
     */
    public ScheduledPayment(NullCheckingJSONObject scheduledPaymentDetails, Payee payee)
    {
        final NullCheckingJSONObject theDetails = scheduledPaymentDetails;

        // Set the info that we need
        checkStatus = theDetails.getString("checkStatus");
        confirmationNumber = theDetails.getString("confirmationNumber");
        deliveryType = theDetails.getString("deliveryType");
        fromAccountNickName = theDetails.getString("fromAccountNickName");
        maskedFromAccountNumber = theDetails.getString("fromAccountNumber");
        fromAccountStatus = theDetails.getString("fromAccountStatus");
        fromVendorAccountStatus = theDetails.getString("fromVendorAccountStatus");
        isNonAllyPayment = theDetails.getString("nonAllyPayment");
        paymentAmount = theDetails.getString("paymentAmount");
        date = theDetails.getString("paymentDate");
        revisedPaymentDate = theDetails.getString("paymentDateRevised");
        paymentID = theDetails.getString("paymentId");
        status = theDetails.getString("paymentStatus");
        payeeName = theDetails.getString("payeeName");
        payeeStatus = theDetails.getString("payeeStatus");
        isRecurring = theDetails.getString("recurring");
        //Mapping last two fields
        this.payee = payee;
        this.type = kType; //just setting default value to billpay
        
        // The vendor-account status is compared to "suspended" ignoring case, so "SUSPENDED" or
        // "Suspended" sets isVendorAccountSuspended. A null value skips the comparison and leaves
        // the flag false.
        if(this.fromVendorAccountStatus!=null && this.fromVendorAccountStatus.equalsIgnoreCase("suspended")){
            isVendorAccountSuspended = true;
            isCancellable = true;
            isEditable = true;
        }else {
            isVendorAccountSuspended = false;
        }
        //Set isCancellable and isEditable to false based on the payment status.
        if(status.equalsIgnoreCase("paid") || status.equalsIgnoreCase("in process") ||status.equalsIgnoreCase("cancelled"))
        {
            // This branch runs when status, ignoring case, is paid, in process or cancelled; for
            // example, "IN PROCESS" turns both flags off. Both branches assign the two flags after
            // the vendor check, so their final values depend on status alone. A null status makes
            // the condition throw a NullPointerException, so the details must include
            // paymentStatus.
            isCancellable = false;
            isEditable = false;
        }else{

            // Any other status, such as "SCHEDULED" or "SUSPENDED", leaves the payment both
            // cancellable and editable.
            isCancellable = true;
            isEditable = true;
        }
    }
    
    /**
     * @return the isCancellable
     */
    public boolean isCancellable()
    {
        return isCancellable;
    }
    
    /**
     * @return the isEditable
     */
    public boolean isEditable()
    {
        return isEditable;
    }
    
    /**
     * @returns isVendorAccountSuspended
     */
    public boolean isVendorAccountSuspended(){
        
        return this.isVendorAccountSuspended;
    }
    
    /**
     * Fields are read in exactly the order writeToParcel writes them. Parcel data carries no field
     * names, so adding, removing or reordering a read without changing the matching write shifts
     * every later value into the wrong field.
     */
    public ScheduledPayment(Parcel in) {
    	checkStatus=in.readString();
    	confirmationNumber=in.readString();
    	date=in.readString();
    	deliveryType=in.readString();
    	fromAccountNickName=in.readString();
    	fromAccountStatus=in.readString();
    	fromVendorAccountStatus=in.readString();
		// Booleans travel as ints. A written 1 reads back as true, and any other value, such as 0,
		// reads back as false.
		isCancellable=in.readInt()==1;
		isEditable=in.readInt()==1;
		isNonAllyPayment=in.readString();
	    isRecurring=in.readString();
	    isVendorAccountSuspended = in.readInt()==1;
	    maskedFromAccountNumber=in.readString();
	    payeeName=in.readString();
	    payeeStatus=in.readString();
	    paymentAmount=in.readString();
	    paymentID=in.readString();
	    realAmount=in.readString();
	    revisedPaymentDate=in.readString();
	    status=in.readString();
	    type=in.readString();
	    // readParcelable needs a class loader that can load the class named in the parcel. These
	    // two reads come last because writeToParcel writes payee and ebillAccount last.
	    payee=in.readParcelable(Payee.class.getClassLoader());
	    ebillAccount=in.readParcelable(EbillAccount.class.getClassLoader());
    }
	@Override
	public int describeContents() {
		// This returns 0 because no field holds a file descriptor.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here defines the layout that the Parcel constructor reads back. Strings
		// may be null; Parcel writes null and reads it back as null.
		dest.writeString(checkStatus);
		dest.writeString(confirmationNumber);
		dest.writeString(date);
		dest.writeString(deliveryType);
		dest.writeString(fromAccountNickName);
		dest.writeString(fromAccountStatus);
		dest.writeString(fromVendorAccountStatus);
		// true is written as 1 and false as 0, which is the encoding the Parcel constructor
		// decodes.
		dest.writeInt(isCancellable?1:0);
		dest.writeInt(isEditable?1:0);
		dest.writeString(isNonAllyPayment);
		dest.writeString(isRecurring);
		dest.writeInt(isVendorAccountSuspended?1:0);
		dest.writeString(maskedFromAccountNumber);
		dest.writeString(payeeName);
		dest.writeString(payeeStatus);
		dest.writeString(paymentAmount);
		dest.writeString(paymentID);
		dest.writeString(realAmount);
		dest.writeString(revisedPaymentDate);
		dest.writeString(status);
		dest.writeString(type);
		// writeParcelable records the object's class name before its data. A null payee or
		// ebillAccount is written as a null marker and comes back as null.
		dest.writeParcelable(payee, flags);
		dest.writeParcelable(ebillAccount, flags);
	}
}
