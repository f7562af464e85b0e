/*
 * Teaser widget showing two value/label pairs under the title handled by BaseTeaserView. initViews
 * finds the four text views inside two figure containers and styles them from theme attributes.
 * bind pushes the model's title, labels and values through setters that hide any empty field.
 */
package com.dralevan.insights.personetics.teaser.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dralevan.insights.insights.R;

import teasers.DoubleFigureTeaserModel;

/**
 * Layout widget that represents teaser with two value texts and two respective label texts.
 * Bound to teasermodel.DoubleFigureTeaserModel
 */
public class DoubleFigureTeaserView extends BaseTeaserView<DoubleFigureTeaserModel> {

    private TextView value1Text;
    private TextView value2Text;
    private TextView label1Text;
    private TextView label2Text;

    public DoubleFigureTeaserView(Context context) {
        this(context, null);
    }

    public DoubleFigureTeaserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleFigureTeaserView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DoubleFigureTeaserView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initViews(Context context, View rootView, AttributeSet attrs) {
        // The base setup must run first so rootView is ready before the child lookups below.
        super.initViews(context, rootView, attrs);
        // Both figure containers reuse the same child ids (value, label). Each lookup is therefore
        // scoped to its own container rather than to rootView.
        View figure1 = rootView.findViewById(R.id.figure1);
        this.value1Text = (TextView) figure1.findViewById(R.id.value);
        this.label1Text = (TextView) figure1.findViewById(R.id.label);

        View figure2 = rootView.findViewById(R.id.figure2);
        this.value2Text = (TextView) figure2.findViewById(R.id.value);
        this.label2Text = (TextView) figure2.findViewById(R.id.label);

        // Appearances come from the FigureTeaserView attributes on the XML tag. A missing
        // attribute falls back to the given style. Recycling in finally frees the TypedArray even
        // if a read throws.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FigureTeaserView, 0, 0);
        int valueTextAppearance, labelTextAppearance;

        try {
            valueTextAppearance = a.getResourceId(R.styleable.FigureTeaserView_teaserValueTextAppearance, R.style.TeaserTextAppearance_Blue_Large_Bold);
            labelTextAppearance = a.getResourceId(R.styleable.FigureTeaserView_teaserLabelTextAppearance, R.style.TeaserTextAppearance_Secondary);
        } finally {
            a.recycle();
        }

        // Both figures share one value style and one label style, so the pairs always look alike.
        value1Text.setTextAppearance(context, valueTextAppearance);
        label1Text.setTextAppearance(context, labelTextAppearance);
        value2Text.setTextAppearance(context, valueTextAppearance);
        label2Text.setTextAppearance(context, labelTextAppearance);
    }

    @Override protected int getLayout() {
        return R.layout.ins_view_teaser_double_figure;
    }

    @Override
    public void bind(DoubleFigureTeaserModel data) {
        // The base bind runs before the field setters. setTitle is inherited from BaseTeaserView.
        super.bind(data);
        setTitle(data.getTitle());
        setLabel1(data.getLabel1());
        setLabel2(data.getLabel2());
        setValue1(data.getValue1());
        setValue2(data.getValue2());
    }

    /**
     * Null or empty text collapses the view with GONE, so it takes no space. The else branch makes
     * it VISIBLE again, because a rebound view may have been hidden by earlier data. The other
     * three setters follow the same rule.
     */
    public void setLabel1(String label1) {
        if (TextUtils.isEmpty(label1)) {
            label1Text.setVisibility(GONE);
        } else {
            label1Text.setText(label1);
            label1Text.setVisibility(VISIBLE);
        }
    }

    public void setLabel2(String label2) {
        if (TextUtils.isEmpty(label2)) {
            label2Text.setVisibility(GONE);
        } else {
            label2Text.setText(label2);
            label2Text.setVisibility(VISIBLE);
        }
    }

    public void setValue1(String value) {
        if (TextUtils.isEmpty(value)) {
            value1Text.setVisibility(GONE);
        } else {
            value1Text.setText(value);
            value1Text.setVisibility(VISIBLE);
        }
    }

    public void setValue2(String value) {
        if (TextUtils.isEmpty(value)) {
            value2Text.setVisibility(GONE);
        } else {
            value2Text.setText(value);
            value2Text.setVisibility(VISIBLE);
        }
    }
}
