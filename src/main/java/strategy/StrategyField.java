package strategy;

/**
 * The goal field that the strategy editor edits (passed as the intent extra "STRATEGY_FIELD").
 */
public enum StrategyField {
    GOAL_PURPOSE(0),
    GOAL_TARGET(1),
    TIME_HORIZON(2),
    RISK_TOLERANCE(3),
    ALREADY_SAVED(4),
    LIQUID_ASSETS(5);

    private final int id;

    StrategyField(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
