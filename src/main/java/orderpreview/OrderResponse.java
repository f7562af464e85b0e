package orderpreview;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.galretro.PortfolioStatus;

/**
 * The invest service's answer to an order preview or placement: the call's statuses, the
 * warnings and errors to show, and the order's values as the service priced them.
 */
public class OrderResponse {

    @SerializedName("statuses")
    public List<PortfolioStatus> statuses;

    @SerializedName("warnings")
    public List<Message> warnings;

    @SerializedName("errors")
    public List<Message> errors;

    @SerializedName("quantity")
    public double quantity;

    @SerializedName("stopPrice")
    public double stopPrice;

    @SerializedName("limitPrice")
    public double limitPrice;

    @SerializedName("commission")
    public double commission;

    @SerializedName("bracket")
    public boolean bracket;

    /** A warning or error text of the answer. */
    public static class Message {
        @SerializedName("message")
        public String message;
    }
}
