/*
 * Requests one section of help and FAQ content from the shared cache manager and keeps the list it
 * delivers back. The constructor registers this object as the cache manager's listener, so the
 * content requested in initQuestionFragment comes back through the received callbacks. Every
 * list-based callback passes its list and response to handleReceivedHelpResponse. That method
 * either keeps the list in mHelpList, or, when the response carries an error, hands the error to
 * the hosting HelpAndFaqActivity. Callbacks that deliver a Map are left empty, so their results
 * are dropped.
 */
package com.dralevan.MobileBanking.helpandfaq;

import android.content.Context;
import android.util.Log;

import com.dralevan.MobileBanking.R;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.HelpAndFAQCacheManager;
import com.dralevan.common.managers.listeners.HelpAndFAQManagerListener;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.HelpContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The UI manager exposes to the user interface the commonly used methods from
 * API and Model classes. The manager also defined the user interface interface
 * which can be passed on to respective APIs as a reference to get callback when
 * the server responses.
 */
public class HelpAndFAQUIManager 
implements  HelpAndFAQManagerListener 
{
	//-------------------------------------------------------------------------
	// Private members
	//-------------------------------------------------------------------------

	private HelpAndFAQCacheManager mHelpAndFAQCacheManager = null;
	/**
	 * Used for string resources and to reach the hosting activity when an error arrives.
	 */
	private Context mContext;
	/**
	 * Holds HelpContent items, which callers cast. It is null until the first callback without an
	 * error, and each later one replaces it.
	 */
	private List mHelpList;
	//-------------------------------------------------------------------------
	// Constructors
	//-------------------------------------------------------------------------


	public HelpAndFAQUIManager(Context context)
	{
		Log.v("HelpAndFAQ", " : BillPayUIManager Constructor START");
		try
		{
			// If either call throws, the exception is only logged and mContext stays null, so
			// later string lookups and error forwarding fail or do nothing.
			mHelpAndFAQCacheManager = AppManager.getInstance().getHelpAndFAQCacheManager();
			mHelpAndFAQCacheManager.setHelpAndFAQManagerListener(this);
			mContext = context;
		}
		catch(Exception e)
		{
			Log.v("HelpAndFAQ: EXCEPTION", " : BillPayUIManager "+e.getMessage());
		}
		Log.v("HelpAndFAQ", " : BillPayUIManager Constructor END");
	}
	
	//-------------------------------------------------------------------------
	// Public functions
	//-------------------------------------------------------------------------

	public void initQuestionFragment(int id) {
		Log.v("HelpAndFAQ", " : initQuestionFragment id:::"+id);
		// Ids are one-based section numbers, since the activity passes its zero-based index plus
		// one. Ids 31, 51 and 71 choose another retrieval for the 3, 5 and 7 families, and 31
		// repeats 3. Any other id requests nothing, so mHelpList keeps its previous value.
		switch (id) {
		case 1:
			mHelpAndFAQCacheManager.retrieveGeneralMobileHelpCMSContent();
			break;
		case 2:
			mHelpAndFAQCacheManager.retrieveSecurityCMSContent();
			break;
		case 3:
			mHelpAndFAQCacheManager.retrieveRSALoginHelpService();
			break;
		case 4:
			mHelpAndFAQCacheManager.retrieveMyAccountsHelpCMSContent();
			break;
		case 5:
			mHelpAndFAQCacheManager.retrievePayBillHelpCMSContent();
			break;
		case 6:
			mHelpAndFAQCacheManager.retrievePopMoneyCMSContent();
			break;
		case 7:
			mHelpAndFAQCacheManager.retrieveTranserNonSetFundsCMSContent();
			break;
		case 8:
			mHelpAndFAQCacheManager.retrieveDepositCMSContent();
			break;
		case 9:
			mHelpAndFAQCacheManager.retrieveFindATMsHelpCMSContent();
			break;
		case 31:
			mHelpAndFAQCacheManager.retrieveRSALoginHelpService();
			break;
		case 51:
			mHelpAndFAQCacheManager.retrievePayBillNonHelpCMSContent();
			break;
		case 71:
			mHelpAndFAQCacheManager.retrieveTranserSetFundsCMSContent();
			break;
		default:
			break;
		}
		Log.v("HelpAndFAQ", " : BillPayUIManager initQuestionFragment END");
	}
	//-------------------------------------------------------------------------
	//-------------------------------------------------------------------------
	// HelpAndFAQManagerListener API overrides
	//-------------------------------------------------------------------------
	@Override
	public void receivedGlobalCMSContent(Map listMap, APIResponse cmsAPIResponse, int ScreenId) {

	}
	
	/**
	 * The list callbacks all funnel into handleReceivedHelpResponse, so they differ only in which
	 * request they answer.
	 */
	@Override
	public void receivedSecurityCMSContent(List listSecurityHelpAndFAQ, APIResponse gsmSecurityCMSResponse) {
		handleReceivedHelpResponse(listSecurityHelpAndFAQ, gsmSecurityCMSResponse);
	}
	

	@Override
	public void receivedLoginHelpCMSContent(List listLoginCMS, APIResponse responseLoginCMS)
	{
		handleReceivedHelpResponse(listLoginCMS, responseLoginCMS);
	}


	@Override
	public void receivedMyAccountsHelpCMSContent(List listMyAccountsCMS, APIResponse responseMyAccountsCMS)
	{
		handleReceivedHelpResponse(listMyAccountsCMS, responseMyAccountsCMS);
	}


	@Override
	public void receivedFindATMsHelpCMSContent(List listFindATMs, APIResponse responseFindATMs)
	{
		handleReceivedHelpResponse(listFindATMs, responseFindATMs);
	}


	
	@Override
	public void receivedGeneralMobileHelpCMSContent(List listGeneralMobileHelpCMS, APIResponse responseGeneralMobileHelpCMS)
	{
		handleReceivedHelpResponse(listGeneralMobileHelpCMS, responseGeneralMobileHelpCMS);
	}


	/**
	 * Left empty like the other Map-based callbacks, so mHelpList is not updated for this result.
	 */
	@Override
	public void receivedTranserFundsCMSContent(Map listMap, APIResponse getTransferHelpAndFAQCMSResponse, int screenId) {

	}
	@Override
	public void receivedTranserNonSetFundsCMSContent(List listTransferNonSet, APIResponse responseTransferFundsCMSResponse) {
		handleReceivedHelpResponse(listTransferNonSet, responseTransferFundsCMSResponse);
	}
	@Override
	public void receivedTranserSetFundsCMSContent(List listTransferNonSet, APIResponse responseTransferFundsCMSResponse) {
		handleReceivedHelpResponse(listTransferNonSet, responseTransferFundsCMSResponse);
	}
	

	@Override
	public void receivedPopMoneyCMSContent(List listMyAccountsCMS, APIResponse responseMyAccountsCMS)
	{
		handleReceivedHelpResponse(listMyAccountsCMS, responseMyAccountsCMS);
	}


	@Override
	public void receivedRSALoginHelpService(List listLoginCMS, APIResponse responseLoginCMS) {
		// The ArrayList copy holds the same HelpContent objects. Edits made through mList
		// therefore show in listLoginCMS, which is the list stored below.
		ArrayList<HelpContent> mList = new ArrayList<HelpContent>(listLoginCMS);
		for(int i = 0; i < mList.size(); i++)
		{
			Log.e("Robin ", mList.get(i).getQuestion());
		}
		// Replace the question keys sent by the service with localized titles
		for(int i = 0; i < mList.size(); i++)
		{
			// Keys are matched ignoring case, and a key not listed is left unchanged. A null
			// question throws a NullPointerException before anything is stored.
			String Question = mList.get(i).getQuestion();
			if (Question.equalsIgnoreCase("RememberUser")) {
				Question = mContext.getResources().getString(R.string.helpandfaq_login_remember_username_password);
			} else if (Question.equalsIgnoreCase("TrustedImage")) {
				Question = mContext.getResources().getString(R.string.helpandfaq_login_trusted_image);
			} else if (Question.equalsIgnoreCase("ChallengeQuestion")) {
				Question = mContext.getResources().getString(R.string.helpandfaq_login_challenge_question);
			} else if (Question.equalsIgnoreCase("SecurityCode")) {
				Question = mContext.getResources().getString(R.string.helpandfaq_login_security_code);

			}
			mList.get(i).setQuestion(Question);
			
			String tempanswer = mList.get(i).getAnswer();
			// Collapses doubled line breaks, so "a<br></br><br></br>b" becomes "a<br></br>b".
			// Replacement runs left to right without overlap, so three pairs in a row become two.
			tempanswer = tempanswer.replaceAll("<br></br><br></br>", "<br></br>");
			mList.get(i).setAnswer(tempanswer);
			
		}
		handleReceivedHelpResponse(listLoginCMS, responseLoginCMS);
	}


	@Override
	public void receivedPayBillCMSContent(Map listPayBillCMS, APIResponse payBillCMSResponse, int screenId) {

	}
	@Override
	public void receivedPayBillHelpCMSContent(List listPayBillHelpCMS, APIResponse responsePayBillHelpCMS)
	{
		handleReceivedHelpResponse(listPayBillHelpCMS, responsePayBillHelpCMS);
	}
	@Override
	public void receivedPayBillNonHelpCMSContent(List listPayBillNonHelpCMS, APIResponse responsePayBillNonHelpCMS)
	{
		handleReceivedHelpResponse(listPayBillNonHelpCMS, responsePayBillNonHelpCMS);
	}	
	
	@Override
	public void receivedDepositCMSContent(List listDepositFundsCMS, APIResponse responseDepositFundsCMSResponse) 
	{
		handleReceivedHelpResponse(listDepositFundsCMS, responseDepositFundsCMSResponse);
	}
	
	
	private void handleReceivedHelpResponse(List listHelp, APIResponse helpAPIResponse) {
		// Only a non-null getError() counts as a failure. A null response is treated as success,
		// and the list, even a null one, is stored.
		if (helpAPIResponse != null && helpAPIResponse.getError() != null) {
			this.handleReceivedHelpErrorResponse(helpAPIResponse);
		}
		else
		{
			this.setHelpList(listHelp);
		} 

	}
	
	private void handleReceivedHelpErrorResponse(APIResponse helpAPIResponse)
	{
		// The dialog is shown through the activity that created this manager.
		if (mContext instanceof HelpAndFaqActivity) {
			HelpAndFaqActivity mparActivity = (HelpAndFaqActivity) mContext;
			mparActivity.handleReceivedHelpErrorResponse(helpAPIResponse);
		}
	}
	
	// getters and setters

	
	public List getHelpList() {
		// Returns null if no successful list has arrived yet.
		return mHelpList;
	}

	public void setHelpList(List HelpList) {
		this.mHelpList = HelpList;
	}

}
