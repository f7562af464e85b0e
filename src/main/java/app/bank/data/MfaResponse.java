/*
 * Parses an API response that may demand multi-factor authentication, pulling the offered delivery
 * methods and a suppress flag out of its MFA block. The block is read from "authentication" then
 * "mfa", or from a top-level "mfa". When either key is present, the status code is set to 0. The
 * getters return what the constructor gathered, and the method list is returned as the live list.
 */
package app.bank.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.account.support.Logger;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;

public class MfaResponse extends ApiResponse {
  private final ArrayList<DeliveryMethod> mfaDeliveryMethods = new ArrayList<DeliveryMethod>();
  private boolean mfaSuppress;

  public MfaResponse(DefaultingJsonObject response, int status) {
    super(response, status);
    if (response.has("mfa") || response.has("authentication")) {
      setStatusCode(0);
      try {
        JSONObject mfa;

        // When both keys exist, the nested "authentication" location is the one used.
        if (response.has("authentication")) {
          mfa = response.getJSONObject("authentication").getJSONObject("mfa");
        } else {
          mfa = response.getJSONObject("mfa");
        }

        JSONArray methodList = mfa.optJSONArray("mfaDeliveryMethods");
        // optBoolean yields false when the key is absent. optJSONArray yields null when the key is
        // absent or is not an array, which skips the loop.
        mfaSuppress = mfa.optBoolean("mfaSuppress");

        if (methodList != null) {
          mfaDeliveryMethods.clear();
          for (int i = 0; i < methodList.length(); i++) {
            DefaultingJsonObject method = new DefaultingJsonObject(methodList.getJSONObject(i).
                toString());
            String deliveryMethodId = method.getString("deliveryMethodId");
            String deMethodValuePvtBlock = method.getString("deliveryMethodValuePvtBlock");
            String deliveryMethodType = method.getString("deliveryMethodType");
            String deliveryMethodNickName = method.getString("deliveryMethodNickName");
            mfaDeliveryMethods.add(new DeliveryMethod(deliveryMethodType, deMethodValuePvtBlock,
                deliveryMethodNickName, deliveryMethodId));
          }
        }
      } catch (JSONException e) {
        // Methods parsed before a failing entry stay in the list; the entry that failed and every
        // later one are dropped.
        Logger.logMessage("RSAUpdateOTPPreferences", e.getMessage());
      }
    }
  }

  public ArrayList<DeliveryMethod> getDeliveryMethods() {
    return mfaDeliveryMethods;
  }

  public boolean isMfaSuppressed() {
    return mfaSuppress;
  }
}
