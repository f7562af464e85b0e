/*
 * Interval of a goal projection; Gson maps "0" to MONTHLY and "1" to QUARTERLY.
 */
package app.portfolio.tier;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.google.gson.annotations.SerializedName;

public enum GoalInterval {

    @SerializedName("0")
    MONTHLY(0, R.string.mp_goal_interval_monthly),
    @SerializedName("1")
    QUARTERLY(1, R.string.mp_goal_interval_quarterly);

    private final int mType;
    private final String mName;

    GoalInterval(int typeId, int nameId) {
        mType = typeId;
        // Resolved once when the enum loads; if the app context is null at that point, the name
        // stays empty for the life of the process.
        mName = AllyBankApplication.getAppContext() == null ? "" : AllyBankApplication.getAppContext().getResources().getString(nameId);
    }

    public int getId() {
        return mType;
    }

    public String getName() {
        return mName;
    }

}
