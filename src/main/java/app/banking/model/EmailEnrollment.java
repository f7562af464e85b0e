/*
 * Fills an EnrollmentBase from an email-enrollment JSON object, mapping emailId to the contact id
 * and the encrypted email address to the contact address, and also keeping the numeric validation
 * status. A null object leaves the enrollment fields at their defaults.
 */
package app.banking.model;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

public class EmailEnrollment extends EnrollmentBase {
	private int validationStatusCode;
	
	@SuppressWarnings("unused")
	private void setEmailType(String emailType) {
		
	}
	
	public EmailEnrollment(DefaultingJsonObject jsonObject) {
		super(jsonObject);
		
		if(jsonObject!=null) {
			// remainingAttempts arrives as text and goes through Integer.parseInt, so a
			// non-numeric value throws NumberFormatException out of the constructor.
			this.setRemainingAttempts(Integer.parseInt(jsonObject.getString("remainingAttempts")));
			this.setEmailType(jsonObject.getString("emailType"));
			this.setContactId(jsonObject.getInt("emailId"));
			// The same validationStatus key is read twice: as an int here, and as text for the
			// base class further down.
			this.setValidationStatusCode(jsonObject.getInt("validationStatus"));
			this.setContactAddress(jsonObject.getString("emailAddressPvtEncrypt"));
			this.setAutoDepositAccountId(jsonObject.getString("autoDepositAccountId"));
			this.setAutoDepositAccountStatus(jsonObject.getString("autoDepositAccountStatus"));
			this.setValidationStatus(jsonObject.getString("validationStatus"));
			
			if (jsonObject.getString("networkStatus")!= null && !(jsonObject.getString("networkStatus").equalsIgnoreCase(""))) {
				this.setNetworkStatus(jsonObject.getString("networkStatus"));
			} else {
				this.setNetworkStatus("Inactive");
			}
		}
		
	}
	
	@SuppressWarnings("unused")
	private void setNetworkStatus(String networkStatus) {
	}

	private void setValidationStatusCode(int validationStatusCode) {
		this.validationStatusCode = validationStatusCode;
	}
	
	public int getValidationStatusCode() {
		return this.validationStatusCode;
	}
	
}
