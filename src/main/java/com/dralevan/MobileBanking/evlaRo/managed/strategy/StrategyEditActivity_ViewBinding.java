/*
 * Connects StrategyEditActivity's three bound view fields to views in the inflated layout. The
 * constructor first lets the base binding handle the base activity's fields, then looks each view
 * up by id with its expected type. unbind clears those fields and then the base's. It can run only
 * once.
 */
package com.dralevan.MobileBanking.evlaRo.managed.strategy;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity_ViewBinding;


public class StrategyEditActivity_ViewBinding extends EvlaRoBaseActivity_ViewBinding
{
    private StrategyEditActivity target;

    /**
     * If an id is missing or a view has the wrong class, findRequiredViewAsType fails. The field
     * name string is included in its message.
     */
    public StrategyEditActivity_ViewBinding(StrategyEditActivity target, View view)
    {
        super(target, view);
        this.target = target;

        target.mTextInfo = Utils.findRequiredViewAsType(view, R.id.text_info, "field 'mTextInfo'", TextView.class);
        target.mImgInfo = Utils.findRequiredViewAsType(view, R.id.img_info, "field 'mImgInfo'", ImageView.class);
        target.mRellayoutViewContainer = Utils.findRequiredViewAsType(view, R.id.rellayout_view_container, "field 'mRellayoutViewContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind()
    {
        StrategyEditActivity target = this.target;
        // target is cleared below, so a second unbind reaches this check and throws.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTextInfo = null;
        target.mImgInfo = null;
        target.mRellayoutViewContainer = null;
        // The base binding is released after this class's own fields are cleared.
        super.unbind();
    }
}
