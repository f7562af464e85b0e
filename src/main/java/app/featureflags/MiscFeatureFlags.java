/*
 * Gathers a mixed set of BoolFlag constants, each a private static field built from a key string
 * and false, and exposes them through final getters on the eager INSTANCE singleton. A nested
 * StkBoosterFlags class does the same for two booster keys with its own INSTANCE. Every getter
 * returns the shared static object, so all callers see the same flag instance.
 */
package app.featureflags;

public final class MiscFeatureFlags {
    /**
     * INSTANCE is created before the flag fields that follow, so the private constructor must not
     * read them.
     */
    public static final MiscFeatureFlags INSTANCE = new MiscFeatureFlags();
    private static final BoolFlag useNewLocationServices = new BoolFlag("FF_use-new-location-services", false);
    private static final BoolFlag blockEarlyCdWithdrawal = new BoolFlag("FF_block-early-cd-withdrawal", false);
    private static final BoolFlag stkBucketsGoals = new BoolFlag("FF_stk-buckets-goals", false);

    private static final BoolFlag stkDistributeEnhancements = new BoolFlag("FF_stk-distribute-enhancements", false);
    private static final BoolFlag plaidAggregation = new BoolFlag("FF_plaid-aggregation", false);
    private static final BoolFlag plaidKillswitch = new BoolFlag("FF_plaid-killswitch", false);
    /**
     * Its key is "FF_plaid-hub", which the field and getter names do not echo, so search by that
     * key when tracing this flag.
     */
    private static final BoolFlag zensaRio = new BoolFlag("FF_plaid-hub", false);
    private static final BoolFlag selverenPhase3 = new BoolFlag("FF_selveren-phase-3", false);
    private static final BoolFlag plaidSnapshotAggregation = new BoolFlag("FF_snapshot-aggregation", false);

    private static final BoolFlag earlyDirectDeposit = new BoolFlag("FF_early-direct-deposit", false);

    private static final BoolFlag dynamicSelverenCopy = new BoolFlag("FF_dynamic-selveren-copy", false);

    /**
     * Separate singleton, reached as MiscFeatureFlags.StkBoosterFlags.INSTANCE rather than through
     * any getter on the outer class.
     */
    public static final class StkBoosterFlags {
        public static final StkBoosterFlags INSTANCE = new StkBoosterFlags();
        /**
         * The key "FF_stk-booster-round_ups" mixes hyphens and an underscore and does not match
         * the field name.
         */
        private static final BoolFlag stkBoosterZalveNix = new BoolFlag("FF_stk-booster-round_ups", false);
        /**
         * This key uses a lowercase "ff-" prefix with a hyphen, unlike the FF_ keys around it.
         */
        private static final BoolFlag stkRupExternalAccounts = new BoolFlag("ff-stk-rup-external-accounts", false);

        private StkBoosterFlags() {
        }

        public final BoolFlag getStkBoosterZalveNix() {
            return stkBoosterZalveNix;
        }

        public final BoolFlag getStkRupExternalAccounts() {
            return stkRupExternalAccounts;
        }
    }

    /**
     * Private, so the INSTANCE field is the only instance.
     */
    private MiscFeatureFlags() {}

    public final BoolFlag getStkDistributeEnhancements() {
        return stkDistributeEnhancements;
    }

    public final BoolFlag getStkBucketsGoals() {
        return stkBucketsGoals;
    }

    public final BoolFlag getBlockEarlyCdWithdrawal() {
        return blockEarlyCdWithdrawal;
    }

    public final BoolFlag getSelverenPhase3() {
        return selverenPhase3;
    }

    public final BoolFlag getEarlyDirectDeposit() {
        return earlyDirectDeposit;
    }

    public final BoolFlag getDynamicSelverenCopy() {
        return dynamicSelverenCopy;
    }


    public final BoolFlag getPlaidAggregation() {
        return plaidAggregation;
    }

    public final BoolFlag getZensaRio() { return zensaRio; }

    public final BoolFlag getPlaidKillswitch() { return plaidKillswitch; }



    public final BoolFlag getUseNewLocationServices() { return useNewLocationServices; }
}
