package com.dralevan.MobileBanking.evlaRo.usercontrol.search;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralevan.MobileBanking.R;

/**
 * Setup search bar that will launch Enhanced Search View Activity.
 */
public class SearchTradeEnhancedControl extends FrameLayout {
    @BindView(R.id.edit_text_search)
    EditText mEditText;

    private SearchClickListener listener;

    public SearchTradeEnhancedControl(Context context, SearchClickListener mclistener) {
        super(context);

        listener = mclistener;
        setupView();
    }

    /**
     * Build the View layout and add to control.
     */
    private void setupView() {
        final View view = inflate(getContext(), R.layout.invest_search_enhanced_actionbar_control, null);

        // Binds into the inflated view before it is added. mEditText is null until this runs.
        ButterKnife.bind(this, view);

        addView(view);

        // Not focusable, so a tap brings up no keyboard here and only triggers
        // onClickEditTextSearch.
        mEditText.setFocusable(false);
    }

    private void setEditTextEnabled() {
        mEditText.setClickable(true);
        mEditText.setEnabled(true);
    }

    /**
     * Setup click listener when user clicks search edit text. Once the value is clicked the Edit text is disabled for a second
     * and search listener is called.
     */
    @OnClick
    public void onClickEditTextSearch() {
        // Disabled for 1000 ms, one second, so repeat taps cannot reach the listener again in that
        // time.
        mEditText.setClickable(false);
        mEditText.setEnabled(false);

        final SearchTradeEnhancedControl control = this;
        mEditText.postDelayed(() -> control.setEditTextEnabled(), 1000);

        // The listener comes from the constructor and must be non-null; it is called without a
        // check.
        listener.onSearchClick();
    }

    /**
     * Callback listener to have the Activity handle the launch of the Enhanced search.
     */
    public interface SearchClickListener {
        void onSearchClick();
    }
}
