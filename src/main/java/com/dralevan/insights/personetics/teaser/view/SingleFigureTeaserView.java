/*
 * Teaser widget showing one large value with a label. initViews finds both text views and styles
 * them from FigureTeaserView theme attributes. bind sets the title and passes the label and value
 * through setters that hide empty fields.
 */
package com.dralevan.insights.personetics.teaser.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dralevan.insights.insights.R;

import teasers.SingleFigureTeaserModel;

/**
 * Layout widget that represents large single value with label.
 * Bound to teasermodel.SingleFigureTeaserModel
 */
public class SingleFigureTeaserView extends BaseTeaserView<SingleFigureTeaserModel>{
    private TextView labelText;
    private TextView valueText;

    public SingleFigureTeaserView(Context context) {
        this(context, null);
    }

    public SingleFigureTeaserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleFigureTeaserView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SingleFigureTeaserView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initViews(Context context, View rootView, AttributeSet attrs) {
        super.initViews(context, rootView, attrs);
        this.valueText = (TextView) rootView.findViewById(R.id.value);
        this.labelText = (TextView) rootView.findViewById(R.id.label);

        // Missing attributes fall back to TeaserTextAppearance_Blue_Large_Bold for the value and
        // TeaserTextAppearance_Secondary for the label. Recycling in finally frees the array even
        // when a read fails.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FigureTeaserView, 0, 0);
        int valueTextAppearance, labelTextAppearance;

        try {
            valueTextAppearance = a.getResourceId(R.styleable.FigureTeaserView_teaserValueTextAppearance, R.style.TeaserTextAppearance_Blue_Large_Bold);
            labelTextAppearance = a.getResourceId(R.styleable.FigureTeaserView_teaserLabelTextAppearance, R.style.TeaserTextAppearance_Secondary);
        } finally {
            a.recycle();
        }

        // Styling happens once at setup, so bind only changes text and visibility.
        valueText.setTextAppearance(context, valueTextAppearance);
        labelText.setTextAppearance(context, labelTextAppearance);
    }

    @Override
    protected int getLayout() {
        return R.layout.ins_view_teaser_single_figure;
    }

    @Override
    public void bind(SingleFigureTeaserModel data) {
        // The base bind runs first; setTitle is inherited from BaseTeaserView.
        super.bind(data);
        setTitle(data.getTitle());
        setLabel(data.getLabel());
        setValue(data.getValue());
    }

    /**
     * Null or empty text sets GONE, so the view leaves no gap. Non-empty text sets VISIBLE again,
     * undoing a hide left by earlier data. setValue follows the same rule.
     */
    public void setLabel(String label) {
        if (TextUtils.isEmpty(label)) {
            labelText.setVisibility(GONE);
        } else {
            labelText.setText(label);
            labelText.setVisibility(VISIBLE);
        }
    }

    public void setValue(String value) {
        if (TextUtils.isEmpty(value)) {
            valueText.setVisibility(GONE);
        } else {
            valueText.setText(value);
            valueText.setVisibility(VISIBLE);
        }
    }
}
