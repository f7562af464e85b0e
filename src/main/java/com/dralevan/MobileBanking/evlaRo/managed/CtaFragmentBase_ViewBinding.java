/*
 * When constructed, the binding finds the two text views and the click container in the inflated
 * view and stores them on the target fragment. It sends clicks on the container to onClickCta.
 * unbind undoes each of these steps.
 */
package com.dralevan.MobileBanking.evlaRo.managed;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Base Call to Action UI
 */
public class CtaFragmentBase_ViewBinding extends EvlaRoBaseFragment_ViewBinding {
    private CtaFragmentBase target;

    private View ctaClickView;

    public CtaFragmentBase_ViewBinding(final CtaFragmentBase target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails with the quoted field description when the id is missing or
        // the view has another type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTvTitle'", TextView.class);
        target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'mTvMsg'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.linearLayout_invest_cta, "method 'onClickCta'");
        {
            // Kept so that unbind can detach the listener later.
            this.ctaClickView = view;
            // The debouncing listener drops a tap that follows too closely after one it has
            // already handled.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickCta(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        CtaFragmentBase target = this.target;

        // Guards against a second unbind; the fragment avoids reaching this because it sets its
        // Unbinder to null after the first call.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the view fields, so a repeated unbind hits the guard above.
        this.target = null;

        target.mTvTitle = null;
        target.mTvMsg = null;

        this.ctaClickView.setOnClickListener(null);
        this.ctaClickView = null;
        super.unbind();
    }
}
