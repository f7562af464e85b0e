/*
 * Declares resolve, which returns a ShortcutActivityHandler for an AppShortcutType, and offers
 * DEFAULT_FACTORY, one shared DefaultShortcutFactory whose create returns a new
 * ShortcutDeepLinkResolver on each call.
 */
package shortcut;

import androidx.annotation.NonNull;

import com.dralevan.lib_shortcuts.AppShortcutType;

import app.wealth.session.DeepLinkUIController;
import app.shortcut.ActivityResultListener;
import app.shortcut.ShortcutActivityHandler;

public interface ShortcutNavigator {
  public static final DefaultShortcutFactory DEFAULT_FACTORY = DefaultShortcutFactory.INSTANCE;

  public ShortcutActivityHandler resolve(@NonNull AppShortcutType appShortcutType, @NonNull DeepLinkUIController uiController, ActivityResultListener resultListener);

  public static final class DefaultShortcutFactory {
    static final DefaultShortcutFactory INSTANCE = new DefaultShortcutFactory();

    /**
     * The private constructor keeps INSTANCE the only factory.
     */
    private DefaultShortcutFactory() {
    }

    @NonNull
    public final ShortcutNavigator create() {
      return new ShortcutDeepLinkResolver();
    }
  }
}
