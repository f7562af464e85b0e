/*
 * A static helper that assigns the given IsWealthManagementEnabled use case to a
 * TransferSpeedInvestFragment's isWealthManagementEnabled field.
 */
package com.dralevan.MobileBanking.evlaRo.transfer;

import com.dralevan.zensario.usecases.IsWealthManagementEnabled;

public final class TransferWealthManagementInjector {

    public static void injectWealthManagement(TransferSpeedInvestFragment service, IsWealthManagementEnabled dataSource) {
        service.isWealthManagementEnabled = dataSource;
    }
}
