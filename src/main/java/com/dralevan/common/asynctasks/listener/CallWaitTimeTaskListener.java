package com.dralevan.common.asynctasks.listener;

import com.dralevan.common.objects.CallWaitTime;

/**
 * Task Listener to receive Call wait time updates
 * 
 */
public interface CallWaitTimeTaskListener {

	/**
	 * Called the when time to wait for Call Center is received.
	 *
	 * @param waitTime contains details about Call Center Queue and wait time 
	 */
	public void onCallWaitTimeReceived(
			CallWaitTime waitTime);
}
