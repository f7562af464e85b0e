/*
 * Binds the selector activity's list view and Learn more text, sends clicks on that text to
 * onClickLearnMore together with the clicked view, and undoes all of it in unbind.
 */
package com.dralevan.MobileBanking.evlaRo.activity.trades;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity_ViewBinding;

public class TradeStockValuesSelectorActivity_ViewBinding extends EvlaRoBaseActivity_ViewBinding
{
    private TradeStockValuesSelectorActivity target;
    private View learnMoreView;

    public TradeStockValuesSelectorActivity_ViewBinding(TradeStockValuesSelectorActivity target, View view)
    {
        super(target, view);
        this.target = target;
        target.mListView = Utils.findRequiredViewAsType(view, R.id.trade_stock_values_selector_list_view, "field 'mListView'", ListView.class);
        // The view parameter is reused: from here on it refers to the Learn more text rather than
        // the root, and the listener setup below relies on that.
        view = Utils.findRequiredView(view, R.id.text_learn_more, "field 'mTextLearnMore' and method 'onClickLearnMore'");
        target.mTextLearnMore = Utils.castView(view, R.id.text_learn_more, "field 'mTextLearnMore'", TextView.class);
        // Kept so unbind can remove the listener.
        learnMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onClickLearnMore(view);
            }
        });
    }

    @Override
    public void unbind()
    {
        TradeStockValuesSelectorActivity tradestockvaluesselectoractivity = target;
        // Throws on a second unbind, because target is cleared on the first.
        if (tradestockvaluesselectoractivity == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;
        tradestockvaluesselectoractivity.mListView = null;
        tradestockvaluesselectoractivity.mTextLearnMore = null;
        learnMoreView.setOnClickListener(null);
        learnMoreView = null;
        super.unbind();
    }
}
