/*
 * Holds one e-bill summary as raw strings. It starts either empty from the no-argument constructor
 * or filled from a response object whose keys match the field names one for one. EbillsAndPayees
 * keeps a list of these beside its payee list.
 */
package com.dralevan.common.objects;

/**
 * The Class Ebills.
 * 
 */
public class Ebills
{
	private String unpaidTotal;
	private String dueDate;
	private String ebillId;
	private String statementAmount;
	private String minAmount;
	private String totalAmountDue;
	private String payeeAccNum;
	private String payeeName;
	private String paymentLimit;
	private String payeeNickName;
	private String payeeStatus;
	private String dueMessage;

	/**
	 * Leaves every field null until the setters are called.
	 */
	public Ebills()
	{

	}

	/**
	 * Goes through the setters rather than assigning the fields directly; since each setter only
	 * stores its argument, the result is the same. The call order differs from the field order,
	 * which does not matter because no setter reads another field.
	 */
	public Ebills(NullCheckingJSONObject objects)
	{
		// unpaidTotal, payeeStatus and dueMessage have no counterpart in EbillDetails. The other
		// nine keys are the same ones EbillDetails reads, though there minAmount and payeeAccNum
		// feed differently named fields.
		this.setUnpaidTotal(objects.getString("unpaidTotal"));
		this.setDueDate(objects.getString("dueDate"));
		this.setEbillId(objects.getString("ebillId"));
		this.setStatementAmount(objects.getString("statementAmount"));
		this.setTotalAmountDue(objects.getString("totalAmountDue"));
		this.setMinAmount(objects.getString("minAmount"));
		this.setPayeeAccNum(objects.getString("payeeAccNum"));
		this.setPayeeName(objects.getString("payeeName"));
		this.setPayeeNickName(objects.getString("payeeNickName"));
		this.setPayeeStatus(objects.getString("payeeStatus"));
		this.setPaymentLimit(objects.getString("paymentLimit"));
		this.setDueMessage(objects.getString("dueMessage"));

	}

	public String getUnpaidTotal()
	{
		return unpaidTotal;
	}

	public void setUnpaidTotal(String unpaidTotal)
	{
		this.unpaidTotal = unpaidTotal;
	}

	public String getDueDate()
	{
		return dueDate;
	}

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

	public String getMinAmount()
	{
		return minAmount;
	}

	public void setMinAmount(String minAmount)
	{
		this.minAmount = minAmount;
	}

	public String getTotalAmountDue()
	{
		return totalAmountDue;
	}

	public void setTotalAmountDue(String totalAmountDue)
	{
		this.totalAmountDue = totalAmountDue;
	}

	public String getPayeeAccNum()
	{
		return payeeAccNum;
	}

	public void setPayeeAccNum(String payeeAccNum)
	{
		this.payeeAccNum = payeeAccNum;
	}

	public String getPayeeName()
	{
		return payeeName;
	}

	public void setPayeeName(String payeeName)
	{
		this.payeeName = payeeName;
	}

	public String getPayeeNickName()
	{
		return payeeNickName;
	}

	public void setPayeeNickName(String payeeNickName)
	{
		this.payeeNickName = payeeNickName;
	}

	public String getPaymentLimit()
	{
		return paymentLimit;
	}

	public void setPaymentLimit(String paymentLimit)
	{
		this.paymentLimit = paymentLimit;
	}

	public String getPayeeStatus()
	{
		return payeeStatus;
	}

	public void setPayeeStatus(String payeeStatus)
	{
		this.payeeStatus = payeeStatus;
	}

	public String getDueMessage()
	{
		return dueMessage;
	}

	public void setDueMessage(String dueMessage)
	{
		this.dueMessage = dueMessage;
	}
}
