/*
 * Process-wide holder of the current quote, the account strategy and an enabled flag. The single
 * instance is created when InstanceHolder is first loaded, which happens on the first getInstance
 * call.
 */
package app.orders;

import app.quotedetail.Quote2;
import app.trading.OptionStrategy;

public class Session {

    private OptionStrategy account = null;
    private Quote2 quote = null;
    private Boolean enabled = false;

    public static Session getInstance() {
        return InstanceHolder.instance;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Quote2 getQuote() {
        return quote;
    }

    public OptionStrategy getAccount() {
        return account;
    }

    public void setEnabled(final Boolean enabled) {
        this.enabled = enabled;
    }

    public void setQuote(final Quote2 quote) {
        this.quote = quote;
    }

    public void setAccount(final OptionStrategy account) {
        this.account = account;
    }

    private static class InstanceHolder {

        static final Session instance = new Session();

    }

}
