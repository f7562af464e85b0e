package app.bank.data;

import app.account.support.Logger;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;

/**
 * Device UpdateResponse with some fields for use
 * 
 */
public class ProfileTokenResponse extends ApiResponse
{
    private String profileCreation;
    private String rememberMeToken;
    private String profileUpdate;

    public ProfileTokenResponse(DefaultingJsonObject jsonObject, int statusCode)
    {
        super(jsonObject, statusCode);
        // Fields default to empty, so getters never return null, even on exceptions.
        rememberMeToken = "";
        profileCreation = "";
        profileUpdate = "";
        // make sure json object is not null
        if (jsonObject != null && !jsonObject.toString().equals(""))
        {
            try
            {
                rememberMeToken = jsonObject.has("rememberMeToken") ? jsonObject
                        .getString("rememberMeToken") : "";
                if (jsonObject.has("deviceUpdate"))
                {
                    // deviceUpdate is read but not stored.
                    jsonObject.getString("deviceUpdate");
                }
                profileCreation = jsonObject
                        .has("profileCreation") ? jsonObject.getString("profileCreation") : "";
                profileUpdate = jsonObject
                        .has("profileUpdate") ? jsonObject.getString("profileUpdate") : "";
            }
            catch (Exception e)
            {
                Logger.logException(ProfileTokenResponse.class.getSimpleName(), e);
            }
        }
    }

    public String getProfileCreation()
    {
        return profileCreation;
    }

    public String getProfileUpdate()
    {
        return profileUpdate;
    }

    public String getRememberMeToken()
    {
        return rememberMeToken;
    }

    /** The token this reply carries: the remember-me token of the created profile. */
    public String getProfileToken()
    {
        return rememberMeToken;
    }

    /** The outcome of the profile creation ("SUCCESS" when it went through). */
    public String getStatus()
    {
        return profileCreation;
    }

    /** 0 when the reply was a valid one (the status code of the response). */
    public int getResultCode()
    {
        return getStatusCode();
    }

}
