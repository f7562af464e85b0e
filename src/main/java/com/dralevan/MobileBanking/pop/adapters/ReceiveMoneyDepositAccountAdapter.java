/*
 * Lists PopAccount deposit accounts for the receive-money screens, showing each account's
 * nickname, a masked number built from its last four characters, and its available balance.
 * getView caches the child views and the layout's original text colours in a ViewHolder, writes
 * the masked number back into the PopAccount, and greys out rows whose vendor status is SUSPENDED.
 * Because rows are recycled, the saved colours are put back on rows that are not suspended, so
 * grey never carries over from a suspended row.
 */
package com.dralevan.MobileBanking.pop.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.common.objects.pop.PopAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * This is {@link BaseAdapter} class to show deposit accounts for Receive Money Screens.
 * 
 *
 */
public class ReceiveMoneyDepositAccountAdapter extends BaseAdapter {
	
	private Context mContext;
	/**
	 * Held by reference. getView both reads from it and writes each account's masked number back
	 * into it.
	 */
	private List<PopAccount> mListInputData;

	/**
	 * 
	 * @param context calling activity or fragment
	 * @param listInputData
	 */
	public ReceiveMoneyDepositAccountAdapter(Context context,
			ArrayList<PopAccount> listInputData) {
		super();
		this.mContext = context;
		this.mListInputData = listInputData;
	}

	@Override
	public int getCount() {
		
		return mListInputData.size();
	}

	@Override
	public Object getItem(int position) {
		
		return mListInputData.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {		
		
		ViewHolder viewHolder = new ViewHolder();	
		if (convertview == null) {
			
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertview = inflater.inflate(R.layout.account_for_deposit_list_item, null);
			viewHolder.numberView = (TextView) convertview.findViewById(R.id.deposit_account_maskednumber);
			viewHolder.nameView = (TextView) convertview.findViewById(R.id.deposit_account_name);
			viewHolder.balanceView = (TextView) convertview.findViewById(R.id.deposit_account_balance);
			viewHolder.balanceheader = (TextView) convertview.findViewById(R.id.deposit_account_header);
			// Colours are captured only when a layout is first inflated, before any suspended
			// styling, so they keep the layout's own values for a later reset.
			viewHolder.numberColors = viewHolder.numberView.getTextColors();
			viewHolder.nameColors = viewHolder.nameView.getTextColors();
			viewHolder.balanceColors = viewHolder.balanceView.getTextColors();
			viewHolder.headerColors = viewHolder.balanceheader.getTextColors();
			

			convertview.setTag(viewHolder);
			
		} else {
			
			viewHolder = (ViewHolder) convertview.getTag();
			
		}
		
		viewHolder.nameView.setText(mListInputData.get(position).getNickName());
		
		String lMaskedAccountNumber = null;
		// Masking needs at least four characters: "12345678" gives "...5678". A null account
		// number leaves the masked text null, so the row shows no number.
		String lAccountNumber = mListInputData.get(position).getAccountNumber();
		if (lAccountNumber != null) {
			
				String lastFourDigits = lAccountNumber.substring( lAccountNumber.length() - 4, lAccountNumber.length());
				lMaskedAccountNumber = "..."+lastFourDigits;

		}
		
		viewHolder.numberView.setText(lMaskedAccountNumber);
		viewHolder.balanceView.setText(mListInputData.get(position).getAvailableBalance());
		// The masked value is stored on the model itself, so other code holding the same
		// PopAccount can read it once the row has been shown. A null account number stores null.
		mListInputData.get(position).setMaskedAccountNumber(lMaskedAccountNumber);
		
		// A null vendor status throws here. Suspended rows are greyed but stay selectable; other
		// rows get back the colours the layout first gave them.
		if(mListInputData.get(position).getVendorAccountStatus().equalsIgnoreCase("SUSPENDED"))
		{
			// Flagging the accounts which has suspended status with out making it unselectable.
			viewHolder.numberView.setTextColor(mContext.getResources().getColor(R.color.allyListViewDividier));
			viewHolder.nameView.setTextColor(mContext.getResources().getColor(R.color.allyListViewDividier));
			viewHolder.balanceView.setTextColor(mContext.getResources().getColor(R.color.allyListViewDividier));
			// The marker is appended with no space, so "$10.00" becomes "$10.00(suspended)". Rows
			// that are not suspended keep the plain balance set earlier.
			viewHolder.balanceView.setText(mListInputData.get(position).getAvailableBalance()+"(suspended)");
			viewHolder.balanceheader.setTextColor(mContext.getResources().getColor(R.color.allyListViewDividier));
		}
		else
		{
			viewHolder.numberView.setTextColor(viewHolder.numberColors);
			viewHolder.nameView.setTextColor(viewHolder.nameColors);
			viewHolder.balanceView.setTextColor(viewHolder.balanceColors);
			viewHolder.balanceheader.setTextColor(viewHolder.headerColors);
		}
		
		return convertview;
	}

	/**
	 * Class to hold the Adapter Data.  
	 *
	 */
	public static class ReceiveMoneyDepositAccountAdapterInput {
		
        private String mbalance;		
        private String mAccountNumber;
        private String mNickName;

		public String getbalance() { return mbalance; }
		public void setbalance(String mbalance) { this.mbalance = mbalance; } 
		public String getAccountNumber() { return mAccountNumber; }
		public void setAccountNumber(String mAccountNumber) { this.mAccountNumber = mAccountNumber; }
		public String getNickName() { return mNickName; }
		public void setNickName(String mNickName) { this.mNickName = mNickName; }
		
		/**
		 * Sets all three values through their setters and stores them as given, with no masking or
		 * checks.
		 */
		public ReceiveMoneyDepositAccountAdapterInput(
        		String nickName, String accountNumber, String balance) {
            setNickName(nickName);
            setbalance(balance);
            setAccountNumber(accountNumber);
        }
	}
	
	/**
	 * ViewHolder class
	 *
	 */
	public static class ViewHolder {
		public boolean isAccountEnabled;
		public TextView numberView;
		public TextView nameView;
		public TextView balanceView;
		public TextView balanceheader;
		/**
		 * Colour state lists read from the freshly inflated views. Restoring them undoes the
		 * suspended grey on reused rows.
		 */
		public ColorStateList numberColors;
		public ColorStateList nameColors;
		public ColorStateList balanceColors;
		public ColorStateList headerColors;
		
	}
}
