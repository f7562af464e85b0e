/*
 * Reads the csat object from a JSON payload into public fields and derives from them whether the
 * survey counts as shown. The constructor fills the fields and then calls updateState, so state is
 * always SHOWN or NOT_SHOWN after construction. getState returns that state and logs it.
 */
package chat.session;

import org.json.JSONObject;

import app.account.support.Logger;

public class CsatSurvey
{
    public int csatRate = -1;
    /**
     * Stays null when there is no csat object. Otherwise CsatStatus.get maps a missing or null
     * status to EMPTY.
     */
    public CsatStatus popupStatus;
    public String popupResolutionConfirmation;
    private CsatShowState state = CsatShowState.NO_VALUE;

    public CsatSurvey(JSONObject data)
    {
        JSONObject csatJsonObject = data.optJSONObject("csat");
        // Each key is read only when it is present and not JSON null, so absent keys keep their
        // defaults.
        if(csatJsonObject != null && !data.isNull("csat"))
        {
            if (!csatJsonObject.isNull("csatRate"))
            {
                this.csatRate = csatJsonObject.optInt("csatRate", -1);
            }
            if (!csatJsonObject.isNull("csatResolutionConfirmation"))
            {
                this.popupResolutionConfirmation = csatJsonObject.optString("csatResolutionConfirmation", null);
            }
            String status = null;
            if (!csatJsonObject.isNull("status"))
            {
                status = csatJsonObject.optString("status", null);
            }
            this.popupStatus = CsatStatus.get(status);
        }
        updateState();
    }

    private void updateState()
    {
        // Any rating, a skip or a resolution confirmation means the survey was already shown
        if (csatRate > 0 || popupStatus == CsatStatus.SKIPPED || popupResolutionConfirmation != null)
        {
            state = CsatShowState.SHOWN;
        }
        else
        {
            // A rating of 0 or -1 with status FILLED or EMPTY and no confirmation lands here,
            // giving NOT_SHOWN.
            state = CsatShowState.NOT_SHOWN;
        }
    }

    public enum CsatShowState
    {
        NO_VALUE (-1),
        NOT_SHOWN(0),
        SHOWN (1),
        NO_NEED_TO_SHOW (2);

        private final int csatValue;

        CsatShowState(int value)
        {
            csatValue = value;
        }

        /**
         * Looks up by the stored number, so 2 gives NO_NEED_TO_SHOW and an unmatched number such
         * as 5 gives NO_VALUE.
         */
        public static CsatShowState parse(int csatValue)
        {
            for (CsatShowState value : values())
            {
                if (value.getValue() == csatValue)
                {
                    return value;
                }
            }
            return NO_VALUE;
        }

        public int getValue()
        {
            return csatValue;
        }
    }

    public CsatShowState getState()
    {
        Logger.debug("CSAT", "CSAT state = " + state.name());
        return state;
    }
}
