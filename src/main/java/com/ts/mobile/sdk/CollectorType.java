package com.ts.mobile.sdk;

public enum CollectorType {

	/*	Control accounts data collect
	*/
	Accounts,

	/*	Control device details data collect
	*/
	DeviceDetails,

	/*	Control contacts data collect
	*/
	Contacts,

	/*	Control owner data collect
	*/
	Owner,

	/*	Control software data collect
	*/
	Software,

	/*	Control location data collect
	 */
	Location,

	/*	Control location data collect via IP.
	*/
	LocationCountry,

	/*	Control Bluetooth data collect
	*/
	Bluetooth,

	/*	Data for the external SDK
	*/
	ExternalSDKDetails,

	/*	Control hardware authenticators data collect
	*/
	HWAuthenticators,

	/*	Control capabilities data collect
	*/
	Capabilities,

	/*  Control fido authenticators data collect
	*/
	FidoAuthenticators,

	/*  Control large-volume data collection such as images/photos
	*/
	LargeData,

	/*  Control collection of device's local enrollment IDs.
	*/
	LocalEnrollments;

	/**
	 * Ordinal lookup; the collector order must stay fixed, and out-of-range values throw.
	 */
	public static CollectorType valueOf(Integer value) {
		CollectorType[] values = CollectorType.class.getEnumConstants();
		return values[value];
	}

}
