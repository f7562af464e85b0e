/*
 * Checks ElmeVioState.StateFactory.createGoalSection, which picks a GoalSection from a UIBucket, a
 * boolean and a BigDecimal. It returns the None singleton when the boolean is false or the
 * BigDecimal is null, and NotApplicable for a zero goal. Otherwise it returns a GoalTracker, whose
 * remaining amount, progress state and target are read back.
 */
package app.elmevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import account5.UIBucket;
import app.elmevio.ElmeVioState.GoalSection;
import java.math.BigDecimal;
import java.util.Date;
import org.junit.Test;

/** The goal tracker section of a savings bucket's details. */
public class ElmeVioStateTest {

    /**
     * The five parameters fill the seventh and the ninth to twelfth constructor positions; every
     * other argument is the same in each bucket.
     */
    private static UIBucket bucket(BigDecimal balance, BigDecimal goal, Date goalDate, Integer money, Integer time) {
        return new UIBucket("b1", 1, "Travel", "", "", "Trip", balance, null, goal, goalDate, money, time,
                null, null, "", "", false, 0, 0, 0, 0, false, 0, -1);
    }

    @Test
    public void noTrackerOrNoBalanceGivesNoneAndABucketWithoutGoalIsNotApplicable() {
        UIBucket withGoal = bucket(BigDecimal.TEN, new BigDecimal("100"), null, 10, null);
        assertSame(GoalSection.None.INSTANCE, ElmeVioState.StateFactory.createGoalSection(withGoal, false, BigDecimal.ONE));
        assertSame(GoalSection.None.INSTANCE, ElmeVioState.StateFactory.createGoalSection(withGoal, true, null));

        // A goal of 0.00 counts as no goal, even with a balance and the tracker flag on.
        UIBucket noGoal = bucket(BigDecimal.TEN, new BigDecimal("0.00"), null, null, null);
        assertSame(GoalSection.NotApplicable.INSTANCE,
                ElmeVioState.StateFactory.createGoalSection(noGoal, true, BigDecimal.ONE));
    }

    @Test
    public void aReachedAmountGoalShowsWhatIsLeftAndItsProgressState() {
        UIBucket reached = bucket(new BigDecimal("620.00"), new BigDecimal("500.00"), new Date(), 100, 40);
        GoalSection.GoalTracker tracker = (GoalSection.GoalTracker)
                ElmeVioState.StateFactory.createGoalSection(reached, true, new BigDecimal("1000"));
        // Remaining is goal minus balance, 500.00 - 620.00 = -120.00, so going past the goal shows
        // as a negative amount.
        assertEquals("-120.00", tracker.getRemainingAmount());
        assertEquals(BoosterType.AMOUNT100DATENOT100, tracker.getGoalProgressState());

        UIBucket dateOnly = bucket(BigDecimal.ONE, null, new Date(), null, 100);
        tracker = (GoalSection.GoalTracker) ElmeVioState.StateFactory.createGoalSection(dateOnly, true, BigDecimal.ONE);
        assertEquals(BoosterType.ONLYDATE100, tracker.getGoalProgressState());
        // With no goal amount, remaining reads 0 and the target is zero.
        assertEquals("0", tracker.getRemainingAmount());
        assertEquals(BigDecimal.ZERO, tracker.getTargetGoalAmount());
    }
}
