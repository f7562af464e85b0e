/*
 * Holds one error for display: a code, a message in description, a heading in field, and two
 * display flags. Static factories build preset errors. Because most setters are private, only
 * shouldShow can change after construction.
 */
package com.dralevan.common.objects;

/**
 * Error within the system from responses
 *
 */
public class APIError {

	private String code;
	private String description;
	private String field;
	
	private boolean showAlly;
	private boolean shouldShow;

	/**
	 * Arguments map in order to code, description, field, the button flag and shouldShow.
	 */
	public APIError(String theCode,String theDescription,String theField,boolean btShowAllyButton, boolean toShow) {
		
		setCode(theCode);
		setDescription(theDescription);
		setField(theField);
		setShowAlly(btShowAllyButton);
		setShouldShow(toShow);
		
	}
	
	/**
	 * Shares code "00069" with tabletCallingError, so the code alone does not tell these two
	 * apart.
	 */
	public static APIError genericError() {
		
		return new APIError("00069","Our system has encountered an error we are unable to recover from and your request is temporarily unavailable. Please try again later or call us 24/7 for help.","We Apologize",true,true);
		
	}
	
	public static APIError networkError() {
			
		// Unlike genericError, the button flag is false here, as in the other two factories.
		return new APIError("1011","Device has no wifi or mobile connectivity. Please try the operation after establishing connectivity.","Network Error",false,true);
		
	}
	
	public static APIError sessionError() {
		
		return new APIError("1000","Sorry, your request has timed out. You'll have to log back in to your account to get the information for this page. Please call us 24/7 for help.","Session Has Timed Out",false,true);
		
	}
	
	/**
	 * The number follows the colon with no space, then a newline and the wait text; a null
	 * argument appears as the text "null".
	 */
	public static APIError tabletCallingError(String number, String callWaitObject){
		
		return new APIError("00069","Call Ally Bank at:"+number+"\n"+callWaitObject,"You can reach us 24/7",false,true);
		
		
	}
	
	public String getCode() {
		return this.code;
	}
	private void setCode(String code) {
		this.code = code;
	}
	public String getDescription() {
		return this.description;
	}
	private void setDescription(String description) {
		this.description = description;
	}
	public String getField() {
		return this.field;
	}
	private void setField(String field) {
		this.field = field;
	}

	public boolean shouldShowAllyButton() {
		return this.showAlly;
	}

	private void setShowAlly(boolean showAlly) {
		this.showAlly = showAlly;
	}

	public boolean shouldShow() {
		return this.shouldShow;
	}

	public void setShouldShow(boolean shouldShow) {
		this.shouldShow = shouldShow;
	}
	
	
}
