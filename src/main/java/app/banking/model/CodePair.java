package app.banking.model;

public class CodePair {
	private String primaryCode;
	private String secondaryCode;
	
	private void setPrimaryCode(String primaryCode) {
		this.primaryCode = primaryCode;
	}
	
	private void setSecondaryCode(String secondaryCode) {
		this.secondaryCode = secondaryCode;
	}
	
	public String getPrimaryCode() {
		return this.primaryCode;
	}
	
	public String getSecondaryCode() {
		return this.secondaryCode;
	}

	/** The token the later steps send back as the external reference: the IDV reference id (secondary code). */
	public String getToken() {
		return this.secondaryCode;
	}

	/** The text shown for the pair: the first text of the step (primary code). */
	public String getDisplayValue() {
		return this.primaryCode;
	}
	
	/**
	 * Only the primary and secondary codes are kept; the other arguments are ignored.
	 */
	public CodePair(String otp1, String otp2, String otp3, String otp4, String otp5, String otp6, String otp7, String primaryCode, String secondaryCode, String expiresIn, String communicationId) {
		setPrimaryCode(primaryCode);
		// Repeating the call has no effect because it stores the same value again.
		setPrimaryCode(primaryCode);
		setSecondaryCode(secondaryCode);
	}
}
