/*
 * Caches per-symbol expiration entries parsed from a results/exp JSON array, then lets a second
 * response fill in strike prices on those same entries. cacheOptionsMap builds an
 * insertion-ordered map keyed by date plus root and stores it under the symbol. applyStrikePrices
 * finds the cached map and attaches price lists to matching keys, and getCachedOptionsList returns
 * the values in their original order. Entries aged 12 hours or more are dropped on read, so
 * cacheOptionsMap must have run recently before applyStrikePrices.
 */
package app.cache.options;

import app.invest.JsonFieldReader;
import app.invest.account.CacheEntry;
import app.invest.account.LruCache2;
import app.orders.ExpiryInfo;
import app.parsing.DataParseException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpirationOptionsCache extends JsonFieldReader {
	/**
	 * Keyed by symbol and created with a size argument of 15.
	 */
	private final LruCache2<String, CacheEntry<LinkedHashMap<String, ExpiryInfo>>> strikePriceCache = new LruCache2<String, CacheEntry<LinkedHashMap<String, ExpiryInfo>>>(15);

	/**
	 * Returns null both for an unknown symbol and for a stale entry, which is also removed so
	 * later reads miss too. Example: an entry aged 11 hours is returned, while one aged 12 is
	 * removed.
	 */
	private LinkedHashMap<String, ExpiryInfo> getCachedOptionsMap(String symbol){
		CacheEntry<LinkedHashMap<String, ExpiryInfo>> entry = strikePriceCache.get(symbol);
		if(entry != null){
			if(entry.getAgeHours() < 12){
				return entry.getValue();
			}else{
				strikePriceCache.remove(symbol);
			}
		}
		return null;
	}

	/*
	 * Expects JSON with a results/exp array
	 */
	public void cacheOptionsMap(JSONObject json, String symbol) throws DataParseException {
		JSONArray optionsNode = null;

		JSONObject results = json.optJSONObject("results");
		try{
			if(results != null){
				optionsNode = results.optJSONArray("exp");
			}

			LinkedHashMap<String, ExpiryInfo> map = new LinkedHashMap<String, ExpiryInfo>();

			// A missing results object or exp array still caches an empty map, which replaces any
			// earlier entry for the symbol.
			if( optionsNode != null && optionsNode.length() > 0 ){
				for(int i = 0; i < optionsNode.length(); i++){
					ExpiryInfo info = new ExpiryInfo();
					// A non-object element makes the cast throw. The catch reports it as
					// DataParseException, and the put below is skipped, so the previous entry
					// stays.
					JSONObject optionData = (JSONObject)optionsNode.opt(i);
					info.setSessionCode(getString(optionData, "type"));
					info.setDay(getInt(optionData, "date"));
					info.setSymbol(getString(optionData, "root"));
					info.setName(symbol);
					//key to look this entry up, so we can push strike prices into this object
					String key = String.format(Locale.US, "%d%s", info.getDay(), info.getSymbol());
					map.put(key, info);
				}
			}

			CacheEntry<LinkedHashMap<String, ExpiryInfo>> entry = new CacheEntry<LinkedHashMap<String, ExpiryInfo>>(map);
			strikePriceCache.put(symbol, entry);
		}catch(Exception e){
			DataParseException de = new DataParseException(e.toString());
			throw de;
		}
	}

	/*
	 * Adds the strike prices of a results/exp array to the cached entries
	 */
	public void applyStrikePrices(JSONObject json, String symbol) throws DataParseException {
		JSONArray optionsNode = null;
		JSONObject results = json.optJSONObject("results");

		try{
			// With no fresh map, map is null, and the first element's lookup throws, which
			// surfaces as DataParseException.
			LinkedHashMap<String, ExpiryInfo> map = getCachedOptionsMap(symbol);
			if(results != null){
				optionsNode = results.optJSONArray("exp");
			}

			if(optionsNode != null && optionsNode.length() > 0){
				for(int i = 0; i < optionsNode.length(); i++) {
					JSONObject optionData = (JSONObject)optionsNode.opt(i);
					int optDate = getInt(optionData, "date");
					String optRoot = getString(optionData, "root");
					// Must match the key format in cacheOptionsMap exactly, or no entry will be
					// found.
					String key = String.format(Locale.US, "%d%s", optDate, optRoot);

					ExpiryInfo info = map.get(key);
					// Elements with no cached counterpart are skipped.
					if(info != null){
						JSONArray strikePriceNode =  optionData.optJSONArray("strikePrice");
						if(strikePriceNode != null && strikePriceNode.length() > 0){
							ArrayList<Double> prices = new ArrayList<Double>();
							for(int x = 0; x < strikePriceNode.length(); x++){
								String tmpStrike = strikePriceNode.getString(x);
								// Thousands separators are removed before parsing, so "1,250.5"
								// becomes 1250.5. Other non-numeric text throws and is reported as
								// DataParseException, and prices already set for earlier elements
								// stay set.
								tmpStrike = tmpStrike.replace(",", "");
								prices.add(Double.valueOf(tmpStrike));
							}
							// Replaces prices from any earlier call. An empty or missing
							// strikePrice array leaves existing prices untouched.
							info.setPrices(prices);
						}
					}
				}
			}
		}catch (Exception e) {
			DataParseException de = new DataParseException(e.toString());
			throw de;
		}
	}

	public ArrayList<ExpiryInfo>  getCachedOptionsList(String symbol){
		LinkedHashMap<String, ExpiryInfo> map = getCachedOptionsMap(symbol);
		if(map != null){
			// A new list in insertion order, but it holds the cached ExpiryInfo objects
			// themselves, so changes to them show in the cache.
			ArrayList<ExpiryInfo> entry = new ArrayList<ExpiryInfo>( map.values() );
			return entry;
		}
		return null;
	}
}
