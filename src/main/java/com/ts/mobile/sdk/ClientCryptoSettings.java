/*
 * Client cryptography settings for local enrollment keys: an iteration count and a key size in
 * bytes. create passes only the iteration count to ClientCryptoSettingsImpl. The iteration count
 * has a public setter, while the key-size setter is protected, so only subclasses and this package
 * can change it.
 */
package com.ts.mobile.sdk;

import ixlebex.ClientCryptoSettingsImpl;

public abstract class ClientCryptoSettings {

	/** The name of the underlying interface, used for internal operations */
	public static String __norteraInterfaceName = "ClientCryptoSettings";

	static public ClientCryptoSettings create(Integer localEnrollmentIterationCount) {
        return ClientCryptoSettingsImpl.create(localEnrollmentIterationCount);
    }

	private Integer mLocalEnrollmentKeyIterationCount;
	private Integer mLocalEnrollmentKeySizeInBytes;

	public Integer getLocalEnrollmentKeyIterationCount()
	{
		return mLocalEnrollmentKeyIterationCount;
	}

	public void setLocalEnrollmentKeyIterationCount( Integer v )
	{
		mLocalEnrollmentKeyIterationCount = v;
	}

	public Integer getLocalEnrollmentKeySizeInBytes()
	{
		return mLocalEnrollmentKeySizeInBytes;
	}

	protected void setLocalEnrollmentKeySizeInBytes( Integer v )
	{
		mLocalEnrollmentKeySizeInBytes = v;
	}
}
