/*
 * Shows the AlertMessage values from the starting intent in a vertical list, returns the first
 * value tapped to the caller, and then closes.
 */
package com.dralevan.MobileBanking.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dralevan.MobileBanking.BaseActivity;

import java.util.ArrayList;

import app.account3.AlertMessage;
import app.adapter3.ItemListAdapter;
import ui.binding.FragmentInputValuesListBinding;

/**
 * Picks one value from a list: the caller passes FRAGMENT_TITLE, REQUEST_CODE and the values in
 * INPUT_VALUE_LIST; the pick comes back as RESULT_OK with REQUEST_CODE, SELECTED_POSITION and
 * SELECTED_VALUE.
 */
public class InputValueListActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentInputValuesListBinding binding = FragmentInputValuesListBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        setTitle(getIntent().getStringExtra("FRAGMENT_TITLE"));

        // A missing list shows an empty screen instead of failing.
        ArrayList<AlertMessage> values = getIntent().getParcelableArrayListExtra("INPUT_VALUE_LIST");
        binding.valuesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.valuesRecyclerView.setAdapter(new ItemListAdapter(
                values != null ? values : new ArrayList<>(), this::onValueSelected));
    }

    private void onValueSelected(int position, AlertMessage value) {
        Intent result = new Intent();
        // The request code is sent back so one result handler can tell pickers apart; it is -1 if
        // the caller sent none.
        result.putExtra("REQUEST_CODE", getIntent().getIntExtra("REQUEST_CODE", -1));
        result.putExtra("SELECTED_POSITION", position);
        result.putExtra("SELECTED_VALUE", value);
        // The result is set before finish so the caller receives it. Backing out instead returns
        // RESULT_CANCELED with no data.
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
