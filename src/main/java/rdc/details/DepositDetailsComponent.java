package rdc.details;

/**
 * The deposit details screen's child component of rdc.di.RdcComponent (createDepositDetailsComponent), named only there: the tree
 * holds no screen that it injects, so it has no inject method; its module takes no arguments.
 */
public interface DepositDetailsComponent {

    final class DepositDetailsModule {
    }
}
