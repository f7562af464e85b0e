package com.dralevan.MobileBanking.evlaRo.research.quotes;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.MarketIndex;

import java.util.Arrays;

import app.invest.InvestState;

/**
 * Picks the market index the landscape chart is compared with, from MarketIndex.getQuoteIndeies() (in that order),
 * into the shared chart settings (InvestState.getService()): its label as the primary key, its comparison key as the
 * fallback key; QuoteChartLandscapeActivity reloads its chart on RESULT_OK.
 */
public class Quote_Landscape_Chart_Compare extends EvlaRoBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String[] choices = MarketIndex.getQuoteIndeies();
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, choices));
        list.setItemChecked(Arrays.asList(choices).indexOf(InvestState.getService().getPrimaryKey()), true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            InvestState.getService().setPrimaryKey(choices[position]);
            InvestState.getService().setFallbackKey(MarketIndex.getKeyByCompare(choices[position]));
            setResult(RESULT_OK);
            finish();
        });
        setContentView(list);
    }
}
