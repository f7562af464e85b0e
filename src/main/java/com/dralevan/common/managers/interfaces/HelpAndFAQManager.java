/*
 * Declares fifteen requests for help and FAQ content, one per app area, all returning void, so
 * results must be delivered elsewhere; HelpAndFAQManagerListener has a callback of matching name
 * for each.
 */
package com.dralevan.common.managers.interfaces;

public interface HelpAndFAQManager {
	
	public void retrieveGlobalCMSContent(int helpID);
	public void retrieveGeneralMobileHelpCMSContent();
	public void retrieveSecurityCMSContent();
	public void retrieveLoginHelpCMSContent();
	public void retrieveMyAccountsHelpCMSContent();
	/**
	 * Takes a server ID where retrieveGlobalCMSContent takes a help ID.
	 */
	public void retrievePayBillCMSContent(int serverID);
	public void retrievePayBillHelpCMSContent();
	public void retrievePayBillNonHelpCMSContent();
	public void retrieveDepositCMSContent();
	public void retrievePopMoneyCMSContent();
	public void retrieveTranserFundsCMSContent(int serverID);
	public void retrieveTranserSetFundsCMSContent();
	public void retrieveTranserNonSetFundsCMSContent();
	public void retrieveFindATMsHelpCMSContent();
	public void retrieveRSALoginHelpService();

}
