/*
 * Lists the option strategies the selected options account may trade and returns the tapped
 * strategy's id to the caller with RESULT_OK. The trading level of the account in InvestState
 * picks the list. When no account is selected, the list for NoOptionsTradingAllowed is shown
 * instead. The screen reuses the trade values selector layout and hides its learn-more link.
 */
package com.dralevan.MobileBanking.evlaRo.activity.trades;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity;
import com.dralevan.MobileBanking.evlaRo.adapter.trades.StrategyTypeAdapter;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.OptionsTradingLevel;

import app.invest.InvestState;
import app.trading.OptionStrategy;

import java.util.ArrayList;

/**
 * Picker of the option strategy for an order whose strategy is not known (started with the order
 * as "editorder"); returns the tapped strategy's id as "KEY_STRATEGY_TYPE".
 */
public class ChooseStrategyTypeActivity extends EvlaRoBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_values_selector);
        findViewById(R.id.text_learn_more).setVisibility(View.GONE);

        // The null check decides which trading level is used. With a selected account, its own
        // level is used; with none, the level that allows no options trading is used.
        final ArrayList<OptionStrategy> strategies = InvestState.getInstance().getOptionsData().getSelectedAccount() != null ?
                OptionStrategy.getListsByOptionLevel(InvestState.getInstance().getOptionsData().getSelectedAccount().getOptionsTradingLevel()) :
                OptionStrategy.getListsByOptionLevel(OptionsTradingLevel.NoOptionsTradingAllowed);
        ListView listView = findViewById(R.id.trade_stock_values_selector_list_view);
        listView.setAdapter(new StrategyTypeAdapter(this, strategies));
        // The same strategies list feeds both the adapter and this click handler, so a row
        // position indexes straight into it.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("KEY_STRATEGY_TYPE", strategies.get(position).getId());
            setResult(Activity.RESULT_OK, data);
            finish();
        });
    }
}
