/*
 * Binds the fragment_invest_order_details layout to typed view references for an order-details
 * screen. inflate creates the view tree from that layout and hands it to bind, which finds each
 * required descendant by id and passes the views to a private constructor that keeps them in final
 * fields. The root must be a ColoredSwipeRefreshLayout, and the same object is returned by getRoot
 * and exposed as refreshLayout. Binding is all or nothing: if any required view is absent, bind
 * throws a NullPointerException naming the first missing id, and no instance is created.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.quote.QuoteAttributionView;
import com.dralevan.MobileBanking.evlaRo.usercontrol.ColoredSwipeRefreshLayout;

/**
 * ViewBinding implementation for the R.layout.fragment_invest_order_details layout
 */
public final class InvestOrderDetailsBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and reached through getRoot; bind sets it to the
     * very object it also stores in refreshLayout.
     */
    private final ColoredSwipeRefreshLayout root;
    /**
     * Action buttons for the order. The constructor is private and bind calls it only after every
     * lookup has passed its null check, so none of these looked-up fields is null on a built
     * instance.
     */
    public final Button cancelButton;
    public final Button copyButton;
    public final Button marketCancelButton;
    public final Button modifyButton;
    /**
     * Nested binding built by TradeOrderEstimateBinding.bind from the view found under
     * include_footer_trade_order_estimation, so the footer's own children are reached through this
     * object rather than through fields here.
     */
    public final TradeOrderEstimateBinding footerEstimation;
    /**
     * LinearLayout containers found by the layout_operate_copy, layout_order_* and layout_strategy
     * ids; each holds the object the lookup returned, so changing its visibility or children
     * changes the live screen.
     */
    public final LinearLayout copyLayout;
    public final LinearLayout allOrNoneLayout;
    public final LinearLayout averagePriceLayout;
    public final LinearLayout commissionLayout;
    public final LinearLayout detailsLayout;
    public final LinearLayout distributionLayout;
    public final LinearLayout durationLayout;
    public final LinearLayout executedQuantityLayout;
    public final LinearLayout quantityLayout;
    public final LinearLayout reasonLayout;
    public final LinearLayout transactionLayout;
    public final LinearLayout typeLayout;
    public final LinearLayout strategyLayout;
    public final LinearLayout idLayout;
    public final LinearLayout statusLayout;
    /**
     * Scrollable body found under order_detail_view; it is a descendant of the root, not the root
     * itself.
     */
    public final ScrollView orderDetailView;
    /**
     * Same reference as root: bind casts rootView once and passes it into both the root and
     * refreshLayout constructor slots, so refresh calls made through this field act on the whole
     * inflated tree.
     */
    public final ColoredSwipeRefreshLayout refreshLayout;
    /**
     * Text views looked up by text_label_quantity and the text_order_* and text_strategy ids; bind
     * stops at the first of these that is absent.
     */
    public final TextView labelQuantity;
    public final TextView accountName;
    public final TextView allOrNone;
    public final TextView averagePrice;
    public final TextView commission;
    public final TextView datePlaced;
    public final TextView description;
    public final TextView distribution;
    public final TextView duration;
    public final TextView executedQuantity;
    public final TextView orderId;
    public final TextView quantity;
    public final TextView reason;
    public final TextView status;
    public final TextView transaction;
    public final TextView type;
    public final TextView strategy;
    public final TextView basedOn;
    /**
     * Found by view_quote_attribution. Because the generic lookup result is cast to this declared
     * type, a view of another class under that id fails with ClassCastException in bind.
     */
    public final QuoteAttributionView quoteAttribution;

    /**
     * Private, so bind is the only way to build an instance. The assignments below run in a
     * different order than the parameters, but that has no effect because each one is independent.
     */
    private InvestOrderDetailsBinding(
            ColoredSwipeRefreshLayout rootView,
            Button cancelButton,
            Button copyButton,
            Button marketCancelButton,
            Button modifyButton,
            TradeOrderEstimateBinding footerEstimation,
            LinearLayout copyLayout,
            LinearLayout allOrNoneLayout,
            LinearLayout averagePriceLayout,
            LinearLayout basedOnLayout,
            LinearLayout commissionLayout,
            LinearLayout detailsLayout,
            LinearLayout distributionLayout,
            LinearLayout durationLayout,
            LinearLayout executedQuantityLayout,
            LinearLayout idLayout,
            LinearLayout quantityLayout,
            LinearLayout reasonLayout,
            LinearLayout statusLayout,
            LinearLayout transactionLayout,
            LinearLayout typeLayout,
            LinearLayout strategyLayout,
            ScrollView orderDetailView,
            ColoredSwipeRefreshLayout refreshLayout,
            TextView labelQuantity,
            TextView accountName,
            TextView allOrNone,
            TextView averagePrice,
            TextView basedOn,
            TextView commission,
            TextView datePlaced,
            TextView description,
            TextView distribution,
            TextView duration,
            TextView executedQuantity,
            TextView orderId,
            TextView quantity,
            TextView reason,
            TextView status,
            TextView transaction,
            TextView type,
            TextView strategy,
            QuoteAttributionView quoteAttribution) {
        this.root = rootView;
        this.idLayout = idLayout;
        this.statusLayout = statusLayout;
        this.basedOn = basedOn;
        this.cancelButton = cancelButton;
        this.copyButton = copyButton;
        this.marketCancelButton = marketCancelButton;
        this.modifyButton = modifyButton;
        this.footerEstimation = footerEstimation;
        this.copyLayout = copyLayout;
        this.allOrNoneLayout = allOrNoneLayout;
        this.averagePriceLayout = averagePriceLayout;
        this.commissionLayout = commissionLayout;
        this.detailsLayout = detailsLayout;
        this.distributionLayout = distributionLayout;
        this.durationLayout = durationLayout;
        this.executedQuantityLayout = executedQuantityLayout;
        this.quantityLayout = quantityLayout;
        this.reasonLayout = reasonLayout;
        this.transactionLayout = transactionLayout;
        this.typeLayout = typeLayout;
        this.strategyLayout = strategyLayout;
        this.orderDetailView = orderDetailView;
        this.refreshLayout = refreshLayout;
        this.labelQuantity = labelQuantity;
        this.accountName = accountName;
        this.allOrNone = allOrNone;
        this.averagePrice = averagePrice;
        this.commission = commission;
        this.datePlaced = datePlaced;
        this.description = description;
        this.distribution = distribution;
        this.duration = duration;
        this.executedQuantity = executedQuantity;
        this.orderId = orderId;
        this.quantity = quantity;
        this.reason = reason;
        this.status = status;
        this.transaction = transaction;
        this.type = type;
        this.strategy = strategy;
        this.quoteAttribution = quoteAttribution;
    }

    /**
     * Returns the ColoredSwipeRefreshLayout root rather than a plain View, narrowing ViewBinding's
     * return type so callers can use the refresh API without casting.
     */
    @Override
    public ColoredSwipeRefreshLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and without attaching. The root then gets no parent-supplied layout
     * parameters, and the caller must add getRoot to a container itself.
     */
    public static InvestOrderDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates fragment_invest_order_details and binds it. parent may be null only when
     * attachToParent is false, because attaching calls parent.addView.
     */
    public static InvestOrderDetailsBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when a parent is given. That way LayoutInflater still builds
        // layout parameters suited to the parent but returns the layout's own root; if
        // attachToRoot were true, inflate would return the parent instead, and the root cast in
        // bind would act on the wrong view.
        View root = inflater.inflate(R.layout.fragment_invest_order_details, parent, false);
        // Adds the root as the last child of parent; with a null parent this throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attachment, so a failing bind leaves the inflated root already added
        // to parent.
        return bind(root);
    }

    /**
     * Builds a binding from an already-inflated tree. Each lookup searches below rootView, and
     * lookups run in a fixed order, so the first null ends the search.
     */
    public static InvestOrderDetailsBinding bind(View rootView) {
        // Looks up every required child view; the first missing one breaks out with its id.
        int id;
        // The labeled block stands in for a chain of nested ifs: every break jumps past the return
        // straight to the throw below, with id still holding the id that failed. For example, if
        // btn_order_copy is absent, the cancel button check passes, id becomes
        // R.id.btn_order_copy, the null check breaks, and the exception names that id.
        missingId: {
            id = R.id.btn_order_cancel;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.btn_order_copy;
            Button copyButton = ViewBindings.findChildViewById(rootView, id);
            if (copyButton == null) {
                break missingId;
            }

            id = R.id.btn_order_market_cancel;
            Button marketCancelButton = ViewBindings.findChildViewById(rootView, id);
            if (marketCancelButton == null) {
                break missingId;
            }

            id = R.id.btn_order_modify;
            Button modifyButton = ViewBindings.findChildViewById(rootView, id);
            if (modifyButton == null) {
                break missingId;
            }

            // The include's id is looked up as a plain View and wrapped only once found, so a
            // missing include reports its own id rather than failing inside the nested bind.
            id = R.id.include_footer_trade_order_estimation;
            View footerEstimation = ViewBindings.findChildViewById(rootView, id);
            if (footerEstimation == null) {
                break missingId;
            }
            // Nothing here catches exceptions, so any failure thrown by the nested bind propagates
            // unchanged to this method's caller.
            TradeOrderEstimateBinding binding_footerEstimation = TradeOrderEstimateBinding.bind(footerEstimation);

            id = R.id.layout_operate_copy;
            LinearLayout copyLayout = ViewBindings.findChildViewById(rootView, id);
            if (copyLayout == null) {
                break missingId;
            }

            id = R.id.layout_order_all_or_none;
            LinearLayout allOrNoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (allOrNoneLayout == null) {
                break missingId;
            }

            id = R.id.layout_order_average_price;
            LinearLayout averagePriceLayout = ViewBindings.findChildViewById(rootView, id);
            if (averagePriceLayout == null) {
                break missingId;
            }

            id = R.id.layout_order_based_on;
            LinearLayout basedOnLayout = ViewBindings.findChildViewById(rootView, id);
            if (basedOnLayout == null) {
                break missingId;
            }

            id = R.id.layout_order_commission;
            LinearLayout commissionLayout = ViewBindings.findChildViewById(rootView, id);
            if (commissionLayout == null) {
                break missingId;
            }

            id = R.id.layout_order_details;
            LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = R.id.layout_order_distribution;
            LinearLayout distributionLayout = ViewBindings.findChildViewById(rootView, id);
            if (distributionLayout == null) {
                break missingId;
            }

            id = R.id.layout_order_duration;
            LinearLayout durationLayout = ViewBindings.findChildViewById(rootView, id);
            if (durationLayout == null) {
                break missingId;
            }

            id = R.id.layout_order_executed_quantity;
            LinearLayout executedQuantityLayout = ViewBindings.findChildViewById(rootView, id);
            if (executedQuantityLayout == null) {
                break missingId;
            }

            id = R.id.layout_order_id;
            LinearLayout idLayout = ViewBindings.findChildViewById(rootView, id);
            if (idLayout == null) {
                break missingId;
            }

            id = R.id.layout_order_quantity;
            LinearLayout quantityLayout = ViewBindings.findChildViewById(rootView, id);
            if (quantityLayout == null) {
                break missingId;
            }

            id = R.id.layout_order_reason;
            LinearLayout reasonLayout = ViewBindings.findChildViewById(rootView, id);
            if (reasonLayout == null) {
                break missingId;
            }

            id = R.id.layout_order_status;
            LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.layout_order_transaction;
            LinearLayout transactionLayout = ViewBindings.findChildViewById(rootView, id);
            if (transactionLayout == null) {
                break missingId;
            }

            id = R.id.layout_order_type;
            LinearLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
            if (typeLayout == null) {
                break missingId;
            }

            id = R.id.layout_strategy;
            LinearLayout strategyLayout = ViewBindings.findChildViewById(rootView, id);
            if (strategyLayout == null) {
                break missingId;
            }

            id = R.id.order_detail_view;
            ScrollView orderDetailView = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailView == null) {
                break missingId;
            }

            // The root is not looked up: rootView is cast directly, and the cast throws
            // ClassCastException if the layout root is some other class. Because the cast comes
            // after the order_detail_view check, a missing earlier view is reported first.
            ColoredSwipeRefreshLayout refreshLayout = (ColoredSwipeRefreshLayout) rootView;

            id = R.id.text_label_quantity;
            TextView labelQuantity = ViewBindings.findChildViewById(rootView, id);
            if (labelQuantity == null) {
                break missingId;
            }

            id = R.id.text_order_account_name;
            TextView accountName = ViewBindings.findChildViewById(rootView, id);
            if (accountName == null) {
                break missingId;
            }

            id = R.id.text_order_all_or_none;
            TextView allOrNone = ViewBindings.findChildViewById(rootView, id);
            if (allOrNone == null) {
                break missingId;
            }

            id = R.id.text_order_average_price;
            TextView averagePrice = ViewBindings.findChildViewById(rootView, id);
            if (averagePrice == null) {
                break missingId;
            }

            id = R.id.text_order_based_on;
            TextView basedOn = ViewBindings.findChildViewById(rootView, id);
            if (basedOn == null) {
                break missingId;
            }

            id = R.id.text_order_commission;
            TextView commission = ViewBindings.findChildViewById(rootView, id);
            if (commission == null) {
                break missingId;
            }

            id = R.id.text_order_date_placed;
            TextView datePlaced = ViewBindings.findChildViewById(rootView, id);
            if (datePlaced == null) {
                break missingId;
            }

            id = R.id.text_order_description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.text_order_distribution;
            TextView distribution = ViewBindings.findChildViewById(rootView, id);
            if (distribution == null) {
                break missingId;
            }

            id = R.id.text_order_duration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.text_order_executed_quantity;
            TextView executedQuantity = ViewBindings.findChildViewById(rootView, id);
            if (executedQuantity == null) {
                break missingId;
            }

            id = R.id.text_order_id;
            TextView orderId = ViewBindings.findChildViewById(rootView, id);
            if (orderId == null) {
                break missingId;
            }

            id = R.id.text_order_quantity;
            TextView quantity = ViewBindings.findChildViewById(rootView, id);
            if (quantity == null) {
                break missingId;
            }

            id = R.id.text_order_reason;
            TextView reason = ViewBindings.findChildViewById(rootView, id);
            if (reason == null) {
                break missingId;
            }

            id = R.id.text_order_status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.text_order_transaction;
            TextView transaction = ViewBindings.findChildViewById(rootView, id);
            if (transaction == null) {
                break missingId;
            }

            id = R.id.text_order_type;
            TextView type = ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            id = R.id.text_strategy;
            TextView strategy = ViewBindings.findChildViewById(rootView, id);
            if (strategy == null) {
                break missingId;
            }

            id = R.id.view_quote_attribution;
            QuoteAttributionView quoteAttribution = ViewBindings.findChildViewById(rootView, id);
            if (quoteAttribution == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; refreshLayout is passed twice, once as the
            // root and once for its own field. Arguments must match the constructor's parameter
            // order exactly, because many share the LinearLayout or TextView type and a swap would
            // still compile.
            return new InvestOrderDetailsBinding(refreshLayout, cancelButton,
                    copyButton, marketCancelButton, modifyButton, binding_footerEstimation,
                    copyLayout, allOrNoneLayout, averagePriceLayout, basedOnLayout,
                    commissionLayout, detailsLayout, distributionLayout, durationLayout,
                    executedQuantityLayout, idLayout, quantityLayout, reasonLayout,
                    statusLayout, transactionLayout, typeLayout, strategyLayout, orderDetailView,
                    refreshLayout, labelQuantity, accountName, allOrNone,
                    averagePrice, basedOn, commission, datePlaced, description,
                    distribution, duration, executedQuantity, orderId, quantity, reason, status,
                    transaction, type, strategy, quoteAttribution);
        }
        // Runs only after a break; getResourceName turns the failing id into its full
        // package:type/entry resource name, so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means callers get an exception rather than a partly built binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
