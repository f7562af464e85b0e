/*
 * Turns one payment record from a JSON response into a model object whose values are set mostly in
 * the constructor. The constructor turns the status into an upper-case string and a numeric code,
 * picks the payment date, infers the direction as "To" or "From", builds a display label and a
 * recurring flag, and composes an expiry or reminder notice. Several steps read values set by
 * earlier ones, so their order matters. Getters return the stored values or format them, and
 * matchesQuery tests a search string against several fields. Only status, notice and the three
 * message fields have public setters.
 */
package app.banking.model;

import android.text.TextUtils;

import app.activity.ActivityUtil;
import app.format.DateUtils2;
import app.util3.AccountMasker;
import app.util3.CurrencyFormatter;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.MobileBanking.rtp.AmountParser;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;

public class Payment2 implements Serializable {

	private int collectionType;
	private String contactMethod;
	private String notice;
	private String fromAccountNickname;
	private String fromAccountNumber;
	private BigDecimal amount;
	private String personName;
	private String messageBody;
	private String messageSentTo;
	private String messageSubject;
	private String paymentId;
	private String displayName;
	private String toAccountNumber; 
	private String toAccountNickname;
	/**
	 * Holds the US-form date text from convertIsoToUsDate, or null when the record has neither
	 * date key.
	 */
	private String paymentDate;
	/**
	 * Kept as the raw value from the record, unlike the converted date quoted inside the notice.
	 */
	private String lastReminderDate;
	private boolean recurring;
	private boolean cancelable;
	private boolean stoppable;
	private boolean aboutToExpire;
	private String status;
	private String displayLabel;
	private String expiryDate;
	/**
	 * 1 for In Progress, 6 for Active and 2 for any other status, set only by the constructor.
	 */
	private int statusCode;
	/**
	 * Always "To" or "From" once constructed; getDescription and the notice logic compare it
	 * ignoring case.
	 */
	private String direction;
	private String popTransferId;
	private String zellePaymentId;
	private String recipientPhone;
	private String referenceNumber;
	private boolean noticeRequired;
	private String rtpTransactionId;
	private String rtpPaymentId;
	private String rtpStatus;
	private boolean popMoneyPayment;
	
	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return this.status;
	}
	
	public int getStatusCode(){
		return this.statusCode;
	}
	
	private void setStatusCode(int code) {
		this.statusCode = code;
	}
	
	
	private void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	private void setAboutToExpire(boolean aboutToExpire) {
		this.aboutToExpire = aboutToExpire;
	}

	private void setStoppable(boolean stoppable) {
		this.stoppable = stoppable;
	}

	private void setRecurring(boolean recurring) {
		this.recurring = recurring;
	}

	private void setLastReminderDate(String reminderDate) {
		this.lastReminderDate = reminderDate;
	}

	private void setPaymentDate(String paymentDate) {
		this.paymentDate = paymentDate;
	}

	private void setToAccountNumber(String toAccountNumber) {
		this.toAccountNumber = toAccountNumber;
	}
	
	private void setToAccountNickname(String toAccountNickname) {
		this.toAccountNickname = toAccountNickname;
	}

	private void setPopTransferId(String popTransferId) {
		this.popTransferId = popTransferId;
	}
	
	private void setZellePaymentId(String zellePaymentId) {
		this.zellePaymentId = zellePaymentId;
	}
	
	private void setCollectionType(int collectionType) {
		this.collectionType = collectionType;
	}
	
	private void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	private void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}
	
	private void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
	
	private void setContactMethod(String contactMethod) {
		this.contactMethod = contactMethod;
	}
	
	private void setPersonName(String personName) {
		this.personName = personName;
	}
	
	
	private void setFromAccountNickname(String fromAccountNickname) {
		this.fromAccountNickname = fromAccountNickname;
	}
	
	private void setFromAccountNumber(String fromAccountNumber) {
		this.fromAccountNumber = fromAccountNumber;
	}
	
	private void setDisplayLabel(String displayLabel) {
		this.displayLabel = displayLabel;
	}
	
	private void setDirection(String direction) {
		this.direction = direction;
	}
	
	private void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}
	
	
	public String getToAccountNickname() {
		return this.toAccountNickname;
	}

	public String getMaskedToAccountNumber() {
		return AccountMasker.maskDefault(toAccountNumber);
	}

	public String getZellePaymentId() {
		return this.zellePaymentId;
	}

	public boolean isCancelable() {
		return this.cancelable;
	}

	public boolean isAboutToExpire () {
		return this.aboutToExpire;
	}

	public boolean isRecurring() {
		return this.recurring;
	}
	
	public boolean isStoppable() {
		return this.stoppable;
	}
	
	public void setNotice(String notice) {
		this.notice = notice;
	}
	
	public void setMessageBody(String messageBody) {
		this.messageBody = messageBody;
	}
	
	public void setMessageSentTo(String messageSentTo) {
		this.messageSentTo = messageSentTo;
	}
	
	public void setMessageSubject(String messageSubject) {
		this.messageSubject = messageSubject;
	}
	
	/**
	 * Lower-cases the query with the default locale and returns true when it is a substring of any
	 * listed field, each also lower-cased. The amount is matched by its plain BigDecimal text, so
	 * "12.5" matches an amount of 12.50. The query and every string field it reads must be
	 * non-null, because each one is dereferenced.
	 */
	public boolean matchesQuery(String query) {
		query = query.toLowerCase();

		return (fromAccountNumber.toLowerCase().contains(query)) ||
			(fromAccountNickname.toLowerCase().contains(query)) ||
			(displayLabel.toLowerCase().contains(query)) ||
			(String.valueOf(amount).contains(query)) ||
			(displayName.toLowerCase().contains(query)) ||
			(personName.toLowerCase().contains(query)) ||
			ActivityUtil.formatDateAbbrev(paymentDate).toLowerCase().contains(query) ||
			status.toLowerCase().contains(query);
	}
	
	public String getNotice() {
		return this.notice;
	}
	
	public String getContactMethod() {
		return this.contactMethod;
	}
	
	public String getDisplayLabel() {
		return displayLabel;
	}
	
	public String getMaskedFromAccountNumber() {
		return AccountMasker.maskDefault(fromAccountNumber);
	}
	
	public int getCollectionType() {
		return this.collectionType;
	}
	
	/**
	 * Parses the stored paymentDate with the pattern MM/dd/yy, so the stored text must follow that
	 * pattern.
	 */
	public Date getParsedPaymentDate() {
		return DateUtils2.parseDateOrNow(paymentDate, "MM/dd/yy");
	}

	public String getFromAccountNickname() {
		return fromAccountNickname;
	}
	
	public String getPersonName() {
		return this.personName;
	}
	
	public String getMessageBody() {
		return this.messageBody;
	}
	
	public String getMessageSentTo() {
		return this.messageSentTo;
	}
	
	
	public String getMessageSubject() {
		return this.messageSubject;
	}
	
	public BigDecimal getAmount() {
		return amount;
	}
	
	/**
	 * Formats the stored amount, which stays null when the record had no amount text.
	 */
	public String getFormattedAmount() {
		return CurrencyFormatter.formatBigDecimal(amount);
	}
	
	public String getPaymentDate() {
		return paymentDate;
	}
	
	public String getExpiryDate() {
		return this.expiryDate;
	}
	public String getPaymentId() {
		return paymentId;
	}
	
	public String getDisplayName() {
		return displayName;
	}
	
	public String getPaymentTypeLabel() {
			return "Zelle Payment";
	}

	/** The description line of a scheduled activity row: the payee when sending, the receiving account otherwise. */
	public String getDescription() {
		return "TO".equalsIgnoreCase(direction) ? displayName : toAccountNickname;
	}
	
	public String getPopTransferId() {
		return this.popTransferId;
	}
	
	public String getDirection() {

		return direction;
	}
	
	
	public String getLastReminderDate() {
		return lastReminderDate;
	}

	public String getRecipientPhone() {
		return recipientPhone;
	}

	public String getReferenceNumber() {
		return referenceNumber;
	}

	public boolean isNoticeRequired() {
		return noticeRequired;
	}

	public String getRtpTransactionId() {
		return rtpTransactionId;
	}

	public String getRtpPaymentId() {
		return rtpPaymentId;
	}

	public String getRtpStatus() {
		return rtpStatus;
	}

	public boolean isPopMoneyPayment() {
		return popMoneyPayment;
	}
	
	public Payment2(DefaultingJsonObject jsonObject) {
		
		setCollectionType(jsonObject.getInt("CollectionType"));

		this.setContactMethod(jsonObject.getString("contactMethodPvtEncrypt"));
		// The status is stored upper-cased with Locale.US, so later code sees text such as
		// "ACTIVE"; the comparisons below ignore case anyway.
		this.setStatus(jsonObject.getString("paymentStatus").toUpperCase(Locale.US));

		// Example: "active" is stored as "ACTIVE" and gets code 6, "in progress" gets 1, and
		// "Completed" or any other value gets 2.
		if(status.equalsIgnoreCase("In Progress")) {
			this.setStatusCode(1);
		} else if(status.equalsIgnoreCase("Active")) {
			this.setStatusCode(6);
		} else {
			this.setStatusCode(2);
			
		}
		
		
		
		
		// paymentDate wins over nextPaymentSendDate. Each must be non-null and non-empty to be
		// used, and when neither is, the field stays null.
		if (jsonObject.getString("paymentDate") != null && !jsonObject.getString("paymentDate").isEmpty()) {
			this.setPaymentDate(DateUtils2.convertIsoToUsDate(jsonObject.getString("paymentDate")));
		} else if (jsonObject.getString("nextPaymentSendDate") != null && !jsonObject.getString("nextPaymentSendDate").isEmpty()) {
			this.setPaymentDate(DateUtils2.convertIsoToUsDate(jsonObject.getString("nextPaymentSendDate")));
		}
		
		String paymentType = jsonObject.getString("paymentType");
		String opAlertType = jsonObject.getString("alertType");
		// When the record gives no paymentType, the role is inferred. A Sender Alert, or a status
		// of Active, On Hold, Hold, Pending, Cancelled or Rejected, means sender, and anything
		// else means receiver. For example, status "PENDING" with no alert type gives sender.
		if(paymentType ==null || paymentType.equalsIgnoreCase(""))
		{
			if((opAlertType!=null && opAlertType.equalsIgnoreCase("Sender Alert")) ||
					(getStatus()!=null && (getStatus().equalsIgnoreCase("Active") || getStatus().equalsIgnoreCase("On Hold") || getStatus().equalsIgnoreCase("Hold") || getStatus().equalsIgnoreCase("Pending") || 
							getStatus().equalsIgnoreCase("Cancelled") || getStatus().equalsIgnoreCase("Rejected"))))
			{
				paymentType="sender";
			}
			else
				paymentType="receiver";
		}
		
		// Only "sender", in any case, maps to "To"; every other paymentType, given or inferred,
		// maps to "From".
		if(paymentType.equalsIgnoreCase("sender")) {
			
			this.setDirection("To");
			
		} else {
			
			this.setDirection("From");
		}
		
		this.setFromAccountNickname(jsonObject.getString("fromAccountNickNamePvtEncrypt"));
		this.setFromAccountNumber(jsonObject.getString("fromAccountNumberPvtEncrypt"));

		// Must come after setFromAccountNumber, because getMaskedFromAccountNumber masks the field
		// just set. The label is the nickname, then " - ", then the masked number.
		this.setDisplayLabel(jsonObject.getString("fromAccountNickNamePvtEncrypt") + " - " + getMaskedFromAccountNumber());
		
		// && binds before ||, so the payment is recurring when recurringPayment is exactly "1", or
		// when frequencyId is present and not "0". For example, frequencyId "3" alone makes it
		// recurring.
		if (!TextUtils.isEmpty(jsonObject.getString("recurringPayment")) && jsonObject.getString("recurringPayment").equals("1") ||
			!TextUtils.isEmpty(jsonObject.getString("frequencyId")) && !jsonObject.getString("frequencyId").equals("0")
		) {
			this.setRecurring(true);
		} else {
			this.setRecurring(false);
		}
		
		this.setPopTransferId(jsonObject.getString("popTransferId"));
		
		// These flags arrive as text. Only "true", in any case, sets them, so "false", "yes" or
		// "1" all give false.
		if ((jsonObject.getString("cancelable")).equalsIgnoreCase("true")) {
			this.setCancelable(true);
		} else {
			this.setCancelable(false);
		}
		
		if (jsonObject.getString("stoppable").equalsIgnoreCase("true")) {
			this.setStoppable(true);
		} else {
			this.setStoppable(false);
		}
		
		this.setMessageBody(jsonObject.getString("messageBodyPvtEncrypt"));
		this.setMessageSubject(jsonObject.getString("messageSubjectPvtEncrypt"));
		
		// messageSentTo is set only when the key exists with a non-null value; otherwise it stays
		// null.
		if(jsonObject.has("messageSentToPvtEncrypt") && (jsonObject.getString("messageSentToPvtEncrypt")!=null)) {
			this.setMessageSentTo(jsonObject.getString("messageSentToPvtEncrypt"));
		}
		
		// The amount is parsed only from non-empty text; otherwise amount stays null.
		if ((jsonObject.getString("paymentAmountPvtEncrypt")) != null && !(jsonObject.getString("paymentAmountPvtEncrypt").equals(""))) {
			this.setAmount(CurrencyFormatter.parseBigDecimal(jsonObject.getString("paymentAmountPvtEncrypt")));
		}
		
		this.setPaymentId(jsonObject.getString("paymentId"));
		
		if(jsonObject.has("zellePaymentID")&& (jsonObject.getString("zellePaymentID")!=null)) {
			this.setZellePaymentId(jsonObject.getString("zellePaymentID"));
		}
		
		try {
			// The display name comes from the nested contact text parsed into a Recipient, and if
			// that text can't be parsed as JSON, the flat displayNamePvtEncrypt value is used. It
			// must be set before the notice below, which quotes it.
			this.setDisplayName(AmountParser.formatDisplayName(new Recipient(new DefaultingJsonObject(jsonObject.getString("contact")))));
		} catch (JSONException ex) {
			this.setDisplayName(jsonObject.getString("displayNamePvtEncrypt"));
		}		
		
		this.setPersonName(jsonObject.getString("personNamePvtEncrypt"));
		
		this.setToAccountNumber(jsonObject.getString("toAccountNumberPvtEncrypt"));
		this.recipientPhone = jsonObject.getString("recipientPhonePvtEncrypt");
		this.referenceNumber = jsonObject.getString("referenceNumber");
		this.noticeRequired = jsonObject.getBoolean("noticeRequired");
		this.rtpTransactionId = jsonObject.getString("rtpTransactionId");
		this.rtpPaymentId = jsonObject.getString("rtpPaymentId");
		this.rtpStatus = jsonObject.getString("rtpStatus");
		this.popMoneyPayment = jsonObject.getBoolean("popMoneyPayment");
		
		if(jsonObject.has("toAccountNickNamePvtEncrypt") && (jsonObject.getString("toAccountNickNamePvtEncrypt")!=null)) {
			this.setToAccountNickname(jsonObject.getString("toAccountNickNamePvtEncrypt"));
		}
		
		// expiryDate is first taken whenever the key exists, and the branches below set it again
		// from the same key when the value is non-empty.
		this.setAboutToExpire(jsonObject.getBoolean("paymentAboutToExpire"));
		
		if (jsonObject.has("paymentExpiryDate")) {
			this.setExpiryDate(jsonObject.getString("paymentExpiryDate"));
		}
		
		// Three cases build the notice. A sent payment that is about to expire gets a reminder
		// sentence when a last reminder date exists, plus an expiry sentence when an expiry date
		// exists. A sent payment not flagged this way gets only the expiry sentence, and only when
		// a date exists. All other payments get an empty notice.
		if (getDirection().equalsIgnoreCase("To") && jsonObject.getBoolean("paymentAboutToExpire")) {

			// Starts empty so that, when neither date is present, the notice ends up as the empty
			// string.
			String reminderNotice = "";
			
			if (jsonObject.getString("recordLastReminderEmailDate") != null && !(jsonObject.getString("recordLastReminderEmailDate").equals(""))) {
				// The raw reminder date is stored, while the sentence shows the converted form.
				this.setLastReminderDate(jsonObject.getString("recordLastReminderEmailDate"));
				String reminderWasSentOnDate = DateUtils2.convertIsoToUsDate(jsonObject.getString("recordLastReminderEmailDate"));
				reminderNotice = "A reminder was sent on " +  reminderWasSentOnDate + ". Please contact " + this.displayName + " to request that the payment be deposited.";
			}
			
			if (jsonObject.getString("paymentExpiryDate") != null && !(jsonObject.getString("paymentExpiryDate").equals(""))) {
				this.setExpiryDate(jsonObject.getString("paymentExpiryDate"));
				reminderNotice += "The payment will expire on " +  DateUtils2.convertIsoToUsDate(jsonObject.getString("paymentExpiryDate")) + " and the funds will be returned to your account.";
			}
			
			this.setNotice(reminderNotice);
		} else if (getDirection().equalsIgnoreCase("To") && (jsonObject.getString("paymentExpiryDate") != null &&  !(jsonObject.getString("paymentExpiryDate").equals("")))) {
			this.setExpiryDate(jsonObject.getString("paymentExpiryDate"));
			
			String reminderNotice = "The payment will expire on " +  DateUtils2.convertIsoToUsDate(jsonObject.getString("paymentExpiryDate")) + " and the funds will be returned to your account.";
				this.setNotice(reminderNotice);
		} else {
			this.setNotice("");
		}
	}

}
