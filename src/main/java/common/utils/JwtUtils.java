package common.utils;

import android.text.TextUtils;
import android.util.Base64;

import app.config.RuntimeConfig;
import app.log2.Logger;

import com.evdedex.infra.messaging.R;

import java.util.Date;

import org.json.JSONObject;

public class JwtUtils
{
    public static final String TAG = "c";

    private static int bufferSeconds = -1;

    /**
     * Returns "" for an empty or malformed token or a bad body, and "" when the "sub" claim is
     * absent.
     */
    public static String getConsumerIdFromJwt(String jwt){

        if (TextUtils.isEmpty(jwt))
        {
            return "";
        }
        Logger.debugWithSource(TAG, "LOGIN_FLOW","Getting original consumerId from jwt");

        String[] split = jwt.split("\\.");
        /*
        JWT's are separated into 3 sections. Header, Body, Signature
        split[0] represents the header
        split[1] represents the body
        split[2] represents the signature

        Therefore, if we split the JWT on the dot and it does not result in a string array of at least 3 items then its
        not a valid JWT and we can just return.
         */
        if(split.length < 3) {
            return "";
        }
        try {
            // jwt body
            String bodyOfJWT = split[1];
            // decode jwt base64
            byte[] decodedBytes = Base64.decode(bodyOfJWT, Base64.URL_SAFE);
            String bodyString = new String(decodedBytes, "UTF-8");
            JSONObject jsonObject;
            String consumerId;
            jsonObject = new JSONObject(bodyString);
            consumerId = jsonObject.optString("sub");
            return consumerId;
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "Exception while getting Consumer User ID.", e);
            return "";
        }
    }

    /**
     * Reads "sub" from the nested "lp.ext" object; returns "" when that object is missing or on
     * any error.
     */
    public static String getExtConsumerIdFromJwt(String jwt)
    {
        if (TextUtils.isEmpty(jwt)){
            return "";
        }
        Logger.debugWithSource(TAG, "LOGIN_FLOW","Getting original consumerId from jwt");

        String[] split = jwt.split("\\.");
        /*
        JWT's are separated into 3 sections. Header, Body, Signature
        split[0] represents the header
        split[1] represents the body
        split[2] represents the signature

        Therefore, if we split the JWT on the dot and it does not result in a string array of at least 3 items then its
        not a valid JWT and we can just return.
         */
        if(split.length < 3) {
            return "";
        }
        try {
            // jwt body
            String bodyOfJWT = split[1];
            // decode jwt base64
            byte[] decodedBytes = Base64.decode(bodyOfJWT, Base64.URL_SAFE);
            String bodyString = new String(decodedBytes, "UTF-8");
            JSONObject jsonObject;
            String consumerId;
            jsonObject = new JSONObject(bodyString);
            JSONObject extClaims = jsonObject.optJSONObject("lp.ext");
            if (extClaims != null)
            {
                consumerId = extClaims.optString("sub");
                return consumerId;
            }
        }
        catch (Exception e)
        {
            Logger.errorWithThrowable(TAG, "Exception while getting original consumer ID from JWT.", e);
        }

        return "";
    }

    /**
     * A token counts as expired from bufferSeconds before its expiry, e.g. 30 gives 30000 ms
     * early.
     */
    private static boolean isExpiringSoon(long expiration)
    {
        long bufferMillis = bufferSeconds * 1000;
        long now = System.currentTimeMillis();
        return now + bufferMillis > expiration;
    }

    /**
     * Loads the buffer once per process; -1 is the unloaded marker.
     */
    public static boolean isJwtExpired(String jwt){

        if (bufferSeconds == -1)
        {
            bufferSeconds = RuntimeConfig.getIntegerConfig(R.integer.lp_messaging_buffer_expiration_seconds);
        }

        boolean isExpired = false;
        // An empty or unparsable token, or one missing exp, is reported as not expired.
        if (TextUtils.isEmpty(jwt))
        {
            return false;
        }

        Logger.debugWithSource(TAG,"LOGIN_FLOW","jwt exists, checking if expired..");

        String[] split = jwt.split("\\.");
        /*
        JWT's are separated into 3 sections. Header, Body, Signature
        split[0] represents the header
        split[1] represents the body
        split[2] represents the signature

        Therefore, if we split the JWT on the dot and it does not result in a string array of at least 3 items then its
        not a valid JWT and we can just return.
         */
        if(split.length < 3) {
            return isExpired;
        }

        try {
            // jwt body
            String bodyOfJWT = split[1];
            // decode jwt base64
            byte[] decodedBytes = Base64.decode(bodyOfJWT, Base64.URL_SAFE);
            String bodyString = new String(decodedBytes, "UTF-8");
            JSONObject jsonObject;
            jsonObject = new JSONObject(bodyString);

            // exp is required: getLong throws when it is missing, which is caught and
            // reported as not expired. iat is optional and only logged.
            Long expValue = jsonObject.getLong("exp");
            Long iatValue = jsonObject.optLong("iat");

            // exp and iat are in seconds; this converts them to milliseconds, e.g. 1700000000
            // becomes 1700000000000.
            long expElapsedMillis = expValue * 1000;
            long issueAtElapsedMillis = iatValue * 1000;


            Logger.debugWithSource(TAG, "LOGIN_FLOW","expiration = " +(new Date(expElapsedMillis)).toString());
            Logger.debugWithSource(TAG, "LOGIN_FLOW", "iat = " +(new Date(issueAtElapsedMillis)).toString());



            if(isExpiringSoon(expElapsedMillis)) {
                Logger.debugWithSource(TAG, "LOGIN_FLOW", "JWT is expired or about to.. ");
                return true;
            }
            else
            {
                Logger.debugWithSource(TAG, "LOGIN_FLOW", "JWT is still valid ");
            }

        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "Exception while checking if JWT is expired.", e);
        }

        return false;

    }

}
