/*
 * Dagger factory that supplies a MessageTypesSource by calling
 * ZelleComponents.INSTANCE.createRepository() on each get, and it throws NullPointerException if
 * that call returns null. getInstance returns one holder-initialised instance, which
 * BankMessagesComponent passes to AlroLiaFactory.
 */
package app.di7;

import app.messages.MessageTypesSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigatorProvider implements Factory<MessageTypesSource> {

    public static NavigatorProvider getInstance() {
        return NavigatorProviderHolder.INSTANCE;
    }

    public static MessageTypesSource provideNavigator() {
        return Preconditions.checkNotNullFromProvides(
                ZelleComponents.INSTANCE.createRepository()
        );
    }

    @Override
    public MessageTypesSource get() {
        return provideNavigator();
    }

    private static final class NavigatorProviderHolder {
        private static final NavigatorProvider INSTANCE = new NavigatorProvider();
    }
}
