/*
 * Contract that turns a debit card details response and its transaction controls into one list of
 * ListItem2 view models for the controls items.
 */
package app.card.data;

import com.dralevan.cms.network.model.DebitCardTransactionControls;
import com.dralevan.debitcard.network.response.carddetails.DebitCardDetailsResponse;

import app.ui.recycler.ListItem2;

import java.util.List;

public interface CardControlsItemsProvider
{
	/**
	 * Loads list of view models for controls item
	 */
	List<ListItem2> build(final DebitCardDetailsResponse debitCardDetailsResponse, final DebitCardTransactionControls debitCardTransactionControls);
}
