package com.dralevan.MobileBanking.evlaRo.usercontrol.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralevan.MobileBanking.R;

/**
 * This is custom control for searching by matching the start string by text change. This contain its own editor listeners.
 */
public class SearchViewCustomTrade extends FrameLayout {
    // Variables
    private SearchTradeListener listener;

    @BindView(R.id.progress_container)
    View mProgressBarContainer;

    @BindView(R.id.edit_text_search)
    EditText mEditTextSearch;

    @BindView(R.id.img_magnify_glass)
    ImageView mImgMagnifyGlass;

    @BindView(R.id.img_reset_search_string)
    ImageView mImgResetSearchString;

    @BindView(R.id.img_back_btn)
    ImageView mImgBackBtn;

    @BindView(R.id.search_progress_bar)
    ProgressBar mProgressBar;

    public SearchViewCustomTrade(Context context, SearchTradeListener tradeListener) {
        super(context);

        listener = tradeListener;

        setupView();
    }

    /**
     * Initialize the view and add to this Frame layout.
     */
    private void setupView() {
        // Same layout as SearchTradeEnhancedControl, with the back button shown and the magnifying
        // glass hidden.
        final View view = inflate(getContext(), R.layout.invest_search_enhanced_actionbar_control, null);

        ButterKnife.bind(this, view);
        addView(view);

        mImgBackBtn.setVisibility(View.VISIBLE);
        mImgMagnifyGlass.setVisibility(View.GONE);

        // Progress starts hidden and appears only once text is entered.
        hideProgress();

        mEditTextSearch.setCursorVisible(true);
        // Cleared before setupListeners attaches the watcher, so this does not reach
        // afterTextChanged.
        mEditTextSearch.setText("");

        setupListeners();
    }

    /**
     * When the search button is clicked then time the keyboard this will be called so we can display the results.
     *
     * @param textView Text view control
     * @param actionId Id of type of action.
     * @param keyEvent Key event of the action.
     * @return Always false, the action is not consumed.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only IME_ACTION_SEARCH submits the current text; other action ids are ignored. Returning
        // false keeps the default editor handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
            listener.onQuerySubmit(mEditTextSearch.getText().toString());

        return false;
    }

    /**
     * Setup the text change and editor action listeners.
     */
    private void setupListeners() {
        // As the user types we need to update the search results
        mEditTextSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                final String value = s.toString();

                // Empty text hides the progress and the reset button without notifying the
                // listener. Any other text shows both and forwards the query.
                if (value.equals("")) {
                    hideProgress();
                    mImgResetSearchString.setVisibility(View.GONE);
                } else {
                    mImgResetSearchString.setVisibility(View.VISIBLE);
                    // Progress stays visible until hideProgress is called or the text becomes
                    // empty.
                    showProgress();

                    if (listener != null)
                        listener.onQueryChange(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        final SearchViewCustomTrade trade = this;

        // As the user clicks enter ot search.
        mEditTextSearch.setOnEditorActionListener((textView, i, keyEvent) -> trade.onEditorAction(textView, i, keyEvent));
    }

    public void hideProgress() {
        mProgressBarContainer.setVisibility(View.GONE);
        mProgressBar.setVisibility(GONE);
        // Alpha goes back to 0, so showProgress fades in from transparent over 200 ms.
        mProgressBar.animate().setDuration(200).alpha(0.0f).start();
    }

    public void showProgress() {
        mProgressBarContainer.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(VISIBLE);
        mProgressBar.animate().setDuration(200).alpha(1.0f).start();
    }

    /**
     * When back button is clicked the listener is notified.
     */
    @OnClick(R.id.img_back_btn)
    public void onClickBackBtn() {
        // The listener must be set; the back click calls it without a check.
        listener.onBackClicked();
    }

    /**
     * When the reset button is clicked we clear the search string.
     */
    @OnClick(R.id.img_reset_search_string)
    public void onClickResetSearchString() {
        mImgResetSearchString.setVisibility(View.GONE);
        // setText("") also fires afterTextChanged, which hides the reset button and the progress
        // before onResetSearch runs.
        mEditTextSearch.setText("");

        hideProgress();

        listener.onResetSearch();
    }


    public interface SearchTradeListener {
        void onResetSearch();

        void onBackClicked();

        void onQueryChange(String newText);

        void onQuerySubmit(String query);
    }
}
