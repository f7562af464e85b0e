package com.dralevan.MobileBanking.accounts.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.managers.SettingsManager;
import com.dralevan.MobileBanking.utilities.DollarsAndCentsText;
import com.dralevan.common.objects.Account;

import java.util.List;

public class DashboardMultipleAccountsCustomArrayAdapter extends BaseAdapter {

	// variables needed for color changes
	private Context mContext;
	/** 
	 * Used to 'hold on to' the views used to render the items within the lists
	 * which aids performance when scrolling.
	 *    
	 */
	private static class ViewHolder {
		TextView txtViewNickName;
		TextView txtViewAccNumber;
		TextView txtViewBalance;
		TextView txtViewAmount;
		View accountColor;
	}

	private List<Account> mItems;
	private LayoutInflater mInflater;


	public DashboardMultipleAccountsCustomArrayAdapter(Context c, List<Account> items) {
		mContext = c;
		mItems = items;

		mInflater = LayoutInflater.from(c);
	}

	/**
	 * Returns the size of the dataset (mItems).
	 */
	@Override
	public int getCount() {
		return mItems.size();
	}

	/**
	 * These two constants are not read anywhere in this class.
	 */
	private static String sdaAccounts = "sda";
	private static String mmaAccounts = "mma";
	
	/**
	 * These must stay in the range 0 to getViewTypeCount() minus 1, which is required for view
	 * recycling.
	 */
	private static final int TYPE_NORMAL_ACCOUNT = 0;
	private static final int TYPE_CLOSED_ACCOUNT = 1;

	@Override
	public int getItemViewType(int position) {
		Account currentAccount = (Account) getItem(position);
		// An account is treated as closed when its available balance text is "closed" in any case;
		// a null balance would throw here.
		final boolean isClosed = currentAccount.getAvailableBalance().equalsIgnoreCase("closed");
		return isClosed ? TYPE_CLOSED_ACCOUNT : TYPE_NORMAL_ACCOUNT;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Returns the long id of the item specified by the position parameter. This implementation
	 * simply returns the int value of the position parameter after casting it to a long type.
	 * 
	 * @param position Specifies the item (Account) to return the ID for
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns the specific Account object that corresponds to the position parameter.
	 * @param position Specifies the item (Account) for which you want to retrieve the data    
	 */
	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A ViewHolder keeps references to children views to avoid unnecessary calls
		ViewHolder holder = null;
		
		final int type = getItemViewType(position);
		
		// Closed rows are always inflated fresh because they change colours and never reset them;
		// without this, a recycled closed row would pass its grey text to an open account.
		if (convertView == null || type == TYPE_CLOSED_ACCOUNT) {
			holder = new ViewHolder();

			// Inflate a new view and set it as the holder for the current Account object
			convertView = mInflater.inflate(R.layout.account_textview_dashboard, parent, false);
			holder.txtViewAccNumber = (TextView) convertView.findViewById(R.id.textview_account_number);
			holder.txtViewAmount = (TextView) convertView.findViewById(R.id.textview_account_amount);
			holder.txtViewBalance = (TextView) convertView.findViewById(R.id.textview_account_balance);
			holder.txtViewNickName = (TextView) convertView.findViewById(R.id.textview_account_nickname);
			holder.accountColor = convertView.findViewById(R.id.view_account_color);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		//retrieve the correct Account object from the list
		Account currentAccount = (Account) getItem(position);
		
		// Set the text of the textviews for the current list row
		
		boolean isClosed = currentAccount.getAvailableBalance().equalsIgnoreCase("closed");
		
		holder.txtViewAccNumber.setText(currentAccount.getDotUnicodeAccountNumber());
		holder.txtViewAmount.setText(DollarsAndCentsText.formatter().format(currentAccount.getAvailableBalanceAsBigDecimal()));
		holder.txtViewNickName.setText(currentAccount.getNickName());
		
		// The context is cast to Activity, so this adapter must be built with an Activity context
		// or it throws ClassCastException.
		holder.accountColor.setBackgroundColor(SettingsManager.getColorForAccountDetail((Activity) mContext, currentAccount.getDetail()));

		
		// For open "cda" accounts the balance label uses the sda/MMA string; closed accounts show
		// "closed" as the amount and an empty label instead.
		if (! isClosed && currentAccount.getType().equalsIgnoreCase("cda")) {
			holder.txtViewBalance.setText(R.string.sdaMMAAccountsBalance);
		} else {		
			if (isClosed) {
				holder.txtViewAmount.setText(mContext.getResources().getString(R.string.account_closed));
				holder.txtViewBalance.setText("");
			} else {
				holder.txtViewBalance.setText(R.string.otherAccountsBalance);
			}
		}
		
		//Set up view for closed status.
		
		if (isClosed) {
			// For closed rows the account colour set above is cleared to transparent, and all text
			// is greyed.
			holder.accountColor.setBackgroundColor(Color.TRANSPARENT);
			
			holder.txtViewAccNumber.setTextColor(mContext.getResources().getColor(R.color.allyListViewDividier));
			holder.txtViewAmount.setTextColor(mContext.getResources().getColor(R.color.allyListViewDividier));
			holder.txtViewBalance.setTextColor(mContext.getResources().getColor(R.color.allyListViewDividier));
			holder.txtViewNickName.setTextColor(mContext.getResources().getColor(R.color.allyListViewDividier));
		}

		return convertView;
	}

}
