/*
 * Carries one TOTP generation result: the code, a message, expiry, time-step and next-invocation
 * timings, generator data to persist and a flag for whether to persist it. create forwards its
 * seven arguments unchanged and in order to AccountLayoutBinding.create; public getters read the
 * fields, while only subclasses or package code can set them.
 */
package com.ts.mobile.tarsusplugin;

import pluginimpl.AccountLayoutBinding;

import org.json.JSONObject;

/**
 *
 * The result of a TotpCodeGenerator's promiseCodeGeneration - the TOTP code and
 * information about when it will not be valid anymore.
 *
 */

public abstract class TotpCodeGenerationOutput {

	public static String __norteraInterfaceName = "TotpCodeGenerationOutput";

	private String mCode;

	private String mMessage;

	/**
	 * Time until the output TOTP code expires (seconds).
	 */
	private Integer mExpiresInSeconds;

	/**
	 * The length of the time-step (seconds).
	 */
	private Integer mTimeStepSeconds;

	/**
	 * Seconds until the next call to promiseCodeGeneration().
	 */
	private Integer mSecondsTillNextInvocation;

	/**
	 * Indicates whether the stored generator-specific data should be updated.
	 */
	private Boolean mShouldUpdateSpecificProperties;

	private JSONObject mGeneratorSpecificDataToStore;

	public static TotpCodeGenerationOutput create(String code, String message,
			Integer expiresInSeconds, Integer timeStepSeconds,
			Integer secondsTillNextInvocation,
			Boolean shouldUpdateSpecificProperties,
			JSONObject generatorSpecificDataToStore) {
		// Argument order must match AccountLayoutBinding.create exactly, because three parameters
		// are Integer and a swap such as expiresInSeconds with timeStepSeconds would still
		// compile.
		return AccountLayoutBinding.create(code, message, expiresInSeconds,
				timeStepSeconds, secondsTillNextInvocation,
				shouldUpdateSpecificProperties, generatorSpecificDataToStore);
	}

	public String getCode() {
		return mCode;
	}

	public Integer getExpiresInSeconds() {
		return mExpiresInSeconds;
	}

	public JSONObject getGeneratorSpecificDataToStore() {
		return mGeneratorSpecificDataToStore;
	}

	public String getMessage() {
		return mMessage;
	}

	public Integer getSecondsTillNextInvocation() {
		return mSecondsTillNextInvocation;
	}

	/**
	 * Boxed Boolean that is null when never set; unboxing it then throws NullPointerException.
	 */
	public Boolean getShouldUpdateSpecificProperties() {
		return mShouldUpdateSpecificProperties;
	}

	public Integer getTimeStepSeconds() {
		return mTimeStepSeconds;
	}

	/**
	 * Protected setters grant access only to subclasses and same-package code, so other callers
	 * see a read-only object.
	 */
	protected void setCode(String code) {
		mCode = code;
	}

	protected void setExpiresInSeconds(Integer expiresInSeconds) {
		mExpiresInSeconds = expiresInSeconds;
	}

	protected void setGeneratorSpecificDataToStore(
			JSONObject generatorSpecificDataToStore) {
		mGeneratorSpecificDataToStore = generatorSpecificDataToStore;
	}

	protected void setMessage(String message) {
		mMessage = message;
	}

	protected void setSecondsTillNextInvocation(Integer secondsTillNextInvocation) {
		mSecondsTillNextInvocation = secondsTillNextInvocation;
	}

	protected void setShouldUpdateSpecificProperties(Boolean shouldUpdateSpecificProperties) {
		mShouldUpdateSpecificProperties = shouldUpdateSpecificProperties;
	}

	protected void setTimeStepSeconds(Integer timeStepSeconds) {
		mTimeStepSeconds = timeStepSeconds;
	}

}
