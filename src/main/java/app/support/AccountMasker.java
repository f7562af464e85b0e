/*
 * Singleton utility keeping only what follows the last "-****" in an account string, e.g.
 * "A-****1234" gives "1234".
 */
package app.support;

public final class AccountMasker {
    private AccountMasker() {}

    public static final AccountMasker INSTANCE = new AccountMasker();

    public static final String maskAccount(String account) {
        if (account == null) {
            return "";
        }
        String masked = kotlin.text.StringsKt.substringAfterLast(account, "-****", account);
        return masked != null ? masked : "";
    }
}
