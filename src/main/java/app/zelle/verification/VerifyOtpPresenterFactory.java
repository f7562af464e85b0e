/*
 * Builds a new VerifyOtpPresenter on every call from its view, the Zelle API service, a context
 * and the error parser. VerifyOtpPresenterInjector sets the presenter's cache field, not this
 * method.
 */
package app.zelle.verification;

import android.content.Context;

import app.mapping.ZelleApiService;
import app.zelle.core.ZelleErrorParser;

/**
 * Builds VerifyOtpPresenter for its screen (called by app.injection.AppComponentImpl).
 */
public final class VerifyOtpPresenterFactory {
  public static VerifyOtpPresenter newVerifyOtpPresenter(VerifyOtpView view, ZelleApiService interactor,
      Context context, ZelleErrorParser errorParser) {
    return new VerifyOtpPresenter(view, interactor, context, errorParser);
  }
}
