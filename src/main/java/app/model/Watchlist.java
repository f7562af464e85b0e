package app.model;

import java.io.Serializable;
import java.util.List;

import app.galretro.ApiResponse;

/**
 * A named watchlist of an invest account and its entries; as the answer of a watchlist call it also
 * carries the call's statuses.
 */
public class Watchlist extends ApiResponse implements Serializable {
    public String id;
    public String name;
    public String accountId;
    public String type;
    public List<AlertItem> items;
}
