package app.zelle.profile;

import android.content.res.Resources;

import dagger.internal.Factory;

import app.mapping.ZelleApiService;

import app.zelle.core.ZelleErrorParser;

public final class TokenProfilePresenterFactory implements Factory<TokenProfilePresenter>{

    /**
     * Builds a new presenter on each call, passing tokenPresentationType through unchanged.
     */
    public static TokenProfilePresenter create(TokenProfileView view,
                                               ZelleApiService apiService,
                                               Resources resources,
                                               ZelleErrorParser errorParser,
                                               String tokenPresentationType) {
        return new TokenProfilePresenter(view, apiService, resources, errorParser, tokenPresentationType);
    }
}
