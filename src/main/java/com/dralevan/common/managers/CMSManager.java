/*
 * Fetches named content services through the connection and turns their JSON arrays into Holiday
 * and HelpContent lists kept in fields. Each retrieve method asks getCMSContent for one service,
 * picks arrays out of the response by key, and passes each to a populate helper. The holiday
 * helper clears its list before refilling it. The help helper only appends, so repeated calls grow
 * the lists unless the caller clears them first. Only the holiday and general help lists have
 * getters here.
 */
package com.dralevan.common.managers;

import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.objects.HelpContent;
import com.dralevan.common.objects.Holiday;
import com.dralevan.common.objects.NullCheckingJSONObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class CMSManager extends BaseManager {

    /**
     * Service names passed to getCMSContent. CMS_BILLPAY is used by two retrieve methods, and each
     * reads a different array from its own fetch of that service.
     */
    private static String CMS_GLOBAL = "getGlobalCMSContent";
    private static String CMS_TRANSFER = "getTransferFundsCMSContent";
    private static String CMS_EDEPOSIT = "getDepositCMSContent";
    private static String CMS_BILLPAY = "getPayBillCMSContent";
    private static String CMS_RSA = "getRSALoginHelpService";
    private static String CMS_POP = "getPopMoneyCMSContent";

    private ArrayList<Holiday> holidays = new ArrayList<Holiday>();

    /**
     * Filled by appending. loginHelp is written both by retrieveGlobalCMSContent and by
     * retrieveRSACMSContent.
     */
    private ArrayList<HelpContent> generalHelp = new ArrayList<HelpContent>();
    private ArrayList<HelpContent> securityHelp = new ArrayList<HelpContent>();
    private ArrayList<HelpContent> loginHelp = new ArrayList<HelpContent>();
    private ArrayList<HelpContent> rsaHelp = new ArrayList<HelpContent>();
    private ArrayList<HelpContent> findATMHelp = new ArrayList<HelpContent>();
    private ArrayList<HelpContent> myAccountsHelp = new ArrayList<HelpContent>();
    private ArrayList<HelpContent> billPayHelp = new ArrayList<HelpContent>();
    private ArrayList<HelpContent> billPayNonHelp = new ArrayList<HelpContent>();
    private ArrayList<HelpContent> eDepositsHelp = new ArrayList<HelpContent>();
    private ArrayList<HelpContent> transferHelp = new ArrayList<HelpContent>();
    private ArrayList<HelpContent> transferSetHelp = new ArrayList<HelpContent>();
    private ArrayList<HelpContent> popMoneyHelp = new ArrayList<HelpContent>();

    public CMSManager(BankingConnection currentConnection) {
        super(currentConnection);
    }

    public void retrieveGlobalCMSContent() {

        NullCheckingJSONObject response =
                this.getCurrentConnection().getCMSContent(CMS_GLOBAL);

        // The cast expects this value to be a JSON array. Any other value type raises
        // ClassCastException.
        JSONArray holidays = (JSONArray) response.get("ACHHolidayList");
        this.populateHolidayList(holidays);

        JSONArray generalHelp = (JSONArray) response.get("GeneralMobileHelpContent");
        this.populateHelpList(generalHelp, this.generalHelp);

        JSONArray securityHelp = (JSONArray) response.get("SecurityHelpContent");
        this.populateHelpList(securityHelp, this.securityHelp);

        // retrieveRSACMSContent clears this list before filling it. If it runs after this method,
        // the global login entries are lost.
        JSONArray loginHelp = (JSONArray) response.get("LoginHelpHelpContent");
        this.populateHelpList(loginHelp, this.loginHelp);

        JSONArray myAccountsHelp = (JSONArray) response.get("MyAccountsHelpContent");
        this.populateHelpList(myAccountsHelp, this.myAccountsHelp);

        JSONArray findATMHelp = (JSONArray) response.get("FindATMsHelpContent");
        this.populateHelpList(findATMHelp, this.findATMHelp);

    }

    public void retrieveTransferCMSContent() {

        NullCheckingJSONObject response =
                this.getCurrentConnection().getCMSContent(CMS_TRANSFER);

        // Response keys are matched exactly, case included, so this spelling must match the key
        // the service returns.
        JSONArray transfers = (JSONArray) response.get("TransferHelpLIst");
        this.populateHelpList(transfers, this.transferHelp);

        JSONArray transfersSet = (JSONArray) response.get("TransferSet");
        this.populateHelpList(transfersSet, this.transferSetHelp);

    }

    public void retrieveEDepositCMSContent() {

        NullCheckingJSONObject response =
                this.getCurrentConnection().getCMSContent(CMS_EDEPOSIT);

        JSONArray transfers = (JSONArray) response.get("depositHelpContentList");
        this.populateHelpList(transfers, this.eDepositsHelp);

    }

    public void retrieveBillPayCMSContent() {

        NullCheckingJSONObject response =
                this.getCurrentConnection().getCMSContent(CMS_BILLPAY);

        JSONArray transfers = (JSONArray) response.get("BillPayhelpContentList");
        this.populateHelpList(transfers, this.billPayHelp);

    }

    public void retrieveBillPayNonHelpCMSContent() {

        // Fetches the bill pay service again rather than reusing the response from
        // retrieveBillPayCMSContent, so calling both makes two requests.
        NullCheckingJSONObject response =
                this.getCurrentConnection().getCMSContent(CMS_BILLPAY);

        JSONArray transfers = (JSONArray) response.get("BillPayNonhelpContentlist");
        this.populateHelpList(transfers, this.billPayNonHelp);

    }

    public void retrieveRSACMSContent() {

        NullCheckingJSONObject response =
                this.getCurrentConnection().getCMSContent(CMS_RSA);

        // Cleared first so repeated calls leave exactly one entry in each list rather than
        // accumulating copies.
        this.rsaHelp.clear();
        this.loginHelp.clear();

        // This response is a single help object, not an array. Wrapping it in a one-element array
        // lets populateHelpList add exactly one HelpContent to each list.
        JSONArray rsa = new JSONArray();

        rsa.put(response);

        this.populateHelpList(rsa, this.rsaHelp);
        this.populateHelpList(rsa, this.loginHelp);

    }

    public void retrievePopMoneyCMSContent() {

        NullCheckingJSONObject response =
                this.getCurrentConnection().getCMSContent(CMS_POP);

        JSONArray transfers = (JSONArray) response.get("popMoneyHelpList");
        this.populateHelpList(transfers, this.popMoneyHelp);

    }

    private void populateHolidayList(JSONArray responseArray) {

        // Cleared first, so the list holds only the holidays from the latest response.
        this.holidays.clear();

        int length = responseArray.length();

        for (int i = 0; i < length; i++) {

            try {
                // Each element is re-parsed from its JSON text so that the lookups go through
                // NullCheckingJSONObject. An element that throws JSONException is logged and
                // skipped. For example, an array of three where the middle element is not an
                // object yields two holidays.
                NullCheckingJSONObject holidayJSON = new NullCheckingJSONObject(responseArray.getJSONObject(i).toString());
                Holiday holiday = new Holiday(holidayJSON.getString("date"), holidayJSON.getString("name"));
                this.holidays.add(holiday);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Appends to the given list without clearing it. Calling the same retrieve method twice
     * therefore duplicates every entry, unless the caller clears the list first as
     * retrieveRSACMSContent does.
     */
    private void populateHelpList(JSONArray responseArray, ArrayList<HelpContent> arrayList) {

        int length = responseArray.length();

        for (int i = 0; i < length; i++) {

            try {
                NullCheckingJSONObject helpItem = new NullCheckingJSONObject(responseArray.getJSONObject(i).toString());
                // The HelpContent arguments are taken in this order: question, answer, address,
                // answerFooter.
                HelpContent help = new HelpContent(helpItem.getString("question"), helpItem.getString("answer"), helpItem.getString("address"), helpItem.getString("answerFooter"));
                arrayList.add(help);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Returns the field's own list rather than a copy. Callers see the next populateHolidayList
     * clear and refill it, and their changes show up here.
     */
    public ArrayList<Holiday> getHolidays() {
        return this.holidays;
    }

    public ArrayList<HelpContent> getGeneralHelp() {
        return this.generalHelp;
    }

}
