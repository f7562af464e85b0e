/*
 * Reads a device-and-profile update reply and reduces it to one success flag. The constructor
 * copies deviceUpdate, profileUpdate and rememberMeToken from the JSON. It then sets updateSuccess
 * only when the token is present and both update fields equal SUCCESS in any letter case; in every
 * other case it is false.
 */
package app.bank.data;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;

/**
 * Device UpdateResponse with some fields for use
 * 
 */
public class DeviceProfileUpdateResponse extends ApiResponse
{
    private String deviceUpdate;
    private String rememberMeToken; // rememberMeToken
    private String profileUpdate;
    private boolean updateSuccess;

    public DeviceProfileUpdateResponse(DefaultingJsonObject jsonObject, int statusCode)
    {
        super(jsonObject, statusCode);
        // jsonObject must not be null. Each field is copied only when its key exists and getString
        // gives a non-null value; otherwise that field stays null.
        if (jsonObject.has("deviceUpdate") && jsonObject.getString("deviceUpdate") != null)
        {
            setDeviceUpdate(jsonObject.getString("deviceUpdate"));
        }
        if (jsonObject.has("rememberMeToken") && jsonObject.getString("rememberMeToken") != null)
        {
            setRememberMeToken(jsonObject.getString("rememberMeToken"));
        }
        if (jsonObject.has("profileUpdate") && jsonObject.getString("profileUpdate") != null)
        {
            setProfileUpdate(jsonObject.getString("profileUpdate"));
        }
        // Example: deviceUpdate "success", profileUpdate "SUCCESS" and any non-null token give
        // true. A missing token gives false even when both updates succeeded. An empty token still
        // counts as present.
        if (getRememberMeToken() != null && getProfileUpdate() != null
                && getProfileUpdate().equalsIgnoreCase("SUCCESS") && getDeviceUpdate() != null
                && getDeviceUpdate().equalsIgnoreCase("SUCCESS"))
        {
            setUpdateSuccess(true);
        }
        else
        {
            setUpdateSuccess(false);
        }
    }

    /**
     * @return the deviceUpdate
     */
    private String getDeviceUpdate()
    {
        return deviceUpdate;
    }

    /**
     * @return the profileUpdate
     */
    private String getProfileUpdate()
    {
        return profileUpdate;
    }

    /**
     * @param deviceUpdate
     *            the deviceUpdate to set
     */
    private void setDeviceUpdate(String deviceUpdate)
    {
        this.deviceUpdate = deviceUpdate;
    }

    /**
     * @param updateSuccess
     *            the updateSuccess to set
     */
    private void setUpdateSuccess(boolean updateSuccess)
    {
        this.updateSuccess = updateSuccess;
    }

    /**
     * @param profileUpdate
     *            the profileUpdate to set
     */
    private void setProfileUpdate(String profileUpdate)
    {
        this.profileUpdate = profileUpdate;
    }

    /**
     * rememberMeToken:String
     * 
     */
    public String getRememberMeToken()
    {
        return rememberMeToken;
    }

    /**
     * @param rememberMeToken
     *            the rememberMeToken to set
     */
    private void setRememberMeToken(String rememberMeToken)
    {
        this.rememberMeToken = rememberMeToken;
    }



    /**
     * @return the updateSuccess
     */
    public boolean isUpdateSuccess()
    {
        return updateSuccess;
    }

}
