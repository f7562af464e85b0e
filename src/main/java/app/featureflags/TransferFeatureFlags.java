/*
 * Groups three transfer-related BoolFlag constants, each built from its key and false, behind the
 * eager INSTANCE singleton. Each getter returns its own shared static flag.
 */
package app.featureflags;

public final class TransferFeatureFlags {
    public static final TransferFeatureFlags INSTANCE = new TransferFeatureFlags();

    private static final BoolFlag newCustomerLimitOutboundTransfer = new BoolFlag("FF_new-customer-limit-outbound-transfer", false);
    /**
     * "FF_buckets-in-transfers" and "FF_buckets-in-invest-transfers" are distinct keys with
     * distinct objects, so reading one flag tells nothing about the other.
     */
    private static final BoolFlag bucketsInTransfers = new BoolFlag("FF_buckets-in-transfers", false);
    private static final BoolFlag bucketsInInvestTransfers = new BoolFlag("FF_buckets-in-invest-transfers",false);

    private TransferFeatureFlags() {
    }

    public final BoolFlag getBucketsInInvestTransfers() {
        return bucketsInInvestTransfers;
    }

    public final BoolFlag getBucketsInTransfers() {
        return bucketsInTransfers;
    }

    public final BoolFlag getNewCustomerLimitOutboundTransfer() { return newCustomerLimitOutboundTransfer; }
}
