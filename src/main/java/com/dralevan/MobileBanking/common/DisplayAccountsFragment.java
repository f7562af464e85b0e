/*
 * Shows internal and external accounts as a list of up to two groups that are always expanded, and
 * reports the tapped account to the hosting activity as a from or to account. newInstance packs
 * the inputs into the arguments bundle. onAttach casts the activity to the two listener
 * interfaces. onCreate reads the bundle, sets the screen title and builds the group headers and
 * the rows under each, marking pending or suspended accounts disabled. onCreateView hands those
 * same structures to either the bill-pay or the standard adapter and expands every group, and
 * onDetach restores the title.
 */
package com.dralevan.MobileBanking.common;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.billpay.adapters.BillPayFromAccountsAdapter;
import com.dralevan.MobileBanking.common.adapters.DisplayAccountsAdapter;
import com.dralevan.MobileBanking.common.listeners.AccountSelectionListener;
import com.dralevan.MobileBanking.common.listeners.ParentActivityListener;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.objects.Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DisplayAccountsFragment extends Fragment
{
	private static String LOG_TAG = DisplayAccountsFragment.class.getSimpleName();
	private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);
	private ExpandableListView mExpandableListView;
	private DisplayAccountsAdapter mAccountsAdapter;
	private BillPayFromAccountsAdapter mBillPayFromAccountsAdapter;
	private ParentActivityListener mParentActivityListener = null;
	/**
	 * Raw account lists from the arguments; a null list means its group is left out entirely.
	 */
	private ArrayList<Account> mInternalAccountList;
	private ArrayList<Account> mExternalAccountList;
	/**
	 * Group titles in display order, plus the rows for each title; the adapters and the
	 * child-click handler both index them by group position.
	 */
	private List<String> mListDataHeader;
	private HashMap<String, ArrayList<DisplayAccountsListItem>> mListDataChild;
	private boolean mIsBillpay = false;

	private TextView mNoAccountTextView;
	private AccountSelectionListener mAccountSelectionListener;
	/**
	 * Selects what a child tap reports: 1 reports a from-account, 2 reports a from-account in bill
	 * pay and a to-account otherwise, and any other value reports nothing.
	 */
	private int mIndex;
	private ArrayList<DisplayAccountsListItem> mInternalAccountItemArrayList;
	private ArrayList<DisplayAccountsListItem> mExternalAccountItemArrayList;

	/**
	 * Arguments travel in a Bundle so the framework can restore them when it recreates the
	 * fragment with its no-argument constructor; groupHeader needs one entry for each non-null
	 * account list.
	 */
	public static DisplayAccountsFragment newInstance(String title, ArrayList<Account> internalAccounts, ArrayList<Account> externalAccounts, boolean isBillPay, String[] groupHeader, int index)
	{
		return initFromAccountFrgament(title, internalAccounts, externalAccounts, isBillPay, groupHeader, index);
	}

	private static DisplayAccountsFragment initFromAccountFrgament(String title, ArrayList<Account> internalAccounts, ArrayList<Account> externalAccounts, boolean isBillPay, String[] groupHeader,
	                                                               int index)
	{
		Bundle arguments = new Bundle();
		// These keys must match the ones onCreate reads back.
		arguments.putString("title", title);
		arguments.putParcelableArrayList("internalAccounts", internalAccounts);
		arguments.putParcelableArrayList("externalAccounts", externalAccounts);
		arguments.putBoolean("billpay", isBillPay);
		arguments.putStringArray("groupHeader", groupHeader);
		arguments.putInt("index", index);

		DisplayAccountsFragment fromAccountsFragment = new DisplayAccountsFragment();
		fromAccountsFragment.setArguments(arguments);
		return fromAccountsFragment;
	}

	/**
	 * Runs before onCreate, so the title listener is set by the time onCreate uses it. If the
	 * first cast fails, the second is skipped and both listeners keep their previous values (null
	 * on a new fragment); only an error is logged.
	 */
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		try
		{
			mAccountSelectionListener = (AccountSelectionListener)activity;
			mParentActivityListener = (ParentActivityListener)activity;
		}
		catch( ClassCastException e )
		{
			LOGGER.e(getString(R.string.interfaceError));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// Without arguments nothing is built, and every list field stays null.
		if( bundle != null )
		{
			String screenTitle = bundle.getString("title");
			String[] groupHeader = bundle.getStringArray("groupHeader");
			mIsBillpay = bundle.getBoolean("billpay");
			mInternalAccountList = bundle.getParcelableArrayList("internalAccounts");
			mExternalAccountList = bundle.getParcelableArrayList("externalAccounts");
			mIndex = bundle.getInt("index");

			mParentActivityListener.setScreenTitle(screenTitle);
			// i is the next unused index into groupHeader. With internalAccounts null, the
			// external group takes groupHeader[0]; with both lists present, it takes
			// groupHeader[1].
			int i = 0;
			mListDataChild = new HashMap<String, ArrayList<DisplayAccountsListItem>>();

			mInternalAccountItemArrayList = new ArrayList<DisplayAccountsListItem>();
			mListDataHeader = new ArrayList<String>();

			// A non-null but empty internal list still adds its header, which then shows with no
			// rows.
			if( mInternalAccountList != null )
			{
				mListDataHeader.add(groupHeader[i]);
				Iterator<Account> internalAccountListIterator = mInternalAccountList.iterator();
				while( internalAccountListIterator.hasNext() )
				{
					Account internalAccount = internalAccountListIterator.next();
					// Outside bill pay, an internal account is enabled when it is neither pending
					// nor suspended and disabled when pending; a suspended account that is not
					// pending gets no row. In bill pay, every internal account gets a row,
					// disabled if it is pending or suspended.
					if( !mIsBillpay )
					{
						if( !internalAccount.getAccountStatus().equalsIgnoreCase(getString(R.string.transfer_accountStatus_pending)) && !internalAccount.getDetail().getVendorAccountStatus()
								.equalsIgnoreCase(getString(R.string.suspended_text)) )
						{
							mInternalAccountItemArrayList.add(new DisplayAccountsListItem(internalAccount, Boolean.FALSE, Boolean.FALSE));
						}
						else if( internalAccount.getAccountStatus().equalsIgnoreCase(getString(R.string.transfer_accountStatus_pending)) )
						{
							mInternalAccountItemArrayList.add(new DisplayAccountsListItem(internalAccount, Boolean.TRUE, Boolean.FALSE));
						}
					}
					else
					{
						if( !internalAccount.getAccountStatus().equalsIgnoreCase(getString(R.string.transfer_accountStatus_pending)) && !internalAccount.getDetail().getVendorAccountStatus()
								.equalsIgnoreCase(getString(R.string.suspended_text)) )
						{
							mInternalAccountItemArrayList.add(new DisplayAccountsListItem(internalAccount, Boolean.FALSE, Boolean.FALSE));
						}
						else
						{
							mInternalAccountItemArrayList.add(new DisplayAccountsListItem(internalAccount, Boolean.TRUE, Boolean.FALSE));
						}
					}
				}
				// Keyed by header text, so two equal headers would share one entry, and the later
				// put would replace the earlier rows.
				mListDataChild.put(mListDataHeader.get(i), mInternalAccountItemArrayList); // Header, Child data
				i++;
			}

			mExternalAccountItemArrayList = new ArrayList<DisplayAccountsListItem>();

			if( mExternalAccountList != null )
			{
				mListDataHeader.add(groupHeader[i]);
				Iterator<Account> externalAccountListIterator = mExternalAccountList.iterator();
				while( externalAccountListIterator.hasNext() )
				{
					Account externalAccount = externalAccountListIterator.next();
					// Outside bill pay, an external row is enabled only when both statuses are
					// present and neither is pending or suspended, and disabled when either
					// matches. For example, a null account status with a non-suspended vendor
					// status matches neither test, so that account gets no row.
					if( !mIsBillpay )
					{
						if( externalAccount.getAccountStatus() != null && !externalAccount.getAccountStatus().equalsIgnoreCase(getString(R.string.transfer_accountStatus_pending)) && externalAccount.getDetail() != null &&
								externalAccount.getDetail().getVendorAccountStatus() != null && !externalAccount.getDetail().getVendorAccountStatus().equalsIgnoreCase(getString(R.string.suspended_text)) )
						{
							mExternalAccountItemArrayList.add(new DisplayAccountsListItem(externalAccount, Boolean.FALSE, Boolean.TRUE));
						}
						else if( (externalAccount.getDetail() != null && externalAccount.getDetail().getVendorAccountStatus() != null && externalAccount.getDetail().getVendorAccountStatus()
								.equalsIgnoreCase(getString(R.string.suspended_text))) || (externalAccount.getAccountStatus() != null && externalAccount.getAccountStatus().equalsIgnoreCase(getString(R.string.transfer_accountStatus_pending))) )
						{
							mExternalAccountItemArrayList.add(new DisplayAccountsListItem(externalAccount, Boolean.TRUE, Boolean.TRUE));
						}
					}
					else
					{
						// In bill pay, only a pending status disables an external row; every other
						// account, suspended included, is added enabled. All external rows carry
						// the external flag whatever isExternal returns.
						if( externalAccount.getAccountStatus() != null && externalAccount.getAccountStatus().equalsIgnoreCase(getString(R.string.transfer_accountStatus_pending)) )
						{
							mExternalAccountItemArrayList.add(new DisplayAccountsListItem(externalAccount, Boolean.TRUE, Boolean.TRUE));
						}
						else if( externalAccount.isExternal() )
						{
							mExternalAccountItemArrayList.add(new DisplayAccountsListItem(externalAccount, Boolean.FALSE, Boolean.TRUE));
						}
						else
						{
							mExternalAccountItemArrayList.add(new DisplayAccountsListItem(externalAccount, Boolean.FALSE, Boolean.TRUE));
						}
					}
				}

				mListDataChild.put(mListDataHeader.get(i), mExternalAccountItemArrayList); // Header, Child data
			}
			else if( mExternalAccountList != null && mExternalAccountList.size() == 0 )
			{
				mListDataHeader.add(groupHeader[i]);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View inflatedAccountView = inflater.inflate(R.layout.transfer_expandable_listview, container, false);

		mExpandableListView = (ExpandableListView)inflatedAccountView.findViewById(R.id.transfer_list_view_all_accounts);
		mNoAccountTextView = (TextView)inflatedAccountView.findViewById(R.id.transfer_no_account_message_texview);

		// Returning true consumes group taps, so groups cannot be collapsed and stay expanded as
		// set below.
		mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
		{
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
			{
				return true;
			}
		});

		mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
		{
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
			{
				// The tapped position maps back through the same header list and map the adapter
				// was given, so row order here follows the order onCreate built.
				switch( mIndex )
				{
					case 1:
						mAccountSelectionListener.onFromAccountSelected(mListDataChild.get(mListDataHeader.get(groupPosition)).get(childPosition).getAccount());
						break;
					case 2:
						if( mIsBillpay )
						{
							mAccountSelectionListener.onFromAccountSelected(mListDataChild.get(mListDataHeader.get(groupPosition)).get(childPosition).getAccount());
						}
						else
						{
							mAccountSelectionListener.onToAccountSelected(mListDataChild.get(mListDataHeader.get(groupPosition)).get(childPosition).getAccount());
						}
						break;
					default:
						break;
				}
				return false;
			}
		});
		// The empty message shows only when the external list is non-null; a null internal list
		// counts as empty.
		if( mExternalAccountList != null && (mInternalAccountList == null || mInternalAccountList.size() == 0) && mExternalAccountList.size() == 0 )
		{
			mNoAccountTextView.setVisibility(View.VISIBLE);
		}
		else
		{
			// A cache color hint of 0 is transparent, and the null group indicator hides the
			// expand arrows.
			mExpandableListView.setCacheColorHint(0);
			mExpandableListView.setGroupIndicator(null);
			mExpandableListView.setScrollingCacheEnabled(false);
			mExpandableListView.setSmoothScrollbarEnabled(true);
			if( mIsBillpay )
			{
				// Bill pay replaces the null indicator with a transparent drawable, which also
				// draws no arrow.
				Drawable myDrawable = new ColorDrawable(android.graphics.Color.TRANSPARENT);
				mExpandableListView.setGroupIndicator(myDrawable);
				mBillPayFromAccountsAdapter = new BillPayFromAccountsAdapter(getActivity(), mListDataHeader, mListDataChild);
				mExpandableListView.setAdapter(mBillPayFromAccountsAdapter);
				for( int i = 0; i < mBillPayFromAccountsAdapter.getGroupCount(); i++ )
				{ // expand every group when the list loads
					mExpandableListView.expandGroup(i);
				}
			}
			else
			{
				// Same header list and map as the bill-pay branch, with the standard adapter's row
				// layout.
				mAccountsAdapter = new DisplayAccountsAdapter(getActivity(), mListDataHeader, mListDataChild);
				mExpandableListView.setAdapter(mAccountsAdapter);
				for( int i = 0; i < mAccountsAdapter.getGroupCount(); i++ )
				{
					mExpandableListView.expandGroup(i);
				}
			}
		}

		return inflatedAccountView;
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		// Undoes the setScreenTitle call made in onCreate, using the listener set in onAttach.
		mParentActivityListener.resetTitle();
	}

}
