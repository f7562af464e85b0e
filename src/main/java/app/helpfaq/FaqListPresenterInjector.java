/*
 * Assigns the package-visible tracker and Resources fields of a FaqListPresenter directly, one
 * static method per injected field.
 */
package app.helpfaq;

import android.content.res.Resources;

import cms.api.CmsHelpTopicsApi;

public final class FaqListPresenterInjector{

    public static void injectTracker(FaqListPresenter instance, CmsHelpTopicsApi tracker){
        instance.tracker = tracker;
    }

    public static void injectResources(FaqListPresenter instance, Resources resources){
        instance.resources = resources;
    }

}
