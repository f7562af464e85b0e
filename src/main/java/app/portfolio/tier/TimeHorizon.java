/*
 * Goal time horizons, each with a wire id from 0 to 4 that matches its Gson serialized name, a
 * year count of 5, 10, 15, 20 or 25, and a display name and description looked up once when the
 * enum loads.
 */
package app.portfolio.tier;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.google.gson.annotations.SerializedName;

public enum TimeHorizon {

    /**
     * This constant and MORE_THAN_TWENTY_YEARS use the same resource for name and description, so
     * their two strings are equal.
     */
    @SerializedName("0")
    WITHIN_FIVE_YEARS(0, R.string.mp_time_horizon_within_five_years, 5, R.string.mp_time_horizon_within_five_years),
    @SerializedName("1")
    SIX_TO_TEN_YEARS(1, R.string.mp_time_horizon_six_to_ten_years, 10, R.string.mp_time_horizon_six_to_ten_years_desc),
    @SerializedName("2")
    ELEVEN_TO_FIFTEEN_YEARS(2, R.string.mp_time_horizon_eleven_fifteen_years, 15, R.string.mp_time_horizon_eleven_fifteen_years_desc),
    @SerializedName("3")
    SIXTEEN_TO_TWENTY_YEARS(3, R.string.mp_time_horizon_sixteen_to_twenty_years, 20, R.string.mp_time_horizon_sixteen_to_twenty_years_desc),
    @SerializedName("4")
    MORE_THAN_TWENTY_YEARS(4, R.string.mp_time_horizon_more_than_twenty_years, 25, R.string.mp_time_horizon_more_than_twenty_years);

    private final int mType;
    private final String mName;
    private final int miYear;
    private final String description;

    TimeHorizon(int type, int nameId, int iYear, int descriptionId) {
        mType = type;
        mName = AllyBankApplication.getAppContext() == null ? "" : AllyBankApplication.getAppContext().getResources().getString(nameId);
        miYear = iYear;
        // As with the name, a null app context at enum load leaves the description empty for the
        // process.
        description=AllyBankApplication.getAppContext() == null ? "" : AllyBankApplication.getAppContext().getResources().getString(descriptionId);
    }

    /**
     * Matches on the wire id: 3 gives SIXTEEN_TO_TWENTY_YEARS, whose getYear is 20; an unmatched
     * id falls back to WITHIN_FIVE_YEARS.
     */
    public static TimeHorizon getTimeHorizonBasedOnIndex(int
                                                                 horizonID) {
        for (TimeHorizon timeHorizon : TimeHorizon.values()) {
            if (horizonID == timeHorizon.mType) {
                return timeHorizon;
            }
        }
        return WITHIN_FIVE_YEARS;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return mType;
    }

    public String getName() {
        return mName;
    }

    public int getYear() {
        return miYear;
    }
}
