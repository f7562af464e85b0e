/*
 * Shows the pending payments that can be received and routes a tapped payment to the next step.
 * The list must be supplied through setReceiveMultiPaymentList or setmPopPendingPayment before
 * onActivityCreated, because the adapter is built there from that field. The lifecycle splits the
 * setup: onCreate sets the title and context, onViewCreated finds the ListView, onActivityCreated
 * binds the adapter and onResume attaches the click handler. A tap stores the payment on the
 * activity, then opens either the two-factor fragment or the single-payment fragment.
 */
package com.dralevan.MobileBanking.pop;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.pop.adapters.PopReceiveMoneyMultiAdapter;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.objects.pop.PopPendingPayment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fragment listing the pending payments that can be received.
 */
public class ReceiveMoneyMultiPaymentFragment extends Fragment {

	private static String LOG_TAG = "PopMoney-ReceiveMoneyMultiPaymentFragment";

	private static final AllyBankLogger LOGGER = AllyBankLogger
			.getLogger(LOG_TAG);

	private ArrayList<PopPendingPayment> mPendingPaymentsList;

	private ListView mMultiPaymentReceivedListView;

	/**
	 * Exposed only through the getter and setter below; the adapter shown by the list is held
	 * separately in mPopMoneyMultiAdapter.
	 */
	private PopReceiveMoneyMultiAdapter mReceiveMoneyMultiAdapter;

	private PopReceiveMoneyMultiAdapter mPopMoneyMultiAdapter;
	
	private PopMoneyReceiveMoneyListener mReceiveMoneyFragmentListener;

	private BaseActivity mBaseActivity;

	private PopMoneyActivity popActivity;
	/**
	 * Taken from the activity in onCreate and passed to the adapter.
	 */
	private Context mContext = null;
	private HashMap<String,Object> contextData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBaseActivity = (BaseActivity) getActivity();
		mBaseActivity.getSupportActionBar().setTitle(getResources().getString(R.string.pop_receive_money_header));
		mContext = getActivity();
		contextData = new HashMap<String,Object>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LOGGER.d("onCreateView() START");
		// Inflated without a parent, so the list is looked up later in onViewCreated.
		return inflater.inflate(R.layout.receive_money, null);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mMultiPaymentReceivedListView = (ListView) view
				.findViewById(R.id.receive_money_list);

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden && null != popActivity) {

			// Index 33 identifies this screen to the activity before its options menu is rebuilt.
			popActivity.currentFragmentIndex = 33;

			popActivity.supportInvalidateOptionsMenu();

		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		popActivity = (PopMoneyActivity) this.getActivity();
		// Uses whatever list was set before this point; a null field here gives the adapter a null
		// list.
		mPopMoneyMultiAdapter = new PopReceiveMoneyMultiAdapter(mContext,mPendingPaymentsList);
		mMultiPaymentReceivedListView.setAdapter(mPopMoneyMultiAdapter);

	}

	@Override
	public void onResume() {
		super.onResume();

		mBaseActivity.mDrawerToggle.setDrawerIndicatorEnabled(false);
	    // Set again on every resume, replacing the previous listener.
	    mMultiPaymentReceivedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The position indexes mPendingPaymentsList directly, so the click handler
						// always reads the field's current list.
						PopPendingPayment lPendingPaymentObject=mPendingPaymentsList.get(position);
						if(lPendingPaymentObject!=null)
						{
							// Stored first so whichever fragment loads next can read the selected
							// payment from the activity.
							popActivity.setSelectedCurrentPendingPayment(lPendingPaymentObject);
							// Payments that need a one-time password go through the two-factor
							// fragment; others go straight to the single-payment screen, which
							// receives the position rather than the object.
							if(lPendingPaymentObject.isOTPNeeded())
							{

								popActivity.mpopMoneyReceiveMoneyListener.load2FAFragment(lPendingPaymentObject);
							} 
							else
							{
								popActivity.mpopMoneyReceiveMoneyListener.loadReceiveMoneySinglePaymentFragment(position);
								
							}
							// The payment is flagged as selected only after the next fragment has
							// been requested.
							lPendingPaymentObject.setSelected(true);
						}

					}		
		});
	}

	/**
	 * Sets the same field as setmPopPendingPayment.
	 */
	public void setReceiveMultiPaymentList(ArrayList<PopPendingPayment> aPopPendingPaymentsList) {
		this.mPendingPaymentsList=aPopPendingPaymentsList;

	}

	public PopMoneyReceiveMoneyListener getmReceiveMoneyFragmentListener() {
		return mReceiveMoneyFragmentListener;
	}

	public void setmReceiveMoneyFragmentListener(
			PopMoneyReceiveMoneyListener mReceiveMoneyFragmentListener) {
		this.mReceiveMoneyFragmentListener = mReceiveMoneyFragmentListener;
	}

	public ArrayList<PopPendingPayment> getmPopPendingPayment() {
		return mPendingPaymentsList;
	}

	public void setmPopPendingPayment(
			ArrayList<PopPendingPayment> mPopPendingPayment) {
		this.mPendingPaymentsList = mPopPendingPayment;
	}

	public PopReceiveMoneyMultiAdapter getmReceiveMoneyPendingPaymentAdapter() {
		return mReceiveMoneyMultiAdapter;
	}

	public void setmReceiveMoneyPendingPaymentAdapter(
			PopReceiveMoneyMultiAdapter mReceiveMoneyPendingPaymentAdapter) {
		this.mReceiveMoneyMultiAdapter = mReceiveMoneyPendingPaymentAdapter;
	}

}
