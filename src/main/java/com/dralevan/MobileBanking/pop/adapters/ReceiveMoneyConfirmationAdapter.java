/*
 * Renders one row per PopReceivePaymentResponse on the receive-money confirmation screen, filling
 * in the destination account, its balance, the account holder name, the amount and the expected
 * delivery date. Child views are looked up once per inflated layout and cached in a ViewHolder
 * stored as the row's tag, so recycled rows skip the lookups. The payment-id container is made
 * visible only when there is more than one response.
 */
package com.dralevan.MobileBanking.pop.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.common.objects.pop.PopReceivePaymentResponse;

import java.util.List;

public class ReceiveMoneyConfirmationAdapter extends BaseAdapter {
	
	Context mContext;
	private List<PopReceivePaymentResponse> mconfirmationArray;
	
	public ReceiveMoneyConfirmationAdapter(Context context,List<PopReceivePaymentResponse> confirmationArray) {
		mContext=context;
		mconfirmationArray=confirmationArray;
	}
	
	/**
	 * Caches the row's child views. It is filled when a layout is inflated and read back from the
	 * tag when a row is reused.
	 */
	private static class ViewHolder  {
		
		  RelativeLayout confirmation_container;
	      TextView paymentId;
	      TextView To_Account;
	      TextView To_Balance;
	      TextView AccountHolder_Name;
	      TextView Amount;
	      TextView Date_details;
	}

	
	
	@Override
	public View getView(int position, View convertview, ViewGroup parent) {		
		
		// When convertview is recycled, this fresh holder is replaced by the one stored in the
		// tag.
		ViewHolder viewHolder = new ViewHolder();	
		if (convertview == null) {
			
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertview = inflater.inflate(R.layout.popmoney_receive_money_confirmation_list_account_details, null);
			
			viewHolder.confirmation_container = (RelativeLayout) convertview.findViewById(R.id.id_receive_confirmation_rl);
			viewHolder.paymentId = (TextView) convertview.findViewById(R.id.textView_payment_id);
			viewHolder.To_Account = (TextView) convertview.findViewById(R.id.textView_depositaccount_to);
			viewHolder.To_Balance = (TextView) convertview.findViewById(R.id.textView_depositaccount_balance);
			viewHolder.AccountHolder_Name = (TextView) convertview.findViewById(R.id.textView_from_accountholder_name);
			viewHolder.Amount = (TextView) convertview.findViewById(R.id.textView_receive_amount_expiry);
			viewHolder.Date_details = (TextView) convertview.findViewById(R.id.textView_receive_money_date_details);


			convertview.setTag(viewHolder);
			
		} else {
			
			viewHolder = (ViewHolder) convertview.getTag();
		}
		
		// With a single response, the container keeps whatever visibility the layout gives it.
		// With two or more, every row shows it, and because getCount is the same for all rows, a
		// recycled row never carries the other state.
		if(getCount()>1){
			viewHolder.confirmation_container.setVisibility(View.VISIBLE);
			viewHolder.paymentId.setText(mconfirmationArray.get(position).getPaymentID());			
		}
		
		Log.d("ReceiveMoneyConfirmationAdapter", String.format("getMaskedAccountNumber %s\ngetAvailableBalance %s\n",
				mconfirmationArray.get(position).getToAccount().getMaskedAccountNumber(),
				mconfirmationArray.get(position).getToAccount().getAvailableBalance()));

		// The destination text is the nickname and the masked number joined by a space, so
		// "Savings" and "...1234" give "Savings ...1234". The balance line puts the
		// otherAccountsBalance string in front of the balance in the same way.
		viewHolder.To_Account.setText(mconfirmationArray.get(position).getToAccount().getNickName()+" "+mconfirmationArray.get(position).getToAccount().getMaskedAccountNumber());
		viewHolder.To_Balance.setText(mContext.getResources().getString(R.string.otherAccountsBalance)+" "+ mconfirmationArray.get(position).getToAccount().getAvailableBalance());
		viewHolder.AccountHolder_Name.setText(mconfirmationArray.get(position).getAccountName());
		viewHolder.Amount.setText(mconfirmationArray.get(position).getAmount());
		viewHolder.Date_details.setText(mconfirmationArray.get(position).getExpectedDeliveryDate());
		viewHolder.paymentId.setText(mconfirmationArray.get(position).getPaymentID());
		
		
		return convertview;
	}
	

	@Override
	public int getCount() {
		
		
		return mconfirmationArray.size();
	}

	@Override
	public Object getItem(int position) {
		
		return mconfirmationArray.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}
}
