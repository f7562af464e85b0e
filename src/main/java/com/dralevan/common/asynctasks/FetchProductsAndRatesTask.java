/*
 * Fetches products and rates from a URL given at construction on a background thread, then hands
 * the reply to the products-and-rates manager on the UI thread.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;
import android.util.Log;

import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.managers.ProductsAndRatesManager;
import com.dralevan.common.objects.NullCheckingJSONObject;

import org.json.JSONException;

public class FetchProductsAndRatesTask extends AsyncTask<Void, Void, NullCheckingJSONObject> {

    private BankingConnection mConnection;

    private ProductsAndRatesManager productsAndRatesManager;

    /**
     * The URL is passed to retrieveProductsAndRates as it is, and this task does not check it.
     */
    private String url;

    public FetchProductsAndRatesTask(BankingConnection connection,String url, ProductsAndRatesManager cmsManager) {
        mConnection = connection;
        productsAndRatesManager = cmsManager;
        this.url = url;
    }

    @Override
    protected NullCheckingJSONObject doInBackground(Void... params) {
        NullCheckingJSONObject result = null;
        try {
            result = mConnection.retrieveProductsAndRates(url);
        } catch (Exception e) {
            Log.e("Exception: ", e.toString(), e);
        }
        return result;
    }

    protected void onPostExecute(NullCheckingJSONObject response) {
		try {
			productsAndRatesManager.populateProductsAndRatesResponse(response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
