/*
 * Risk approach with one constant, MODERATE_GROWTH, which carries type 0 and a string resource id
 * for its label.
 */
package app.wealth.model;

import com.dralevan.wealth.R;

public enum RiskApproach {

    MODERATE_GROWTH(0, R.string.risk_aproach_moderate_growth)
    ;

    private final int type;
    private final int resourceId;

    private RiskApproach(int type, int resourceId) {
        this.type = type;
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getType() {
        return type;
    }
}
