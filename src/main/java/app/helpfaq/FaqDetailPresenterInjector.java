/*
 * Assigns the package-visible Resources field of a FaqDetailPresenter directly for field
 * injection.
 */
package app.helpfaq;

import android.content.res.Resources;

public final class FaqDetailPresenterInjector{

    public static void injectResources(FaqDetailPresenter instance, Resources resources){
        instance.resources = resources;
    }

}
