/*
 * Mutable holder for a plugin's name, required plugin API level and major, minor and patch version
 * numbers, returned from NorteraPlugin.getPluginInfo. create obtains the concrete instance from
 * BoosterPresenter.create, and the public setters then fill the fields.
 */
package com.ts.mobile.tarsusplugin;

import pluginimpl.BoosterPresenter;

/**
*
* Used by plugins representing their plugin implementation name and plugin api level
*
*/		
public  abstract class PluginInfo{
	 
	public static String __norteraInterfaceName = "PluginInfo";
	
	private String mPluginName;
	/**
	 * Integer fields stay null until set, so unboxing an unset getter result throws
	 * NullPointerException.
	 */
	private Integer mRequiredPluginApiLevel;
	private Integer mVersionMajor;
	private Integer mVersionMinor;
	private Integer mVersionPatch;
		
	public String getPluginName()
	{
		return mPluginName;
	}

	public Integer getRequiredPluginApiLevel()
	{
		return mRequiredPluginApiLevel;
	}
	
	public Integer getVersionMajor()
	{
		return mVersionMajor;
	}

	public Integer getVersionMinor()
	{
		return mVersionMinor;
	}

	public Integer getVersionPatch()
	{
		return mVersionPatch;
	}

	public static PluginInfo create()
	{
		// The class is abstract, so the concrete object always comes from BoosterPresenter.
		return BoosterPresenter.create();
	}

	public void setPluginName(String pluginName)
	{
		mPluginName = pluginName;
	}

	public void setRequiredPluginApiLevel(Integer requiredPluginApiLevel)
	{
		mRequiredPluginApiLevel = requiredPluginApiLevel;
	}

	public void setVersionMajor(Integer versionMajor)
	{
		mVersionMajor = versionMajor;
	}

	public void setVersionMinor(Integer versionMinor)
	{
		mVersionMinor = versionMinor;
	}

	public void setVersionPatch(Integer versionPatch)
	{
		mVersionPatch = versionPatch;
	}

}
