package rdc.success;

/**
 * The deposit success screen's child component of rdc.di.RdcComponent (createDepositSuccessComponent), named only there: the tree
 * holds no screen that it injects, so it has no inject method; its module takes no arguments.
 */
public interface DepositSuccessComponent {

    final class DepositSuccessModule {
    }
}
