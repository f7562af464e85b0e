/*
 * Injection target for MessengerFragment. Its module supplies that fragment as the Screen.Host and
 * builds a ScreenImpl from resources, host, helper and session store.
 */
package app.di.screen;

import android.content.res.Resources;

import com.dralevan.MobileBanking.messenger.MessengerFragment;

import helpers.Helper;
import screens.Screen;
import screens.ScreenImpl;
import session2.SessionStore;

public interface MessengerBinding {
    void inject(MessengerFragment fragment);

    class BindingModule {
        private final MessengerFragment messenger;

        public BindingModule(MessengerFragment messenger) {
            this.messenger = messenger;
        }

        Screen createScreen(Resources resources, Screen.Host host, Helper helper, SessionStore sessionStore) {
            return new ScreenImpl(resources, host, helper, sessionStore);
        }

        /**
         * Returns the fragment given to the constructor as the Screen.Host binding.
         */
        Screen.Host getConfig() {
            return messenger;
        }
    }
}
