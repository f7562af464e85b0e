/*
 * Holds one lazily created e-bill count for observers to watch. setState stores the count and
 * notifies them, while setEBillsCount changes it silently.
 */
package com.dralevan.MobileBanking.badge;

import java.util.Observable;

public class BillPayNotificationBadge extends Observable {

	private static BillPayNotificationBadge _instance;
	private int mEBillsCount;

	private BillPayNotificationBadge() {
		mEBillsCount = 0;
	}

	public static BillPayNotificationBadge getInstance() {
		if (_instance == null) {
			_instance = new BillPayNotificationBadge();
		}
		return _instance;
	}

	public void setEBillsCount(int count) {
		mEBillsCount = count;
	}

	public int getEBillsCount() {
		return mEBillsCount;
	}

	public void setState(int eBillsCount) {
		mEBillsCount = eBillsCount;
		// Observable sends nothing unless setChanged comes first.
		setChanged();
		notifyObservers();
	}
}
