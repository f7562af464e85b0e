package com.dralevan.MobileBanking.evlaRo.transfer;

/**
 * Whether an invest transfer moves the full balance or a partial amount (the choice made on the
 * transfer amount screen).
 */
public enum TransferAmountMode {
    FULL,
    PARTIAL
}
