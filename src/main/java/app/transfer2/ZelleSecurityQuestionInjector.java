/*
 * Static setters for the two @Inject fields of ZelleSecurityQuestionPresenter. The fields are
 * package-private so that this class, in the same package, can assign them.
 */
package app.transfer2;

import android.content.res.Resources;

import app.zelle.core.ZelleErrorParser;

public final class ZelleSecurityQuestionInjector {

    public static void injectPresenter(ZelleSecurityQuestionPresenter presenter, ZelleErrorParser _helper) {
        presenter.helper = _helper;
    }

    public static void injectResources(ZelleSecurityQuestionPresenter presenter, Resources _resources) {
        presenter.resources = _resources;
    }
}
