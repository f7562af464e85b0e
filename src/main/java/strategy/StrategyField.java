/*
 * Six goal fields. Each has a fixed numeric id from 0 to 5 that matches its declaration order,
 * plus string resources for its title and its explanation. getName and getInfo look those strings
 * up through the application's static context on each call, so the text follows the current
 * language. Both return an empty string when that context is null.
 */
package strategy;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;

/**
 * The goal field that the strategy editor edits (passed as the intent extra "STRATEGY_FIELD"),
 * with the title and the explanation the editor shows for it.
 */
public enum StrategyField {
    GOAL_PURPOSE(0, R.string.mp_strategy_goal, R.string.mp_strategy_goal_info),
    GOAL_TARGET(1, R.string.mp_strategy_goal_amount, R.string.mp_strategy_goal_amount_info),
    TIME_HORIZON(2, R.string.mp_strategy_time_frame, R.string.mp_strategy_time_frame_info),
    RISK_TOLERANCE(3, R.string.mp_strategy_risk_tolerance, R.string.mp_strategy_risk_tolerance_info),
    ALREADY_SAVED(4, R.string.mp_strategy_already_saved, R.string.mp_strategy_already_saved_info),
    LIQUID_ASSETS(5, R.string.mp_strategy_liquid_assets, R.string.mp_strategy_liquid_assets_info);

    /**
     * Set in the constructor, so reordering or inserting constants does not change a field's id,
     * unlike ordinal().
     */
    private final int id;
    private final int nameId;
    private final int infoId;

    StrategyField(int id, int nameId, int infoId) {
        this.id = id;
        this.nameId = nameId;
        this.infoId = infoId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        // Reads the static context twice; the null check guards against use before the application
        // has set it.
        return AllyBankApplication.getAppContext() == null ? "" : AllyBankApplication.getAppContext().getString(nameId);
    }

    public String getInfo() {
        return AllyBankApplication.getAppContext() == null ? "" : AllyBankApplication.getAppContext().getString(infoId);
    }
}
