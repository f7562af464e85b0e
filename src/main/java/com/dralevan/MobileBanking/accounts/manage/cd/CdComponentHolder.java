/*
 * Gives Java callers the shared ManageCdsManager instance through its companion accessor.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

public final class CdComponentHolder {
    public static ManageCdsManager getInstance() {
        return ManageCdsManager.Companion.getInstance();
    }
}
