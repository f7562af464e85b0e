/*
 * Keeps help and FAQ content and a holiday list from CMS services in memory, and passes them to
 * one registered listener. Each retrieve method that does work builds a fetch task from the
 * current connection and this manager, then starts it with execute(). The public populate methods
 * take a JSON response and refill the matching cached lists when the response has no error. They
 * then hand those lists to the listener together with the APIResponse. The lists are long-lived
 * fields shared by the populate methods, getters, setters and clearMemoryCache, and every hand-off
 * passes the live list objects rather than copies.
 */
package com.dralevan.common.managers;

import android.util.Log;

import com.dralevan.common.asynctasks.FetchDepositCMSContentTask;
import com.dralevan.common.asynctasks.FetchGlobalCMSContentTask;
import com.dralevan.common.asynctasks.FetchPayBillCMSContentTask;
import com.dralevan.common.asynctasks.FetchPopMoneyCMSContentTask;
import com.dralevan.common.asynctasks.FetchRSALoginHelpServiceTask;
import com.dralevan.common.asynctasks.FetchTranserFundsCMSContentTask;
import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.managers.interfaces.HelpAndFAQManager;
import com.dralevan.common.managers.listeners.HelpAndFAQManagerListener;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.HelpContent;
import com.dralevan.common.objects.Holiday;
import com.dralevan.common.objects.NullCheckingJSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class HelpAndFAQMemoryManager extends BaseManager implements
		                                               HelpAndFAQManager
{
	/**
	 * Cached lists, each filled by its own populate path and emptied together by clearMemoryCache.
	 * They start empty, so a getter called before any response returns an empty list rather than
	 * null, unless a setter has stored null.
	 */
	private ArrayList<Holiday>              holidays           = new ArrayList<Holiday>();
	private ArrayList<HelpContent>          generalHelpList    = new ArrayList<HelpContent>();
	private ArrayList<HelpContent>          securityHelpList   = new ArrayList<HelpContent>();
	private ArrayList<HelpContent>          loginHelpList      = new ArrayList<HelpContent>();
	private ArrayList<HelpContent>          rsaHelpList        = new ArrayList<HelpContent>();
	private ArrayList<HelpContent>          findATMHelpList    = new ArrayList<HelpContent>();
	private ArrayList<HelpContent>          myAccountsHelpList = new ArrayList<HelpContent>();
	private ArrayList<HelpContent>          billPayHelpList    = new ArrayList<HelpContent>();
	private ArrayList<HelpContent>          billPayNonHelpList = new ArrayList<HelpContent>();
	private ArrayList<HelpContent>          eDepositsHelpList  = new ArrayList<HelpContent>();
	private ArrayList<HelpContent>          transferHelpList   = new ArrayList<HelpContent>();
	private ArrayList<HelpContent>          transferSetHelpList = new ArrayList<HelpContent>();
	private ArrayList<HelpContent>          popMoneyHelpList   = new ArrayList<HelpContent>();
	/**
	 * Only one listener is held, and setting another replaces it. While it is null, every populate
	 * method still updates the caches but notifies nobody.
	 */
	private HelpAndFAQManagerListener helpAndFAQManagerListener = null;
	
	public HelpAndFAQMemoryManager(BankingConnection currentConnection)
    {
	    super(currentConnection);
    }

	@Override
	public void retrieveDepositCMSContent()
	{
		// Starts the fetch and returns at once; this call itself neither caches anything nor calls
		// the listener.
		FetchDepositCMSContentTask fetchDepositCMSContentTask = new FetchDepositCMSContentTask(getCurrentConnection(), this);
		fetchDepositCMSContentTask.execute();
	}
	
	@Override
    public void retrieveTranserFundsCMSContent(int requestedContentId)
    {
		// The requested content id goes into the task. populateTransferFundsCMSContentResponse
		// takes an id of the same kind and gives it to the listener unchanged.
		FetchTranserFundsCMSContentTask fetchDepositCMSContentTask = new FetchTranserFundsCMSContentTask(getCurrentConnection(), this, requestedContentId);
		fetchDepositCMSContentTask.execute();
    }
	
	@Override
	public void retrievePopMoneyCMSContent()
	{
		FetchPopMoneyCMSContentTask fetchPopMoneyCMSContentTask = new FetchPopMoneyCMSContentTask(getCurrentConnection(), this);
		fetchPopMoneyCMSContentTask.execute();
	}
	
	@Override
	public void retrieveRSALoginHelpService()
	{
		FetchRSALoginHelpServiceTask fetchRSALoginHelpServiceTask = new FetchRSALoginHelpServiceTask(getCurrentConnection(),this);
		fetchRSALoginHelpServiceTask.execute();
	}
	
	@Override
    public void retrievePayBillCMSContent(int requestedContentId)
    {
		FetchPayBillCMSContentTask fetchPayBillCMSContentTask = new FetchPayBillCMSContentTask(getCurrentConnection(), this, requestedContentId);
		fetchPayBillCMSContentTask.execute();
    }
    
	@Override
    public void retrieveGlobalCMSContent(int requestedContentId)
    {
		FetchGlobalCMSContentTask fetchGlobalCMSContentTask = new FetchGlobalCMSContentTask(getCurrentConnection(), this, requestedContentId);
		fetchGlobalCMSContentTask.execute();
    }
	
	@Override
	public void retrieveTranserSetFundsCMSContent()
	{
	}

	@Override
	public void retrieveTranserNonSetFundsCMSContent()
	{	
	}
	
	@Override
	public void retrievePayBillHelpCMSContent()
	{
	}
	
	@Override
	public void retrievePayBillNonHelpCMSContent()
	{
	}
	
	@Override
	public void retrieveSecurityCMSContent()
	{	
	}
	
	@Override
	public void retrieveLoginHelpCMSContent()
	{	
	}
	
	@Override
	public void retrieveMyAccountsHelpCMSContent()
	{	
	}
	
	@Override
	public void retrieveFindATMsHelpCMSContent()
	{	
	}
	
	@Override
	public void retrieveGeneralMobileHelpCMSContent(){}
	
	public void populateGlobalCMSContentResponse(NullCheckingJSONObject response, int requestedContentId)
	{
		// The APIResponse is built before the error check so the listener gets it in both cases.
		// When getError() is non-null, no list is touched, and the listener receives whatever the
		// lists held from earlier responses, or empty lists.
		APIResponse apiResponse = new APIResponse(response);
		if (apiResponse.getError() == null)
		{
			// Unlike the help lists, the holiday list is cleared even when this array is absent,
			// so a successful response without ACHHolidayList leaves no holidays.
			JSONArray holidays = (JSONArray) response
			                .get("ACHHolidayList");
			populateHolidayList(holidays);
			
			
			// populateHelpList replaces the contents of the list it is given whenever the array is
			// present, so these lists hold only the latest successful response.
			JSONArray generalHelp = (JSONArray) response.get("GeneralMobileHelpContent");
			populateHelpList(generalHelp, generalHelpList);
			
			JSONArray securityHelp = (JSONArray) response.get("SecurityHelpContent");
			populateHelpList(securityHelp, securityHelpList);
			
			JSONArray loginHelp = (JSONArray) response.get("LoginHelpHelpContent");
			populateHelpList(loginHelp, loginHelpList);
			
			JSONArray myAccountsHelp = (JSONArray) response.get("MyAccountsHelpContent");
			populateHelpList(myAccountsHelp, myAccountsHelpList);
			
			JSONArray findATMHelp = (JSONArray) response.get("FindATMsHelpContent");
			populateHelpList(findATMHelp, findATMHelpList);
		}
		
		if(helpAndFAQManagerListener != null)
		{
			// A fresh map is built on each call, but its values are the cached lists themselves. A
			// listener that keeps the map will therefore see later responses and clearMemoryCache
			// change its contents. The same map is sent whether or not the response had an error.
			Map<String, ArrayList> map = new HashMap<String, ArrayList>();
			map.put("10", this.holidays);
			map.put("1", generalHelpList);
			map.put("2", securityHelpList);
			map.put("3", loginHelpList);
			map.put("4", myAccountsHelpList);
			map.put("9", findATMHelpList);
			helpAndFAQManagerListener.receivedGlobalCMSContent(map, apiResponse, requestedContentId);
		}
	}
	
	public void populateTransferFundsCMSContentResponse(NullCheckingJSONObject response, int requestedContentId)
	{
		APIResponse apiResponse = new APIResponse(response);
		if (apiResponse.getError() == null)
		{
			// Each transfer array is handled on its own: a missing one keeps that list's earlier
			// items, while the other is still replaced.
			JSONArray transfers = (JSONArray) response.get("TransferHelpLIst");
			populateHelpList(transfers, transferHelpList);
			
			JSONArray transfersSet = (JSONArray) response.get("TransferSet");
			populateHelpList(transfersSet, transferSetHelpList);
		}
		
		if(helpAndFAQManagerListener != null)
		{
			Map<String, ArrayList> map = new HashMap<String, ArrayList>();
			map.put("7", transferHelpList);
			map.put("71", transferSetHelpList);
			helpAndFAQManagerListener.receivedTranserFundsCMSContent(map, apiResponse, requestedContentId);
		}
	}
	
	public void populateDepositCMSContentResponse(NullCheckingJSONObject response)
	{
		APIResponse apiResponse = new APIResponse(response);
		if (apiResponse.getError() == null)
		{
			JSONArray transfers = (JSONArray) response.get("depositHelpContentList");
			populateHelpList(transfers, eDepositsHelpList);
		}
		
		if(helpAndFAQManagerListener != null)
		{
			// The deposit listener gets the list directly rather than in a map, and this content
			// carries no request id.
			helpAndFAQManagerListener.receivedDepositCMSContent(eDepositsHelpList, apiResponse);
		}
	}
	
	public void populatePayBillContentResponse(NullCheckingJSONObject response, int requestedContentId)
	{
		APIResponse apiResponse = new APIResponse(response);
		if (apiResponse.getError() == null)
		{
			JSONArray helpContentList = (JSONArray) response.get("BillPayhelpContentList");
			JSONArray nonHelpContentList = (JSONArray) response.get("BillPayNonhelpContentlist");
			populateHelpList(helpContentList, billPayHelpList);
			populateHelpList(nonHelpContentList, billPayNonHelpList);
		}
		
		if(helpAndFAQManagerListener != null)
		{
			Map<String, ArrayList> map = new HashMap<String, ArrayList>();
			map.put("5", billPayHelpList);
			map.put("51", billPayNonHelpList);
			helpAndFAQManagerListener.receivedPayBillCMSContent(map, apiResponse, requestedContentId);
		}
	}
	
	public void populateRSALoginHelpServiceResponse(NullCheckingJSONObject response)
	{
		APIResponse apiResponse = new APIResponse(response);
		if (apiResponse.getError() == null)
		{
			// The RSA list is cleared first, whereas populateHelpList clears only when an array is
			// present. As a result, a successful response missing any of the five RSA keys leaves
			// this list empty.
			rsaHelpList.clear();
			
			JSONArray rsa = new JSONArray();
			rsa.put(response);

			// populateRSAHelpList reads its fields straight from the top-level response object.
			populateRSAHelpList(response, rsaHelpList);
		}
		
		if(helpAndFAQManagerListener != null)
		{
			helpAndFAQManagerListener.receivedRSALoginHelpService(rsaHelpList, apiResponse);
		}
	}
	
	public void populatePopMoneyCMSContentResponse(NullCheckingJSONObject response)
	{
		APIResponse apiResponse = new APIResponse(response);
		if (apiResponse.getError() == null)
		{
			JSONArray transfers = (JSONArray) response.get("popMoneyHelpList");
			populateHelpList(transfers, popMoneyHelpList);
		}
		
		if(helpAndFAQManagerListener != null)
		{
			helpAndFAQManagerListener.receivedPopMoneyCMSContent(popMoneyHelpList, apiResponse);
		}
	}
	
	private void populateHolidayList(JSONArray responseArray)
	{
		// Clearing happens before the null check, so a null array empties the holidays.
		holidays.clear();
		if (responseArray != null)
		{
			int length = responseArray.length();
			for(int i = 0;i<length;i++)
			{
				try
                {
	                // Each element is re-parsed from its string form into a
	                // NullCheckingJSONObject. An element that is not an object, or fails to parse,
	                // throws JSONException and is printed and skipped, so holidays can end up
	                // shorter than the array.
	                NullCheckingJSONObject holidayJSON = new NullCheckingJSONObject(responseArray.getJSONObject(i).toString());
	                Holiday holiday = new Holiday(holidayJSON.getString("date"), holidayJSON.getString("name"));
	                this.holidays.add(holiday);
                }
                catch (JSONException e)
                {
	                e.printStackTrace();
                }
			}
		}
	}
	
	/**
	 * Clears arrayList and converts each JSON help item into a HelpContent added to it. A null
	 * array leaves the list untouched, and a malformed item is skipped without stopping the loop.
	 */
	private void populateHelpList(JSONArray responseArray, ArrayList<HelpContent> arrayList)
	{
		// Returning without clearing on a null array lets a response that omits one section keep
		// the earlier content of that section.
		if (responseArray != null)
		{
			arrayList.clear();
			int length = responseArray.length();
			for(int i = 0;i<length;i++)
			{
				try
                {
	                NullCheckingJSONObject helpItem= new NullCheckingJSONObject(responseArray.getJSONObject(i).toString());
	                String strBulletVal = "";
	                // If both bulletList and TransferBulletSet are non-empty, only the
	                // TransferBulletSet HTML is kept, because it overwrites strBulletVal rather
	                // than being appended.
	                if (!helpItem.getString("bulletList").isEmpty())
	                {	
	                	strBulletVal = populateHelpBulletList(helpItem,(JSONArray) helpItem.get("bulletList"));
					}
					if (!helpItem.getString("TransferBulletSet").isEmpty())
					{
						strBulletVal = populateHelpBulletList(helpItem,(JSONArray) helpItem.get("TransferBulletSet"));
					}
					
	               // The bullet HTML is appended to the end of the answer text. For example,
	               // answer "Yes" with one bullet "Fast" becomes "Yes<br>&#8226; Fast<br>".
	               HelpContent help = new HelpContent(helpItem.getString("question"), helpItem.getString("answer")+strBulletVal, helpItem.getString("address"), helpItem.getString("answerFooter"));
	               arrayList.add(help);                    
                }
                catch (JSONException e)
                {
	                e.printStackTrace();
                }
			}
		}
	}
	
	private void populateRSAHelpList(NullCheckingJSONObject response, ArrayList<HelpContent> arrayList)
	{
		// All five keys must be present and non-null before anything is added. If even one is
		// null, nothing is added and the list stays as the caller left it.
		if (response!=null && !response.isNull("RememberUser") && !response.isNull("TrustedImage") && !response.isNull("ChallengeQuestion") && !response.isNull("Password") && !response.isNull("SecurityCode")){
			
			// Each entry uses the key name as the question and the value's string form as the
			// answer, with an empty address and footer. Entries whose string is empty are dropped,
			// so the list holds zero to five items in the fixed order RememberUser, TrustedImage,
			// ChallengeQuestion, Password, SecurityCode. For example, a non-empty RememberUser
			// with an empty TrustedImage gives a RememberUser entry but no TrustedImage entry.
			String responseQuestionAndAnswer = response.get("RememberUser").toString();
			if (responseQuestionAndAnswer!= null && responseQuestionAndAnswer.length()>0){
				
			HelpContent rememberUser = new HelpContent("RememberUser", response.get("RememberUser").toString() , "" , "" );
			arrayList.add(rememberUser);
			}
			
			responseQuestionAndAnswer = response.get("TrustedImage").toString();
			if (responseQuestionAndAnswer!= null && responseQuestionAndAnswer.length()>0){
				
				HelpContent trustedImage = new HelpContent("TrustedImage", response.get("TrustedImage").toString() , "" , "" );
				arrayList.add(trustedImage);
				}
			
			responseQuestionAndAnswer = response.get("ChallengeQuestion").toString();
			if (responseQuestionAndAnswer!= null && responseQuestionAndAnswer.length()>0){
				HelpContent trustedImage = new HelpContent("ChallengeQuestion", response.get("ChallengeQuestion").toString() , "" , "" );
				arrayList.add(trustedImage);
				}
			
			responseQuestionAndAnswer = response.get("Password").toString();
			if (responseQuestionAndAnswer!= null && responseQuestionAndAnswer.length()>0){
				HelpContent password = new HelpContent("Password", response.get("Password").toString() , "" , "" );
				arrayList.add(password);
				}
			
			responseQuestionAndAnswer = response.get("SecurityCode").toString();
			if (responseQuestionAndAnswer!= null && responseQuestionAndAnswer.length()>0){
				HelpContent securityCode = new HelpContent("SecurityCode", response.get("SecurityCode").toString() , "" , "" );
				arrayList.add(securityCode);
				}
			}
	}
	
	/**
	 * Builds an HTML fragment with one "<br>&#8226; text<br>" group per bullet, in array order. A
	 * bullet that fails to parse is logged and left out, and an empty array gives "".
	 */
	private String populateHelpBulletList(NullCheckingJSONObject helpItem,
	                JSONArray helpAnswerBulletList)
    {
	    // Each group carries its own leading and trailing break. For example, bullets "A" and "B"
	    // give "<br>&#8226; A<br><br>&#8226; B<br>".
	    StringBuffer strBulletVal = new StringBuffer();
	    for (int i = 0; i < helpAnswerBulletList.length(); i++)
		{
			try
			{
				NullCheckingJSONObject bulletItem = new NullCheckingJSONObject(helpAnswerBulletList.getJSONObject(i).toString());
				String encodedBullet= "&#8226; ";
				String htmlBreak = "<br>";
				strBulletVal.append(htmlBreak+encodedBullet + bulletItem.getString("bulletVal")+htmlBreak);
			}
			catch(JSONException ex)
			{
				Log.e("Exception in Pasring Bullet List ", "JSONException : "+ex.getMessage());
			}
		}
	    return strBulletVal.toString();
    }
	
	public HelpAndFAQManagerListener getHelpAndFAQManagerListener()
	{
		return helpAndFAQManagerListener;
	}

	/**
	 * The listener is called synchronously at the end of each populate method, on whatever thread
	 * that method runs on.
	 */
	public void setHelpAndFAQManagerListener(HelpAndFAQManagerListener helpAndFAQManagerListener)
	{
		this.helpAndFAQManagerListener = helpAndFAQManagerListener;
	}
	
    /**
     * Empties every cached list in place rather than replacing it, so maps and references already
     * given out also become empty. The listener is kept, and no running task is stopped.
     */
    public void clearMemoryCache()
    {
    	holidays.clear();
    	generalHelpList.clear();
    	securityHelpList.clear();
    	loginHelpList.clear();
    	rsaHelpList.clear();
    	findATMHelpList.clear();
    	billPayHelpList.clear();
    	billPayNonHelpList.clear();
    	eDepositsHelpList.clear();
    	transferHelpList.clear();
    	transferSetHelpList.clear();
    	popMoneyHelpList.clear();
    	myAccountsHelpList.clear();
    }
    
    /**
     * Getters return the cached list itself. Changes a caller makes are visible here, and a later
     * populate call will clear and refill the caller's reference.
     */
    public ArrayList<HelpContent> getGeneralHelpList()
    {
    	return this.generalHelpList;
    }
    
    public ArrayList<HelpContent> getSecurityHelpList()
    {
    	return this.securityHelpList;
    }
    
    public ArrayList<HelpContent> getLoginHelpList()
    {
    	return this.loginHelpList;
    }
    
    public ArrayList<HelpContent> getRsaHelpList()
    {
    	return this.rsaHelpList;
    }
    
    public ArrayList<HelpContent> getFindATMHelpList()
    {
    	return this.findATMHelpList;
    }
    
    public ArrayList<HelpContent> getMyAccountsHelpList()
    {
    	return this.myAccountsHelpList;
    }
    
    public ArrayList<HelpContent> getBillPayHelpList()
    {
    	return this.billPayHelpList;
    }
    
    public ArrayList<HelpContent> getBillPayNonHelpList()
    {
    	return this.billPayNonHelpList;
    }
    
    public ArrayList<HelpContent> geteDepositsHelpList()
    {
    	return this.eDepositsHelpList;
    }
    
    public ArrayList<HelpContent> getTransferHelpList()
    {
    	return this.transferHelpList;
    }
    
    public ArrayList<HelpContent> getTransferSetHelpList()
    {
    	return this.transferSetHelpList;
    }
    
    public ArrayList<HelpContent> getPopMoneyHelpList()
    {
    	return this.popMoneyHelpList;
    }

	/**
	 * Setters store the given list object itself, and later responses clear and refill that
	 * object. The list must not be null, because the populate methods and clearMemoryCache call
	 * clear() on it directly.
	 */
	public void setHolidays(ArrayList<Holiday> holidays) {
		this.holidays = holidays;
	}

	public void setGeneralHelpList(ArrayList<HelpContent> generalHelpList) {
		this.generalHelpList = generalHelpList;
	}

	public void setSecurityHelpList(ArrayList<HelpContent> securityHelpList) {
		this.securityHelpList = securityHelpList;
	}

	public void setLoginHelpList(ArrayList<HelpContent> loginHelpList) {
		this.loginHelpList = loginHelpList;
	}

	public void setRsaHelpList(ArrayList<HelpContent> rsaHelpList) {
		this.rsaHelpList = rsaHelpList;
	}

	public void setFindATMHelpList(ArrayList<HelpContent> findATMHelpList) {
		this.findATMHelpList = findATMHelpList;
	}

	public void setMyAccountsHelpList(ArrayList<HelpContent> myAccountsHelpList) {
		this.myAccountsHelpList = myAccountsHelpList;
	}

	public void setBillPayHelpList(ArrayList<HelpContent> billPayHelpList) {
		this.billPayHelpList = billPayHelpList;
	}

	public void setBillPayNonHelpList(ArrayList<HelpContent> billPayNonHelpList) {
		this.billPayNonHelpList = billPayNonHelpList;
	}

	public void seteDepositsHelpList(ArrayList<HelpContent> eDepositsHelpList) {
		this.eDepositsHelpList = eDepositsHelpList;
	}

	public void setTransferHelpList(ArrayList<HelpContent> transferHelpList) {
		this.transferHelpList = transferHelpList;
	}

	public void setTransferSetHelpList(ArrayList<HelpContent> transferSetHelpList) {
		this.transferSetHelpList = transferSetHelpList;
	}

	public void setPopMoneyHelpList(ArrayList<HelpContent> popMoneyHelpList) {
		this.popMoneyHelpList = popMoneyHelpList;
	}
}
