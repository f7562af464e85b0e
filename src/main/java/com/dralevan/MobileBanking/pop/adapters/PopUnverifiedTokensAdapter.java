/*
 * Binds a list of PopToken contact methods to single-TextView rows. Phone tokens are shown through
 * Utilities.formatPhone and every other token through Utilities.formatEmail. For each row, getView
 * rebuilds the formatted strings for the whole list and then shows the one at the requested
 * position, so the row text always follows the list's current contents and order.
 */
package com.dralevan.MobileBanking.pop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.MobileBanking.utilities.Utilities;
import com.dralevan.common.objects.pop.PopPhone;
import com.dralevan.common.objects.pop.PopToken;

import java.util.ArrayList;
import java.util.List;

public class PopUnverifiedTokensAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied, and read directly by getCount and getItem, so changes the
	 * caller makes to this list show up once the list view refreshes.
	 */
	private List<PopToken> unverifiedTokensList;
	/**
	 * Filled inside getView: each getView call clears it and adds one formatted string per
	 * token.
	 */
	private List<String> unVerifiedTokens = new ArrayList<String>();

	private Context mContext;
	
	private static String LOG_TAG="PopMoney-PopUnverifiedTokensAdapter";
	private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);
	
	public PopUnverifiedTokensAdapter(Context c, List<PopToken> items) {
		unverifiedTokensList = items;
		mContext = c;
	}

	@Override
	public int getCount() {
		return unverifiedTokensList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the raw PopToken, not the formatted text shown in the row.
		return unverifiedTokensList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// The root of this layout must be a TextView, because the row is later cast to one to
			// set its text.
			convertView = inflater.inflate(R.layout.pop_unverified_tokens_text,
					null);
		}
		if(unverifiedTokensList != null && unverifiedTokensList.size()>0){
			
		
			// Runs over the whole token list on every row bind, rebuilding one entry per
			// position so the entries line up with the current list.
			unVerifiedTokens.clear();
			for(PopToken unverifiedToken : unverifiedTokensList){

				String unformattedToken = "";
				String formattedToken = "";
				// Only PopPhone instances get phone formatting; any other token type is formatted
				// as an email address.
				if(unverifiedToken instanceof PopPhone){
					unformattedToken = unverifiedToken.getContactMethod();
					LOGGER.d("unformattedPhone ::"+unformattedToken);
					formattedToken = Utilities.formatPhone(unformattedToken);
					LOGGER.d("formatted Phone ::"+formattedToken);
					
					}else{
					unformattedToken = unverifiedToken.getContactMethod();
					LOGGER.d("unformattedEmail ::"+unformattedToken);
					formattedToken = Utilities.formatEmail(unformattedToken);
					LOGGER.d("formatted email ::"+formattedToken);

					}
				unVerifiedTokens.add(formattedToken);
			}
		}
		((TextView) convertView).setText(unVerifiedTokens.get(position));
		

		return convertView;
	}

}
