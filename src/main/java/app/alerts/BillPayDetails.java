package app.alerts;

import java.util.ArrayList;

import app.bank.data.DeliveryMethod;

/**
 * The alert contacts kept for the session: the delivery methods last loaded by the contact
 * presenter.
 */
public class BillPayDetails {

    private static final BillPayDetails INSTANCE = new BillPayDetails();

    private ArrayList<DeliveryMethod> deliveryMethods = new ArrayList<>();

    public static BillPayDetails getInstance() {
        return INSTANCE;
    }

    public void setDeliveryMethods(ArrayList<DeliveryMethod> deliveryMethods) {
        this.deliveryMethods = deliveryMethods;
    }
}
