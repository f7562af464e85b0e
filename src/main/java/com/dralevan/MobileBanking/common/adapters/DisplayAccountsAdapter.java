/*
 * Feeds an ExpandableListView with account rows grouped under section titles: each group position
 * indexes the title list, and that title is the key into the map of child items. Group views show
 * the title, plus an embedded WebView with a bundled outage page when one configured section is
 * empty. Child views are recycled through a tag-held AccountViewHolder and filled in stages. A
 * first pass sets name and detail text by external/internal and enabled state, a second pass
 * rewrites the detail line for external accounts whose status is not active, and a last pass
 * applies disabled styling and the masked account number.
 */
package com.dralevan.MobileBanking.common.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.common.DisplayAccountsListItem;
import com.dralevan.MobileBanking.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DisplayAccountsAdapter extends BaseExpandableListAdapter {
	private Context mContext;
	/**
	 * The order of the titles defines the group positions, and each title must also be a key of
	 * mListDataChild with a non-null list, because every lookup uses the returned list directly.
	 */
	private List<String> mListDataHeader; // header titles
	// child items keyed by header title
	private HashMap<String, ArrayList<DisplayAccountsListItem>> mListDataChild;

	/**
	 * Returns false because the ids below come straight from positions, so they cannot identify a
	 * row once the data changes.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		String groupName = mListDataHeader.get(groupPosition);
		DisplayAccountsListItem accountsListItem =(DisplayAccountsListItem) mListDataChild.get(groupName).get(childPosition);
		// Rows whose item is flagged disabled cannot be selected; enabled rows can.
		return !accountsListItem.isDisabled;

	}

	public DisplayAccountsAdapter(Context context,
			List<String> listDataHeader,
			HashMap<String, ArrayList<DisplayAccountsListItem>> listChildData) {
		// Keeps references to the given list and map rather than copies, so later edits to them
		// appear once the list is told to refresh.
		this.mContext = context;
		this.mListDataHeader = listDataHeader;
		this.mListDataChild = listChildData;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		Object messageObj = null;
		// A position of -1 on either index falls back to the first child of the first group, which
		// must then exist and be non-empty.
		if (groupPosition == -1 || childPosition == -1) {
			String groupName = this.mListDataHeader.get(0);
			java.util.ArrayList<DisplayAccountsListItem> groupslistItems = this.mListDataChild
					.get(groupName);
			messageObj = groupslistItems.get(0);
		} else {
			String groupName = this.mListDataHeader.get(groupPosition);
			java.util.ArrayList<DisplayAccountsListItem> groupslistItems = this.mListDataChild
					.get(groupName);
			messageObj = groupslistItems.get(childPosition);
		}
		return messageObj;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Only the child index is used, so ids repeat across groups; for example, the first child
		// of every group has id 0.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {

		final DisplayAccountsListItem accountsListItem = (DisplayAccountsListItem) getChild(
				groupPosition, childPosition);
		AccountViewHolder holder;
		int greyTextColor;
		int blackTextColor;
		// A fresh row is inflated against the parent without being attached, and its three text
		// views are cached. A recycled row reuses the holder from its tag, so every field below
		// has to be set explicitly or it keeps the previous row's values.
		if (convertView == null) {
			holder = new AccountViewHolder();
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.transfer_list_item_ally_account, parent, false);
			holder.accountName = (TextView) convertView
					.findViewById(R.id.account_type_label_textview);
			holder.accountNumber = (TextView) convertView
					.findViewById(R.id.account_number_textview);
			holder.availableBalanceValueTextview = (TextView) convertView
					.findViewById(R.id.available_balance_value_textview);

			convertView.setTag(holder);
		} else {
			holder = (AccountViewHolder) convertView.getTag();
		}

		// For an enabled external account, the bank name is the title, blank when absent. The
		// nickname, if non-empty, becomes the detail line; otherwise the detail line is hidden.
		if (accountsListItem.isExternal && !accountsListItem.isDisabled) 
		{
            if (accountsListItem.getAccount().getBankName()!=null) {
                holder.accountName.setText(accountsListItem.getAccount()
                        .getBankName());
            } else {
                holder.accountName.setText("");
            }
            if (accountsListItem.getAccount().getNickName() != null
                    && accountsListItem.getAccount().getNickName().length() > 0) 
            {
                holder.availableBalanceValueTextview
                        .setVisibility(View.VISIBLE);
                holder.availableBalanceValueTextview
                        .setText(accountsListItem.getAccount().getNickName());
            } else {
                holder.availableBalanceValueTextview.setVisibility(View.GONE);
            }
        } 
		else if (!accountsListItem.isExternal && !accountsListItem.isDisabled) {
			holder.accountName.setText(accountsListItem.getAccount()
					.getNickName());
			holder.availableBalanceValueTextview.setVisibility(View.VISIBLE);
			holder.availableBalanceValueTextview.setText(mContext
					.getString(R.string.transfer_availableBalance_label)
					+ " " + accountsListItem.getAccount().getAvailableBalance());
		}

		// For external accounts, enabled or disabled, with a non-null status that differs
		// (ignoring case) from the active-status string, the detail line is forced visible and
		// rewritten. For example, nickname "Savings" with a status matching the pending string
		// ends as "Savings " plus the pending-verification text. Any other non-active status, or
		// an empty nickname, leaves only the pending-verification text.
		if (accountsListItem.isExternal) {
			if (accountsListItem.getAccount().getAccountStatus() != null
					&& !accountsListItem.getAccount().getAccountStatus()
					.equalsIgnoreCase(mContext
							.getString(R.string.transfer_external_account_active))) {
				holder.availableBalanceValueTextview.setVisibility(View.VISIBLE);
				if (accountsListItem.getAccount().getNickName() != null
						&& accountsListItem.getAccount().getNickName().length() > 0) {
					holder.availableBalanceValueTextview.setText(accountsListItem.getAccount()
							.getNickName() + " "
							        + accountsListItem.getAccount().getAccountStatus());
				}
				if (accountsListItem
						.getAccount()
						.getAccountStatus()
						.equalsIgnoreCase(mContext
								.getString(R.string.transfer_accountStatus_pending))
								&& accountsListItem.getAccount().getNickName() != null
								&& accountsListItem.getAccount().getNickName().length() > 0)
			    {    
                    holder.availableBalanceValueTextview
                            .setText(accountsListItem
                                    .getAccount()
                                    .getNickName()
                                    + " "
                                    + mContext
                                    .getString(R.string.transfer_accountStatus_pendingVerification));
                } 
                else
                {
                    holder.availableBalanceValueTextview
                    .setText(
                            mContext
                            .getString(R.string.transfer_accountStatus_pendingVerification));
                }

				//Show the suspended label when the vendor account status is suspended
				if (null != accountsListItem.getAccount().getDetail() && null !=  accountsListItem.getAccount().getDetail().getVendorAccountStatus()
						&& accountsListItem.getAccount().getDetail().getVendorAccountStatus().equalsIgnoreCase(mContext.getString(R.string.suspended_text))) {
					holder.availableBalanceValueTextview.setText(
							mContext.getString(R.string.suspended_display_label));
				}


			}

		}
		// Disabled rows set the name and force the detail line visible; internal rows also set
		// their balance text, while external rows keep the detail text set by the branches above.
		if (accountsListItem.isDisabled) {
			if (!accountsListItem.isExternal) {
				holder.accountName.setText(accountsListItem.getAccount()
						.getNickName());
				holder.availableBalanceValueTextview.setText(mContext
						.getString(R.string.transfer_availableBalance_label)
						+ " " + accountsListItem.getAccount().getAvailableBalance());
			}else{
				if (accountsListItem.getAccount().getBankName()!=null) {
					holder.accountName.setText(accountsListItem.getAccount()
									.getBankName());
				}
			}
			holder.availableBalanceValueTextview.setVisibility(View.VISIBLE);
			// Disabled rows paint all three text views with one grey colour resource.
			greyTextColor = mContext.getResources().getColor(
					R.color.billpay_inprogress_view_background);
			holder.accountName.setTextColor(greyTextColor);
			holder.accountNumber.setTextColor(greyTextColor);
			holder.availableBalanceValueTextview.setTextColor(greyTextColor);

		} else {
			// Enabled rows take both colours from the same resource, so the name, number and
			// detail all share one colour.
			blackTextColor = mContext.getResources().getColor(
					R.color.allyTransferDetailTextColor);
			greyTextColor = mContext.getResources().getColor(
					R.color.allyTransferDetailTextColor);
			holder.accountName.setTextColor(blackTextColor);
			holder.accountNumber.setTextColor(greyTextColor);
			holder.availableBalanceValueTextview.setTextColor(greyTextColor);
		}
		// The account number is set on every row, enabled or not, after its dotted form passes
		// through Utilities.maskAccountNumber.
		holder.accountNumber.setText(Utilities
				.maskAccountNumber(accountsListItem.getAccount()
						.getDotUnicodeAccountNumber()));
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The count is the size of the title's list. A count of zero is what getGroupView tests
		// before it shows the outage page.
		String groupName = this.mListDataHeader.get(groupPosition);
		java.util.ArrayList<DisplayAccountsListItem> groupslistItems = this.mListDataChild
				.get(groupName);
		return groupslistItems.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.mListDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this.mListDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {

		String headerTitle = (String) getGroup(groupPosition);
		HeaderView viewHolder;

		// Header rows are inflated with a null parent, so the root's XML layout params are not
		// applied. The holder caches the title view and the WebView.
		if (convertView == null) {
			viewHolder = new HeaderView();
			LayoutInflater li = (LayoutInflater) mContext
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			convertView = li.inflate(
					R.layout.transfer_textview_account_section_header, null);

			viewHolder.headerText = (TextView) convertView
					.findViewById(R.id.list_header_title);
			viewHolder.outageWebView = (WebView) convertView
					.findViewById(R.id.transfer_outage_webview);

			convertView.setTag(viewHolder);
		} else {

			viewHolder = (HeaderView) convertView.getTag();
		}

		viewHolder.headerText.setText(headerTitle);
		// The outage page appears only when this header's title matches the configured label
		// (ignoring case) and its group has no children. Otherwise the WebView is hidden, which
		// also clears it on recycled headers.
		if (mListDataHeader
				.get(groupPosition)
				.equalsIgnoreCase(
						mContext.getString(R.string.transferNonAllyAccountLabel))
				&& getChildrenCount(groupPosition) == 0) {
			viewHolder.outageWebView.setVisibility(View.VISIBLE);
			// Colour 0 is fully transparent ARGB, so the row background shows through the page.
			viewHolder.outageWebView.setBackgroundColor(0);
			viewHolder.outageWebView
			.loadUrl("file:///android_asset/outage/transfer_external_account_unavailable.html");
		} else {
			viewHolder.outageWebView.setVisibility(View.GONE);
		}

		return convertView;
	}

	public static class HeaderView {
		public TextView headerText;
		public WebView outageWebView;
	}

	public static class AccountViewHolder {
		public TextView accountName;
		public TextView accountNumber;
		public TextView availableBalanceValueTextview;
	}

}
