package di;

import com.dralevan.debitcard.ui.DebitCardActivity;

import dagger.internal.Factory;

/**
 * Provides the launcher of one card's details screen: DebitCardActivity's intents for a CardKey.
 */
public final class DebitCardCardKeys implements Factory<ScreenLauncher<CardKey>> {
  private static final DebitCardCardKeys INSTANCE = new DebitCardCardKeys();

  @Override
  public ScreenLauncher<CardKey> get() {
    return newInstance();
  }

  public static DebitCardCardKeys create() {
    return INSTANCE;
  }

  public static ScreenLauncher<CardKey> newInstance() {
    return DebitCardActivity.Companion;
  }
}
