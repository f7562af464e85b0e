package status;

/**
 * Whether a managed-portfolio goal has a target amount.
 */
public enum GoalStatus {
    GOAL_TARGET_SET,
    GOAL_TARGET_NOT_SET;

    /** NOT_SET when the goal projection has no target (none, or zero). */
    public static GoalStatus getEnum(Double targetGoal) {
        return targetGoal == null || targetGoal <= 0 ? GOAL_TARGET_NOT_SET : GOAL_TARGET_SET;
    }
}
