package app.home;

import app.bank.data.ServiceError;

/**
 * Base of the order screens' view (OrderPreviewView): how a service error of a preview or quote
 * request reaches the screen.
 */
public interface RateType {
    void handleError(ServiceError error);
}
