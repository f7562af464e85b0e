/*
 * Contract for loading inbound invoices. The view receives a page number, the sender's full name
 * and one unpaid invoice, or an integer error code.
 */
package app.transfer2;

import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice;

import app.base.BasePresenter;
import mvp.MvpView;

public interface InboundInvoicePresenter extends BasePresenter {
    void loadInvoices();

    interface InvoiceView extends MvpView {
        void showInvoice(Integer pageNum, String userFullName, InboundInvoice unpaidInvoice);

        void showErrorCode(int imageView);
    }
}
