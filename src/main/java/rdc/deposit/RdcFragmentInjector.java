/*
 * Sets the fragment's package-visible controller field directly, for field injection.
 */
package rdc.deposit;

public final class RdcFragmentInjector  {

    public static void injectController(RdcFragment instance, RdcController controller) {
        instance.controller = controller;
    }
}
