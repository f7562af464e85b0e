/*
 * Connects SearchViewCustomTrade to six views in its inflated layout and wires the reset and back
 * icons to its click handlers; unbind clears every field and both listeners, and it may run only
 * once.
 */
package com.dralevan.MobileBanking.evlaRo.usercontrol.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchViewCustomTrade_ViewBinding implements Unbinder {
    private SearchViewCustomTrade target;

    // region Variables
    private View viewResetSearchString;
    /**
     * The reset and back views are held so that unbind can remove their click listeners.
     */
    private View viewBackBtn;
    // endregion

    public SearchViewCustomTrade_ViewBinding(SearchViewCustomTrade target, View source) {
        this.target = target;

        View view;
        // Every lookup is required and throws with its quoted description if the id is missing, so
        // a layout that lacks any of the six views fails here.
        target.mImgMagnifyGlass = Utils.findRequiredViewAsType(source, R.id.img_magnify_glass, "field 'mImgMagnifyGlass'", ImageView.class);

        // A single lookup serves both the field and the click wiring.
        view = Utils.findRequiredView(source, R.id.img_reset_search_string, "field 'mImgResetSearchString' and method 'onClickResetSearchString'");

        target.mImgResetSearchString = Utils.castView(view, R.id.img_reset_search_string, "field 'mImgResetSearchString'", ImageView.class);

        viewResetSearchString = view;
        // Debounced, so repeat taps in quick succession are dropped; the listener captures the
        // constructor's target, not the field.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickResetSearchString();
            }
        });

        target.mEditTextSearch = Utils.findRequiredViewAsType(source, R.id.edit_text_search, "field 'mEditTextSearch'", EditText.class);

        view = Utils.findRequiredView(source, R.id.img_back_btn, "field 'mImgBackBtn' and method 'onClickBackBtn'");

        target.mImgBackBtn = Utils.castView(view, R.id.img_back_btn, "field 'mImgBackBtn'", ImageView.class);

        viewBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBackBtn();
            }
        });

        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.search_progress_bar, "field 'mProgressBar'", ProgressBar.class);

        // No cast is needed because mProgressBarContainer is declared as a plain View.
        target.mProgressBarContainer = Utils.findRequiredView(source, R.id.progress_container, "field 'mProgressBarContainer'");
    }

    @Override
    public void unbind() {
        SearchViewCustomTrade target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgMagnifyGlass = null;
        target.mImgResetSearchString = null;
        target.mEditTextSearch = null;
        target.mImgBackBtn = null;
        target.mProgressBar = null;
        target.mProgressBarContainer = null;

        // Removing the listeners stops these views from calling into the unbound control.
        viewResetSearchString.setOnClickListener(null);
        viewResetSearchString = null;

        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
    }
}
