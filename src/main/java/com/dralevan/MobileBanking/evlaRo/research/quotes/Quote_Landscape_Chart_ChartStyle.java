/*
 * Lists the chart style descriptions with the saved one checked. A tap stores the chosen
 * description in the shared chart settings and closes with RESULT_OK. Leaving with back stores
 * nothing and keeps the default result.
 */
package com.dralevan.MobileBanking.evlaRo.research.quotes;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ChartType;

import java.util.Arrays;

import app.invest.InvestState;

/**
 * Picks the landscape chart's chart style from ChartType.getAllChartTypeDescription() (in that order) into the shared chart settings
 * (InvestState.getService()); QuoteChartLandscapeActivity reloads its chart on RESULT_OK.
 */
public class Quote_Landscape_Chart_ChartStyle extends EvlaRoBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String[] choices = ChartType.getAllChartTypeDescription();
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, choices));
        // The checked row is the saved description's index among the choices; indexOf gives -1
        // when the saved description is not one of them.
        list.setItemChecked(Arrays.asList(choices).indexOf(InvestState.getService().getTrendDescription()), true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The tapped position indexes choices directly, because the adapter shows the same
            // array in the same order.
            InvestState.getService().setTrendDescription(choices[position]);
            setResult(RESULT_OK);
            finish();
        });
        setContentView(list);
    }
}
