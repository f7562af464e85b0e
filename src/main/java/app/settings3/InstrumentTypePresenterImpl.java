/*
 * Offers the fixed list None, Equity and Option to the view, and saves a chosen type's id as the
 * default trade type in InvestPreferences.
 */
package app.settings3;

import java.util.ArrayList;
import java.util.List;

import app.invest.InvestPreferences;
import app.trading.SecurityType;

public class InstrumentTypePresenterImpl implements InstrumentTypePresenter {

    private final InstrumentTypeView view;

    public InstrumentTypePresenterImpl(InstrumentTypeView view) {

        this.view = view;
    }

    @Override
    public void selectInstrumentType(SecurityType type) {
        // A null type is ignored: nothing is saved and onSelectionDone is not called.
        if (type != null) {
            InvestPreferences.getInstance().edit().setDefaultTradeType(type.getId()).apply();
            view.onSelectionDone();
        }
    }

    @Override
    public void loadInstrumentTypes() {
        List<SecurityType> types = new ArrayList<>();
        types.add(SecurityType.None);
        types.add(SecurityType.Equity);
        types.add(SecurityType.Option);
        view.showInstrumentTypes(types);
    }
}
