package app.invest.transfer2;

import android.content.res.Resources;

/**
 * Fills IraDistributionPresenter's injected fields (the form of Dagger's generated members injectors).
 */
public final class IraDistributionPresenter_MembersInjector {

    public static void injectResources(IraDistributionPresenter instance, Resources resources) {
        instance.resources = resources;
    }
}
