/*
 * Builds the options JSON for a check capture and parses a JSON result into MiSnapData. Both
 * directions log failures and return null instead of throwing, so callers must check for null.
 */
package app.deposit.mapping;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import app.extensions.GsonExtensionsKt;

import app.account.support.Logger;

import app.deposit5.MiSnapData;

public class MiSnapUtils {

    public static String buildOptionsJson(String dlType) {

        try {

            //Create the options JSON object
            JSONObject optionsObj = new JSONObject();

            // buildOptionsForSide passes "CheckFront" or "CheckBack" here, chosen by the front
            // flag.
            optionsObj.put("MiSnapDocumentType", dlType);

            optionsObj.put("MiSnapTorchMode", 0);

            optionsObj.put("MiSnapAllowScreenshots", 1);

            //Retrieve the options JSON string
            return optionsObj.toString();

        } catch (JSONException ex) {
            Logger.error("MiSnapUtilities",ex.getMessage(),ex);
        }

        // Reached only when a put throws JSONException.
        return null; //Exception caught, return null

    }

    public static String buildOptionsForSide(boolean front){
        return buildOptionsJson(sideName(front));
    }

    public static String sideName(boolean front){
        return front ? "CheckFront" : "CheckBack";
    }

    public static MiSnapData parseResult(String miSnapJSONString) {

        MiSnapData result = null;

        try {
            Gson gson = new Gson();
            // Any exception, such as malformed JSON, is logged and leaves result null.
            result = GsonExtensionsKt.fromJson(gson, miSnapJSONString, MiSnapData.class);
        } catch (Exception ex) {
            Logger.error("MiSnapUtilities",ex.getMessage(),ex);
        }

        return result;
    }

}
