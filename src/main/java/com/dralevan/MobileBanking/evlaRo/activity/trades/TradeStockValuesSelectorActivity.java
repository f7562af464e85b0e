/*
 * Shows a list of choices passed in through the launching intent and returns the tapped entry as
 * the activity result. The extras give the title (LIST_TITLE) and the string values (LIST_VALUES).
 * They also say whether to show option strategies instead (LIST_TYPE_STRATEGY) and may carry a
 * FAQ_TYPE that controls the Learn more link. A tap puts the value and its position into the
 * result and finishes the activity; Learn more opens FaqDetailActivity for the same FAQ type.
 */
package com.dralevan.MobileBanking.evlaRo.activity.trades;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity;
import com.dralevan.MobileBanking.evlaRo.adapter.trades.StrategyTypeAdapter;
import com.dralevan.MobileBanking.evlaRo.faq.FaqDetailActivity;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.OptionsTradingLevel;

import app.invest.InvestPreferences;
import app.invest.InvestState;
import app.trading.OptionStrategy;

import app.faq.category.FaqType;

import java.util.ArrayList;

public class TradeStockValuesSelectorActivity extends EvlaRoBaseActivity {

    @BindView(R.id.trade_stock_values_selector_list_view)
    ListView mListView;
    @BindView(R.id.text_learn_more)
    TextView mTextLearnMore;

    private ArrayList<String> values = new ArrayList<>();
    private boolean isStrategyList;
    private FaqType faqType;
    private Unbinder unbinder;

    private void returnSelectedValue(AdapterView<?> parent, View listItem, int position, long id) {
        Intent data = new Intent();
        // The position indexes values, the list received under LIST_VALUES. The position is
        // returned as well, so callers can map it back to the list they built.
        data.putExtra("selected_value", values.get(position));
        data.putExtra("selected_value_position", position);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void updateLearnMoreText() {
        // The link is hidden by default. Only ORDER_TYPE and ORDER_DURATION show it, filling the
        // learn_more_about format with the matching topic name.
        mTextLearnMore.setVisibility(View.GONE);
        if (faqType == FaqType.ORDER_TYPE) {
            mTextLearnMore.setVisibility(View.VISIBLE);
            mTextLearnMore.setText(String.format(getString(R.string.learn_more_about), getString(R.string.order_types)));
        } else if (faqType == FaqType.ORDER_DURATION) {
            mTextLearnMore.setVisibility(View.VISIBLE);
            mTextLearnMore.setText(String.format(getString(R.string.learn_more_about), getString(R.string.order_durations)));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @OnClick
    public void onClickLearnMore(View sender) {
        Intent faqIntent = new Intent(this, FaqDetailActivity.class);
        // faqType is whatever arrived under FAQ_TYPE, and it is null when no such extra was sent.
        faqIntent.putExtra("FAQ_TYPE", faqType);
        startActivity(faqIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_values_selector);
        unbinder = ButterKnife.bind(this);

        // In dark theme the action bar is painted black; this assumes the activity has a support
        // action bar.
        if (InvestPreferences.getInstance().isDarkTheme())
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black)));

        Bundle curBundle = getIntent().getExtras();
        if (curBundle != null) {
            String listTitle = curBundle.getString("LIST_TITLE");
            if (listTitle != null)
                setTitle(listTitle);
            values = curBundle.getStringArrayList("LIST_VALUES");
            // LIST_TYPE_STRATEGY defaults to false, so a plain string list is shown unless the
            // caller asks for strategies.
            isStrategyList = curBundle.getBoolean("LIST_TYPE_STRATEGY", false);
            faqType = (FaqType) curBundle.getSerializable("FAQ_TYPE");
        }

        if (isStrategyList) {
            // Strategies are limited by the selected account's options trading level; with no
            // account selected, the NoOptionsTradingAllowed level is used.
            ArrayList<OptionStrategy> optStrategies = InvestState.getInstance().getOptionsData().getSelectedAccount() != null ?
                    OptionStrategy.getListsByOptionLevel(InvestState.getInstance().getOptionsData().getSelectedAccount().getOptionsTradingLevel()) :
                    OptionStrategy.getListsByOptionLevel(OptionsTradingLevel.NoOptionsTradingAllowed);
            StrategyTypeAdapter adapter = new StrategyTypeAdapter(this, optStrategies);
            mListView.setAdapter(adapter);
        } else {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.trade_stocks_values_selector_child_view, R.id.value, values);
            mListView.setAdapter(adapter);
        }
        mListView.setOnItemClickListener(this::returnSelectedValue);

        // Update the Learn more button
        updateLearnMoreText();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings created in onCreate.
        unbinder.unbind();
    }
}
