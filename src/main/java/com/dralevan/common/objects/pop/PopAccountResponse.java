package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.NullCheckingJSONObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class PopAccountResponse extends APIResponse{
	
	private ArrayList<PopAccount> accountList;
	private boolean isSuspended;

	/**
	 * APIResponse reads the status and error from json. The list is created first, so it is never
	 * null, even when parsing fails.
	 */
	public PopAccountResponse(NullCheckingJSONObject json) {
		super(json);
		accountList = new ArrayList<PopAccount>();
		try {
			// Parsing runs in order. If it fails, the error is printed, and every account added
			// before the failure is kept.
			setSuspended(json.getBoolean("Suspended"));
			// Falls back to "accountsList" when "PopAccountList" is empty
			JSONArray accountArray = json.getJSONArray("PopAccountList");
			// The fallback applies only to an empty array. A missing "PopAccountList" key throws
			// and goes to the catch block instead.
			if(accountArray.length()==0){
				accountArray = json.getJSONArray("accountsList");
			}
			for (int x=0; x<accountArray.length(); x++){
				NullCheckingJSONObject account = new NullCheckingJSONObject(accountArray.getJSONObject(x).toString());
				PopAccount pAccount = new PopAccount(account);
				getAccountList().add(pAccount);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public ArrayList<PopAccount> getAccountList() {
		return accountList;
	}

	public void setAccountList(ArrayList<PopAccount> popAccountList) {
		this.accountList = popAccountList;
	}

	public boolean isSuspended() {
		return isSuspended;
	}

	public void setSuspended(boolean isSuspended) {
		this.isSuspended = isSuspended;
	}
}
