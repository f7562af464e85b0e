/*
 * Contract for injecting a BankMessagesFragment, with a nested factory that builds an injector
 * from an AppComponent and NetworkDependencies. Both are implemented in BankMessagesComponent.
 */
package app.di7;

import app.di.NetworkDependencies;
import app.di2.AppComponent;

import com.dralevan.MobileBanking.alrolia.bankmessages.BankMessagesFragment;

public interface BankMessagesFragmentInjector {
    void inject(BankMessagesFragment fragment);

    interface BankMessagesFragmentInjectorFactory {
        BankMessagesFragmentInjector create(
                AppComponent appComponent,
                NetworkDependencies dependencies
        );
    }
}
