/*
 * Builds a TokenProfilePresenter from its view, API service, resources, error parser and token
 * presentation type. Each call constructs a new presenter, and the arguments are passed through in
 * order without checks.
 */
package app.zelle.profile;

import android.content.res.Resources;

import app.mapping.ZelleApiService;

import app.zelle.core.ZelleErrorParser;

public final class TokenProfilePresenterFactory {

    public static TokenProfilePresenter newTokenProfilePresenter(TokenProfileView view,
                                               ZelleApiService apiService,
                                               Resources resources,
                                               ZelleErrorParser errorParser,
                                               String tokenPresentationType) {
        return new TokenProfilePresenter(view, apiService, resources, errorParser, tokenPresentationType);
    }
}
