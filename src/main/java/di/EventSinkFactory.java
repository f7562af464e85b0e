package di;

import com.dralevan.debitcard.ui.DebitCardActivity;

import dagger.internal.Factory;

/**
 * Provides the launcher of the cards list screen: DebitCardActivity's intent that needs no key.
 */
public final class EventSinkFactory implements Factory<PresenterFactory> {
  private static final EventSinkFactory INSTANCE = new EventSinkFactory();

  @Override
  public PresenterFactory get() {
    return newInstance();
  }

  public static EventSinkFactory create() {
    return INSTANCE;
  }

  public static PresenterFactory newInstance() {
    return DebitCardActivity.Companion;
  }
}
