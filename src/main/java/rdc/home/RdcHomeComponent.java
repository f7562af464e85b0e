package rdc.home;

/**
 * The deposit home screen's child component of rdc.di.RdcComponent (createRdcHomeComponent), named only there: the tree
 * holds no screen that it injects, so it has no inject method; its module takes no arguments.
 */
public interface RdcHomeComponent {

    final class RdcHomeModule {
    }
}
