/*
 * Static helpers that write each given collaborator straight into the matching package-visible
 * field of an RTPActivity, one field per method. Nothing is checked, so a null argument is stored
 * as it is.
 */
package com.dralevan.MobileBanking.rtp;

import app.mapping.SessionState;
import app.transfer2.InboundInvoicePresenter;

import billpay.BillPayService;

import app.zelle.core.ZelleErrorParser;

public final class RTPActivityInjector {

  public static void injectTransactionState(RTPActivity instance, SessionState transactionState) {
    instance.transactionState = transactionState;
  }

  public static void injectPresenter(RTPActivity instance, InboundInvoicePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(RTPActivity instance, BillPayService analytics) {
    instance.analytics = analytics;
  }

  public static void injectFlowNavigator(RTPActivity instance, ZelleErrorParser flowNavigator) {
    instance.flowNavigator = flowNavigator;
  }
}
