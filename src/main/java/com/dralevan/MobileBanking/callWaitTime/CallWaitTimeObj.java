/*
 * Holds one shared, observable wait-time string: setState stores the text, replaces an empty or
 * single-space value with "--", then notifies observers with the argument "WAIT_TIME".
 */
package com.dralevan.MobileBanking.callWaitTime;

import java.util.Observable;

public class CallWaitTimeObj extends Observable {

	private static CallWaitTimeObj _instance = null;

	public String waitTime = null;

	public static CallWaitTimeObj getInstance() {
		if (_instance == null)
			_instance = new CallWaitTimeObj();

		return _instance;
	}

	public String getWaitTime() {
		return waitTime;
	}

	public void setState(String waitTime) {
		this.waitTime = waitTime;
		// Only "" and exactly one space map to "--"; other whitespace is kept as given, and a null
		// argument throws before any observer is notified.
		if(waitTime.equalsIgnoreCase(""))
			this.waitTime = "--";
		else if(waitTime.equalsIgnoreCase(" "))
			this.waitTime = "--";
		// java.util.Observable skips notifyObservers unless setChanged was called first, so this
		// order is required.
		setChanged();
		notifyObservers(String.valueOf("WAIT_TIME"));
	}
}
