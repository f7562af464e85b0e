/*
 * Defines how the order detail screen and its presenter talk to each other. The presenter loads
 * one selected order, refreshes it, cancels it, or hands it off to be modified or copied. The
 * nested view interface receives each formatted field, visibility toggle and navigation request.
 * The view exposes one getter, getTitle2, which the presenter reads back to build bottom text.
 */
package app.orderdetail;

import app.home.PortfolioView;
import app.invest.orders.SelectedOrder;
import app.orders.OrderHolder;

import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ScreenTarget;

import java.util.Date;

public interface OrderDetailPresenter {

    void refresh();

    void cancelOrder();

    /**
     * When replace is true, the existing order is modified; when false, it is copied into a new
     * one.
     */
    void modifyOrCopy(boolean replace);

    /**
     * Stores the order and starts loading its details; a null order is ignored.
     */
    void setOrderRequest(SelectedOrder order);

    void hideOrderActions();

    void dispose();

    //region View
    interface OrderDetailView extends PortfolioView {
        void showAdvanced(boolean show);
        void setSymbol(String value);
        void setBottomText(String value);
        void setStopPrice(String value);
        void showExpiration(boolean show);
        void setPriceText(String value);
        void setCancelEnabled(boolean enabled);
        void showQuantity(boolean show);

        void setDescriptionWithColor(String value, int color);
        void setQuantityLabel(String value);
        void setClosed(boolean closed);
        /**
         * The implementation passes fillTime from the ask and bid times of the quote through
         * DateUtils2.latest.
         */
        void setQuoteInfo(String info, Date fillTime);
        void setHeaderVisible(boolean visible);

        void showSuccess();
        void setTotalLabel(String value);
        void setCommission(String value);
        void showPrice(boolean show);
        void setOrderType(String value);
        void setModifyEnabled(boolean enabled);
        void setQuantityValue(String value);
        void setOrderId(String value);
        void setAccount(String value);
        void setButtonsVisible(boolean visible);
        void setAllOrNone(String value);
        /**
         * more is true when the notes text splits into more than three space-separated words.
         */
        void setNotes(String value, boolean more);
        void setDuration(String value);
        void setSecurityType(String value);
        void setStatus(String value);
        void setCancelable2(boolean cancelable);
        void setLoadingVisible(boolean progress);
        CharSequence getTitle2();

        void showAmount(boolean show);
        void navigateToTrade(OrderHolder order, boolean animate, ScreenTarget screen);
        void showReplace(boolean show);
        void showDetails(boolean show);
        void setExpiration(String value);
        void showNotes(boolean show);
        void setTimeInForce(String value);
    }
    //endregion
}
