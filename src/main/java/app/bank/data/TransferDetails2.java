/*
 * Builds a display view of one transfer from an API response. It reads the source and destination
 * account sub-objects, then the transfer's amount, id, status, type, joint owners and delivery
 * date. Money is formatted through CurrencyFormatter and the date is reformatted. Each account
 * sub-object is parsed in its own try block, so a failure on one side leaves only that side's
 * fields null. The kind defaults to "Transfer", the source is whatever the caller passes, and both
 * have public setters. Account numbers are stored raw and masked only when read.
 */
package app.bank.data;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;

import app.account.support.Logger;
import app.format.DateUtils2;
import app.util3.AccountMasker;
import app.util3.CurrencyFormatter;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;

public class TransferDetails2 extends ApiResponse{
    private String transferType;
    private String toAccountNickname;
    private String amount;
    private String transferId;
    private String toBankName;
    private String transferStatus;
    private String toAccountStatus;
    private String fromAccountNickname;
    private String fromAccountNumber;
    private String fromAccountStatus;
    private String fromAccountType;
    private String fromBankName;
    private String toAccountNumber;
    private String transferKind;
    private String toExternalAccountIndicator;
    private String transferSource;
    private String deliveryDate;

    /**
     * Both joint-owner strings come straight from top-level response keys through the private
     * setters.
     */
    private String fromJointOwner;
    private String toJointOwner;


    /**
     * Leaves every field null, including transferKind and transferSource, until the setters are
     * called.
     */
    public TransferDetails2() {}

    private void setFromJointOwner(String fromJointOwner) {
        this.fromJointOwner = fromJointOwner;
    }

    private void setToJointOwner(String toJointOwner) {
        this.toJointOwner = toJointOwner;
    }

    public String getToBankName() {
        return toBankName;
    }

    public String getToExternalAccountIndicator() {
        return toExternalAccountIndicator;
    }

    public String getToJointOwner() {
        return toJointOwner;
    }

    public String getAmount() {
        return amount;
    }

    public String getTransferId() {
        return transferId;
    }

    public String getTransferStatus() {
        return transferStatus;
    }

    public String getTransferType() {
        return transferType;
    }

    public String getTransferKind() {
        return transferKind;
    }

    public void setTransferSource(String source) {
        transferSource = source;
    }

    public void setTransferKind(String kind) {
        transferKind = kind;
    }

    public String getTransferSource() {
        return transferSource;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getFromAccountNickname() {
        return fromAccountNickname;
    }

    /**
     * Masked with AccountMasker.maskDefault on every read, as is getToAccountNumber.
     */
    public String getFromAccountNumber() {
        return AccountMasker.maskDefault(fromAccountNumber);
    }

    public String getFromAccountStatus() {
        return fromAccountStatus;
    }

    public String getFromAccountType() {
        return fromAccountType;
    }

    public String getFromBankName() {
        return fromBankName;
    }

    public String getFromJointOwner() {
        return fromJointOwner;
    }

    public String getToAccountNickname() {
        return toAccountNickname;
    }

    public String getToAccountNumber() {
        return AccountMasker.maskDefault(toAccountNumber);
    }

    public String getToAccountStatus() {
        return toAccountStatus;
    }

    /**
     * Hands the whole response to ApiResponse first, then reads this transfer's own fields from
     * the same object.
     */
    public TransferDetails2(DefaultingJsonObject response, String transferSource) {
        super(response);
        setTransferKind("Transfer");
        //parse from account
        if(response.has("fromAccount")) {
            try {
                DefaultingJsonObject fromAccount = new DefaultingJsonObject(response.getJSONObject("fromAccount").toString());
                fromAccount.getString("accountId");
                String nickname = fromAccount.getString("accountNickname");
                String accountNumber = fromAccount.getString("accountNumberPvtEncrypt");
                String accountStatus = fromAccount.getString("accountStatus");
                String accountType = fromAccount.getString("accountType");

                if(fromAccount.has("availableBalancePvtEncrypt")) {
                    fromAccount.getString("availableBalancePvtEncrypt");
                }
                String bankName = fromAccount.getString("bankName");
                fromAccount.getString("externalAccountIndicator");
                fromAccount.getString("transferFromIndicator");
                fromAccount.getString("transferToIndicator");

                // Values are held in locals and copied to fields only after every read has
                // succeeded. A JSONException therefore leaves all five from-account fields null
                // rather than half-filled.
                fromAccountNickname = nickname;
                fromAccountNumber = accountNumber;
                fromAccountStatus = accountStatus;
                fromAccountType = accountType;
                fromBankName = bankName;
            } catch (JSONException e) {
                Logger.logException("BaseTransfer", e.getMessage(), e);
            }
        }
        //parse to account
        if(response.has("toAccount")) {
            try {
                DefaultingJsonObject toAccount = new DefaultingJsonObject(response.getJSONObject("toAccount").toString());
                toAccount.getString("accountId");
                String nickname = toAccount.getString("accountNickname");
                String accountNumber = toAccount.getString("accountNumberPvtEncrypt");
                String accountStatus = toAccount.getString("accountStatus");
                toAccount.getString("accountType");
                String bankName = toAccount.getString("bankName");
                String externalAccountIndicator = toAccount.getString("externalAccountIndicator");
                toAccount.getString("transferFromIndicator");
                toAccount.getString("transferToIndicator");

                // Same all-or-nothing assignment as the source side: five fields, set only once
                // every read in the block has succeeded.
                toAccountNickname = nickname;
                toAccountNumber = accountNumber;
                toAccountStatus = accountStatus;
                toBankName = bankName;
                toExternalAccountIndicator = externalAccountIndicator;

            } catch (JSONException e) {
                Logger.logException("BaseTransfer", e.getMessage(), e);

            }
        }

        // Top-level fields are read outside any try block, so they are filled even when both
        // account sub-objects fail to parse.
        amount =  CurrencyFormatter.formatStringDollars(response.getString("transferAmountPvtEncrypt"));
        response.getString("transferDetailUrl");
        transferId =  response.getString("transferId");
        transferStatus = response.getString("transferStatus");
        transferType = response.getString("transferType");
        setToJointOwner(response.getString("toJointOwner"));
        setFromJointOwner(response.getString("fromJointOwner"));

        // Formatters are created on each call, so no SimpleDateFormat instance is shared between
        // threads. The input pattern expects a timestamp with a literal 'T', and the output is a
        // two-digit month, day and year.
        SimpleDateFormat inFormat  = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        SimpleDateFormat outFormat = new SimpleDateFormat("MM/dd/yy", Locale.US);
        deliveryDate = DateUtils2.reformatDate(response.getString("deliveryDate"), inFormat , outFormat);

        // The caller's source is stored as given, after all parsing is done.
        this.transferSource =  transferSource;
    }
}
