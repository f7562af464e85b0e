/*
 * Builds the list of vendor accounts from a response's accountSummary array, keeping only entries
 * whose lower-cased accountType is one of eight listed type codes. Each kept entry is re-wrapped
 * as a DefaultingJsonObject and turned into a VendorAccount, and getAccounts hands back the live
 * list.
 */
package app.banking.model;

import app.account.support.Logger;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class AccountSummary extends ApiResponse {
	/**
	 * Created empty before any parsing, so it is never null, even when the key is missing or
	 * parsing fails.
	 */
	private final ArrayList<VendorAccount> accounts;
	
	public AccountSummary(DefaultingJsonObject jsonObject) {

		super(jsonObject);
		accounts = new ArrayList<VendorAccount>();

		try {
			if (jsonObject.has("accountSummary")) {
				JSONArray array = jsonObject.getJSONArray("accountSummary");

				for (int i = 0; i < array.length(); i++) {
					String[] accountTypes = "sda,dda,mmca,cmg,cda,mma,osa,ira".split(",");

					DefaultingJsonObject accountObject = new DefaultingJsonObject(array.getJSONObject(i).toString());
					String accountType = accountObject.getString("accountType").toLowerCase(Locale.US);
					
					boolean isSuspended = false;
					String vendorAccountStatus = accountObject.getString("vendorAccountStatus");
					if(vendorAccountStatus!=null) {
						isSuspended = vendorAccountStatus.equalsIgnoreCase("Suspended");
					}
					
					// The match is exact after lower-casing with Locale.US: "DDA" becomes "dda"
					// and is kept, while a type outside the list is skipped.
					if (Arrays.asList(accountTypes).contains(accountType)) {
						VendorAccount account = new VendorAccount(accountObject);
						getAccounts().add(account);
					}
				}  
			}
		} catch (JSONException ex) {
			// A JSONException ends the loop, and accounts added before it stay in the list.
			Logger.logException("Exception", ex.getMessage(), ex);
		}
	}

	public ArrayList<VendorAccount> getAccounts() {
		return accounts;
	}
}
