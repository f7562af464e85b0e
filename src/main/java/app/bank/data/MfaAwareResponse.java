/*
 * Wraps an API response and sets its status code to 0 whenever the JSON body carries an "mfa" key.
 * A null body skips that check.
 */
package app.bank.data;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;

public class MfaAwareResponse extends ApiResponse{
    public MfaAwareResponse(DefaultingJsonObject response, int status){
        super(response, status);
        if(response != null){
                if (response.has("mfa")){
                        setStatusCode(0);
                }
        }
    }
}
