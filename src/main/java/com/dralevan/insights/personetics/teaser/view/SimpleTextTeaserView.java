/*
 * Teaser widget with no extra views of its own. It only supplies a layout, and all inflation and
 * binding come from BaseTeaserView.
 */
package com.dralevan.insights.personetics.teaser.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dralevan.insights.insights.R;

import teasers.SimpleTextTeaserModel;

/**
 * Layout widget that represents a simple text teaser.
 * Bound to teasermodel.SimpleTextTeaserModel
 */
public class SimpleTextTeaserView extends BaseTeaserView<SimpleTextTeaserModel> {

    public SimpleTextTeaserView(Context context) {
        this(context, null);
    }

    public SimpleTextTeaserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleTextTeaserView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);

    }

    public SimpleTextTeaserView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * This layout needs only the views BaseTeaserView binds, since no initViews or bind override
     * adds more.
     */
    @Override protected int getLayout() {
        return R.layout.ins_view_teaser_simple_text;
    }
}
