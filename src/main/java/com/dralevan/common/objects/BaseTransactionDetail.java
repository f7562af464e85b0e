/*
 * Builds one transaction record from a JSON response object. Each field comes from one key, and
 * for id, date and status a second key is read when the first yields an empty string. Check holds
 * come from an optional "checkHoldList" array and become CheckHold objects, and only holds that
 * have a business day are kept. CheckHold is an inner (non-static) class, so its constructor
 * writes any "holdCode" it finds onto the enclosing transaction, not onto the hold. Every value,
 * amounts and dates included, is kept as a string behind plain getters and setters.
 */
package com.dralevan.common.objects;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseTransactionDetail {

    private String id;
    private String date;
    private String amount;
    private String balance;
    private String description;
    private String status;
    private String checkNumber;
    private String checkImageURL;
    
    /**
     * Stays null when the response has no hold array or the array is empty, so callers must test
     * for null rather than for an empty list.
     */
    private ArrayList<CheckHold> checkHoldList = null;
    /**
     * Set only from CheckHold constructors; when several holds carry a code, the one read last
     * wins.
     */
    private String holdCode = null;

    public BaseTransactionDetail() {
    }

    /**
     * Each fallback key is read only after the primary read returns an empty string. For example,
     * transactionIndex "" and transactionId "T9" give id "T9".
     */
    public BaseTransactionDetail(NullCheckingJSONObject json) {
        id = json.getString("transactionIndex");
        if (id.equalsIgnoreCase("")) {
            id = json.getString("transactionId");
        }
        date = json.getString("transactionPostingDate");
        if (date.equalsIgnoreCase("")) {
            date = json.getString("transactionEffectiveDate");
        }
        amount = json.getString("transactionAmountPvtEncrypt");
        balance = json.getString("transactionBalancePvtEncrypt");
        description = json.getString("transactionDescription");
        status = json.getString("transactionStatus");
        if (status.equalsIgnoreCase("")) {
            status = json.getString("lblDepStatusRej");
        }
        checkNumber = json.getString("transactionCheckNumberPvtEncrypt");
        checkImageURL = json.getString("checkImageUrl");
        JSONArray checkHoldJSONArray = null;
        // A JSONException anywhere in hold parsing is swallowed and the object is still built,
        // with the hold list in whatever state it reached.
        try {
            if ((json != null && json.get("checkHoldList") != null) && json.getJSONArray("checkHoldList") != null) {
                checkHoldJSONArray = json.getJSONArray("checkHoldList");
            }
            if (checkHoldJSONArray != null && checkHoldJSONArray.length() > 0) {
                // Assigns the field itself, so if a later hold throws, the holds added so far stay
                // in checkHoldList even though setCheckHoldList is skipped.
                checkHoldList = new ArrayList<CheckHold>();
                CheckHold checkHold;
                for (int i = 0; i < checkHoldJSONArray.length(); i++) {
                    checkHold = new CheckHold(checkHoldJSONArray.getJSONObject(i));
                    // Holds without a business day are skipped
                    if (checkHold.getBusinessDay() != null) {
                        checkHoldList.add(checkHold);
                    }
                }
                // Stores the same list that was already assigned to the field.
                setCheckHoldList(checkHoldList);
            }
        } catch (JSONException ex) {
        }

    }

    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCheckNumber() {
        return checkNumber;
    }

    public void setCheckNumber(String checkNumber) {
        this.checkNumber = checkNumber;
    }

    public String getCheckImageURL() {
        return checkImageURL;
    }

    public void setCheckImageURL(String checkImageURL) {
        this.checkImageURL = checkImageURL;
    }

    public ArrayList<CheckHold> getCheckHoldList() {
        return checkHoldList;
    }

    public void setCheckHoldList(ArrayList<CheckHold> checkHoldList) {
        this.checkHoldList = checkHoldList;
    }
    public String getHoldCode() {
        return holdCode;
    }

    public void setHoldCode(String holdCode) {
        this.holdCode = holdCode;
    }

    /**
     * Reads one hold entry and copies each key only if it is present. Absent keys leave the field
     * null, which is what the outer business-day filter tests for.
     */
    public class CheckHold {
        private String businessDay = null;
        private String availableAmount = null;

        public CheckHold(JSONObject jsonObject) {
            try {
                if (jsonObject.has("holdCode")) {
                    // Resolves to the enclosing BaseTransactionDetail's setter, since CheckHold
                    // has no holdCode of its own.
                    setHoldCode(jsonObject.getString("holdCode"));
                }
                if (jsonObject.has("businessDay")) {
                    setBusinessDay(jsonObject.getString("businessDay"));
                }
                if (jsonObject.has("amountAvailablePvtEncrypt")) {
                    setAvailableAmount(jsonObject.getString("amountAvailablePvtEncrypt"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public String getBusinessDay() {
            return businessDay;
        }

        public void setBusinessDay(String businessDay) {
            this.businessDay = businessDay;
        }

        public String getAvailableAmount() {
            return availableAmount;
        }

        public void setAvailableAmount(String availableAmount) {
            this.availableAmount = availableAmount;
        }
    }
}
