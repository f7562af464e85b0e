/*
 * Fills an EnrollmentBase from a phone-enrollment JSON object, mapping phoneId to the contact id
 * and the encrypted phone number to the contact address. A null object leaves the fields at their
 * defaults.
 */
package app.banking.model;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

public class PhoneEnrollment extends EnrollmentBase {
	private String validationStatusText;
	
	public PhoneEnrollment(DefaultingJsonObject jsonObject) {
		super(jsonObject);
		if(jsonObject!=null) {
			
			// Unlike the email form, remainingAttempts is read directly as an int.
			this.setRemainingAttempts(jsonObject.getInt("remainingAttempts"));
			this.setContactId(jsonObject.getInt("phoneId"));
			this.setValidationStatusText(jsonObject.getString("validationStatus"));
			this.setContactAddress(jsonObject.getString("phoneNumberPvtEncrypt"));
			this.setAutoDepositAccountId(jsonObject.getString("autoDepositAccountId"));
			this.setAutoDepositAccountStatus(jsonObject.getString("autoDepositAccountStatus"));
			this.setValidationStatusText(jsonObject.getString("validationStatus"));
			// validationStatus is kept twice with the same text: as this class's
			// validationStatusText and as the base class's validationStatus.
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

	private void setValidationStatusText(String validationStatusText) {
		this.validationStatusText = validationStatusText;
	}
	
	public String getValidationStatusText() {
		return this.validationStatusText;
	}

	
}
