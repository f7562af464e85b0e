/*
 * Shows a fixed list of seven mobile carrier names in a ListView through
 * PopSupportedCarriersAdapter. The host is read in onActivityCreated and must be a
 * PopMoneyActivity; there it gets the screen title, and it gets index 32 whenever this fragment is
 * unhidden. A page view is reported when the view is created, and pageViewSentInCreateView makes
 * the next onResume skip its own report so that one display is counted once.
 */
package com.dralevan.MobileBanking.pop;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.pop.adapters.PopSupportedCarriersAdapter;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.util.ArrayList;

/**
 * Class :  PopMoneySupportedCarrierFragment
 *
 * This class is used to present the supported carriers screen.
 */

public class PopMoneySupportedCarrierFragment extends Fragment {

	private static String LOG_TAG = "PopMoney-PopMoneySupportedCarrierFragment";
	private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);
	private PopMoneyActivity popActivity;
	private ArrayList<String> supportedCarrierList = null;
	/**
	 * Set in onCreateView and cleared by the next onResume, which then returns without reporting.
	 */
	private boolean pageViewSentInCreateView = false;

    /* (non-Javadoc)
     * @see androidx.fragment.app.Fragment#onCreate(android.os.Bundle)
     */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/* (non-Javadoc)
     * @see androidx.fragment.app.Fragment#onHiddenChanged(boolean)
     */
	@Override
	public void onHiddenChanged(boolean hidden) {
		// popActivity is null until onActivityCreated, so an earlier hide change only reaches
		// super.
		if (!hidden && popActivity != null) {
			
			popActivity.setCurrentFragmentIndex(32);
			popActivity.supportInvalidateOptionsMenu();
		}
		super.onHiddenChanged(hidden);
	}

	/* (non-Javadoc)
     * @see androidx.fragment.app.Fragment#onActivityCreated(android.os.Bundle)
     */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		popActivity = (PopMoneyActivity) getActivity();
		popActivity.setTitle(popActivity.getString(R.string.popmoney_supported_carriers_title));
	}

	/* (non-Javadoc)
     * @see androidx.fragment.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		LOGGER.d("onCreateView() START");

		SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend( SiteCatalyst.VIEWNAMES.SUPPORTED_CARRIER, SiteCatalyst.SITESECTION.POPMONEY,
				SiteCatalyst.SUBCHANNEL.REGISTER);
		pageViewSentInCreateView = true;
		
		// With a null parent, the root element's layout parameters are not resolved against a
		// container.
		return inflater.inflate(R.layout.pop_money_supported_carriers, null);
	}

	/* (non-Javadoc)
     * @see androidx.fragment.app.Fragment#onViewCreated(android.view.View, android.os.Bundle)
     */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		ListView carrierList = (ListView) view.findViewById(R.id.pop_carrier_list_items_lv);
		
		PopSupportedCarriersAdapter mCustomListAdapter;
		
		// Must run before the adapter is built, because it fills supportedCarrierList; the list is
		// rebuilt every time the view is created.
		getSupportedCarrierList();
		
		mCustomListAdapter = new PopSupportedCarriersAdapter(getActivity(), supportedCarrierList);
    	carrierList.setAdapter(mCustomListAdapter);
    }
	
	/******************************************************************
    * HELPER METHODS
    ********************************************************************/
	
	/**
	 * 
	 * getSupportedCarrierList : Method used to build the supported Carrier List
	 */
	public void getSupportedCarrierList() {

		// Creates a new list on each call, so the names never pile up across view recreations; the
		// adapter gets them in the order added.
		supportedCarrierList = new ArrayList<String>();
		supportedCarrierList.add("ALLTEL");		
		supportedCarrierList.add("AT&T");
		supportedCarrierList.add("Boost");
		supportedCarrierList.add("Cincinnati Bell");
		supportedCarrierList.add("Nextel");
		supportedCarrierList.add("Sprint");
		supportedCarrierList.add("Verizon");
		
	}

	/* 
     * Call sitecatalyst
     */
	@Override
	public void onResume () {
		super.onResume();
		// On first display onCreateView sets the flag, so this resume clears it and returns. A
		// later resume without a new view finds it false and sends the report below.
		if (pageViewSentInCreateView) {
			pageViewSentInCreateView = false;
			return;
		}

		SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(
				getString(R.string.pagename_supported_carriers),
				getString(R.string.sitesection_popmoney),
				getString(R.string.subchannel_send_money));
	}
}
