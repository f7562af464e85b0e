package com.dralevan.MobileBanking.evlaRo.usercontrol.collapsibletoolbar;

import com.dralevan.MobileBanking.R;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class HeaderView extends LinearLayout {
    @BindView(R.id.header_view_title)
    TextView title;

    @BindView(R.id.header_view_sub_title)
    TextView subTitle;

    public HeaderView(final Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * A null or empty string sets the view to GONE instead of showing blank text. Non-empty text
     * sets the text and makes the view visible.
     */
    private void setTextOrHide(TextView textView, final String text) {
        if (text == null || text.equals("")) {
            textView.setVisibility(GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(VISIBLE);
        }
    }

    /**
     * Set the Title and Sub Title if there is no value it will hide it.
     *
     * @param titleValue    Main Title
     * @param subTitleValue Sub Title
     */
    public void setTitles(final String titleValue, final String subTitleValue) {
        setTextOrHide(title, titleValue);
        setTextOrHide(subTitle, subTitleValue);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // title and subTitle are bound only here, once the children are inflated. They stay null
        // until then, so setTitles must come later.
        ButterKnife.bind(this);
    }
}
