/*
 * Goal categories, each pairing a drawable icon resource with a string value. UNKNOWN uses a
 * warning icon and an empty value.
 */
package app.wealth.model;

import com.dralevan.wealth.R;

public enum GoalCategory {
    EMERGENCY_FUND(R.drawable.goal_emergencies, "EmergencyFund"),
    EDUCATION(R.drawable.goal_education, "Education"),
    RETIREMENT(R.drawable.goal_retirement, "Retirement"),
    DEBT_MANAGEMENT(R.drawable.goal_debt_mgt, "DebtManagement"),
    HOME_PURCHASE(R.drawable.goal_home, "HomePurchase"),
    INSURANCE(R.drawable.goal_occasions, "Insurance"),
    LARGE_PURCHASE(R.drawable.goal_large_purchase, "LargePurchase"),
    HEALTH_CARE(R.drawable.goal_healthcare, "HealthCare"),
    UNKNOWN(R.drawable.ic_warning, "");

    private final int drawable;
    private final String value;

    private GoalCategory(int iconRes, String value) {
        this.drawable = iconRes;
        this.value = value;
    }

    /**
     * Returns the icon resource id given to the constructor.
     */
    public int getDrawable() {
        return drawable;
    }

    /**
     * Returns the string the constant was built with, for example "HomePurchase" for
     * HOME_PURCHASE.
     */
    public String getValue() {
        return value;
    }


}
