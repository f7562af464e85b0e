package app.listeners;

import java.util.ArrayList;

import app.bank.data.EBill;
import app.bank.data.LinkedAccount;

public interface BillPayListener {

	void onItemAdded(EBill ebill);

	void onItemUpdated(EBill ebill);

	void onItemRemoved(EBill ebill);

	void onItemsLoaded(LinkedAccount account, ArrayList<EBill> items, boolean isFastLoad);

	void onItemsUpdated(ArrayList<EBill> items, boolean forwardToWS);

	void onStateChanged(LinkedAccount account, boolean isFirstLoad);
}
