package app.cd.management;

import java.util.ArrayList;
import java.util.HashMap;

import rates.CDRate;

/**
 * The CD rates screen: the rates grouped by product, and an info line above the list.
 */
public interface CDRatesView {
    void showRates(HashMap<String, ArrayList<CDRate>> rates);

    void showInfoText(String infoText);
}
