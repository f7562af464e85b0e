/*
 * Pairs each investment channel with the channel type that InvestStatementLoader sends to SSO
 * authentication and the service id that it reports to analytics.
 */
package invest;

public enum InvestChannel {
    SELF_DIRECTED_OR_MANAGED("MBL-INV", "SSOInvest"),
    WEALTH("MBL-WEALTH", "SSOWealth");

    private final String channelType;
    private final String serviceId;

    InvestChannel(String channelType, String serviceId) {
        this.channelType = channelType;
        this.serviceId = serviceId;
    }

    public final String getChannelType() {
        return channelType;
    }

    public final String getServiceId() {
        return serviceId;
    }
}
