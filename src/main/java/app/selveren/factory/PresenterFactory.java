/*
 * Builds SelveRenItemsViewModel objects around a SelveRenViewModel. The instance method
 * providePresenter delegates to the static createPresenter, so both paths give a new view model on
 * each call.
 */
package app.selveren.factory;

import app.selveren.SelveRenViewModel;

/**
 * Factory for creating {@link SelveRenItemsViewModel} instances.
 */
public final class PresenterFactory {

    public static PresenterFactory create(){
        return new PresenterFactory();
    }


    public SelveRenItemsViewModel providePresenter(SelveRenViewModel selveRenViewModel){
        return createPresenter(selveRenViewModel);
    }
    public static  SelveRenItemsViewModel createPresenter(SelveRenViewModel selveRenViewModel){
        return new SelveRenItemsViewModel(selveRenViewModel);
    }
}
