/*
 * Dagger factory that supplies an UnreadMessageCounter by calling
 * ZelleComponents.INSTANCE.getMessagesManager() on each get. It throws NullPointerException if
 * that call returns null.
 */
package app.di7;

import com.dralevan.MobileBanking.alrolia.UnreadMessageCounter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlroLiaServiceProvider implements Factory<UnreadMessageCounter> {

    public static AlroLiaServiceProvider getInstance() {
        return AlroLiaServiceProviderHolder.INSTANCE;
    }

    public static UnreadMessageCounter provideService() {
        return Preconditions.checkNotNullFromProvides(
                ZelleComponents.INSTANCE.getMessagesManager()
        );
    }

    @Override
    public UnreadMessageCounter get() {
        return provideService();
    }

    /**
     * Holder idiom: INSTANCE is created when this class is first loaded, which happens on the
     * first getInstance call, and no locking is needed.
     */
    private static final class AlroLiaServiceProviderHolder {
        private static final AlroLiaServiceProvider INSTANCE =
                new AlroLiaServiceProvider();
    }
}
