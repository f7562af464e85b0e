/*
 * Holds the identity of one tracking session: session and csa numbers, licence, database,
 * real-time, session and page-instance keys, config flags and exception rules. It also holds an
 * atomic counter that hands out in-page event indices. Every field except the counter is final.
 * isEmpty and isValid classify a context, and nextPageIndex requires positive session and csa
 * numbers. toSessionJson writes the identifiers with numbers as strings, while toJson writes
 * everything, including flags and rules.
 */
package app.tracking;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ixmefen.android.dependencies.ApiVersion;

public class SessionContext {
	
	/**
	 * The initial 3 is replaced in the constructor by the api version's starting index.
	 */
	private final AtomicInteger pageIndexCounter = new AtomicInteger(3);
	private final long csaNumber;
	private final long sessionNumber;
	private final String licenceId;
	private final String databaseId;
	private final String realTimeId;
	private final String sessionKey;
	private final String pageInstanceKey;
	private final long configFlags;
	private final TargetRule[] exceptionRules;
	private final boolean flagBitSet;
	private final boolean enabled;

	SessionContext(ApiVersion apiVersion,
	               boolean timedOut,
	               long sessionNumber,
	               long csaNumber,
	               String licenceId,
	               String databaseId,
	               String realTimeId,
	               String sessionKey,
	               String pageInstanceKey,
	               boolean isSinglePage,
	               long configFlags,
	               boolean enabled, TargetRule... exceptionRules) {
		this.csaNumber = csaNumber;
		this.sessionNumber = sessionNumber;
		this.licenceId = licenceId;
		this.databaseId = databaseId;
		this.realTimeId = realTimeId;
		this.sessionKey = sessionKey;
		this.pageInstanceKey = pageInstanceKey;
		this.configFlags = configFlags;
		this.enabled = enabled;
		// Cloned so that later changes to the caller's array do not reach this context; passing a
		// null array explicitly throws here.
		this.exceptionRules = exceptionRules.clone();
		// True only when every bit of the mask is also set in configFlags.
		this.flagBitSet = (this.configFlags & 0x8000000000L) == 0x8000000000L;
		// the first in-page event index depends on the api version
		int startingIndex = apiVersion.getStartingInPageEventIndex(isSinglePage);
		this.pageIndexCounter.set(startingIndex);

	}

	/**
	 * All identifiers are zero or null and the context is disabled, so isEmpty holds, isValid
	 * fails and nextPageIndex throws.
	 */
	static SessionContext empty() {
		return new SessionContext(ApiVersion.getLatest(), true, 0L, 0L, null, null, null, null, null, false, 0L, false);
	}

	/**
	 * Compares identity fields only; databaseId, exceptionRules, enabled and the counter are
	 * ignored, and null strings match each other.
	 */
	boolean isSameSession(SessionContext that) {
		if (this.sessionNumber != that.sessionNumber)
			return false;
		if (this.csaNumber != that.csaNumber)
			return false;
		if (!TrackingUtils.equalsNullSafe(this.licenceId, that.licenceId))
			return false;
		if (!TrackingUtils.equalsNullSafe(this.realTimeId, that.realTimeId))
			return false;
		if (!TrackingUtils.equalsNullSafe(this.sessionKey, that.sessionKey))
			return false;
		if (!TrackingUtils.equalsNullSafe(this.pageInstanceKey, that.pageInstanceKey))
			return false;
		return this.configFlags == that.configFlags;
	}
	
	/**
	 * Numbers are written as strings here, unlike toJson. org.json drops a key whose value is
	 * null, so an unset identifier is absent rather than null.
	 */
	public String toSessionJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("sessionNumber", String.valueOf(sessionNumber));
		json.put("csaNumber", String.valueOf(csaNumber));
		json.put("licenceId", licenceId);
		json.put("databaseId", databaseId);
		json.put("realTimeId", realTimeId);
		json.put("sessionKey", sessionKey);
		json.put("pageInstanceKey", pageInstanceKey);
		return json.toString();
	}

	public long getConfigFlags() {
		return configFlags;
	}

//Getters
	// package
	long getCsaNumber() {
		return this.csaNumber;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj.getClass() != SessionContext.class) {
			return false;
		}
		final SessionContext that = (SessionContext) obj;
		// Comparing the live counter means two contexts for the same session stop being equal once
		// one has handed out more indices than the other.
		if (this.pageIndexCounter.get() != that.pageIndexCounter.get())
			return false;
		return this.isSameSession(that);
	}

	// package
	String getDatabaseId() {
		return this.databaseId;
	}

	/**
	 * Returns the first rule, in array order, whose matches2 accepts the id and tag, or null when
	 * none does or the array is empty.
	 */
	public TargetRule findExceptionRule(CharSequence inputId, CharSequence inputTag) {
		for (TargetRule rule : this.exceptionRules) {
			if (rule.matches2(inputId, inputTag)) {
				return rule;
			}
		}
		return null;
	}

	// package
	String getLicenceId() {
		return this.licenceId;
	}

	@Override
	public int hashCode() {
		// Uses only sessionNumber, which equals also compares, so equal contexts hash alike. The
		// cast keeps the low 32 bits, so 4294967301 becomes 5.
		return (int) this.sessionNumber;
	}

	// package
	int nextPageIndex() {
		// Only the numbers are checked here; null string fields do not stop an index being issued.
		if (this.sessionNumber <= 0 || csaNumber <= 0) {
			throw new IllegalStateException("Cannot retrieve next index when the session context is invalid with a session or csa number <= 0");
		}
		// Returns the current value and then increments it atomically, so concurrent callers get
		// distinct indices; from a start of 1, calls yield 1, 2, 3.
		return this.pageIndexCounter.getAndIncrement();
	}

	// package
	String getPageInstanceKey() {
		return this.pageInstanceKey;
	}

	// package
	String getRealTimeId() {
		return this.realTimeId;
	}

	// package
	String getSessionKey() {
		return this.sessionKey;
	}

	// package
	long getSessionNumber() {
		return this.sessionNumber;
	}

	// package
	boolean isEmpty() {
		// databaseId is not checked. A context can be neither empty nor valid, for example with
		// sessionNumber 5 and a null licence.
		return this.sessionNumber == 0L && 
				this.csaNumber == 0L && 
				this.licenceId == null && 
				this.realTimeId == null && 
				this.sessionKey == null && 
				this.pageInstanceKey == null;
	}

	public boolean isFlagBitSet() {
		return this.flagBitSet;
	}

	public boolean isEnabled() {
		return enabled;
	}

	// package
	boolean isValid() {
		return this.sessionNumber > 0L && 
				this.csaNumber > 0L && 
				this.licenceId != null && 
				this.realTimeId != null && 
				this.sessionKey != null && 
				this.pageInstanceKey != null;
	}
	
	public String toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("sessionNumber", sessionNumber);
		json.put("csaNumber", csaNumber);
		json.put("licenceId", licenceId);
		json.put("configFlags", configFlags);
		json.put("databaseId", databaseId);
		json.put("realTimeId", realTimeId);
		json.put("sessionKey", this.sessionKey);
		json.put("pageInstanceKey", pageInstanceKey);
		// An empty rule array still writes an empty exceptionRules list.
		if (this.exceptionRules != null) {
			JSONArray exceptionRulesJSON = new JSONArray();
			for (TargetRule rule : this.exceptionRules) {
				exceptionRulesJSON.put(rule.toJson());
			}
			json.put("exceptionRules", exceptionRulesJSON);
		}
		return json.toString();
	}

	@Override
	public String toString() {
		return "csaNumber=" + csaNumber + 
				"; sessionNumber;=" + sessionNumber + 
				"; licenceNumber=" + licenceId + 
				"; databaseId=" + databaseId + 
				"; realTimeId=" + realTimeId + 
				"; sessionKey=" + sessionKey + 
				"; pageInstanceKey=" + pageInstanceKey;
	}

}
