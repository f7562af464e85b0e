package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

/**
 * The payment service's customer record, used to register the user: name, birth date, tax id and
 * the phone on file (with its type, "DayPhone" or "EvePhone"), plus the service's error code.
 */
public class PopCustomerResponse extends CashEdgeAPIResponse {

	private String errorCode = "";
	private String firstName = "";
	private String middleName = "";
	private String lastName = "";
	private String birthDate = "";
	private String socialSecurityNumber = "";
	private String phoneID = "";
	private String phoneType = "";

	public PopCustomerResponse(NullCheckingJSONObject responseJSON) {
		super(responseJSON);
		if (responseJSON != null) {
			errorCode = responseJSON.getString("errorCode");
			firstName = responseJSON.getString("firstName");
			middleName = responseJSON.getString("middleName");
			lastName = responseJSON.getString("lastName");
			birthDate = responseJSON.getString("birthDate");
			socialSecurityNumber = responseJSON.getString("socialSecurityNumber");
			phoneID = responseJSON.getString("phoneID");
			phoneType = responseJSON.getString("phoneType");
		}
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public String getSocialSecurityNumber() {
		return socialSecurityNumber;
	}

	public String getPhoneID() {
		return phoneID;
	}

	public String getPhoneType() {
		return phoneType;
	}
}
