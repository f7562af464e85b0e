/*
 * Gson model for one correspondence entry, holding its id, name and upload date; the raw date
 * stays private and is only offered as formatted text.
 */
package documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.format.DateUtils2;

import java.util.Date;

public class Document {

    @Expose @SerializedName("uploadDate")
    private Date uploadDate;

    @Expose @SerializedName("documentId")
    private String documentId;

    @Expose @SerializedName("documentName")
    private String documentName;

    private Date getUploadDate() {
        return uploadDate;
    }

    public String getDocumentId() {
        return documentId;
    }

    public String getDocumentName() {
        return documentName;
    }

    /**
     * DateUtils2 renders the date as an abbreviated month, a two-digit day and a four-digit year.
     */
    public String getFormattedUploadDate() {
        return DateUtils2.formatDate(getUploadDate(), "MMM dd, yyyy");
    }

}
