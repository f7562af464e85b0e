package com.dralevan.common.objects;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Represents a check image backed by an RDC transaction.
 * 
 * 
 */
public class RDCTransactionImages extends TransactionImages {

	/**
	 * Create a RDC transaction images response.
	 * 
	 * @param transaction
	 *            The transaction detail to query.
	 * @param response
	 *            The response containing transaction images.
	 */
	public RDCTransactionImages(TransactionDetail transaction, NullCheckingJSONObject response) {
		super(transaction, response);
		
		// Only the first element of rdcCheckDS is used. A missing or empty array ends up in the
		// catch, leaving the image fields as the superclass set them.
		try {
	        JSONArray rdcCheck = response.getJSONArray("rdcCheckDS");

			NullCheckingJSONObject check = new NullCheckingJSONObject(rdcCheck.get(0).toString());
			setCheckNumber(check.getString("checkNumberPvtEncrypt"));
			setFrontImage(check.getString("frontImagePvtEncrypt"));
			setBackImage(check.getString("backImagePvtEncrypt"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
