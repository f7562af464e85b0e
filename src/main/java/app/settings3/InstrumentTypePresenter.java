/*
 * Presenter and view contract for choosing a default security type from a list.
 */
package app.settings3;

import java.util.List;

import app.trading.SecurityType;

public interface InstrumentTypePresenter {

    void selectInstrumentType(SecurityType type);

    void loadInstrumentTypes();

    interface InstrumentTypeView {

        void showInstrumentTypes(List<SecurityType> types);

        void onSelectionDone();

    }
}
