/*
 * Shows the bill pay activity's electronic and check payment limits as a list whose groups all
 * stay expanded. onAttach pulls both limit lists from the host activity. onCreate turns them into
 * header strings and a header-to-list map, using the headers passed as arguments. onCreateView
 * hands the headers and map to the adapter. The screen title is set on create and restored on
 * detach, to the caller's previous title when one was given.
 */
package com.dralevan.MobileBanking.billpay;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.billpay.adapters.BillPayPaymentLimitAdapter;
import com.dralevan.MobileBanking.common.listeners.ParentActivityListener;
import com.dralevan.common.objects.PaymentLimit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * Fragment to display the electronic and check payment limits provided by
 * the bill pay activity.
 * 
 */
public class BillPayPaymentLimitFragment extends Fragment
{

	private ExpandableListView mExpandableListView;
	private BillPayPaymentLimitAdapter mPaymentLimitAdapter;

	private HashMap<String, ArrayList<PaymentLimit>> mListDataChild;
	private ArrayList<PaymentLimit> mCheckPayment = null;
	private ArrayList<PaymentLimit> mElectronicPayment = null;
	/**
	 * Filled together with mListDataChild in onCreate, in display order, and passed with it to the
	 * adapter.
	 */
	private List<String> mListDataHeader;
	private ParentActivityListener mParentActivityListener = null;
	private String mPreviousScreenTitle = null;

	/**
	 * newInstance() provides instance of BillPayPaymentLimitFragment
	 */
	public static BillPayPaymentLimitFragment newInstance(String title,
			String[] groupHeader)
	{
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putStringArray("groupHeader", groupHeader);
		BillPayPaymentLimitFragment paymentLimitFragment = new BillPayPaymentLimitFragment();
		paymentLimitFragment.setArguments(bundle);
		return paymentLimitFragment;
	}

	/**
	 * Same as the two-argument form, but also records the title to restore on detach. A null
	 * previousScreenTitle leaves the key out, so onDetach restores the default title instead.
	 */
	public static BillPayPaymentLimitFragment newInstance(String title,
			String[] groupHeader, String previousScreenTitle)
	{
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putStringArray("groupHeader", groupHeader);
		if (previousScreenTitle != null)
		{
			bundle.putString("previoustitle", previousScreenTitle);
		}
		BillPayPaymentLimitFragment paymentLimitFragment = new BillPayPaymentLimitFragment();
		paymentLimitFragment.setArguments(bundle);
		return paymentLimitFragment;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// Both casts throw ClassCastException unless the host is a BillPayActivity that also
		// implements ParentActivityListener. onCreate relies on this method having run first, for
		// the listener and both lists.
		mParentActivityListener = (ParentActivityListener) activity;
		BillPayActivity billPayActivity = (BillPayActivity) activity;
		billPayActivity.getSupportActionBar().setHomeButtonEnabled(true);
		billPayActivity.getSupportActionBar()
				.setDisplayHomeAsUpEnabled(true);
		mElectronicPayment = billPayActivity.getElectronicPaymentLimit();
		mCheckPayment = billPayActivity.getCheckPaymentLimit();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null)
		{
			String screenTitle = bundle.getString("title");
			if (bundle.containsKey("previoustitle"))
				mPreviousScreenTitle = bundle.getString("previoustitle");
			String[] groupHeader = bundle.getStringArray("groupHeader");
			mParentActivityListener.setScreenTitle(screenTitle);
			// Index of the next header to take, with the electronic header first. Example: no
			// electronic limits but a check list gives one group titled groupHeader[0]. Both lists
			// give groupHeader[0] and groupHeader[1].
			int childHeaderLabel = 0;

			// preparing list data
			mListDataChild = new HashMap<String, ArrayList<PaymentLimit>>();
			mListDataHeader = new ArrayList<String>();

			// An empty electronic list gets no group. The check list below only needs to be
			// non-null, so an empty check list still shows a group with no rows.
			if (mElectronicPayment != null && mElectronicPayment.size() > 0)
			{
				mListDataHeader.add(groupHeader[childHeaderLabel]);
				mListDataChild.put(mListDataHeader.get(childHeaderLabel),
						mElectronicPayment);
				childHeaderLabel++;
			}

			if (mCheckPayment != null)
			{
				mListDataHeader.add(groupHeader[childHeaderLabel]);
				mListDataChild.put(mListDataHeader.get(childHeaderLabel),
						mCheckPayment);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{

		View paymentLimitView = inflater.inflate(
				R.layout.transfer_expandable_listview, container, false);
		mExpandableListView = (ExpandableListView) paymentLimitView
				.findViewById(R.id.transfer_list_view_all_accounts);

		mExpandableListView
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
				{
					// Returning true consumes the tap, so groups cannot be collapsed. With the
					// expandGroup loop below, every group stays open.
					@Override
					public boolean onGroupClick(final ExpandableListView parent,
							final View v, int groupPosition, final long id)
					{
						return true;
					}
				});

		mExpandableListView.setCacheColorHint(0);
		// Null removes the expand/collapse arrow, since the groups cannot be toggled.
		mExpandableListView.setGroupIndicator(null);
		mExpandableListView.setScrollingCacheEnabled(false);
		mExpandableListView.setSmoothScrollbarEnabled(true);
		mPaymentLimitAdapter = new BillPayPaymentLimitAdapter(getActivity(),
				mListDataHeader, mListDataChild);
		mExpandableListView.setAdapter(mPaymentLimitAdapter);

		for (int i = 0; i < mPaymentLimitAdapter.getGroupCount(); i++)
		{
			mExpandableListView.expandGroup(i);
		}
		return paymentLimitView;
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		// Restores the caller-supplied title when one was passed, otherwise the default one, and
		// then clears the field.
		if (mPreviousScreenTitle != null)
		{
			mParentActivityListener.resetTitle(mPreviousScreenTitle);
		}
		else
		{
			mParentActivityListener.resetTitle();
		}
		mPreviousScreenTitle = null;
	}
}
