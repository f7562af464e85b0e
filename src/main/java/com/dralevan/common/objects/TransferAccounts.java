/*
 * Holds eight separate lists of Account objects for transfers: internal and external, from and to,
 * plus the combined from and to lists. It also answers counts over them. Nothing links the lists:
 * each starts empty and changes only when its own setter stores a caller's list. The counts read
 * the lists live, so they reflect whatever the last setter stored, and the open and zero-balance
 * counts walk only internalAccounts and externalAccounts.
 */
package com.dralevan.common.objects;

import java.util.ArrayList;
import java.util.Iterator;

public class TransferAccounts
{

    /**
     * Each list starts empty, so every count below returns 0 before any setter runs. If a setter
     * is given null, the matching count throws instead.
     */
    private ArrayList<Account> internalFromAccountList = new ArrayList<Account>();
    private ArrayList<Account> internalToAccountList =new ArrayList<Account>();
    private ArrayList<Account> externalFromAccountList = new ArrayList<Account>();
    private ArrayList<Account> externalToAccountList = new ArrayList<Account>();	
    private ArrayList<Account> internalAccounts = new ArrayList<Account>();
    private ArrayList<Account> externalAccounts = new ArrayList<Account>();
    private ArrayList<Account> toAccountsList = new ArrayList<Account>();
    private ArrayList<Account> fromAccountsList = new ArrayList<Account>();

    

	public ArrayList<Account> getInternalFromAccountList()
	{
		return internalFromAccountList;
	}	
	
	/**
	 * The setter stores the caller's list itself rather than a copy, so later changes the caller
	 * makes to it show up here. Every other setter in this class works the same way.
	 */
	public void setInternalFromAccountList(ArrayList<Account> internalFromAccountList) 
	{
		this.internalFromAccountList = internalFromAccountList;
	}
	
	public ArrayList<Account> getInternalToAccountList() {
		return internalToAccountList;
	}

	public void setInternalToAccountList(ArrayList<Account> internalToAccountList) {
		this.internalToAccountList = internalToAccountList;
	}

	public ArrayList<Account> getExternalFromAccountList() {
		return externalFromAccountList;
	}

	public void setExternalFromAccountList(ArrayList<Account> externalFromAccountList) {
		this.externalFromAccountList = externalFromAccountList;
	}

	public ArrayList<Account> getExternalToAccountList() {
		return externalToAccountList;
	}

	public void setExternalToAccountList(ArrayList<Account> externalToAccountList) {
		this.externalToAccountList = externalToAccountList;
	}

	/**
	 * @return the externalAccounts
	 */
	public ArrayList<Account> getExternalAccounts() {
		return externalAccounts;
	}

	/**
	 * @param externalAccounts the externalAccounts to set
	 */
	public void setExternalAccounts(ArrayList<Account> externalAccounts) {
		this.externalAccounts = externalAccounts;
	}

	/**
	 * @return the internalAccounts
	 */
	public ArrayList<Account> getInternalAccounts() {
		return internalAccounts;
	}

	/**
	 * @param internalAccounts the internalAccounts to set
	 */
	public void setInternalAccounts(ArrayList<Account> internalAccounts) {
		this.internalAccounts = internalAccounts;
	}

	
	/**
	 * @param toAccounts 
	 */
	public void setToAccounts(ArrayList<Account> toAccounts) 
	{
		toAccountsList = toAccounts;
	}
	
	/**
	 * @return ArrayList of Transfer To Accounts
	 */
	public ArrayList<Account> getToAccounts() {
		return toAccountsList;
	}
	
	public void setFromAccounts(ArrayList<Account> fromAccounts) 
	{
		fromAccountsList = fromAccounts;
	}	
	
	public ArrayList<Account> getFromAccounts() {
		return fromAccountsList;
	}
	
	/**
	 * Return the total open accounts
	 * @return int
	 */
	public int totalOpenAccounts() {
		
		int totalOpen = 0;
		
		// Only accounts whose status equals "Active" exactly, with matching case, are counted. For
		// example, internal [Active, Closed] and external [Active, active] give 2. An account
		// whose getAccountStatus returns null makes equals be called on null, which throws.
		for (Iterator<Account> i = internalAccounts.iterator(); i.hasNext();) {
			Account a = i.next();
			if (a.getAccountStatus().equals("Active")) {
				totalOpen++;
			}
		}
		
		for (Iterator<Account> i = externalAccounts.iterator(); i.hasNext();) {
			Account a = i.next();
			if (a.getAccountStatus().equals("Active")) {
				totalOpen++;
			}
		}
		
		return totalOpen;
	}
	
	/**
	 * Total accounts eligible for transfer from and to
	 * @return int
	 */
	public int totalTransferEligibleAccounts() {
		// This sums the sizes of internalAccounts and externalAccounts without checking status.
		// For example, 3 internal and 2 external accounts give 5, the same sum
		// totalTransferEligibileAccounts returns.
		return this.internalAccounts.size() + this.externalAccounts.size();
	}
	
	/**
	 * Accounts are matched by getIndex using equals, and the loop stops at the first hit. An empty
	 * list returns false, while a null anAccount or a list element whose getIndex is null throws.
	 */
	public boolean arrayContainsAccount(ArrayList<Account> aList, Account anAccount) {
		boolean bFound = false;
		
		for (Account a : aList) {
			if (a.getIndex().equals(anAccount.getIndex())) {
				bFound = true;
				break;
			}
		}
		
		return bFound;
	}
	
	/**
	 * Return total number of accounts which are at zero balance.
	 * @return int
	 */
	public int totalZeroAccounts() {
		int iTotal = 0;
		
		for (Iterator<Account> i = internalAccounts.iterator(); i.hasNext();) {
			Account a = i.next();
			
			// Lowercasing leaves "$0.00" unchanged, so only that exact text counts: "0.00" or "$0"
			// do not. For example, internal balances ["$0.00", "$12.50"] and external ["$0.00"]
			// give 2.
			if (a.getAvailableBalance().toLowerCase().equals("$0.00")) {
				iTotal++;
			}
		}
		
		for (Iterator<Account> i = externalAccounts.iterator(); i.hasNext();) {
			Account a = i.next();
			
			if (a.getAvailableBalance().toLowerCase().equals("$0.00")) {
				iTotal++;
			}
		}
		
		return iTotal;
	}
	
	/**
	 * Total accounts that are eligible to transfer money
	 * @return int
	 */
	public int totalTransferEligibileAccounts() {
		return this.externalAccounts.size() + this.internalAccounts.size();
	}

	/**
	 * The from and to counts read the combined lists stored by setFromAccounts and setToAccounts.
	 * Those lists are never derived from the internal or external lists.
	 */
	public int totalFromAccounts() {
		return fromAccountsList.size();
	}

	public int totalToAccounts() {
		return toAccountsList.size();
	}
		
	/**
	 * Each of these counts is just the size of one list, so it reflects only what that list's own
	 * setter stored.
	 */
	public int getTotalAllyFromAccounts()
	{
		return internalFromAccountList.size();
	}
	
	public int getTotalAllyToAccounts(){
		
		return internalToAccountList.size();
	}
	
	public int getTotalNonAllyFromAccounts(){
		
		return externalFromAccountList.size();
	}
	
	public int getTotalNonAllyToAccounts(){
		return externalToAccountList.size();
	}
	
	public int getTotalAllyAccounts()
	{
		return internalAccounts.size();
		
	}
	
	public int getTotalNonAllyAccounts(){
		
	   return externalAccounts.size();	
	}
}
