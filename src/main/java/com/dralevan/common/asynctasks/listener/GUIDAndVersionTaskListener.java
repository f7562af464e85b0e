package com.dralevan.common.asynctasks.listener;

/**
 * Task Listener to receive Guid updates
 * 
 */
public interface GUIDAndVersionTaskListener {
	/**
	 * Called the when GUID details are received
	 * @throws Exception
	 */
	public void getGUIDAndVersionReceived() throws Exception;
}
