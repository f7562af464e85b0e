/*
 * A GET request that hands the raw OkHttp Response to the callback instead of the body text.
 */
package http;

import okhttp3.Response;

public class GetStreamRequest extends GetRequest {
	
	public GetStreamRequest(String url) {
		super(url);
	}
	
	@Override
	public void deliverResponse(Response response) {
		if (callback != null) {
			if (response == null) {
				reportError(new Exception("No Stream Available!"));
			} else {
				callback.onSuccess(response);
			}
		}
	}

}
