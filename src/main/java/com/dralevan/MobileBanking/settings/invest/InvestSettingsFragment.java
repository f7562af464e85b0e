/*
 * Binds four settings controls to a SettingsPresenterImpl and opens a type list from an
 * InstrumentTypePresenterImpl; both presenters are built here with this fragment as their view.
 * The presenter pushes values in through the four setter callbacks. User changes go back out
 * through the switch listeners, the quantity's done action and the type dialog. After a type is
 * chosen, onSelectionDone reloads every setting so the fields show the stored values.
 */
package com.dralevan.MobileBanking.settings.invest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.dralevan.MobileBanking.R;

import java.util.List;

import app.settings3.InstrumentTypePresenter;
import app.settings3.InstrumentTypePresenterImpl;
import app.settings3.SettingsPresenter;
import app.settings3.SettingsPresenterImpl;
import app.trading.SecurityType;

/**
 * Invest settings screen of the profile (opened by ProfileActivity and the settings home for the
 * investSettings link; the dashboard checks for it when going back): streaming quotes, the dark
 * theme, the default trade type and the default stock quantity, kept by SettingsPresenterImpl;
 * the trade type is picked from InstrumentTypePresenterImpl's list.
 */
public class InvestSettingsFragment extends Fragment implements SettingsPresenter.SettingsView,
        InstrumentTypePresenter.InstrumentTypeView {

    private SettingsPresenter presenter;
    private InstrumentTypePresenter typePresenter;
    private SwitchCompat streamingSwitch;
    private SwitchCompat darkThemeSwitch;
    private TextView tradeType;
    private EditText quantity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invest_settings, container, false);
        streamingSwitch = view.findViewById(R.id.invest_settings_streaming);
        darkThemeSwitch = view.findViewById(R.id.invest_settings_dark_theme);
        tradeType = view.findViewById(R.id.invest_settings_trade_type);
        quantity = view.findViewById(R.id.invest_settings_quantity);
        // New presenters are built each time the view is created, replacing the earlier ones.
        presenter = new SettingsPresenterImpl(this);
        typePresenter = new InstrumentTypePresenterImpl(this);
        // Settings are loaded before the switch listeners are attached, so a checked state set
        // during this call does not write back to the presenter.
        presenter.loadSettings();
        // The streaming switch writes the auto-refresh setting; setTradingEnabled is the callback
        // that checks it.
        streamingSwitch.setOnCheckedChangeListener((button, checked) -> presenter.setAutoRefresh(checked));
        // The dark theme switch writes the confirm setting; setLiveUpdates is the callback that
        // checks it.
        darkThemeSwitch.setOnCheckedChangeListener((button, checked) -> presenter.setConfirmEnabled(checked));
        view.findViewById(R.id.invest_settings_trade_type_row).setOnClickListener(v -> typePresenter.loadInstrumentTypes());
        // The quantity is saved only on the keyboard's done action, not on each keystroke or when
        // focus leaves. Returning false lets the default done handling still run.
        quantity.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                presenter.setQuantity(v.getText().toString());
            }
            return false;
        });
        return view;
    }

    @Override
    public void setTradingEnabled(boolean enabled) {
        streamingSwitch.setChecked(enabled);
    }

    @Override
    public void setLiveUpdates(boolean enabled) {
        darkThemeSwitch.setChecked(enabled);
    }

    @Override
    public void setTypeDescription(String description) {
        tradeType.setText(description);
    }

    @Override
    public void setQuantityText(String text) {
        quantity.setText(text);
    }

    @Override
    public void showInstrumentTypes(List<SecurityType> types) {
        // names[i] is the description of types.get(i), so the tapped index picks the same type
        // back.
        String[] names = new String[types.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = types.get(i).getDescription();
        }
        // A plain list dialog; a tap closes it and hands the chosen type to the type presenter.
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.invest_settings_trade_type)
                .setItems(names, (dialog, which) -> typePresenter.selectInstrumentType(types.get(which)))
                .show();
    }

    @Override
    public void onSelectionDone() {
        // Reloads all fields. With the listeners attached by now, a switch whose state changes in
        // this reload calls its presenter setter.
        presenter.loadSettings();
    }
}
