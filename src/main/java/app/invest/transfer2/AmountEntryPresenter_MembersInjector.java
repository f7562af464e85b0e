package app.invest.transfer2;

import android.content.res.Resources;

/**
 * Fills AmountEntryPresenter's injected fields (the form of Dagger's generated members injectors).
 */
public final class AmountEntryPresenter_MembersInjector {

    public static void injectResources(AmountEntryPresenter instance, Resources resources) {
        instance.resources = resources;
    }
}
