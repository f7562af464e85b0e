/*
 * Reads a tax document's id, name, iraType, tax year and upload date from JSON on top of the
 * ApiResponse state. The upload date is kept twice, as normalized text and as the Date parsed from
 * that text, so both getters describe the same value.
 */
package app.bank.data;

import android.text.TextUtils;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;

import java.util.Date;

import app.account.support.StringUtils;

public class TaxDocument extends ApiResponse {

    private String documentId;
    private String documentName;
    private String iraType;
    private String uploadDateText;
    private int taxYear;
    private Date uploadedDate;

    public TaxDocument(DefaultingJsonObject json) {
        super(json);
        if (null != json){
            documentId = json.getString("documentId");
            documentName = json.getString( "documentName");
            iraType = json.getString("iraType");
            // taxYear stays 0 when the key is missing or its string is empty; otherwise getInt
            // converts it.
            if ( json.has("taxYear") && !TextUtils.isEmpty( json.getString("taxYear") ) ){
                taxYear = json.getInt( "taxYear");
            }
            uploadDateText = StringUtils.normalizeDate(json.getString("uploadDate"));
            // Parsed from the normalized text rather than the raw JSON value.
            uploadedDate = StringUtils.parseUploadDate(uploadDateText);
        }
    }

    public String getDocumentId() {
        return documentId;
    }

    public String getDocumentName() {
        return documentName;
    }

    public String getIraType() {
        return iraType;
    }

    public String getUploadDateText() {
        return uploadDateText;
    }

    public Date getUploadedDate() {
        return uploadedDate;
    }

    public int getTaxYear() {
        return taxYear;
    }
}
