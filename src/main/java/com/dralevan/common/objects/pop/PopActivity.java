/*
 * Turns one JSON record of a money-transfer activity into a serializable object of mostly string
 * fields, all filled in the constructor through the setters. The constructor copies each key and
 * turns the flag strings into booleans. Only then does it call formatDate and currencyFormatter,
 * which read the stored payment date, amount and R1 payment type back through the getters. From
 * these they derive realDate, searchByDate and a signed realAmount, so moving those two calls
 * above the copies would change the derived values. The rest of the class is plain getters and
 * setters with no checks.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

import java.io.Serializable;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PopActivity implements Serializable {
	static final String kPopStatusStopped="STOPPED";
	
	
	/**
	 * Compared case-insensitively with the R1 payment type in currencyFormatter; a match makes
	 * realAmount negative.
	 */
	private static final String kR1PaymentType = "To";
	public String getExpireText() {
		return expireText;
	}
	public void setExpireText(String expireText) {
		this.expireText = expireText;
	}
	/**
	 * Output pattern for searchByDate: abbreviated month name, two-digit day and four-digit year.
	 * No locale is passed, so month names follow the default locale.
	 */
	private static final String kSearchDateFormat = "MMM dd, yyyy";
	/**
	 * Input pattern that paymentDate must match: two-digit month, day and year separated by
	 * slashes.
	 */
	private static final String kRealDateFormat = "MM/dd/yy";

	private String accountDetailsHeader;
	private String accountDetailsTo;
	private String accountNameForDisplay;
	

	private int collectionType; 
	private String contactID;

	private String dateLabel;
	private String frequency;
	private String initiatedBy;
	private String paymentDate;

	/**
	 * Derived by formatDate from realDate; stays null when the payment date does not parse.
	 */
	private String searchByDate;

	private String r1PaymemtType;

	private String r2Info;
	private String fromAccountNickName;

	private String sender;
	private String paymentID;

	private String type;

	private String accountNumber;
	
	private boolean isRecurring;
	private boolean isStoppable;
	private boolean isEditable;
	private boolean isCancelable;
	
	private String messageBody;
	private String messageSubject;
	private String nextPaymentSendDate;
	private String paymentAmount;



	private String status;
	private String personName;
	private String toAccountNumber;
	/**
	 * Signed amount derived by currencyFormatter from paymentAmount. It is zero when there is no
	 * amount and negated for the 'To' payment type.
	 */
	private Double realAmount;
	/**
	 * Parsed from paymentDate by formatDate; stays null if parsing fails.
	 */
	private Date realDate; 
	private String expireText;
	
	/**
	 * True only when the RedText key is present with non-empty text, while expireText holds that
	 * text either way.
	 */
	private boolean paymentAboutToExpire;
	private static final String kType = "popmoney";

	public PopActivity (NullCheckingJSONObject jsonResponse) {
		
		// Every instance gets the same fixed type constant, whatever the JSON holds.
		setType(kType);
		setAccountNameForDisplay(jsonResponse.getString("AccNameForDisplay"));
		setAccountDetailsHeader(jsonResponse.getString("AccountDetailsHeader"));
		setAccountDetailsTo(jsonResponse.getString("AccountDetailsTo"));

		setCollectionType(jsonResponse.getInt("CollectionType"));
		setDateLabel(jsonResponse.getString("DateLabel"));
		setInitiatedBy(jsonResponse.getString("InitiatiedBy"));
		setPaymentDate(jsonResponse.getString("PaymentDate"));
		
		setR1PaymemtType(jsonResponse.getString("R1PaymentType"));
		setR2Info(jsonResponse.getString("R2Info"));
		setFromAccountNickName(jsonResponse.getString("R2NickName"));
		// Recurring whenever RecurringImage holds any text; an empty string means not recurring.
		setRecurring(!jsonResponse.getString("RecurringImage").equalsIgnoreCase(""));
		setSender(jsonResponse.getString("Sender"));

		setContactID(jsonResponse.getString("contactID"));
		setAccountNumber(jsonResponse.getString("faccountNumber"));
		setFrequency(jsonResponse.getString("frequency"));
		
		// Only the text true, in any case, counts here; anything else, including "1", leaves the
		// flag false.
		if (jsonResponse.getString("isCancelable").equalsIgnoreCase("true")) {
			setCancelable(true);
		} else {
			setCancelable(false);
		}
		if (jsonResponse.getString("isEditable").equalsIgnoreCase("true")) {
			setEditable(true);
		} else {
			setEditable(false);
		}
		// Unlike the two flags above, stoppable also accepts "1", so "TRUE", "true" and "1" all
		// set it.
		if (jsonResponse.getString("isStoppable").equalsIgnoreCase("true") || jsonResponse.getString("isStoppable").equals("1")) {
			setStoppable(true);
		} else {
			setStoppable(false);
		}

		setMessageBody(jsonResponse.getString("messageBody"));
		setMessageSubject(jsonResponse.getString("messageSubject"));
		setNextPaymentSendDate(jsonResponse.getString("nextPaymentSendDate"));
		setPaymentAmount(jsonResponse.getString("paymentAmount"));
		setPaymentID(jsonResponse.getString("paymentId"));
		// Stored upper-cased, so a response value of "stopped" is kept as "STOPPED".
		setStatus(jsonResponse.getString("paymentStatus").toUpperCase());
		setPersonName(jsonResponse.getString("personName"));
		setToAccountNumber(jsonResponse.getString("toaccountNumber"));
		setExpireText(jsonResponse.getString("RedText"));
		
		// Set false first so the flag stays false when RedText is absent.
		setPaymentAboutToExpire(false);
		if(jsonResponse.has("RedText")){
			boolean isTrue=jsonResponse.getString("RedText").length() > 0?true:false;
			setPaymentAboutToExpire(isTrue);
		}
		
		// Must stay after every setter above, because both helpers read those fields back through
		// the getters.
		formatDate(this.getPaymentDate());
		currencyFormatter(this.getPaymentAmount());
		
	}

	/**
	 * Parses aDate with the slash pattern, stores the resulting Date, then formats that same Date
	 * with the search pattern into searchByDate. SimpleDateFormat resolves the two-digit year with
	 * its usual century window. A ParseException is caught and printed, which leaves realDate and
	 * searchByDate unset and lets construction finish.
	 */
	@SuppressWarnings("unused")
	private void formatDate (String aDate) {
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(kRealDateFormat);  
			Date realDate = (Date) formatter.parse(aDate);  

			setRealDate(realDate);
			SimpleDateFormat searchFormatter = new SimpleDateFormat(kSearchDateFormat);
			
			String searchDate = searchFormatter.format(this.getRealDate()); 
			
			setSearchByDate(searchDate);

		} catch (ParseException e) {
			e.printStackTrace();
		}

	}
	/**
	 * Reads the stored paymentAmount rather than its argument. It strips dollar signs, commas and
	 * spaces, parses the rest as a double, and negates the result when the R1 payment type equals
	 * "To" in any case. For example "$1,234.50" becomes 1234.5, or -1234.5 for a "to" payment, and
	 * a null amount gives 0.0. Text that is still not numeric after stripping throws
	 * NumberFormatException out of the constructor.
	 */
	private void currencyFormatter(String amount) {

		Locale locale = new Locale("en", "US"); 
		NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance(locale); 
		String data = null;
		if(this.getPaymentAmount() != null){
			data = this.getPaymentAmount();
			 // The character class removes every '$', ',' and space, wherever it occurs in the
			 // text.
			 data = data.replaceAll("[$, ]", "");
		}
		Double formattedAmount = (double) 0;
		if (data != null) {
			formattedAmount = Double.parseDouble(data); 
		}
		if (getR1PaymemtType().equalsIgnoreCase(kR1PaymentType)) { //payments of type 'To' get a negative amount
			formattedAmount = formattedAmount * (-1);
		} 
		
		this.setRealAmount(formattedAmount);



	}
	public String getAccountNameForDisplay() {
		return accountNameForDisplay;
	}

	public void setAccountNameForDisplay(String accountNameForDisplay) {
		this.accountNameForDisplay = accountNameForDisplay;
	}

	public String getAccountDetailsHeader() {
		return accountDetailsHeader;
	}

	public void setAccountDetailsHeader(String accountDetailsHeader) {
		this.accountDetailsHeader = accountDetailsHeader;
	}

	public String getAccountDetailsTo() {
		return accountDetailsTo;
	}

	public void setAccountDetailsTo(String accountDetailsTo) {
		this.accountDetailsTo = accountDetailsTo;
	}

	public String getDateLabel() {
		return dateLabel;
	}

	public void setDateLabel(String dateLabel) {
		this.dateLabel = dateLabel;
	}

	public String getInitiatedBy() {
		return initiatedBy;
	}

	public void setInitiatedBy(String initiatedBy) {
		this.initiatedBy = initiatedBy;
	}

	public String getPaymentDate() {
		return paymentDate;
	}

	public void setPaymentDate(String paymentDate) {
		this.paymentDate = paymentDate;
	}

	public String getSearchByDate() {
		return searchByDate;
	}

	public void setSearchByDate(String searchByDate) {
		this.searchByDate = searchByDate;
	}

	public String getR1PaymemtType() {
		return r1PaymemtType;
	}

	public void setR1PaymemtType(String r1PaymemtType) {
		this.r1PaymemtType = r1PaymemtType;
	}

	public String getR2Info() {
		return r2Info;
	}

	public void setR2Info(String r2Info) {
		this.r2Info = r2Info;
	}

	public String getFromAccountNickName() {
		return fromAccountNickName;
	}

	public void setFromAccountNickName(String fromAccountNickName) {
		this.fromAccountNickName = fromAccountNickName;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}


	public String getContactID() {
		return contactID;
	}


	public void setContactID(String contactID) {
		this.contactID = contactID;
	}


	public String getAccountNumber() {
		return accountNumber;
	}


	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}


	public String getFrequency() {
		return frequency;
	}


	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}


	


	public String getMessageBody() {
		return messageBody;
	}


	public void setMessageBody(String messageBody) {
		this.messageBody = messageBody;
	}


	public String getMessageSubject() {
		return messageSubject;
	}


	public void setMessageSubject(String messageSubject) {
		this.messageSubject = messageSubject;
	}


	public String getNextPaymentSendDate() {
		return nextPaymentSendDate;
	}


	public void setNextPaymentSendDate(String nextPaymentSendDate) {
		this.nextPaymentSendDate = nextPaymentSendDate;
	}


	public String getPaymentAmount() {
		return paymentAmount;
	}


	public void setPaymentAmount(String paymentAmount) {
		this.paymentAmount = paymentAmount;
	}


	public String getPaymentID() {
		return paymentID;
	}


	public void setPaymentID(String paymentID) {
		this.paymentID = paymentID;
	}


	public String getStatus() {
		return status;
	}


	public void setStatus(String status) {
		this.status = status;
	}


	public String getPersonName() {
		return personName;
	}


	public void setPersonName(String personName) {
		this.personName = personName;
	}


	public String getToAccountNumber() {
		return toAccountNumber;
	}


	public void setToAccountNumber(String toAccountNumber) {
		this.toAccountNumber = toAccountNumber;
	}


	public String getType() {
		return type;
	}


	public void setType(String type1) {
		this.type = type1;
	}


	public Date getRealDate() {
		return realDate;
	}


	public void setRealDate(Date realDate) {
		this.realDate = realDate;
	}


	public boolean isRecurring() {
		return isRecurring;
	}


	public void setRecurring(boolean isRecurring) {
		this.isRecurring = isRecurring;
	}


	public boolean isCancelable() {
		return isCancelable;
	}


	public void setCancelable(boolean isCancelable) {
		this.isCancelable = isCancelable;
	}


	public boolean isEditable() {
		return isEditable;
	}


	public void setEditable(boolean isEditable) {
		this.isEditable = isEditable;
	}


	public boolean isStoppable() {
		return isStoppable;
	}


	public void setStoppable(boolean isStoppable) {
		this.isStoppable = isStoppable;
	}


	public int getCollectionType() {
		return collectionType;
	}


	public void setCollectionType(int collectionType) {
		this.collectionType = collectionType;
	}


	public Double getRealAmount() {
		return realAmount;
	}


	public void setRealAmount(Double realAmount) {
		this.realAmount = realAmount;
	}
	public boolean isPaymentAboutToExpire() {
		return paymentAboutToExpire;
	}
	public void setPaymentAboutToExpire(boolean paymentAboutToExpire) {
		this.paymentAboutToExpire = paymentAboutToExpire;
	}




	
}
