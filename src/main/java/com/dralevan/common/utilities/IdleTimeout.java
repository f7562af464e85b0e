/*
 * Polls for inactivity on its own thread. run() marks a touch, then every 5 seconds checks how
 * long ago the last touch() happened. While that exceeds period and AppManager reports the app
 * eligible, it sends a local "IdleTimeout" broadcast carrying a "TimedOut" extra. Callers call
 * touch() on each user action to restart the clock, and the broadcast repeats every cycle until
 * they do.
 */
package com.dralevan.common.utilities;

import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;

import com.dralevan.common.managers.AppManager;

/**
 * Thread that broadcasts an "IdleTimeout" intent once the app has been
 * inactive for longer than the configured period.
 */

public class IdleTimeout extends Thread {
	/**
	 * Written by touch() under the lock and read in run(); volatile, so run() sees the latest
	 * touch at its next check.
	 */
	private volatile long lastUsed;
	/**
	 * Idle limit in milliseconds; constructors other than IdleTimeout(long) leave it 0, so any
	 * idle time counts as a timeout.
	 */
	private long period;
	private boolean stop;


	public IdleTimeout() {
		super();
	}

	public IdleTimeout(Runnable target) {
		super(target);
	}

	public IdleTimeout(String name) {
		super(name);
	}

	public IdleTimeout(Runnable target, String name) {
		super(target, name);
	}

	public IdleTimeout(ThreadGroup group, Runnable target) {
		super(group, target);
	}

	public IdleTimeout(ThreadGroup group, String name) {
		super(group, name);
	}

	public IdleTimeout(ThreadGroup group, Runnable target, String name) {
		super(group, target, name);
	}

	public IdleTimeout(ThreadGroup group, Runnable target, String name,
			long stackSize) {
		super(group, target, name, stackSize);
	}

	public IdleTimeout(long period) {
		super();

		this.period = period;
		this.stop = false;

	}

	@Override
	public void run() {

		long now;
		long idle;

		touch();
		now = System.currentTimeMillis();

		do {
			// idle is taken from the now read before the 5-second sleep, so the check acts on a
			// reading about 5 s old: with period 60000 and a touch at 0, a reading of 61000 leads
			// to a broadcast near 66000.
			idle = now - lastUsed;

			try {
				Thread.sleep(1000 * 5);
			} catch (InterruptedException e) {
			}
			try {

				if (idle > period) {
					if (AppManager.getInstance().isIdealTimeOutEligible()) {
						try{
							Intent intent = new Intent("IdleTimeout");
							intent.putExtra("TimedOut", "App has been idle!");
							LocalBroadcastManager.getInstance(
									AppManager.getInstance()
											.getSharedApplication()
											.getApplicationContext()).sendBroadcast(intent);
						}catch(Exception ex){

							ex.printStackTrace();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			now = System.currentTimeMillis();
		} while (!stop);
	}

	public synchronized void touch() {
		Log.d(Constants.LOG_TAG,"touch occured at  "+System.currentTimeMillis());
		lastUsed = System.currentTimeMillis();
	}

	public synchronized void forceInterrupt() {
		Log.d(Constants.LOG_TAG,"idle time out force intruptted");
		interrupt();
	}

	public synchronized void setPeriod(long p) {
		period = p;
	}

}
