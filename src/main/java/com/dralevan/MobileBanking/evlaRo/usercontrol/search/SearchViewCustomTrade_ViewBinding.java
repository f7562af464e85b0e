package com.dralevan.MobileBanking.evlaRo.usercontrol.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;

import j1.b_2;
import j1.c_2;

public class SearchViewCustomTrade_ViewBinding implements Unbinder {
    private SearchViewCustomTrade target;

    // region Variables
    private View viewResetSearchString;
    private View viewBackBtn;
    // endregion

    public SearchViewCustomTrade_ViewBinding(SearchViewCustomTrade target, View source) {
        this.target = target;

        View view;
        // mImgMagnifyGlass, mEditTextSearch, mProgressBar and the container get no click handler.
        // Only the reset and back buttons do.
        target.mImgMagnifyGlass = c_2.e(source, R.id.img_magnify_glass, "field 'mImgMagnifyGlass'", ImageView.class);

        // One view serves both the mImgResetSearchString field and the click forward to
        // onClickResetSearchString.
        view = c_2.d(source, R.id.img_reset_search_string, "field 'mImgResetSearchString' and method 'onClickResetSearchString'");

        target.mImgResetSearchString = c_2.b(view, R.id.img_reset_search_string, "field 'mImgResetSearchString'", ImageView.class);

        // Kept so that unbind can clear its click listener.
        viewResetSearchString = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View p0) {
                target.onClickResetSearchString();
            }
        });

        target.mEditTextSearch = c_2.e(source, R.id.edit_text_search, "field 'mEditTextSearch'", EditText.class);

        view = c_2.d(source, R.id.img_back_btn, "field 'mImgBackBtn' and method 'onClickBackBtn'");

        target.mImgBackBtn = c_2.b(view, R.id.img_back_btn, "field 'mImgBackBtn'", ImageView.class);

        // Kept so that unbind can clear its click listener.
        viewBackBtn = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View p0) {
                target.onClickBackBtn();
            }
        });

        target.mProgressBar = c_2.e(source, R.id.search_progress_bar, "field 'mProgressBar'", ProgressBar.class);

        // The container is bound as a plain View with no cast.
        target.mProgressBarContainer = c_2.d(source, R.id.progress_container, "field 'mProgressBarContainer'");
    }

    @Override
    public void unbind() {
        SearchViewCustomTrade target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled in the order they were bound.
        target.mImgMagnifyGlass = null;
        target.mImgResetSearchString = null;
        target.mEditTextSearch = null;
        target.mImgBackBtn = null;
        target.mProgressBar = null;
        target.mProgressBarContainer = null;

        // Both click listeners are removed so taps no longer reach the unbound target.
        viewResetSearchString.setOnClickListener(null);
        viewResetSearchString = null;

        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
    }
}
