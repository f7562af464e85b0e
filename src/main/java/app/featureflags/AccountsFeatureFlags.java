/*
 * Groups three account-related BoolFlag constants behind one eager INSTANCE. Each getter returns
 * the same private static flag object, built from its key string and false.
 */
package app.featureflags;

public final class AccountsFeatureFlags {
    /**
     * INSTANCE is assigned before the flag fields below, so the constructor must never read them.
     */
    public static final AccountsFeatureFlags INSTANCE = new AccountsFeatureFlags();

    private static final BoolFlag transmitV2 = new BoolFlag("FF_transmit_v2", false);
    private static final BoolFlag afgAccounts = new BoolFlag("FF_afg-accounts", false);
    private static final BoolFlag afgAccountsV1 = new BoolFlag("FF_afg-accounts-v1", false);

    private AccountsFeatureFlags() { }

    public final BoolFlag getTransmitV2() { return transmitV2; }

    public final BoolFlag getAfgAccounts() { return afgAccounts; }

    public final BoolFlag getAfgAccountsV1() { return afgAccountsV1; }
}
