package com.dralevan.MobileBanking.accounts.adapters;

import android.content.Context;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Rows of a transaction's details (label on the left, value on the right), as the account
 * details' transaction details screen lists them: the same name/value rows as a CD's details.
 */
public class TransactionDetailCustomListAdapter extends CDAccountDetailsCustomListAdapter {

	public TransactionDetailCustomListAdapter(Context context, List<NameValuePair> transactionDetails) {
		super(context, transactionDetails);
	}
}
