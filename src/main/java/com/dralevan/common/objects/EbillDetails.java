/*
 * Collects everything shown for one e-bill in a single object built from a flat server response.
 * It holds the statement amounts and payee data, plus four groups of payment data: last, in
 * progress, scheduled and recent. Each value is kept as the raw string the response gave, and
 * nothing is parsed, checked or derived. After construction the setters can replace single values,
 * and the getters hand them back unchanged. Several JSON keys differ from the field they feed, so
 * the constructor is the place to look when mapping a key to a field.
 */
package com.dralevan.common.objects;

public class EbillDetails
{
	/**
	 * Every field is a plain String, so amounts and dates stay in whatever text format the
	 * response used, and callers do any parsing or arithmetic.
	 */
	private String dueDate;
	private String ebillId;
	private String statementAmount;
	/**
	 * Filled from the JSON key minAmount, not from a key matching its own name.
	 */
	private String minimumAmount;
	private String totalAmountDue;
	/**
	 * Filled from the JSON key payeeAccNum.
	 */
	private String payeeAccountNumber;
	private String payeeName;
	private String paymentLimit;
	private String payeeNickName;
	/**
	 * Returned by two getters, getEarliestPaymentDate and getPayeeEarliestPaymentDate, so a change
	 * made through setPayeeEarliestPaymentDate shows through both.
	 */
	private String payeeEarliestPaymentDate; 
	private String payeeLastRefreshedDate;
	private String payeeId;
	//Last Payment
	private String lastPaymentFromAccountNumber;
	/**
	 * This group and the in-progress and scheduled groups below each describe one payment and its
	 * source account with the same shape: amount, date and status, plus the account's number, id,
	 * nickname, available balance and status.
	 */
	private String lastPaymentFromAccountId;
	private String lastPaymentFromAccountNickname;
	private String lastPaymentFromAccountAvailableBalance;
	private String lastPaymentFromAccountStatus;
	private String lastPaymentAmount;
	private String lastPaymentDate;
	private String lastPaymentStatus;
	//InProgress
	private String inProgressFromAccountNumber;
	private String inProgressFromAccountId;
	private String inProgressFromAccountNickname;
	/**
	 * Unlike the matching balance fields in the other groups, this one is filled from
	 * inProgressPaymentBalance rather than a FromAccAvlBalance key.
	 */
	private String inProgressFromAccountAvailableBalance;
	private String inProgressFromAccountStatus;	
	private String inProgressAmount;
	private String inProgressDate;
	private String inProgressStatus;
	//Scheduled
	private String scheduledPaymentFromAccountNumber;
	private String scheduledPaymentFromAccountId;
	private String scheduledPaymentFromAccountNickname;
	private String scheduledPaymentFromAccountStatus;
	private String scheduledPaymentFromAccountAvailableBalance;
	private String scheduledPaymentAmount;
	private String scheduledPaymentDate;
	private String scheduledPaymentStatus;
	//Recent
	private String lastAllyPaymentFromAccountNumber;
	/**
	 * The recent group holds a source account's number, id, nickname, balance and status plus one
	 * amount, but it has no date or status field of its own.
	 */
	private String lastAllyPaymentFromAccountId;
	private String lastAllyPaymentFromAccountNickname;
	/**
	 * Despite the FromAccount in its name, this holds the payment amount read from
	 * lastAllyPaymentAmount, not a value of the account.
	 */
	private String lastAllyPaymentFromAccountAmount;
	private String lastAllyPaymentFromAccountAvailableBalance;
	private String lastAllyPaymentFromAccountStatus;
	/**
	 * These three read the same JSON keys that EditablePayment reads into its paymentPrefix,
	 * paymentAmount and paymentDate fields.
	 */
	private String recentPaymentPrefix;
	private String recentPaymentAmount;
	private String recentPaymentDate;
	/**
	 * Filled from the shorter key billerAggregationMsg.
	 */
	private String billerAggregationMessage;
	
	/**
	 * The only constructor, so an instance always starts from a response object. Each field takes
	 * exactly one getString call, and no value is validated, defaulted or compared with another.
	 * What a missing key yields is decided by NullCheckingJSONObject.getString. The assignment
	 * order inside each group differs from the field order, which does no harm because no
	 * assignment reads another field.
	 */
	public EbillDetails(NullCheckingJSONObject responseJSON)
	{
		// Like every key below, this is read from the top level of responseJSON; no nested object
		// is opened, so all values come from one flat object.
		this.dueDate = responseJSON.getString("dueDate");
		this.ebillId = responseJSON.getString("ebillId");
		this.statementAmount = responseJSON.getString("statementAmount");
		this.minimumAmount = responseJSON.getString("minAmount");
		this.totalAmountDue = responseJSON.getString("totalAmountDue");
		this.payeeAccountNumber = responseJSON.getString("payeeAccNum");
		this.payeeName = responseJSON.getString("payeeName");
		this.paymentLimit = responseJSON.getString("paymentLimit");
		this.payeeNickName = responseJSON.getString("payeeNickName");
		this.payeeEarliestPaymentDate = responseJSON.getString("payeeEarliestPaymentDate");
		this.payeeLastRefreshedDate = responseJSON.getString("payeeLastRefreshedDate");
		this.payeeId = responseJSON.getString("payeeId");
		
		//Last Payment
		this.lastPaymentAmount = responseJSON.getString("lastPaymentAmount");
		this.lastPaymentFromAccountNumber = responseJSON.getString("lastPaymentFromAccNum");
		this.lastPaymentFromAccountId = responseJSON.getString("lastPaymentFromAccId");
		this.lastPaymentFromAccountNickname = responseJSON.getString("lastPaymentFromAccNickName");
		this.lastPaymentFromAccountAvailableBalance =  responseJSON.getString("lastPaymentFromAccAvlBalance");
		this.lastPaymentFromAccountStatus =  responseJSON.getString("lastPaymentFromAccStatus");
		this.lastPaymentDate =  responseJSON.getString("lastPaymentDate");
		this.lastPaymentStatus =  responseJSON.getString("lastPaymentStatus");
		
		//In Progress
		this.inProgressAmount = responseJSON.getString("inProgressPaymentAmount");
		this.inProgressFromAccountNumber = responseJSON.getString("inProgressPaymentFromAccNum");
		this.inProgressFromAccountId = responseJSON.getString("inProgressPaymentFromAccId");
		this.inProgressFromAccountNickname = responseJSON.getString("inProgressPaymentFromAccNickName");
		// The one key in this group that breaks the FromAcc pattern, so renaming it on either side
		// changes which value lands here.
		this.inProgressFromAccountAvailableBalance = responseJSON.getString("inProgressPaymentBalance");
		this.inProgressFromAccountStatus = responseJSON.getString("inProgressPaymentFromAccStatus");
		this.inProgressDate = responseJSON.getString("inProgressPaymentDate");
		this.inProgressStatus = responseJSON.getString("inProgressPaymentStatus");
		
		//Scheduled
		this.scheduledPaymentAmount = responseJSON.getString("scheduledPaymentAmount");
		this.scheduledPaymentDate = responseJSON.getString("scheduledPaymentDate");
		this.scheduledPaymentStatus =  responseJSON.getString("scheduledPaymentStatus");
		this.scheduledPaymentFromAccountNumber = responseJSON.getString("scheduledPaymentFromAccNum");
		this.scheduledPaymentFromAccountId = responseJSON.getString("scheduledPaymentFromAccId");
		this.scheduledPaymentFromAccountNickname =  responseJSON.getString("scheduledPaymentFromAccNickName");
		this.scheduledPaymentFromAccountStatus =  responseJSON.getString("scheduledPaymentFromAccStatus");
		this.scheduledPaymentFromAccountAvailableBalance = responseJSON.getString("scheduledPaymentFromAccAvlBalance");
		
		//Recent
		this.lastAllyPaymentFromAccountNumber = responseJSON.getString("lastAllyPaymentFromAccNum");
		this.lastAllyPaymentFromAccountId = responseJSON.getString("lastAllyPaymentFromAccId");
		this.lastAllyPaymentFromAccountNickname = responseJSON.getString("lastAllyPaymentFromAccNickName");
		this.lastAllyPaymentFromAccountAmount = responseJSON.getString("lastAllyPaymentAmount");
		this.lastAllyPaymentFromAccountAvailableBalance = responseJSON.getString("lastAllyPaymentFromAccAvlBalance");
		this.lastAllyPaymentFromAccountStatus = responseJSON.getString("lastAllyPaymentFromAccStatus");
		
		// These three values are not tied to any source account fields and are read straight from
		// their own keys.
		this.recentPaymentPrefix = responseJSON.getString("recentPaymentPrefix");
		this.recentPaymentAmount = responseJSON.getString("recentPaymentAmount");
		this.recentPaymentDate = responseJSON.getString("recentPaymentDate");
		
		// A free-text message passed through unchanged and not interpreted anywhere in this class.
		this.billerAggregationMessage = responseJSON.getString("billerAggregationMsg");
	}

	/**
	 * Reads the same field as getPayeeEarliestPaymentDate and has no setter of its own, so both
	 * getters always agree.
	 */
	public String getEarliestPaymentDate()
	{
		return payeeEarliestPaymentDate;
	}
	
	public String getDueDate()
	{
		return dueDate;
	}

	/**
	 * Setters only replace the stored string and leave the related fields of the same group alone.
	 * Updating one payment value therefore leaves its sibling values as the response set them.
	 */
	public void setDueDate(String dueDate)
	{
		this.dueDate = dueDate;
	}

	public String getEbillId()
	{
		return ebillId;
	}

	public void setEbillId(String ebillId)
	{
		this.ebillId = ebillId;
	}

	public String getStatementAmount()
	{
		return statementAmount;
	}

	public void setStatementAmount(String statementAmount)
	{
		this.statementAmount = statementAmount;
	}

	public String getMinimumAmount()
	{
		return minimumAmount;
	}

	public void setMinimumAmount(String minimumAmount)
	{
		this.minimumAmount = minimumAmount;
	}

	/**
	 * Held apart from statementAmount and minimumAmount; nothing here computes one from the others
	 * or checks that they agree.
	 */
	public String getTotalAmountDue()
	{
		return totalAmountDue;
	}

	public void setTotalAmountDue(String totalAmountDue)
	{
		this.totalAmountDue = totalAmountDue;
	}

	public String getPayeeAccountNumber()
	{
		return payeeAccountNumber;
	}

	public void setPayeeAccountNumber(String payeeAccountNumber)
	{
		this.payeeAccountNumber = payeeAccountNumber;
	}

	public String getPayeeName()
	{
		return payeeName;
	}

	public void setPayeeName(String payeeName)
	{
		this.payeeName = payeeName;
	}

	/**
	 * Kept as text; this class never compares it with any payment amount.
	 */
	public String getPaymentLimit()
	{
		return paymentLimit;
	}

	public void setPaymentLimit(String paymentLimit)
	{
		this.paymentLimit = paymentLimit;
	}

	public String getPayeeNickName()
	{
		return payeeNickName;
	}

	public void setPayeeNickName(String payeeNickName)
	{
		this.payeeNickName = payeeNickName;
	}

	public String getPayeeEarliestPaymentDate()
	{
		return payeeEarliestPaymentDate;
	}

	public void setPayeeEarliestPaymentDate(String payeeEarliestPaymentDate)
	{
		this.payeeEarliestPaymentDate = payeeEarliestPaymentDate;
	}

	public String getPayeeLastRefreshedDate()
	{
		return payeeLastRefreshedDate;
	}

	public void setPayeeLastRefreshedDate(String payeeLastRefreshedDate)
	{
		this.payeeLastRefreshedDate = payeeLastRefreshedDate;
	}

	public String getPayeeId()
	{
		return payeeId;
	}

	public void setPayeeId(String payeeId)
	{
		this.payeeId = payeeId;
	}

	/**
	 * Each of the four payment groups has its own amount getter. None is chosen, merged or given
	 * priority here, so the caller decides which group to show.
	 */
	public String getLastPaymentAmount()
	{
		return lastPaymentAmount;
	}

	public void setLastPaymentAmount(String lastPaymentAmount)
	{
		this.lastPaymentAmount = lastPaymentAmount;
	}

	public String getLastPaymentFromAccountNumber()
	{
		return lastPaymentFromAccountNumber;
	}

	public void setLastPaymentFromAccountNumber(
			String lastPaymentFromAccountNumber)
	{
		this.lastPaymentFromAccountNumber = lastPaymentFromAccountNumber;
	}

	public String getLastPaymentFromAccountId()
	{
		return lastPaymentFromAccountId;
	}

	public void setLastPaymentFromAccountId(String lastPaymentFromAccountId)
	{
		this.lastPaymentFromAccountId = lastPaymentFromAccountId;
	}

	public String getLastPaymentFromAccountNickname()
	{
		return lastPaymentFromAccountNickname;
	}

	public void setLastPaymentFromAccountNickname(
			String lastPaymentFromAccountNickname)
	{
		this.lastPaymentFromAccountNickname = lastPaymentFromAccountNickname;
	}

	public String getLastPaymentFromAccountAvailableBalance()
	{
		return lastPaymentFromAccountAvailableBalance;
	}

	public void setLastPaymentFromAccountAvailableBalance(
			String lastPaymentFromAccountAvailableBalance)
	{
		this.lastPaymentFromAccountAvailableBalance = lastPaymentFromAccountAvailableBalance;
	}

	public String getLastPaymentFromAccountStatus()
	{
		return lastPaymentFromAccountStatus;
	}

	public void setLastPaymentFromAccountStatus(String lastPaymentFromAccountStatus)
	{
		this.lastPaymentFromAccountStatus = lastPaymentFromAccountStatus;
	}

	

	public String getLastPaymentDate()
	{
		return lastPaymentDate;
	}

	public void setLastPaymentDate(String lastPaymentDate)
	{
		this.lastPaymentDate = lastPaymentDate;
	}

	public String getLastPaymentStatus()
	{
		return lastPaymentStatus;
	}

	public void setLastPaymentStatus(String lastPaymentStatus)
	{
		this.lastPaymentStatus = lastPaymentStatus;
	}

	/**
	 * Returns the value read from inProgressPaymentAmount.
	 */
	public String getInProgressAmount()
	{
		return inProgressAmount;
	}

	public void setInProgressAmount(String inProgressAmount)
	{
		this.inProgressAmount = inProgressAmount;
	}

	public String getInProgressFromAccountNumber()
	{
		return inProgressFromAccountNumber;
	}

	public void setInProgressFromAccountNumber(String inProgressFromAccountNumber)
	{
		this.inProgressFromAccountNumber = inProgressFromAccountNumber;
	}

	public String getInProgressFromAccountId()
	{
		return inProgressFromAccountId;
	}

	public void setInProgressFromAccountId(String inProgressFromAccountId)
	{
		this.inProgressFromAccountId = inProgressFromAccountId;
	}

	public String getInProgressFromAccountNickname()
	{
		return inProgressFromAccountNickname;
	}

	public void setInProgressFromAccountNickname(
			String inProgressFromAccountNickname)
	{
		this.inProgressFromAccountNickname = inProgressFromAccountNickname;
	}

	/**
	 * Returns the value read from inProgressPaymentBalance, the key that differs from the other
	 * groups' balance keys.
	 */
	public String getInProgressFromAccountAvailableBalance()
	{
		return inProgressFromAccountAvailableBalance;
	}

	public void setInProgressFromAccountAvailableBalance(
			String inProgressFromAccountAvailableBalance)
	{
		this.inProgressFromAccountAvailableBalance = inProgressFromAccountAvailableBalance;
	}

	public String getInProgressFromAccountStatus()
	{
		return inProgressFromAccountStatus;
	}

	public void setInProgressFromAccountStatus(String inProgressFromAccountStatus)
	{
		this.inProgressFromAccountStatus = inProgressFromAccountStatus;
	}
	

	public String getInProgressDate()
	{
		return inProgressDate;
	}

	public void setInProgressDate(String inProgressDate)
	{
		this.inProgressDate = inProgressDate;
	}

	public String getInProgressStatus()
	{
		return inProgressStatus;
	}

	public void setInProgressStatus(String inProgressStatus)
	{
		this.inProgressStatus = inProgressStatus;
	}

	/**
	 * Returns the value read from scheduledPaymentAmount; the scheduled date and status are held
	 * separately and are not checked against it.
	 */
	public String getScheduledPaymentAmount()
	{
		return scheduledPaymentAmount;
	}

	public void setScheduledPaymentAmount(String scheduledPaymentAmount)
	{
		this.scheduledPaymentAmount = scheduledPaymentAmount;
	}

	public String getScheduledPaymentDate()
	{
		return scheduledPaymentDate;
	}

	public void setScheduledPaymentDate(String scheduledPaymentDate)
	{
		this.scheduledPaymentDate = scheduledPaymentDate;
	}

	public String getScheduledPaymentStatus()
	{
		return scheduledPaymentStatus;
	}

	public void setScheduledPaymentStatus(String scheduledPaymentStatus)
	{
		this.scheduledPaymentStatus = scheduledPaymentStatus;
	}

	public String getScheduledPaymentFromAccountNumber()
	{
		return scheduledPaymentFromAccountNumber;
	}

	public void setScheduledPaymentFromAccountNumber(
			String scheduledPaymentFromAccountNumber)
	{
		this.scheduledPaymentFromAccountNumber = scheduledPaymentFromAccountNumber;
	}

	public String getScheduledPaymentFromAccountId()
	{
		return scheduledPaymentFromAccountId;
	}

	public void setScheduledPaymentFromAccountId(
			String scheduledPaymentFromAccountId)
	{
		this.scheduledPaymentFromAccountId = scheduledPaymentFromAccountId;
	}

	public String getScheduledPaymentFromAccountNickname()
	{
		return scheduledPaymentFromAccountNickname;
	}

	public void setScheduledPaymentFromAccountNickname(
			String scheduledPaymentFromAccountNickname)
	{
		this.scheduledPaymentFromAccountNickname = scheduledPaymentFromAccountNickname;
	}

	public String getScheduledPaymentFromAccountStatus()
	{
		return scheduledPaymentFromAccountStatus;
	}

	public void setScheduledPaymentFromAccountStatus(
			String scheduledPaymentFromAccountStatus)
	{
		this.scheduledPaymentFromAccountStatus = scheduledPaymentFromAccountStatus;
	}

	/**
	 * Returns the value read from scheduledPaymentFromAccAvlBalance, as text.
	 */
	public String getScheduledPaymentFromAccountAvailableBalance()
	{
		return scheduledPaymentFromAccountAvailableBalance;
	}

	public void setScheduledPaymentFromAccountAvailableBalance(
			String scheduledPaymentFromAccountAvailableBalance)
	{
		this.scheduledPaymentFromAccountAvailableBalance = scheduledPaymentFromAccountAvailableBalance;
	}
	
	public String getLastAllyPaymentFromAccountNumber()
	{
		return lastAllyPaymentFromAccountNumber;
	}

	public void setLastAllyPaymentFromAccountNumber(
			String lastAllyPaymentFromAccountNumber)
	{
		this.lastAllyPaymentFromAccountNumber = lastAllyPaymentFromAccountNumber;
	}

	public String getLastAllyPaymentFromAccountId()
	{
		return lastAllyPaymentFromAccountId;
	}

	public void setLastAllyPaymentFromAccountId(
			String lastAllyPaymentFromAccountId)
	{
		this.lastAllyPaymentFromAccountId = lastAllyPaymentFromAccountId;
	}

	public String getLastAllyPaymentFromAccountNickname()
	{
		return lastAllyPaymentFromAccountNickname;
	}

	public void setLastAllyPaymentFromAccountNickname(
			String lastAllyPaymentFromAccountNickname)
	{
		this.lastAllyPaymentFromAccountNickname = lastAllyPaymentFromAccountNickname;
	}

	/**
	 * Returns the payment amount from lastAllyPaymentAmount even though the name points to an
	 * account value.
	 */
	public String getLastAllyPaymentFromAccountAmount()
	{
		return lastAllyPaymentFromAccountAmount;
	}

	public void setLastAllyPaymentFromAccountAmount(
			String lastAllyPaymentFromAccountAmount)
	{
		this.lastAllyPaymentFromAccountAmount = lastAllyPaymentFromAccountAmount;
	}

	public String getLastAllyPaymentFromAccountAvailableBalance()
	{
		return lastAllyPaymentFromAccountAvailableBalance;
	}

	public void setLastAllyPaymentFromAccountAvailableBalance(
			String lastAllyPaymentFromAccountAvailableBalance)
	{
		this.lastAllyPaymentFromAccountAvailableBalance = lastAllyPaymentFromAccountAvailableBalance;
	}

	public String getLastAllyPaymentFromAccountStatus()
	{
		return lastAllyPaymentFromAccountStatus;
	}
	
	public void setLastAllyPaymentFromAccountStatus(
			String lastAllyPaymentFromAccountStatus)
	{
		this.lastAllyPaymentFromAccountStatus = lastAllyPaymentFromAccountStatus;
	}
	
	/**
	 * Returns the value read from recentPaymentPrefix unchanged; this class gives it no meaning.
	 */
	public String getRecentPaymentPrefix()
	{
		return recentPaymentPrefix;
	}

	public void setRecentPaymentPrefix(
			String recentPaymentPrefix)
	{
		this.recentPaymentPrefix = recentPaymentPrefix;
	}
	
	public String getRecentPaymentAmount()
	{
		return recentPaymentAmount;
	}

	public void setRecentPaymentAmount(
			String recentPaymentAmount)
	{
		this.recentPaymentAmount = recentPaymentAmount;
	}
	
	public String getRecentPaymentDate()
	{
		return recentPaymentDate;
	}

	public void setRecentPaymentDate(
			String recentPaymentDate)
	{
		this.recentPaymentDate = recentPaymentDate;
	}

	/**
	 * Returns the value read from billerAggregationMsg.
	 */
	public String getBillerAggregationMessage()
	{
		return billerAggregationMessage;
	}

	public void setBillerAggregationMessage(String billerAggregationMessage)
	{
		this.billerAggregationMessage = billerAggregationMessage;
	}
}
