package app.options;

import app.invest.quotes.BaseQuotesPresenter;

/**
 * The option-chain presenter that AppComponent injects: an invest quotes presenter whose quote
 * services and resources come through the base class's injection.
 */
public class OptionsPresenter extends BaseQuotesPresenter {
}
