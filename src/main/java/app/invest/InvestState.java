/*
 * Holds the investing session in one process-wide instance: the account number, balances,
 * options-trading approval and order settings, agreement flags and the service URL templates.
 * loadSession() fills the account number from InvestPreferences and builds the URLs from
 * EnvironmentSettings, so the URL fields stay null until it runs. Options eligibility is derived
 * from an AccountGroup that getOptionsData() creates on demand. clear() nulls most fields of the
 * current instance, while reset() drops the instance itself so the next getInstance() builds a
 * fresh one, and it also reinstalls the web cookie manager.
 */
package app.invest;

import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ActionKey;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.AssetClass;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.OptionsTradingLevel;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ScreenTarget;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.lib.bank.accounts.domain.model.InvestAccount;
import com.dralevan.lib.bank.accounts.domain.model.accountaccess.InvestAccountType;

import java.util.List;

import app.orders.OrderHolder;

import app.connection2.WebService;

import app.quotedetail.ChartConfig;

import app.invest.account.AccountGroup;

import app.invest.account.InvestmentAccountInfo;

public class InvestState {
    private String accountNumber;
    private AssetClass tradingLevel;
    /**
     * Boxed; it starts false and becomes true only when setOptionsSettings receives a non-null
     * holder.
     */
    private Boolean optionsApproved = false;
    private OrderHolder optionsSettings = null;
    /**
     * Starts at None, but clear() and reset() set it to null, so readers can see either value.
     */
    private ActionKey tradeStatus = ActionKey.None;
    private ScreenTarget tradeLevel = ScreenTarget.None;
    private AccountGroup optionsData = null;
    private String accountNickname;
    private float buyingPower;
    private float equityBalance;
    private String sessionToken;
    private String accountId;
    private boolean marginAgreed = false;
    private boolean futuresAgreed = false;
    private boolean roboOnly;

    /**
     * URL templates with positional placeholders such as {0} and {1}; they are null until
     * loadSession() and again after clear().
     */
    public String quoteUrl;
    public String stockProfileUrl;
    public String stockExpirationsUrl;
    public String optionChainsUrl;
    public String stockPortfolioUrl;
    public String optionExpirationsUrl;
    public String optionStrikesUrl;
    public Boolean optionsEnabled;
    /** Set when the trade screen is paused (TradeFragment.onPause). */
    public Boolean tradeScreenPaused = Boolean.FALSE;
    /**
     * Static, so replacing the instance in reset() does not drop it; clear() and reset() null it,
     * and getService() creates a new one lazily.
     */
    private static ChartConfig service;

    /**
     * Volatile for the double-checked locking in getInstance(), so another thread never sees a
     * partly constructed instance.
     */
    private static volatile InvestState instance;

    public static void setService(ChartConfig service) {
        InvestState.service = service;
    }

    private void setTradeStatus(ActionKey tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    /**
     * Appends fixed API paths to the base URLs from EnvironmentSettings; concat adds no separator,
     * so each path joins its base exactly as that base is returned.
     */
    private void initUrls() {
        String baseUrl = EnvironmentSettings.getTradeKingUrl();

        String orderUrl = baseUrl.concat("trading/balances.api");
        String infoUrl = baseUrl.concat("authentication/getmemberinfo.api");
        String tokenUrl = baseUrl.concat("authentication/getnewauthtoken.api");

        String mod = EnvironmentSettings.getModDomainUrl();

        quoteUrl = mod.concat("services/mobileapi/quotes/quote_api.asp?symbols={0}&outputFormat=JSON");
        String symbolLookupUrl = mod.concat("services/mobileapi/symbols/search_api.asp?outputFormat=JSON&issuetype=eq%2Cetf%2Cin&q={0}");
        String symbolLookupWithTypeUrl = mod.concat("services/mobileapi/symbols/search_api.asp?outputFormat=JSON&q={0}&issuetype={1}");
        stockProfileUrl = mod.concat("services/mobileapi/stock/stock_api.asp?symbol={0}&tab=profile%7Chighlights&outputFormat=JSON");
        stockExpirationsUrl = mod.concat("services/mobileapi/stock/stock_api.asp?symbol={0}&tab=options&reqType=GetExpirationDates&outputFormat=JSON");
        optionChainsUrl = mod.concat("services/mobileapi/stock/stock_api.asp?symbol={0}&reqType=GetOptionChains&strikeCount={1}&outputFormat=JSON&tab=options");
        stockPortfolioUrl = mod.concat("services/mobileapi/stock/stock_api.asp?symbol={0}&tab=portfolio&outputFormat=JSON");
        optionExpirationsUrl = mod.concat("services/mobileapi/options/options_api.asp?symbol={0}&reqType=GetExpirationDates&outputFormat=JSON&tab=options");
        optionStrikesUrl = mod.concat("services/mobileapi/options/options_api.asp?symbol={0}&reqType=GetStrikes&exp={1}&outputFormat=JSON");
    }

    public static ChartConfig getService() {
        if (service == null) {
            service = new ChartConfig();
        }
        return service;
    }

    /**
     * The unsynchronized first check keeps later calls lock-free. The second check inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static InvestState getInstance() {
        if (InvestState.instance == null) {
            synchronized (InvestState.class) {
                if (InvestState.instance == null) {
                    InvestState.instance = new InvestState();
                }
            }
        }
        return InvestState.instance;
    }

    private void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setMarginAgreed(boolean value) {
        marginAgreed = value;
    }

    public void setFuturesAgreed(boolean value) {
        futuresAgreed = value;
    }

    public void setOptionsData(AccountGroup value) {
        optionsData = value;
    }

    /**
     * Sets roboOnly to true only when the list is non-empty and every account is closed or a robo
     * portfolio. Example: three accounts, two closed and one ROBO_PORTFOLIO, give counter 3 equal
     * to size 3, so true; an empty list gives counter 0, so false. A null list leaves the previous
     * value in place.
     */
    public void updateRoboOnly(List<InvestAccount> accounts) {
        boolean result = false;

        if (accounts != null) {
            int counter = 0;
            for (InvestAccount account : accounts) {
                if (account.isClosed() || account.getInvestAccountType() == InvestAccountType.ROBO_PORTFOLIO) {
                    counter++;
                }
            }
            if(counter > 0 && counter == accounts.size()) {
                result = true;
            }
            roboOnly = result;
        }
    }

    public void setTradingLevel(AssetClass value) {
        tradingLevel = value;
    }

    public void setAccountNickname(String value) {
        accountNickname = value;
    }

    public void setBuyingPower(float value) {
        buyingPower = value;
    }

    public void setEquityBalance(float value) {
        equityBalance = value;
    }

    public void setSessionToken(String value) {
        sessionToken = value;
    }

    public void setAccountId(String value) {
        accountId = value;
    }

    public void setTradeLevel(ScreenTarget value) {
        tradeLevel = value;
    }

    /**
     * A null holder is ignored entirely, including tradeStatus; otherwise it marks options as
     * approved. clearOptionsSettings() resets all three fields.
     */
    public void setOptionsSettings(OrderHolder optionsSettings, ActionKey tradeStatus) {
        if (optionsSettings != null) {
            optionsApproved = true;
            this.tradeStatus = tradeStatus;
            this.optionsSettings = optionsSettings;
        }
    }

    /**
     * Returns false if optionsData is null; getOptionsData() creates it on first
     * use, but clear() and reset() set it back to null.
     */
    public boolean canTrade() {
        return hasEligibleAccount()
                && optionsData.getSelectedAccount() != null
                && optionsData.getSelectedAccount().getOptionsTradingLevel() != OptionsTradingLevel.NoOptionsTradingAllowed;
    }

    /**
     * Nulls the URLs, the account fields, the options state and the shared service. It leaves
     * buyingPower, equityBalance, the agreement flags, roboOnly, optionsEnabled and
     * tradeScreenPaused unchanged, and sets tradeStatus and tradeLevel to null rather than None.
     */
    public void clear() {
        service = null;
        quoteUrl = null;
        stockProfileUrl = null;
        stockExpirationsUrl = null;
        optionChainsUrl = null;
        stockPortfolioUrl = null;
        optionExpirationsUrl = null;
        optionStrikesUrl = null;
        accountNumber = null;
        tradingLevel = null;
        optionsApproved = false;
        optionsSettings = null;
        tradeStatus = null;
        tradeLevel = null;
        optionsData = null;
        accountNickname = null;
        accountId = null;
        sessionToken = null;
    }

    /**
     * Clears optionsData, tradeStatus and the static service, then drops the singleton. Code still
     * holding the old reference keeps its other fields, while the next getInstance() creates a
     * new, empty instance.
     */
    public void reset() {
        setOptionsData(null);
        setTradeStatus(null);
        setService(null);
        instance = null;
        WebService.installCookieManager();
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    /**
     * Creates an empty AccountGroup on the first call, so callers always get a non-null group;
     * hasEligibleAccount() and canTrade() read the field directly and do not trigger this.
     */
    public AccountGroup getOptionsData() {
        if (optionsData == null) {
            optionsData = new AccountGroup();
        }
        return optionsData;
    }

    public AssetClass getTradingLevel() {
        return tradingLevel;
    }

    public String getAccountNickname() {
        return accountNickname;
    }

    public float getBuyingPower() {
        return buyingPower;
    }

    public float getEquityBalance() {
        return equityBalance;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getAccountId() {
        return accountId;
    }

    public ActionKey getTradeStatus() {
        return tradeStatus;
    }

    public ScreenTarget getTradeLevel() {
        return tradeLevel;
    }

    public OrderHolder getOptionsSettings() {
        return optionsSettings;
    }

    public Boolean getOptionsApproved() {
        return optionsApproved;
    }

    /**
     * True when a selected account exists and any account in the group, not only the selected one,
     * has trading enabled; canTrade() checks the selected account's options level separately.
     */
    public boolean hasEligibleAccount() {
        if (optionsData != null && optionsData.getSelectedAccount() != null) {
            for (InvestmentAccountInfo account : optionsData.getAccounts()) {
                if (account.isTradingEnabled()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Must run before the URL fields are used; it reads the account number saved by
     * InvestPreferences.setLastAccountNum, which is "" when none was saved.
     */
    public void loadSession() {
        InvestPreferences preferences = InvestPreferences.getInstance();
        setAccountNumber(preferences.getLastAccountNum());
        initUrls();
    }

    public static String getSupportPhone() {
        return "1-800-555-0100";
    }

    public boolean isMarginAgreed() {
        return marginAgreed;
    }

    public boolean isFuturesAgreed() {
        return futuresAgreed;
    }

    public boolean isRoboOnly() {
        return roboOnly;
    }

    public void clearOptionsSettings() {
        optionsApproved = false;
        tradeStatus = ActionKey.None;
        optionsSettings = null;
    }
}
