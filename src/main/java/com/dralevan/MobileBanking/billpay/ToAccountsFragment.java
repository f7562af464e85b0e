/*
 * Lists the accounts a bill payment can go to, grouped into upcoming eBills and payees, and
 * reports the user's choice to the host activity. onCreateView builds the first list from the
 * payees in the arguments. The public populateAccountSelectionList rebuilds the headers, map,
 * click handlers and adapter each time it is called, so it can be called again with eBills and a
 * suspension flag. A child tap picks the next screen title from its group and the payee status,
 * then passes the item to BillPayFragmentListener. For payees it also sends an analytics event.
 * showHeaderView and hideHeaderView toggle a warning banner above the list.
 */
package com.dralevan.MobileBanking.billpay;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.billpay.adapters.BillPayToAccountsAdapter;
import com.dralevan.MobileBanking.billpay.listeners.BillPayFragmentListener;
import com.dralevan.MobileBanking.common.listeners.ParentActivityListener;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.MobileBanking.utilities.TypefacedTextView;
import com.dralevan.MobileBanking.utilities.Utilities;
import com.dralevan.common.objects.Ebills;
import com.dralevan.common.objects.Payee;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * ToAccountsFragment class provides a fragment for the account list view.
 * 
 */
public class ToAccountsFragment extends Fragment
{

	private ExpandableListView mExpandableListView;
	private BillPayToAccountsAdapter mBillPayToAccountsAdapter;
	/**
	 * Keys are header strings. Values are an ArrayList of Ebills or of Payee, and the click
	 * handler picks the cast by matching the header text.
	 */
	private HashMap<String, Object> mListDataChild;
	private List<String> mListDataHeader;
	private TextView mNoAccountTextView;
	private BillPayFragmentListener mAccountSelectionListener;
	private ParentActivityListener mParentActivityListener = null;
	private Activity mCurrentActivity;
	private String mSubmitPaymentScreenTitle = null;
	/**
	 * Picks the payee group label and is forwarded with each payee selection. newInstance always
	 * stores true.
	 */
	private boolean mPayeeSelection = false;
	HashMap<String, Object> contextData;
	private TypefacedTextView mWarningHeaderText;

	private static String LOG_TAG = ToAccountsFragment.class
			.getSimpleName();
	private static final AllyBankLogger LOGGER = AllyBankLogger
			.getLogger(LOG_TAG);
	private String screenTitle = "";

	/**
	 * newInstance. Method called when creating new instance for this
	 * fragment.
	 * 
	 */
	public static ToAccountsFragment newInstance(String title,
			ArrayList<Ebills> eBillList, ArrayList<Payee> payeeList)
	{
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putParcelableArrayList("billPay_eBills", null);
		bundle.putParcelableArrayList("billPay_payee", payeeList);
		bundle.putBoolean("payee", true);

		ToAccountsFragment toAccountsFragment = new ToAccountsFragment();
		toAccountsFragment.setArguments(bundle);

		return toAccountsFragment;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// A failed cast is only logged, leaving that listener and any after it unset.
		try
		{
			mParentActivityListener = (ParentActivityListener) activity;
			mAccountSelectionListener = (BillPayFragmentListener) activity;
		}
		catch (ClassCastException e)
		{
			LOGGER.e(getString(R.string.interfaceError));
		}
		mCurrentActivity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// Without arguments the default title is used and mPayeeSelection stays false. With
		// arguments but no title key, screenTitle stays null, and onResume also sends that value.
		screenTitle = null;
		if (bundle != null)
		{
			screenTitle = bundle.getString("title");
			mPayeeSelection = bundle.getBoolean("payee");
		}
		else
		{
			screenTitle = getString(R.string.billpay_Toaccount_selection);
		}
		mParentActivityListener.setScreenTitle(screenTitle);
	}

	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View inflatedAccountView = inflater.inflate(
				R.layout.transfer_expandable_listview, container, false);
		mExpandableListView = (ExpandableListView) inflatedAccountView
				.findViewById(R.id.transfer_list_view_all_accounts);
		mNoAccountTextView = (TextView) inflatedAccountView
				.findViewById(R.id.transfer_no_account_message_texview);

		mWarningHeaderText = (TypefacedTextView) inflatedAccountView.findViewById(R.id.billpay_headermessage);
		// Starts with the banner hidden. showHeaderView needs onCreateView to have run, so that
		// mWarningHeaderText exists.
		hideHeaderView(R.string.billpay_paymentSuspended_clear);
		Bundle accountsBundle = getArguments();

		if (accountsBundle != null)
		{
			ArrayList<Payee> payees = accountsBundle
					.getParcelableArrayList("billPay_payee");
			// The first build shows payees only, treated as not suspended.
			populateAccountSelectionList(null, payees, false);
		}
		return inflatedAccountView;
	}

	/**
	 * Needs the views from onCreateView. Example: two eBills and three payees with mPayeeSelection
	 * true give headers of upcoming bills and payee screen, and arrayHeaderIndex is 1 for the
	 * payee put. With no eBills the payee group sits at index 0.
	 */
	@SuppressWarnings("unchecked")
	public void populateAccountSelectionList(ArrayList<Ebills> eBillsList,
			ArrayList<Payee> payeeList, boolean isAllAccountsSuspended)
	{
		int arrayHeaderIndex = 0;
		// preparing list data
		mListDataChild = new HashMap<String, Object>();
		mListDataHeader = new ArrayList<String>();

		// check if eBills exists
		if (eBillsList != null && eBillsList.size() > 0)
		{
			mListDataHeader.add(getResources().getString(
					R.string.billPay_upcomingBills_label));
			mListDataChild.put(mListDataHeader.get(arrayHeaderIndex),
					eBillsList);
			arrayHeaderIndex = arrayHeaderIndex + 1;
		}

		// A non-null but empty payee list still gets a header and an empty group.
		if (payeeList != null)
		{
			if (mPayeeSelection)
			{
				mListDataHeader.add(getResources().getString(
						R.string.billpay_payeeScreen));
			}
			else
			{
				mListDataHeader.add(getResources().getString(
						R.string.billpay_makePayment));
			}

			mListDataChild.put(mListDataHeader.get(arrayHeaderIndex), payeeList);
		}

		mExpandableListView
		.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
		{
			@Override
			public boolean onGroupClick(final ExpandableListView parent,
					final View v, final int groupPosition, final long id)
			{
				// Consuming group taps keeps groups from collapsing. All groups are expanded once
				// the adapter is set.
				return true;
			}
		});

		mExpandableListView
		.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
		{
			@Override
			public boolean onChildClick(final ExpandableListView parent,
					final View v, final int groupPosition,
					final int childPosition, final long id)
			{
				// The group is found by its header text, so these labels must match the ones added
				// above. A header matching neither branch leaves mSubmitPaymentScreenTitle at its
				// previous value, which is null on the first tap.
				if (mListDataHeader
						.get(groupPosition)
						.equalsIgnoreCase(
								getString(R.string.billPay_upcomingBills_label)))
				{
					mSubmitPaymentScreenTitle = getString(R.string.billpay_pay_ebill_title);
					mAccountSelectionListener
					.onToAccountSelected(((ArrayList<Ebills>) mListDataChild
							.get(mListDataHeader.get(groupPosition)))
							.get(childPosition));
				}
				else if (mListDataHeader.get(groupPosition).equalsIgnoreCase(
						getString(R.string.billpay_makePayment))
						|| mListDataHeader.get(groupPosition)
						.equalsIgnoreCase(
								getString(R.string.billpay_payeeScreen)))
				{
					Payee payee = ((ArrayList<Payee>) mListDataChild
							.get(mListDataHeader.get(groupPosition)))
							.get(childPosition);
					// Only a status equal to the info-needed label gets that label as the next
					// title. Any other status gets the make-payment title.
					if (!payee
							.getPayeeStatus()
							.equalsIgnoreCase(
									getString(R.string.billpay_payee_info_needed_title)))
					{
						mSubmitPaymentScreenTitle = getString(R.string.billpay_make_payment_title);
					}
					else
					{
						mSubmitPaymentScreenTitle = getString(R.string.billpay_payee_info_needed_title);
					}
					mAccountSelectionListener.onToAccountSelected(payee,
							mPayeeSelection);
					if (mCurrentActivity != null)
					{
						// The map sent is the one returned by setSiteCatalystEvent, which replaces
						// this empty one.
						HashMap<String, Object> contextData = new HashMap<String, Object>();
						contextData = SiteCatalyst.getInstance().setSiteCatalystEvent(mCurrentActivity.getString(R.string.eventname_start_transaction), mCurrentActivity.getString(R.string.eventvalue_make_payment), contextData);
						SiteCatalyst.getInstance().setSiteCatalystPageNameAndSendwithEvents(mCurrentActivity.getString(R.string.pagename_bill_pay), mCurrentActivity.getString(R.string.sitesection_pay_bills), mCurrentActivity.getString(R.string.sitecatalyst_none), contextData);
					}

				}
				// Runs for every child tap, after the selection has been reported.
				mParentActivityListener.resetTitle(mSubmitPaymentScreenTitle);
				// False leaves the click unconsumed, so the list's default child-click handling
				// still runs.
				return false;
			}
		});

		// The empty message appears only when eBillsList is non-null and both lists are empty.
		// A null payeeList counts as empty. When this branch is taken, no
		// adapter is set, so an earlier list stays in place.
		if (eBillsList != null && eBillsList.size() == 0 && (payeeList == null || payeeList.size() == 0))
		{
			mNoAccountTextView.setVisibility(View.VISIBLE);
		}
		else
		{
			mNoAccountTextView.setVisibility(View.GONE);
			mExpandableListView.setCacheColorHint(0);
			mExpandableListView.setGroupIndicator(null);
			mExpandableListView.setScrollingCacheEnabled(false);
			mExpandableListView.setSmoothScrollbarEnabled(true);
			mBillPayToAccountsAdapter = new BillPayToAccountsAdapter(getActivity(),
					mListDataHeader, mListDataChild, isAllAccountsSuspended);
			mExpandableListView.setAdapter(mBillPayToAccountsAdapter);

			for (int i = 0; i < mBillPayToAccountsAdapter.getGroupCount(); i++)
			{
				mExpandableListView.expandGroup(i);
			}
		}
	}

	public void hideHeaderView(final int billPayPaymentMaintenanceMessageId)
	{
		// The text is set even while the banner is hidden, so it holds this message until
		// showHeaderView replaces it.
		mWarningHeaderText.setText(billPayPaymentMaintenanceMessageId);
		mWarningHeaderText.setVisibility(View.GONE);
	}

	public void showHeaderView(final int billPayPaymentMaintenanceMessageId)
	{
		mWarningHeaderText.setVisibility(View.VISIBLE);
		// LinkMovementMethod makes any link spans in the built text respond to taps. The
		// transparent highlight removes the color flash when one is tapped.
		mWarningHeaderText.setText(Utilities.makePhoneCallText(
				billPayPaymentMaintenanceMessageId,
				getActivity(), R.color.dueDateText));
		mWarningHeaderText.setMovementMethod(LinkMovementMethod.getInstance());
		mWarningHeaderText.setHighlightColor(Color.TRANSPARENT);
	}


	@Override
	public void onDetach()
	{
		super.onDetach();
		// Always restores the default title, unlike BillPayPaymentLimitFragment, which can restore
		// a caller-supplied one.
		mParentActivityListener.resetTitle();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Sends a page view each time the fragment resumes, using the title chosen in onCreate.
		SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(screenTitle,getResources().getString(R.string.sitesection_pay_bills), getString(R.string.sitesection_pay_bills)); 
	}
	/**
	 * Stores the map in the contextData field. The child-click handler builds its own local map of
	 * the same name.
	 */
	public void contextData(HashMap<String, Object> data) {
		contextData = data;
	}
}
