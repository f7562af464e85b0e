/*
 * Static setters that fill the @Inject fields of ZelleSecurityPresenter, one setter per field. The
 * fields are package-private so that this class can assign them.
 */
package app.transfer2;

import android.content.res.Resources;

import app.zelle.core.ZelleErrorParser;

public final class ZelleSecurityInjector {


    public static void injectPresenter(ZelleSecurityPresenter presenter, ZelleErrorParser _helper) {
        presenter.helper= _helper;
    }

    public static void injectResources(ZelleSecurityPresenter presenter, Resources _resources) {
        presenter.resources= _resources;
    }
}
