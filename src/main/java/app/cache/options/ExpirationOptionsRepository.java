/*
 * Parses the expiration entries under results/options/exp for a symbol and keeps them in a cache
 * created with size 30, valid for 12 hours. A successful cacheOptions replaces the symbol's entry,
 * with an empty list when the nested nodes are absent. getCachedOptions returns the stored list,
 * or null once it is missing or stale.
 */
package app.cache.options;

import app.invest.JsonFieldReader;
import app.invest.account.CacheEntry;
import app.invest.account.LruCache2;
import app.orders.ExpiryInfo;
import app.parsing.DataParseException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpirationOptionsRepository extends JsonFieldReader {
	private final LruCache2<String, CacheEntry<ArrayList<ExpiryInfo>>> expirationCache = new LruCache2<String, CacheEntry<ArrayList<ExpiryInfo>>>(30);

	public ArrayList<ExpiryInfo> getCachedOptions(String symbol){
		CacheEntry<ArrayList<ExpiryInfo>> entry = expirationCache.get(symbol);
		if(entry != null){
			// An entry aged 12 hours or more is removed and reported as null, so the caller must
			// fetch again.
			if(entry.getAgeHours() < 12){
				return entry.getValue();
			}else{
				expirationCache.remove(symbol);
			}
		}
		return null;
	}

	public void cacheOptions(JSONObject json, String symbol) throws DataParseException {
		ArrayList<ExpiryInfo> options = null;
		try{
			options = new ArrayList<ExpiryInfo>();
			JSONObject results = null;
			if(json.optJSONObject("results") != null){
				results = json.optJSONObject("results");
				// Both levels are checked, so a response lacking options or exp yields an empty
				// list rather than an exception.
				if(results.optJSONObject("options") != null && results.optJSONObject("options").opt("exp") != null){
					JSONArray optionsNode = results.optJSONObject("options").optJSONArray("exp");
					if( optionsNode != null && optionsNode.length() > 0 ){
						for(int i = 0; i < optionsNode.length(); i++){
							ExpiryInfo info = new ExpiryInfo();
							JSONObject optionData = (JSONObject)optionsNode.opt(i);
							info.setSessionCode(getString(optionData, "type"));
							info.setDay(getInt(optionData, "date"));
							info.setSymbol(getString(optionData, "root"));
							info.setName(symbol);
							// Unlike the map-based cache, entries with the same date and root are
							// all kept, in array order.
							options.add(info);
						}
					}
				}

			}
			// Reached even when nothing was parsed, so an empty list can replace earlier data. A
			// parse exception skips this and keeps the old entry.
			CacheEntry<ArrayList<ExpiryInfo>> entry = new CacheEntry<ArrayList<ExpiryInfo>>(options);
			expirationCache.put(symbol, entry);
		}catch(Exception e){
			DataParseException de = new DataParseException(e.toString());
			throw de;
		}
	}
}
