package rdc.history;

/**
 * The deposit history screen's child component of rdc.di.RdcComponent (createDepositHistoryComponent), named only there: the tree
 * holds no screen that it injects, so it has no inject method; its module takes no arguments.
 */
public interface DepositHistoryComponent {

    final class DepositHistoryModule {
    }
}
