package com.dralevan.MobileBanking.rdc.feature;

/**
 * The deposit feature's child component of rdc.di.RdcComponent (createRdcFeatureComponent), named only there: the tree holds
 * no screen that it injects, so it has no inject method; its module takes no arguments (as its siblings in rdc.success,
 * rdc.details, rdc.home and rdc.history).
 */
public interface RdcFeatureComponent {

    final class RdcActivityModule {
    }
}
