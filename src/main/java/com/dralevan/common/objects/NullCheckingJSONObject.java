/*
 * Extends org.json's JSONObject so that lookups by key do not throw. A missing key or a
 * JSONException turns into a fallback: "" for getString, null for get, 0 for getInt and false for
 * getBoolean. It also carries three pieces of request state (network availability, session expiry
 * and an HTTP status string), which none of its JSON methods read or set.
 */
package com.dralevan.common.objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class NullCheckingJSONObject extends JSONObject {
	private boolean isNetWorkAvailable=false;
	private boolean sessionExpired = false;
	private String mHttpStatus;

	public NullCheckingJSONObject() {
	}

	public NullCheckingJSONObject(String json) throws JSONException {
		super(json);
	}

	public NullCheckingJSONObject(JSONObject copyFrom, String[] names)
			throws JSONException {
		super(copyFrom, names);
	}

	public NullCheckingJSONObject(JSONTokener readFrom) throws JSONException {
		super(readFrom);
	}

	/**
	 * Checking has(key) first keeps the missing-key case out of the exception path; a lookup that
	 * still throws falls back to "" after printing the stack trace.
	 */
	public String getString(String key) {
		String toReturn = "";

		if (this.has(key)) {
			try {
				toReturn = super.getString(key);
			} catch (JSONException jsonE) {
				jsonE.printStackTrace();
			}
		}

		return toReturn;
	}
	/**
	 * An empty stored value counts as absent too: on {"x":""}, getString("x", "n/a") returns
	 * "n/a", exactly as it would for a missing "x".
	 */
	public String getString(String key, String defaultValue) {
		String toReturn = this.getString(key);

		if (toReturn.equals("")) {
			toReturn = defaultValue;
		}

		return toReturn;
	}

	/**
	 * Unlike the other getters, this one drops the exception silently and returns null, so callers
	 * must null-check its result.
	 */
	@Override
	public Object get(String key) {
		Object toReturn = null;

		if (this.has(key)) {
			try {
				toReturn = super.get(key);
			} catch (JSONException jsonE) {
				// No need to print stack trace
			}
		}

		return toReturn;
	}

	@Override
	public int getInt(String key) {
		int toReturn = 0;
		if (this.has(key)) {
			try {
				toReturn = super.getInt(key);
			} catch (JSONException jsonE) {
				jsonE.printStackTrace();
			}
		}
		return toReturn;
	}
	

	@Override
	public boolean getBoolean(String key) {
		boolean toReturn = false;
		if (this.has(key)) {
			try {
				toReturn = super.getBoolean(key);
			} catch (JSONException jsonE) {
				jsonE.printStackTrace();
			}
		}
		return toReturn;
	}
	public boolean isNetWorkAvailable() {
		return isNetWorkAvailable;
	}

	public void setNetWorkAvailable(boolean isNetWorkAvailable) {
		this.isNetWorkAvailable = isNetWorkAvailable;
	}
	public boolean getSessionExpiredStatus() {
		return sessionExpired;
	}

	public void setSessionExpired(boolean aSessionExpired) {
		this.sessionExpired = aSessionExpired;
	}
	public String getHttpStatus() {
		return mHttpStatus;
	}

	public void setHttpStatus(String aHttpStatus) {
		this.mHttpStatus = aHttpStatus;
	}

}
