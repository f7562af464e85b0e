package app.accounts.tasks.presenter;

import app.format.DebitCardOrderCardLinkUseCase;

/**
 * Fills TimestampSourceImpl's injected fields (the form of Dagger's generated members injectors).
 */
public final class TimestampSourceImpl_MembersInjector {

    public static void injectOrderCardLinkUseCase(TimestampSourceImpl instance, DebitCardOrderCardLinkUseCase orderCardLinkUseCase) {
        instance.orderCardLinkUseCase = orderCardLinkUseCase;
    }
}
