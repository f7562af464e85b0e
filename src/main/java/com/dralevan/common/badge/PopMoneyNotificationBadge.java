/*
 * Holds the pending PopMoney payment count in a lazily created singleton Observable. setState
 * stores a new count and notifies observers with the string "4", while setPendingPaymentCount
 * stores it without notifying anyone.
 */
package com.dralevan.common.badge;

import java.util.Observable;

public class PopMoneyNotificationBadge extends Observable {

	private int mPendingPaymentCount = 0;
	public static PopMoneyNotificationBadge _instance;

	public static PopMoneyNotificationBadge getInstance() {
		if (_instance == null) {
			_instance = new PopMoneyNotificationBadge();
		}

		return _instance;
	}

	private PopMoneyNotificationBadge() {

	}

	public void setState(int pendingPaymentCount) {
		this.mPendingPaymentCount = pendingPaymentCount;
		setChanged();
		// observers receive the badge type id of this badge
		notifyObservers(String.valueOf(4));
	}

	public int getPendingPaymentCount() {
		return mPendingPaymentCount;
	}

	public void setPendingPaymentCount(int mPendingPaymentCount) {
		this.mPendingPaymentCount = mPendingPaymentCount;
	}
}
