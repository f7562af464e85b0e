/*
 * Builds a list of DeliveryMethod objects from the mfaDeliveryMethods array of a reply, one per
 * element, in array order; getMfaDeliveryMethods returns that same list.
 */
package com.dralevan.common.objects;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class RSAUpdateOTPPreferences extends APIResponse
{

	/**
	 * Initialized before the constructor body runs, so the list exists even when the reply has no
	 * array.
	 */
	private ArrayList<DeliveryMethod> mfaDeliveryMethods = new ArrayList<DeliveryMethod>();


	public ArrayList<DeliveryMethod> getMfaDeliveryMethods()
	{
		return mfaDeliveryMethods;
	}


	public RSAUpdateOTPPreferences(NullCheckingJSONObject responseJSON)
	{
		super(responseJSON);
		// The cast fails with a ClassCastException if the key holds anything other than a
		// JSONArray; a null result skips parsing.
		JSONArray mfaDeliveryMethodsArray = (JSONArray) responseJSON.get("mfaDeliveryMethods");

		if (mfaDeliveryMethodsArray != null)
		{
			// The list is always empty at this point, since the field initializer has just created
			// it.
			mfaDeliveryMethods.clear();
			for (int i = 0; i < mfaDeliveryMethodsArray.length(); i++)
			{
				// The try is per element, so a JSONException logs a stack trace and drops only
				// that element. For example, a bad second entry out of three still yields two
				// methods.
				try
				{
					NullCheckingJSONObject mfaMethodObject = new NullCheckingJSONObject(mfaDeliveryMethodsArray.getJSONObject(i).toString());

					//Storing mfaDeliveryMethods attributes
					String deliveryMethodID = mfaMethodObject.getString("deliveryMethodId");
					String deliveryMethodValue = mfaMethodObject.getString("deliveryMethodValuePvtBlock");
					String deliveryMethodType = mfaMethodObject.getString("deliveryMethodType");
					String deliveryMethodChannel = mfaMethodObject.getString("deliveryMethodChannel");
					String deliveryMethodNickName = mfaMethodObject.getString("deliveryMethodNickName");
					String deliveryMethodSelected = mfaMethodObject.getString("isDeliveryMethodSelected");

					//Creating new object
					DeliveryMethod method = new DeliveryMethod(deliveryMethodType,deliveryMethodChannel,deliveryMethodValue,deliveryMethodNickName,deliveryMethodSelected,deliveryMethodID);
					mfaDeliveryMethods.add(method);
				} catch (JSONException e)
				{
					e.printStackTrace();
				}

			}
		}
	}
}
