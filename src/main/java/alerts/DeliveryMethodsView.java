/*
 * Callbacks for ContactPresenter's delivery-method loading: the parsed list or a failure.
 */
package alerts;

import java.util.List;

import callbacks.ApiCallback;

import app.bank.data.DeliveryMethod;

public interface DeliveryMethodsView extends ApiCallback
{
    void onSuccess(List<DeliveryMethod> methodList);
    void onDeliveryMethodsFailed();
}
