package banking;

/**
 * The banking data source handed to the older log-in screen (authentication.LoginActivity); that
 * screen only keeps it.
 */
public interface BankingRepository {
}
