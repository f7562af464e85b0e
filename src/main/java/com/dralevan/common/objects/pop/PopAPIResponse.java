/*
 * Passes JSON or no-argument construction straight to APIResponse, adding no fields or behaviour
 * of its own.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.NullCheckingJSONObject;

public class PopAPIResponse extends APIResponse {

	public PopAPIResponse(NullCheckingJSONObject json){
		super(json);
	}
	public PopAPIResponse(){
		super();
	}
	
}
