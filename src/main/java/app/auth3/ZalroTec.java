/*
 * Runs location searches through ApiClient.fetchAtms by building a query from the filter flags, an
 * address or coordinates, and a count. A non-null response is wrapped as an AtmSearchResponse and
 * kept as the cached result until the next successful search or until clearCache.
 */
package app.auth3;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.account.support.Logger;
import app.connection2.ApiClient;
import atm.search.AtmSearchFilter;
import app.bank.data.AtmSearchResponse;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

public class ZalroTec extends BaseManager {

    private AtmSearchResponse cachedResult = null;

    public ZalroTec(ApiClient serviceConfig) {
        super(serviceConfig);
    }
    
    /**
     * Joins the enabled types with commas, putting a comma before a type only when an earlier type
     * was added. For example, ATMs off, allpoint on and cashback on gives
     * "locationtype=allpoint,cashback". A null filter or all flags off gives "locationtype=" with
     * an empty value.
     */
    private String buildLocationType(AtmSearchFilter filter) {
        StringBuilder sb = new StringBuilder();
        sb.append("locationtype=");
        if(filter != null) {
            if(filter.getFindATMs()) {
                sb.append("atms");
            }
            if(filter.getFindAllPoint()) {
                if(filter.getFindATMs()) {
                    sb.append(",");
                }
                sb.append("allpoint");
            }
            if(filter.getFindCashBack()) {
                if(filter.getFindATMs() || filter.getFindAllPoint()) {
                    sb.append(",");
                }
                sb.append("cashback");
            }
        }
        return sb.toString();
    }

    public void clearCache() {
        this.cachedResult = null;
    }

    public AtmSearchResponse getCachedResult() {
        return cachedResult;
    }

    public AtmSearchResponse searchByAddress(String address, int radius, AtmSearchFilter filter) {
        StringBuilder sb = new StringBuilder();
        String type = buildLocationType(filter);
        
        sb.append(type);
        
        try {
            // If encoding fails, the error is logged and the address parameter is left out of the
            // query.
            sb.append("&address=").append(URLEncoder.encode(address, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Logger.logError("AtmManager", e.getMessage(), e);
        }
        
        // The radius argument is sent as the count parameter.
        sb.append("&count=").append(radius);
        
        DefaultingJsonObject response = getServiceConfig().fetchAtms(sb.toString());
        Logger.log("AtmManager", "Response: " + response);
        AtmSearchResponse result = null;
        if(response != null) {
            result = new AtmSearchResponse(response);
        }
        
        // A null response leaves the cache untouched. Otherwise the old result is cleared before
        // it is replaced, so code still holding it sees it emptied.
        if(result != null) {
            if(cachedResult != null) {
                cachedResult.clear();
                cachedResult = null;
            } 
            cachedResult = result;
        }
        
        return result;
    }

    public AtmSearchResponse searchByCoordinates(Double latitude, Double longitude, int radius, AtmSearchFilter filter) {
        String type = buildLocationType(filter);
        // The coordinates go unencoded into the address parameter as "lat,lon" using Double's
        // toString, for example "42.33,-83.04"; a null Double becomes "null".
        String path = type + "&address=" + latitude + "," + longitude + "&count=" + radius;
        DefaultingJsonObject response = getServiceConfig().fetchAtms(path);
        AtmSearchResponse result = null;
        if(response != null) {
            result = new AtmSearchResponse(response);
        }
        
        if(result != null) {
            if(cachedResult != null) {
                cachedResult.clear();
                cachedResult = null;
            } 
            cachedResult = result;
        }
        
        return result;
    }
}
