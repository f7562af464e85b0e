/*
 * Static setters write a DepositFragment's presenter and flow-service fields directly, which works
 * because those fields are package-private in this package.
 */
package app.deposit3;

import billpay.BillPayService;

public final class DepositFragmentBinder {

  public static void setPresenter(DepositFragment activity,
                                  OrderEntryPresenter presenter) {

    activity.presenter = presenter;
  }

  public static void setFlowController(DepositFragment activity,
                                       BillPayService flowController) {

    activity.flowController = flowController;
  }
}
