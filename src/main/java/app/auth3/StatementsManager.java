/*
 * Loads and holds the account's document lists: tax forms, and statements for a given year.
 * requestTaxForms and requestStatementsByYear build the GET requests, and fetchStatementsByYear
 * and downloadDocument start tasks that are handed this manager. Responses are parsed by
 * handleTaxFormsResponse and handleStatementsResponse, which refill the lists in place and then
 * notify the optional listener. Errors reach that listener through onTaxFormsError and
 * onStatementsError.
 */
package app.auth3;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;

import app.connection2.ApiClient;
import app.connection2.HttpMethod;

import app.bank.data.TaxDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import asynctasks.ExecuteStringTask;
import asynctasks.FetchTask;

import app.account.support.Logger;

public class StatementsManager extends BaseManager {

    private final List<TaxDocument> allStatements = new ArrayList<TaxDocument>();
    private final List<TaxDocument> taxForms      = new ArrayList<TaxDocument>();
    private final List<TaxDocument> iraStatements = new ArrayList<TaxDocument>();
    private final List<TaxDocument> nonIraStatements = new ArrayList<TaxDocument>();
    private TaxFormsListener taxFormsListener;
    private StatementsListener statementsListener;

    /**
     * Subtracting a's year from b's orders later years first. Example: a year 2021 and b year 2023
     * give 2, which is positive, so b sorts before a.
     */
    private static int compareByYearDesc(final TaxDocument a, final TaxDocument b) {
        return b.getTaxYear() - a.getTaxYear();
    }

    public StatementsManager(ApiClient client) {
        super(client);
    }

    public void downloadDocument(String subDirectoryPath, String fileName) {
        new ExecuteStringTask(this, subDirectoryPath, fileName).execute();
    }

    /**
     * Starts a FetchTask with this manager and the year; nothing is returned here.
     */
    public void fetchStatementsByYear(String year) {
        new FetchTask(this, year).execute();
    }

    public List<TaxDocument> getIraStatements() {
        return iraStatements;
    }

    public List<TaxDocument> getNonIraStatements() {
        return nonIraStatements;
    }


    public List<TaxDocument> getTaxForms() {
        // Sorts the live list in place on every call, newest tax year first, and returns the list
        // itself rather than a copy.
        Collections.sort(taxForms, (a, b)-> compareByYearDesc(a, b));
        return taxForms;
    }

    public void handleTaxFormsResponse(DefaultingJsonObject json) {
        ApiResponse result = new ApiResponse(json, json.getStatus());
        // The list is cleared before parsing, so an error response leaves it empty; the listener
        // is still told, with the error carried in result.
        if (taxForms.size() > 0) {
            taxForms.clear();
        }
        if (result.getError() == null && json.has("taxForms")) {
            try {
                final JSONArray taxes = json.getJSONArray("taxForms");
                TaxDocument doc;
                for (int i = 0; i < taxes.length(); i++) {
                    JSONObject taxObj = (JSONObject) taxes.get(i);
                    DefaultingJsonObject taxJson = new DefaultingJsonObject(taxObj.toString());
                    doc = new TaxDocument(taxJson);
                    taxForms.add(doc);
                }
            } catch (JSONException e) {
                // A JSONException stops the loop and keeps the forms parsed so far.
                Logger.exception("StatementsManager", e);
            }
        }
        if (taxFormsListener != null) {
            taxFormsListener.onTaxFormsLoaded(result);
        }
    }

    public void onTaxFormsError(String message) {
        if (taxFormsListener != null) {
            taxFormsListener.onTaxFormsError(message);
        }
    }

    public void onStatementsError(String message) {
        if (statementsListener != null) {
            statementsListener.onStatementsError(message);
        }
    }

    public void handleStatementsResponse(DefaultingJsonObject json) {
        ApiResponse result = new ApiResponse(json, json.getStatus());

        // All three lists are cleared before parsing, so an error response leaves them empty while
        // the listener is still notified.
        if (allStatements.size() > 0) {
            allStatements.clear();
        }

        if (iraStatements.size() > 0) {
            iraStatements.clear();
        }

        if (nonIraStatements.size() > 0) {
            nonIraStatements.clear();
        }

        if (result.getError() == null && json.has("statements")) {
            try {
                final JSONArray statements = json.getJSONArray("statements");
                TaxDocument doc;
                for (int i = 0; i < statements.length(); i++) {
                    JSONObject statementsObj = (JSONObject) statements.get(i);
                    DefaultingJsonObject statementsJson = new DefaultingJsonObject(statementsObj.toString());
                    doc = new TaxDocument(statementsJson);
                    // A statement goes to iraStatements when iraType is "true" in any case, and
                    // otherwise, null included, to nonIraStatements; every statement also goes to
                    // allStatements.
                    if(doc.getIraType() != null && doc.getIraType().equalsIgnoreCase("true")){
                        iraStatements.add(doc);
                    }else{
                        nonIraStatements.add(doc);
                    }
                    allStatements.add(doc);
                }
            } catch (JSONException e) {
                Logger.exception("StatementsManager", e);
            }
        }

        Logger.debug("StatementsManager", "statementsListIRA=" + iraStatements);
        Logger.debug("StatementsManager", "statementsListNonIRA=" + nonIraStatements);
        if (statementsListener != null) {
            statementsListener.onStatementsLoaded(result);
        }
    }

    /**
     * After the listeners are cleared, later responses and errors are dropped, since every
     * callback checks for null first.
     */
    public void clearStatementsListener() {
        statementsListener = null;
    }

    public void clearTaxFormsListener() {
        taxFormsListener = null;
    }

    /**
     * The query is built into the URL, so the parameter string is empty.
     */
    public DefaultingJsonObject requestTaxForms() {
        final String method = "AllTaxForms";
        final String url = "/documents?"
                + "docType=TAXFORMS"
                + "&channelType=MobileApp";
        final HttpMethod op = HttpMethod.GET;
        final String paramStr = "";

        return this.getServiceConfig().sendRequest(method, url, op, paramStr);
    }

    public String getTaxFormUrl(String subDirectoryPath, String token) {
        // USE SERVICE TO GET URL
        final String url = "/documents/" + subDirectoryPath + "?channelType=MobileApp";
        // Builds the same URL as getStatementUrl and passes it to fetchStringIfOnline together
        // with the token.
        return this.getServiceConfig().fetchStringIfOnline(url, token);
    }

    public String getStatementUrl(String subDirectoryPath, String token) {
        // USE SERVICE TO GET URL
        final String url = "/documents/" + subDirectoryPath + "?channelType=MobileApp";
        return this.getServiceConfig().fetchStringIfOnline(url, token);
    }

    public DefaultingJsonObject requestStatementsByYear(String year) {
        final String method = "StatementsByYear";
        final String url = "/documents?year=" + year
                + "&docType=STATEMENTS"
                + "&channelType=MobileApp";
        final HttpMethod op = HttpMethod.GET;
        final String paramStr = "";

        return this.getServiceConfig().sendRequest(method, url, op, paramStr);
    }

    public void setStatementsListener(StatementsListener statementsListener) {
        this.statementsListener = statementsListener;
    }

    public void setTaxFormsListener(TaxFormsListener taxFormsListener) {
        this.taxFormsListener = taxFormsListener;
    }

    public interface TaxFormsListener {
        void onTaxFormsLoaded(ApiResponse response);

        void onTaxFormsError(String message);
    }

    public interface StatementsListener {
        void onStatementsLoaded(ApiResponse response);

        void onStatementsError(String message);
    }
}
