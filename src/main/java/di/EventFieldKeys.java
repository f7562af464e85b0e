package di;

import com.dralevan.debitcard.ui.DebitCardActivity;

/**
 * Gives the maker of the order-card intent: DebitCardActivity's intent for an account id.
 */
public final class EventFieldKeys {
  private EventFieldKeys() {}

  public static EventField<String> instance() {
    return DebitCardActivity.Companion;
  }
}
