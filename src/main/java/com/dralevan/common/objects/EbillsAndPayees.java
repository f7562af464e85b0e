/*
 * Pairs a list of Ebills with a list of Payee objects, and lets callers clear either list or look
 * up a payee by name.
 */
package com.dralevan.common.objects;

import java.util.ArrayList;

/**
 * The Class EbillsAndPayees.
 * 
 */
public class EbillsAndPayees
{

	/**
	 * Getters return the live lists and setters adopt the caller's list, so the clear methods
	 * empty whichever list is currently held.
	 */
	private ArrayList<Ebills> ebills = new ArrayList<Ebills>();
	private ArrayList<Payee> payee = new ArrayList<Payee>();
	
	public EbillsAndPayees()
	{
	}
	
	public ArrayList<Ebills> getEbills()
	{
		return ebills;
	}
	
	public void setEbills(ArrayList<Ebills> ebills)
	{
		this.ebills = ebills;
	}
	
	public ArrayList<Payee> getPayee()
	{
		return payee;
	}
	
	public void setPayee(ArrayList<Payee> payee)
	{
		this.payee = payee;
	}
	
	public void clearEbillsAndPayees()
	{
		this.ebills.clear();
		this.payee.clear();
	}
	
	public void clearEbills()
	{
		this.ebills.clear();
	}
	
	public void clearPayees()
	{
		this.payee.clear();
	}
	
	/**
	 * Scans the whole list without stopping, so with duplicate names the last match wins. Returns
	 * null when nothing matches, and throws NullPointerException if a payee's getPayeeName returns
	 * null.
	 */
	public Payee getPayeeWithName(String payeeName)
	{
		Payee returnPayee = null;
		for(int i = 0; i < payee.size(); ++i)
		{
			Payee currentPayee = payee.get(i);
			if(currentPayee.getPayeeName().equals(payeeName))
			{
				returnPayee = currentPayee;
			}
		}
		return returnPayee;
	}
	
}
