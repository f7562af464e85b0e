/*
 * Gson model for the paging block of a reply: the record total, the page number, and the current
 * and next page URLs.
 */
package app.model.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pagination {


    /**
     * This is a primitive int, so a reply without this key parses as 0 rather than null.
     */
    @SerializedName("totalNumberOfRecords")
    @Expose
    private int totalNumberOfRecords;


    @SerializedName("pageNumber")
    @Expose
    private int pageNumber;

    @SerializedName("currPageUrl")
    @Expose
    private String currPageUrl;

    @SerializedName("nextPageUrl")
    @Expose
    private String nextPageUrl;


    public int getTotalNumberOfRecords() {
        return totalNumberOfRecords;
    }


}
