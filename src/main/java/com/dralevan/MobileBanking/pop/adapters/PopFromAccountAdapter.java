/*
 * Fills a list of funding accounts, one row per PopAccount, showing the nickname, the masked
 * account number and the available balance. Row child views are cached on the row itself through
 * keyed tags, so a recycled row skips findViewById.
 */
package com.dralevan.MobileBanking.pop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.common.objects.pop.PopAccount;

import java.util.List;

public class PopFromAccountAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * The caller's list is kept by reference, so after changing it the caller must call
     * notifyDataSetChanged for the list to refresh.
     */
    private List<PopAccount> mItems;

    public PopFromAccountAdapter(Context c, List<PopAccount> items) {
        mItems = items;
        mInflater = LayoutInflater.from(c);
    }

    public int getCount() {
        return mItems.size();
    }

    public long getItemId(int position) {
        return position;
    }

	@Override
	public PopAccount getItem(int position) {
		return mItems.get(position);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
        final TextView nicknameTextView;
        final TextView accountNumberTextView;
        final TextView balanceTextView;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.pop_money_account_list_item, parent, false);
            // Each child view is stored under its own view id as the tag key, so one row can hold
            // all three lookups without a holder class.
            convertView.setTag(R.id.pop_from_account_nickname, convertView.findViewById(R.id.pop_from_account_nickname));
            convertView.setTag(R.id.pop_from_account_number, convertView.findViewById(R.id.pop_from_account_number));
            convertView.setTag(R.id.pop_from_account_balance, convertView.findViewById(R.id.pop_from_account_balance));
        }

        // Runs for both new and recycled rows, so every row reads its views from the tags set when
        // it was first inflated.
        nicknameTextView = (TextView) convertView.getTag(R.id.pop_from_account_nickname);
        accountNumberTextView = (TextView) convertView.getTag(R.id.pop_from_account_number);
        balanceTextView = (TextView) convertView.getTag(R.id.pop_from_account_balance);
        
        PopAccount currentAccount = getItem(position);
        nicknameTextView.setText(currentAccount.getNickName());
        accountNumberTextView.setText(currentAccount.getMaskedAccountNumber());
        balanceTextView.setText(currentAccount.getAvailableBalance());

        return convertView;
    }
}
