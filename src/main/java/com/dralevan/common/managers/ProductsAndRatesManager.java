/*
 * Fetches products-and-rates data from a configured URL and turns the response into a map of
 * selected rate terms for a single listener. retrieveProductsAndRates starts a fetch task with the
 * connection, the URL and this manager. populateProductsAndRatesResponse keeps products whose
 * productCode is in a fixed list, and getProductsAndRatesMap picks ten term IDs from them.
 * getProductDescription reduces each term's rates to an APY, a maximum APY and a term length.
 */
package com.dralevan.common.managers;

import android.util.Log;

import com.dralevan.common.asynctasks.FetchProductsAndRatesTask;
import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.managers.listeners.ProductsAndRatesListener;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.NullCheckingJSONObject;
import com.dralevan.common.objects.ProductShortDescription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductsAndRatesManager extends BaseManager
{
	private String url;
	ProductsAndRatesListener productsAndRatesListener;
	/**
	 * Allowed product codes; mProctCodesArrayList copies them into a list so contains() can do the
	 * filtering.
	 */
	private final String PRODUCT_CODES[]           = { "OSAV", "MMDA", "CD",	"NCD","IRAHY", "IRARYR", "IRAOSA", "DDA" };
	private ArrayList<String> mProctCodesArrayList;
	
	public ProductsAndRatesManager(BankingConnection currentConnection, String url)
	{
		super(currentConnection);
		this.url = url;
		mProctCodesArrayList = new ArrayList<String>(Arrays.asList(PRODUCT_CODES));
	}
	
	public void retrieveProductsAndRates()
	{
		FetchProductsAndRatesTask fetchProductsAndRatesTask = new FetchProductsAndRatesTask(this.getCurrentConnection(), url, this);
		fetchProductsAndRatesTask.execute();
	}
	
	public void populateProductsAndRatesResponse(NullCheckingJSONObject response) throws JSONException
	{
		APIResponse apiResponse = null;
		List<JSONObject> resultantProducts = null;
		JSONObject resultJSONObject;
		
		// A null response still reaches the listener, with a null APIResponse and an empty map. An
		// error response gives a non-null APIResponse and an empty map.
		if(response != null)
		{
			apiResponse = new APIResponse(response);
			resultantProducts = new ArrayList<JSONObject>();
			if (apiResponse.getError() == null)
			{
				// A missing prodRates or products throws JSONException out of this method before
				// the listener is notified.
				resultJSONObject = response.getJSONObject("prodRates");
				JSONArray products = resultJSONObject.getJSONArray("products");
				for (int index = 0; index < products.length(); index++) 
				{
					try 
					{
						JSONObject product = (JSONObject) products.get(index);
						// A product without productCode throws inside the try and is skipped.
						// contains() compares with equals, so only a String code that matches
						// exactly is kept.
						if ( mProctCodesArrayList.contains( product.get("productCode") ) ) 
						{
							resultantProducts.add(product);
						}
					} 
					catch (JSONException e) 
					{
						e.printStackTrace();
					}
				}
				
			}
		}
		
		if(productsAndRatesListener != null)
		{
			productsAndRatesListener.receivedProductsAndRates(apiResponse, getProductsAndRatesMap( resultantProducts) );
		}
	}
	
	private Map<String, Object> getProductsAndRatesMap(List<JSONObject> resultantProducts) throws JSONException
	{
		String term, termID,effectiveDate;
		HashMap<String,Object> productsMap = new HashMap<String, Object>();
		if ( resultantProducts != null )
		{
			for (int i = 0; i < resultantProducts.size(); i++) 
			{
				JSONObject product = resultantProducts.get(i);
				// effectiveDate, terms, termId and term are read outside any try, so one malformed
				// kept product ends the whole call with JSONException. A termID that appears twice
				// overwrites the earlier entry.
				effectiveDate = product.getString("effectiveDate");
				JSONArray terms = product.getJSONArray("terms");
				for (int j = 0; j < terms.length(); j++) 
				{
					termID = (terms.getJSONObject(j)).getString("termId");
					term = terms.getJSONObject(j).getString("term");
					
					// Only ten term IDs are stored, and every branch does the same put; any other
					// term of a kept product is ignored.
					if(  termID.equals("OSAV-0M") || termID.equals("MMDA-0M") )
					{
						productsMap.put(termID, getProductDescription( terms.getJSONObject(j), term , termID , effectiveDate ) );
					}
					else if ( termID.equals("CD-12M") || termID.equals("CD-24M") || termID.equals("NCD-11M") ) 
					{
						productsMap.put(termID, getProductDescription( terms.getJSONObject(j), term , termID , effectiveDate ));
					}
					else if ( termID.equals("IRAHY-60M") || termID.equals("IRARYR-48M") || termID.equals("IRAOSA-0M") ) 
					{
						productsMap.put(termID, getProductDescription( terms.getJSONObject(j), term , termID , effectiveDate ));
					}
					else if ( termID.equals("DDA-0M") ) 
					{
						productsMap.put(termID, getProductDescription( terms.getJSONObject(j), term , termID , effectiveDate ));
					}
				}
			}
			
			Log.i("--------------->", "productMap - " + productsMap.values().toString());
		}
		return productsMap;
	}
	
	private ProductShortDescription getProductDescription( JSONObject termsJSONObject, String term , String termID , String effectiveDate)
	{
		ProductShortDescription productDescription = new ProductShortDescription();
		JSONArray rates;
		String apy = "";
		String maxAPY = "";
		
		try 
		{
			rates = termsJSONObject.getJSONArray("rates");
			for (int k = 0; k < rates.length(); k++) 
			{
				// A rate whose min parses to zero sets apy, and for DDA-0M any other rate sets
				// maxAPY, with the last match winning in both cases. For DDA-0M, rates with min 0
				// and apy "0.10" and with min 2500 and apy "0.25" give apy "0.10" and maxAPY
				// "0.25". For OSAV-0M the second rate is ignored and maxAPY stays "".
				if ( Float.parseFloat((rates.getJSONObject(k)).get("min").toString()) == 0 ) 
				{
					apy = rates.getJSONObject(k).getString("apy");
				}
				else if ( termID.equals("DDA-0M") ) 
				{
					maxAPY = rates.getJSONObject(k).getString("apy");
				}
			}
		
		} 
		catch (Exception e) 
		{
			// Any failure in the loop, such as a missing rates array or a non-numeric min, is only
			// logged, and the values found so far are kept.
			Log.i("EXCEPTION : getProductDescription()", "Exception : "+ e.getMessage() );
		}
		// Integer.parseInt runs outside the try, so a term that is not a whole number throws
		// NumberFormatException up through populateProductsAndRatesResponse.
		productDescription.setAccountTermField( Integer.parseInt(term) );
		productDescription.setAccountAPYField( apy );
		productDescription.setAccountAPYMaxField( maxAPY );
		
		productDescription.setEffectiveDate( effectiveDate );
		
		return productDescription;
	}
	
	public ProductsAndRatesListener getProductsAndRatesListener()
	{
		return productsAndRatesListener;
	}
	
	public void setProductsAndRatesListener(
	        ProductsAndRatesListener productsAndRatesListener)
	{
		this.productsAndRatesListener = productsAndRatesListener;
	}
}
