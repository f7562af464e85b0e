package app.banking.model;

import app.account.support.Logger;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the CFI id from the first account-type object present in the response, checking dda, mma,
 * sda, cmg and cda in that order.
 */
public class AccountWithCfi extends ApiResponse {
	private String cfiId;

	private void setCfiId(String cfiId) {
		this.cfiId = cfiId;
	}
	
	public String getCfiId() {
		return this.cfiId;
	}
	
	public AccountWithCfi(DefaultingJsonObject jsonObject) {
		super(jsonObject);
		
		String[] accountTypes = "dda,mma,sda,cmg,cda".split(",");
		JSONObject accountJson;
		
		for (int i = 0; i < 5; i++) {
			accountJson = (JSONObject) jsonObject.get(accountTypes[i]);
			if (accountJson != null) {
				try {
					accountJson.toString();
					this.setCfiId(accountJson.getString("cfiid"));
					// The break keeps the first id found. If reading cfiid throws, the error is
					// logged and the next type is tried, and when no type is present cfiId stays
					// null.
					break;
				} catch (JSONException ex) {
					Logger.logException("Exception", ex.getMessage(), ex);
				}
			}
		}
	}
}
