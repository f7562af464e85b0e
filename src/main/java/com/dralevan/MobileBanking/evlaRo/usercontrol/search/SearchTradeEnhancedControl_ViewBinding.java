/*
 * Connects SearchTradeEnhancedControl to its search field: the field is stored and its clicks are
 * routed to onClickEditTextSearch, and unbind undoes both.
 */
package com.dralevan.MobileBanking.evlaRo.usercontrol.search;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchTradeEnhancedControl_ViewBinding implements Unbinder {
    private SearchTradeEnhancedControl target;

    // region Variables
    private View viewEditTextSearch;
    // endregion

    public SearchTradeEnhancedControl_ViewBinding(SearchTradeEnhancedControl target, View source) {
        this.target = target;

        View view;
        // Throws with the quoted description if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.edit_text_search, "field 'mEditText' and method 'onClickEditTextSearch'");

        target.mEditText = Utils.castView(view, R.id.edit_text_search, "field 'mEditText'", EditText.class);
        // The view is kept so that unbind can detach the click listener.
        viewEditTextSearch = view;

        // The listener holds the constructor's target, not the field, so setting the field to null
        // in unbind does not stop it; clearing the listener does.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEditTextSearch();
            }
        });
    }

    @Override
    public void unbind() {
        SearchTradeEnhancedControl target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditText = null;

        viewEditTextSearch.setOnClickListener(null);
        viewEditTextSearch = null;
    }
}
