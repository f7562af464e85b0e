/*
 * Builds a login result from a JSON reply, reading everything from its "authentication" object.
 * Along the way it stores the user's role both in AppSession and in SecurePreferences. It also
 * pulls the wealth relationship, the username and its hash, the remember-me token, the MFA
 * suppression flag and the MFA delivery methods, then hands the same object to ConsentManager. All
 * parsing and these shared side effects happen in the constructor, once per instance; the getters
 * only return what it stored. An exception during parsing is logged and ends parsing, leaving the
 * fields not yet reached at their defaults.
 */
package app.bank.data;

import android.content.SharedPreferences;

import app.account.support.Logger;
import app.account.support.StringUtils;
import app.auth3.AppSession;
import app.system.ConsentManager;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.common.objects.AllyUserRole;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.MobileBanking.utilities.SecurePreferences;
import com.dralevan.common.objects.ApiResponse;
import com.dralevan.lib_ally_bank_user.model.Relationship;


import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Parses the "authentication" section of a login response.

public class AuthenticationResponse extends ApiResponse
{
    private static final String logTag = "p0";

    private String userName; // username
    private boolean mfaSuppress;
    private String rememberMeToken; // rememberMeToken
    /**
     * Starts as an empty list, so getDeliveryMethods gives an empty list rather than null when no
     * MFA methods are parsed, unless setDeliveryMethods later stores null.
     */
    private ArrayList<DeliveryMethod> deliveryMethods = new ArrayList<DeliveryMethod>();
    /**
     * Set in the constructor from StringUtils.hash of the parsed userName. setUserNameHash can
     * replace it afterwards.
     */
    private String userNameHash; // hash of userName
    private AllyUserRole userRole;
    private Relationship relationship;

    public  AuthenticationResponse(DefaultingJsonObject jsonObject, int statusCode)
    {
        super(jsonObject, statusCode);

        // Injection runs for every instance, including one built with a null jsonObject.
        AllyBankApplication.getComponent().inject(this);

        // A null reply skips all parsing; the object then holds only what ApiResponse set and the
        // field defaults.
        if (jsonObject != null)
        {
            try
            {
                JSONObject authenticationJSONObject = null;
                JSONObject mfaJSONObject = null;

                if (jsonObject.has("authentication"))
                {
                    authenticationJSONObject = jsonObject.getJSONObject("authentication");
                }

                // Without an authentication object nothing below runs, so the status code and
                // error set by the parent constructor stay as they are.
                if (authenticationJSONObject != null)
                {
                    JSONObject roleJSONObject = null;
                    if (authenticationJSONObject.has("allyUserRole"))
                    {
                        userRole = new AllyUserRole();
                        roleJSONObject = authenticationJSONObject.getJSONObject("allyUserRole");

                        // Two key spellings are accepted. When "bank" exists, the short names are
                        // read (bank, investment, cc, aaos, mortgage, wealth); otherwise the
                        // is-prefixed names are read. A key that is absent leaves that role at
                        // whatever AllyUserRole starts with. A value that is not a boolean makes
                        // getBoolean throw, which jumps to the outer catch and skips all later
                        // parsing.
                        if(roleJSONObject.has("bank"))
                        {
                            userRole.setBank(roleJSONObject.getBoolean("bank"));
                            if(roleJSONObject.has("investment"))
                            {
                                userRole.setInvestment(roleJSONObject.getBoolean("investment"));
                            }

                            if(roleJSONObject.has("cc"))
                            {
                                userRole.setCreditCard(roleJSONObject.getBoolean("cc"));
                            }

                            if(roleJSONObject.has("aaos"))
                            {
                                userRole.setAuto(roleJSONObject.getBoolean("aaos"));
                            }
                            if(roleJSONObject.has("mortgage"))
                            {
                                userRole.setMortgage(roleJSONObject.getBoolean("mortgage"));
                            }
                            if(roleJSONObject.has("wealth"))
                            {
                                userRole.setWealth(roleJSONObject.getBoolean("wealth"));
                            }
                        }
                        else
                        {
                            Logger.error(logTag, "roleJSONObject: " + roleJSONObject);
                            if(roleJSONObject.has("isBank"))
                            {
                                userRole.setBank(roleJSONObject.getBoolean("isBank"));
                            }
                            if(roleJSONObject.has("isInvestment"))
                            {
                                userRole.setInvestment(roleJSONObject.getBoolean("isInvestment"));
                            }
                            if(roleJSONObject.has("isCreditCard"))
                            {
                                userRole.setCreditCard(roleJSONObject.getBoolean("isCreditCard"));
                            }
                            if(roleJSONObject.has("isAuto"))
                            {
                                userRole.setAuto(roleJSONObject.getBoolean("isAuto"));
                            }
                            if(roleJSONObject.has("isMortgage"))
                            {
                                userRole.setMortgage(roleJSONObject.getBoolean("isMortgage"));
                            }
                            if(roleJSONObject.has("isWealth"))
                            {
                                userRole.setWealth(roleJSONObject.getBoolean("isWealth"));
                            }
                        }

                        //set the allyUserRole
                        AppSession.getInstance().setUserRole(userRole);
                        //set the allyUserRole status
                        SharedPreferences.Editor prefs = SecurePreferences.getPreferences(AllyBankApplication.getAppContext()).edit();

                        // The roles string is built from the raw role JSON rather than from the
                        // parsed userRole object, so it follows whichever key spelling the server
                        // sent.
                        prefs.putString("ALLY_LOB_USER_ROLES", app.util3.StringUtils.joinKeys(roleJSONObject, ',', true));

                        // The roles string is committed before the flag is put and committed. The
                        // flag is therefore only saved after the roles have been written.
                        prefs.commit();
                        prefs.putBoolean("ALLY_LOB_FLAG", true);
                        prefs.commit();
                        Logger.error(logTag, "ALLY_LOB_FLAG: Saved");

                    }
                    // optJSONObject gives null for a missing or non-object value, so a missing
                    // relationships, invest or wealth level leaves relationship null instead of
                    // throwing.
                    JSONObject relationships = authenticationJSONObject.optJSONObject("relationships");
                    if (relationships != null)
                    {
                        JSONObject investObject = relationships.optJSONObject("invest");
                        if (investObject != null)
                        {
                            JSONObject wealthObject = investObject.optJSONObject("wealth");
                            if (wealthObject != null)
                            {
                                // optString gives an empty string when indicator or status is
                                // missing, so a Relationship is still built from a wealth object
                                // that has neither key.
                                String indicator = wealthObject.optString("indicator");
                                String status = wealthObject.optString("status");
                                this.relationship = new Relationship(indicator, status);
                            }
                        }
                    }


                    // A reply that has an authentication object counts as success: status code 0
                    // and no error, replacing whatever the parent constructor derived.
                    setStatusCode(0);
                    setError(null);
                    // optString gives an empty string when userNamePvtEncrypt is absent, so after
                    // this line userName is not null, and the hash below is taken of that value.
                    setUserName(authenticationJSONObject.optString("userNamePvtEncrypt"));

                    this.userNameHash = StringUtils.hash(this.userName);

                    // A missing token becomes an empty string rather than null.
                    if (authenticationJSONObject.has("rememberMeToken"))
                    {
                        setRememberMeToken(authenticationJSONObject.optString("rememberMeToken"));
                    }
                    else
                    {
                        this.rememberMeToken = "";
                    }
                    if (authenticationJSONObject.has("segmentCode"))
                    {
                        // setSegmentCode stores nothing, so the segment code is read and then
                        // dropped.
                        setSegmentCode(authenticationJSONObject.optString("segmentCode"));
                    }
                    if (authenticationJSONObject.has("mfa"))
                    {
                        mfaJSONObject = authenticationJSONObject.getJSONObject("mfa");
                        // optBoolean gives false when mfaSuppress is missing. Without an mfa
                        // object, mfaSuppress keeps its default of false.
                        this.mfaSuppress = mfaJSONObject.optBoolean("mfaSuppress");
                    }
                    if (mfaJSONObject != null && mfaJSONObject.has("mfaDeliveryMethods"))
                    {
                        // The cast throws when the value is not a JSON array. That lands in the
                        // outer catch, which also skips the consent parsing at the end.
                        JSONArray mfaDeliveryMethodsJSONArray = (JSONArray) mfaJSONObject.get("mfaDeliveryMethods");

                        if (mfaDeliveryMethodsJSONArray != null)
                        {
                            // The new list replaces deliveryMethods only after the loop, so an
                            // empty array yields an empty list.
                            ArrayList<DeliveryMethod> deliveryMethodList = new ArrayList<DeliveryMethod>();
                            for (int i = 0; i < mfaDeliveryMethodsJSONArray.length(); i++)
                            {
                                // A malformed entry is logged and skipped, so one bad method does
                                // not drop the others from the list.
                                try
                                {
                                    DefaultingJsonObject deliveryMethodJson = new DefaultingJsonObject(
                                            mfaDeliveryMethodsJSONArray.getJSONObject(i).toString());
                                    String dmId = deliveryMethodJson.getString("deliveryMethodId");
                                    String nickname = deliveryMethodJson.getString("deliveryMethodValuePvtBlock");
                                    String dmtype = deliveryMethodJson.getString("deliveryMethodType");
                                    // Two similar locals hold different keys: nickname is
                                    // deliveryMethodValuePvtBlock and nickName is
                                    // deliveryMethodNickName. They are passed in that order, with
                                    // the type first and the id last.
                                    String nickName = deliveryMethodJson.getString("deliveryMethodNickName");
                                    DeliveryMethod delObj = new DeliveryMethod(dmtype, nickname, nickName,
                                            dmId);

                                    deliveryMethodList.add(delObj);
                                }
                                catch (JSONException e)
                                {
                                    Logger.error("ValidateUsername", e.getMessage());
                                }
                            }
                            this.deliveryMethods = deliveryMethodList;
                        }
                    }

                    // Consents are parsed last from the same authentication object, so any
                    // exception earlier in this block means they are never parsed.
                    ConsentManager.getInstance().parseConsents(authenticationJSONObject);
                }
            }
            catch (Exception e)
            {
                // Catches every exception type. Fields assigned before the failure keep their
                // values.
                Logger.error("ValidateUsername", e.getMessage());
            }
        }
    }

    // Private properties setter

    private void setSegmentCode(String segmentCode) {
        // segment code is not stored
    }

    private void setUserName(String userName) {
        this.userName = userName;
    }

    // Accessors

    /**
     * 
     * @return userName
     */
    /** The outage the answer lists under that name (any case), or null when it lists none. */
    public Object getAttribute(String name) {
        return findOutage(name);
    }

    public String getUserName() {
        return userName;
    }

    public Relationship getRelationship() {
        return relationship;
    }

    public AllyUserRole getUserRole() {
        return userRole;
    }

    /**
     * Overwrites the hash computed in the constructor; nothing here keeps it in step with
     * userName.
     */
    public void setUserNameHash(String userNameHash) {
        this.userNameHash = userNameHash;
    }

    public String getUserNameHash() {
        return userNameHash;
    }


    /**
     * mfaSuppress:boolean
     * 
     */
    public boolean isMfaSuppress() {
        return mfaSuppress;
    }


    /**
     * rememberMeToken:String
     * 
     */
    public String getRememberMeToken() {
        return rememberMeToken;
    }

    public void setRememberMeToken(String rememberMeToken) {
        this.rememberMeToken = rememberMeToken;
    }
    
    public void setDeliveryMethods(ArrayList<DeliveryMethod> deliveryMethods)
    {
        this.deliveryMethods = deliveryMethods;
    }

    public ArrayList<DeliveryMethod> getDeliveryMethods()
    {
        return deliveryMethods;
    }
}
