/*
 * Builds an option chain from a quote-service JSON response: the underlying's last price, and one
 * call/put pair per strike in ascending order. The constructor parses each option entry into an
 * OptionContract and groups calls and puts by strike. It then walks the sorted strikes to pair
 * them, creating an empty contract for a missing side. JSON errors are logged and rethrown as
 * DataParseException; the no-argument constructor gives an empty chain.
 */
package app.quotedetail;

import com.dralevan.MobileBanking.evlaRo.utility.enumtype.OptionType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.account.support.Logger;

public class OptionChain extends app.invest.JsonFieldReader implements Serializable {

	//********************************************************************************************************
	// Instance variables
	//********************************************************************************************************

	private final ArrayList<Double> strikes = new ArrayList<>();
	private double last;
	/**
	 * Ends as the index of the highest strike at or below last, or -1 when every strike is above
	 * it.
	 */
	private int atmIndex;
	private final ArrayList<OptionPair> optionPairs = new ArrayList<>();

	public double getLast() { return last; }
	public ArrayList<OptionPair> getOptionPairs() {
		return optionPairs;
	}

	//********************************************************************************************************
	//** CONSTRUCTORS
	//********************************************************************************************************
	public OptionChain() {
	}

	public OptionChain(JSONObject json) throws app.parsing.DataParseException {
		try {
			// results and results.options must both exist; otherwise the chain stays empty.
			// getJSONObject throws a JSONException if results is not an object, and the catch
			// below turns that into a DataParseException.
			if (json.opt("results") != null &&
					json.getJSONObject("results").opt("options") != null) {
				JSONObject resultJson = json.optJSONObject("results");
				JSONObject data = resultJson.optJSONObject("options");
				last = parseFormattedDouble(data, "last");
				getString(data, "symbol");

				// A missing option array leaves this null, and the chain then stays empty.
				JSONArray array = (JSONArray) data.opt("option");

				Set<Double> strikesSet = new HashSet<>();
				HashMap<Double, OptionContract> hashTueCall = new HashMap<>();
				HashMap<Double, OptionContract> hashTrue = new HashMap<>();
				// A later contract with the same type and strike replaces the earlier one in its
				// map.
				for (int i = 0; array != null && i < array.length(); i++) {
					JSONObject optionEntry = (JSONObject) array.opt(i);
					OptionContract option = new OptionContract(optionEntry);
					if (option.getType() == OptionType.Call) {
						strikesSet.add(option.getStrike());
						hashTueCall.put(option.getStrike(), option);
					} else if (option.getType() == OptionType.Put) {
						strikesSet.add(option.getStrike());
						hashTrue.put(option.getStrike(), option);
					}
				}

				// The set drops the duplicate strike shared by a call and a put, so each strike is
				// sorted and paired once.
				strikes.addAll(strikesSet);
				Collections.sort(strikes);

				// pairs are built in ascending strike order; a missing side gets an empty contract
				atmIndex = -1;
				for (double strike : strikes) {
					OptionContract call = hashTueCall.get(strike);
					OptionContract put = hashTrue.get(strike);
					// Each strike came from at least one contract, so at most one side is missing.
					// The created contract copies the root and strike of the other side.
					if (put == null && call != null) {
						put = new OptionContract(OptionType.Put);
						put.setRoot(call.getRoot());
						put.setStrike(strike);
					} else if (call == null && put != null) {
						call = new OptionContract(OptionType.Call);
						call.setRoot(put.getRoot());
						call.setStrike(strike);
					}
					OptionPair pair = new OptionPair();
					pair.setCall(call);
					pair.setPut(put);
					pair.setStrike(strike);
					optionPairs.add(pair);
					// Strikes ascend, so this counts the strikes at or below last, minus one. For
					// example, strikes 10, 20, 30 with last 25 leave atmIndex at 1.
					if (last >= strike) {
						atmIndex++;
					}
				}
			}
		} catch (JSONException e) {
			Logger.e("OptionChain", e.getMessage());
			throw new app.parsing.DataParseException(e.toString());
		}
	}
}
