/*
 * Callbacks that deliver help and FAQ content, one for each request in HelpAndFAQManager, each
 * with an APIResponse. Twelve hand over a List; the global, pay-bill and transfer-funds ones hand
 * over a Map plus an int helpID. The string constants name content lists and the int constants
 * number the help areas.
 */
package com.dralevan.common.managers.listeners;

import com.dralevan.common.objects.APIResponse;

import java.util.List;
import java.util.Map;

public interface HelpAndFAQManagerListener {

	public void receivedGlobalCMSContent(Map data, APIResponse response, int helpID);
	public void receivedGeneralMobileHelpCMSContent(List data, APIResponse response);
	public void receivedSecurityCMSContent(List data, APIResponse response);
	public void receivedLoginHelpCMSContent(List data, APIResponse response);
	public void receivedMyAccountsHelpCMSContent(List data, APIResponse response);
	public void receivedPayBillCMSContent(Map data, APIResponse response, int helpID);
	public void receivedPayBillHelpCMSContent(List data, APIResponse response);
	public void receivedPayBillNonHelpCMSContent(List data, APIResponse response);
	public void receivedDepositCMSContent(List data, APIResponse response);
	public void receivedPopMoneyCMSContent(List data, APIResponse response);
	public void receivedTranserFundsCMSContent(Map data, APIResponse response, int helpID);
	public void receivedTranserSetFundsCMSContent(List data, APIResponse response);
	public void receivedTranserNonSetFundsCMSContent(List data, APIResponse response);
	public void receivedFindATMsHelpCMSContent(List data, APIResponse response);
	public void receivedRSALoginHelpService(List data, APIResponse response);
	
	/**
	 * If these are used as Map keys or compared with equals, case counts, so mixed casings such as
	 * "TransferHelpLIst" and "BillPayNonhelpContentlist" must be kept exactly.
	 */
	public static final String DEPOSIT_HELP_CONTENT_LIST = "depositHelpContentList";
	public static final String TRANSFER_HELP_LIST = "TransferHelpLIst";
	public static final String TRANSFER_SET = "TransferSet";
	public static final String FIND_ATMS_HELP_CONTENT = "FindATMsHelpContent";
	public static final String AC_HOLIDAYS_LIST = "ACHHolidayList";
	public static final String POP_MONEY_HELP_LIST = "popMoneyHelpList";
	public static final String BILL_PAY_HELP_CONTENT_LIST = "BillPayhelpContentList";
	public static final String BILL_PAY_NONHELP_CONTENT_LIST = "BillPayNonhelpContentlist" ;
	public static final String LOGIN_HELP_HELP_CONTENT = "LoginHelpHelpContent";
	public static final String MY_ACCOUNTS_HELP_CONTENT = "MyAccountsHelpContent";
	public static final String SECURITY_HELP_CONTENT = "SecurityHelpContent";
	public static final String GENERAL_MOBILE_HELP_CONTENT = "GeneralMobileHelpContent";
	
	/**
	 * Each of 0 through 10 is used once, and 71, 51 and 31 append a 1 to the ID of a related area:
	 * transfer 7, bill pay 5, login 3.
	 */
	public static final int COMBO_HELP_ID = 0;
	public static final int GENERAL_MOBILE_HELP_ID = 1;
	/**
	 * Declared before SECURITY_HELP_ID though its value is higher; only the values matter.
	 */
	public static final int LOGIN_HELP_ID = 3;
	public static final int SECURITY_HELP_ID = 2;
	public static final int MY_ACCOUNTS_HELP_ID = 4;
	public static final int EDEPOSIT_HELP_ID = 8;
	public static final int TRANSFER_HELP_ID  = 7;
	public static final int TRANSFERSET_HELP_ID  = 71;
	public static final int FIND_ATMS_HELP_ID = 9;
	public static final int HOLIDAYS_ID= 10;
	public static final int POP_MONEY_HELP_ID = 6;
	public static final int BILL_PAY_HELP_ID = 5;
	public static final int BILL_PAY_NONHELP_ID = 51;
	public static final int RSA_HELP_ID  = 31;
	
}
