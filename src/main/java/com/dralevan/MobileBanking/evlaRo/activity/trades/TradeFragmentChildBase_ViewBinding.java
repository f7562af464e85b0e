/*
 * Connects TradeFragmentChildBase's views and click handlers to the fragment's layout, after the
 * base fragment binding has run. A button that both fills a field and takes clicks is found once,
 * cast into its field, kept in a private View field and given a debouncing listener that calls the
 * matching onClick method. The transaction-type field and the header get only a listener and no
 * field. unbind reverses all of this: it clears the fragment's fields, removes every listener
 * through the kept views and then unbinds the base.
 */
package com.dralevan.MobileBanking.evlaRo.activity.trades;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment_ViewBinding;
import com.dralevan.MobileBanking.evlaRo.quote.QuoteAttributionView;
import com.dralevan.MobileBanking.evlaRo.usercontrol.button.InvestButton;
import com.google.android.material.textfield.TextInputEditText;

public class TradeFragmentChildBase_ViewBinding extends EvlaRoBaseFragment_ViewBinding
{
    private TradeFragmentChildBase target;
    /**
     * Views kept only so unbind can detach their click listeners; each one is set in the
     * constructor and cleared in unbind.
     */
    private View bidButtonView;
    private View midButtonView;
    private View askButtonView;
    private View orderTypeView;
    private View cancelButtonView;
    private View transactionTypeView;
    private View tradeHeaderView;

    public TradeFragmentChildBase_ViewBinding(TradeFragmentChildBase target, View view)
    {
        super(target, view);
        this.target = target;
        // findRequiredView throws when the id is missing, and castView then checks that the same
        // view is a Button, so one lookup serves both the field and the click handler.
        View view1 = Utils.findRequiredView(view, R.id.btn_bid, "field 'mBtn_bid' and method 'onClickBid'");
        target.mBtn_bid = Utils.castView(view1, R.id.btn_bid, "field 'mBtn_bid'", Button.class);
        this.bidButtonView = view1;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier
        // one is still pending, so a quick double tap calls onClickBid once.
        view1.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onClickBid();
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.btn_mid, "field 'mBtn_mid' and method 'onClickMid'");
        target.mBtn_mid = Utils.castView(view2, R.id.btn_mid, "field 'mBtn_mid'", Button.class);
        this.midButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onClickMid();
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.btn_ask, "field 'mBtn_ask' and method 'onClickAsk'");
        target.mBtn_ask = Utils.castView(view3, R.id.btn_ask, "field 'mBtn_ask'", Button.class);
        this.askButtonView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onClickAsk();
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.id_order_type_selected_value_textview, "field 'mOrderTypeTv' and method 'onClickOrderType'");
        target.mOrderTypeTv = Utils.castView(view4, R.id.id_order_type_selected_value_textview, "field 'mOrderTypeTv'", TextInputEditText.class);
        this.orderTypeView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onClickOrderType();
            }
        });
        target.edit_limit = Utils.findRequiredViewAsType(view, R.id.edit_limit, "field 'edit_limit'", TextInputEditText.class);
        // This id is an R constant, so it stays equal to the cancel button's resource id when
        // resources are regenerated.
        View view5 = Utils.findRequiredView(view, R.id.btn_cancel, "field 'btn_cancel' and method 'onClickCancel'");
        target.btn_cancel = Utils.castView(view5, R.id.btn_cancel, "field 'btn_cancel'", InvestButton.class);
        this.cancelButtonView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onClickCancel();
            }
        });
        target.btn_preview = Utils.findRequiredViewAsType(view, R.id.btn_preview, "field 'btn_preview'", InvestButton.class);
        target.attributionView = Utils.findRequiredViewAsType(view, R.id.view_quote_attribution, "field 'attributionView'", QuoteAttributionView.class);
        target.mOTCHeaderText = Utils.findRequiredViewAsType(view, R.id.trades_otc_header_text, "field 'mOTCHeaderText'", TextView.class);
        // The transaction-type view is looked up only to receive clicks. The fragment has no field
        // for it, so unbind clears no fragment field for it.
        this.transactionTypeView = Utils.findRequiredView(view, R.id.id_transaction_selected_value_textview, "method 'onClickTransactionType'");
        this.transactionTypeView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onClickTransactionType();
            }
        });
        // Clicks go to the trades_otc_header view, which has a different id from the
        // trades_otc_header_text field bound above.
        this.tradeHeaderView = Utils.findRequiredView(view, R.id.trades_otc_header, "method 'onClickTradeHeader'");
        this.tradeHeaderView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onClickTradeHeader();
            }
        });
    }

    @Override
    public void unbind()
    {
        TradeFragmentChildBase tradefragmentchildbase = target;
        // A second unbind throws because target is already null.
        if (tradefragmentchildbase == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;
        tradefragmentchildbase.mBtn_bid = null;
        tradefragmentchildbase.mBtn_mid = null;
        tradefragmentchildbase.mBtn_ask = null;
        tradefragmentchildbase.mOrderTypeTv = null;
        tradefragmentchildbase.edit_limit = null;
        tradefragmentchildbase.btn_cancel = null;
        tradefragmentchildbase.btn_preview = null;
        tradefragmentchildbase.attributionView = null;
        tradefragmentchildbase.mOTCHeaderText = null;
        // Each listener is removed before its view reference is dropped, so the released views no
        // longer call into the fragment.
        bidButtonView.setOnClickListener(null);
        bidButtonView = null;
        midButtonView.setOnClickListener(null);
        midButtonView = null;
        askButtonView.setOnClickListener(null);
        askButtonView = null;
        orderTypeView.setOnClickListener(null);
        orderTypeView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
        transactionTypeView.setOnClickListener(null);
        transactionTypeView = null;
        tradeHeaderView.setOnClickListener(null);
        tradeHeaderView = null;
        // The base binding is released last, the reverse of the constructor.
        super.unbind();
    }
}
