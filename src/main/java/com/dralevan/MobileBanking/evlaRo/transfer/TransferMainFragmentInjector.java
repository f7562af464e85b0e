/*
 * Assigns the given CmsRepository to the featureDataSource field of a TransferMainFragment.
 */
package com.dralevan.MobileBanking.evlaRo.transfer;

import app.cms.CmsRepository;

public final class TransferMainFragmentInjector {
  public static void injectPresenter(TransferMainFragment target, CmsRepository featureDataSource) {
    target.featureDataSource = featureDataSource;
  }
}
