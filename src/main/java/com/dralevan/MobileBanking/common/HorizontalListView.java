package com.dralevan.MobileBanking.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list laid out in one horizontal row, as the activity calendar layouts place it
 * (R.id.horizontallistview).
 */
public class HorizontalListView extends RecyclerView {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }
}
