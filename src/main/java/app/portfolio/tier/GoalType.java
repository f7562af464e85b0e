/*
 * Goal categories. Each constant carries a wire id that matches its Gson serialized name (1, 3, 5,
 * 6), a gap-free real index from 0 to 3, and three display strings looked up once when the enum
 * loads.
 */
package app.portfolio.tier;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.google.gson.annotations.SerializedName;

public enum GoalType {

    @SerializedName("1")
    RETIREMENT(1, 0, R.string.mp_goal_type_retirement, R.string.mp_goal_type_retirement_long, R.string.mp_goal_type_investing_to_retirement),
    @SerializedName("3")
    MAJOR_PURCHASE(3, 1, R.string.mp_goal_type_major_purchase, R.string.mp_goal_type_major_purchase_long, R.string.mp_goal_type_investing_to_major_purchase),
    @SerializedName("5")
    BUILD_WEALTH(5, 2, R.string.mp_goal_type_build_wealth, R.string.mp_goal_type_build_wealth_long, R.string.mp_goal_type_investing_to_build_wealth),
    @SerializedName("6")
    GENERATE_INCOME(6, 3, R.string.mp_goal_type_generate_income, R.string.mp_goal_type_generate_income_long, R.string.mp_goal_type_investing_to_generate_income);

    private final int mType;
    /**
     * The real index differs from the id: BUILD_WEALTH, for example, has id 5 but index 2, and
     * index lookups use this field.
     */
    private final int mRealIndex;
    private final String mName;
    private final String mDesc;
    private final String mDesc2;

    GoalType(int type, int index, int nameId, int descId, int desc3Id) {
        mType = type;
        mRealIndex = index;
        // If the app context is null when the enum loads, all three strings stay empty for the
        // process.
        mName = AllyBankApplication.getAppContext() == null ? "" : AllyBankApplication.getAppContext().getResources().getString(nameId);
        mDesc = AllyBankApplication.getAppContext() == null ? "" : AllyBankApplication.getAppContext().getResources().getString(descId);
        mDesc2 = AllyBankApplication.getAppContext() == null ? "" : AllyBankApplication.getAppContext().getResources().getString(desc3Id);
    }

    /**
     * Linear scan on the real index; an unmatched value such as 4 or -1 falls back to RETIREMENT
     * rather than null.
     */
    public static GoalType getGoalTypeBasedOnRealIndex(int realIndex) {
        for (GoalType goalType : GoalType.values()) {
            if (realIndex == goalType.mRealIndex) {
                return goalType;
            }
        }
        return RETIREMENT;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getDesc2() {
        return mDesc2;
    }

    /**
     * Returns the wire id, not the real index.
     */
    public int getId() {
        return mType;
    }

    public String getName() {
        return mName;
    }

    public int getRealIndex() {
        return mRealIndex;
    }

}
