package com.dralevan.MobileBanking.pop;

import com.dralevan.common.objects.pop.POPContacts;
import com.dralevan.common.objects.pop.PopMoneyDetailsListAdapterInput;

/**
 * Callbacks from PopMoney fragments to their host for contact selection and token taps.
 */
public interface PopMoneyFragmentListener {

	/**
	 * Contact Fragment's "To" Field Click event
	 */
	public void onTofieldClicked(Object data);
	

	/***
	 * Contact list Frag item click event
	 */
	public void onDetailContactRowClicked(POPContacts contact);

	/**
	 * Called when a contact token row is selected, with that row's adapter input.
	 */
	public void onContactTokenClicked(PopMoneyDetailsListAdapterInput item);
    
}
