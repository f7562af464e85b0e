/*
 * A single callback delivers products and rates as a Map with its APIResponse. PRODUCTS and
 * PRODUCT_CODE name entries, and the help IDs repeat those of HelpAndFAQManagerListener value for
 * value.
 */
package com.dralevan.common.managers.listeners;

import com.dralevan.common.objects.APIResponse;

import java.util.Map;

public interface ProductsAndRatesListener {

	public void receivedProductsAndRates(APIResponse response, Map data);
	
	public static final String PRODUCTS = "products";
	public static final String PRODUCT_CODE = "productCode";
	
	
	/**
	 * A class implementing both listeners must qualify these names, since Java rejects an
	 * ambiguous simple field name.
	 */
	public static final int COMBO_HELP_ID = 0;
	public static final int GENERAL_MOBILE_HELP_ID = 1;
	public static final int LOGIN_HELP_ID = 3;
	public static final int SECURITY_HELP_ID = 2;
	public static final int MY_ACCOUNTS_HELP_ID = 4;
	public static final int EDEPOSIT_HELP_ID = 8;
	public static final int TRANSFER_HELP_ID  = 7;
	public static final int TRANSFERSET_HELP_ID  = 71;
	public static final int FIND_ATMS_HELP_ID = 9;
	public static final int HOLIDAYS_ID= 10;
	public static final int POP_MONEY_HELP_ID = 6;
	public static final int BILL_PAY_HELP_ID = 5;
	public static final int BILL_PAY_NONHELP_ID = 51;
	public static final int RSA_HELP_ID  = 31;
	
}
