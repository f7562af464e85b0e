package app.binding4;

import butterknife.Unbinder;

public final class ButterKnifeInit {

    static {
        // Reads Unbinder.EMPTY so the Butterknife class gets loaded.
        Unbinder unbinder = Unbinder.EMPTY;
    }

    /**
     * The first call runs the static block, loading Unbinder before initDefaults runs.
     */
    public static void init() {

        initDefaults();
    }

    public static void initDefaults() {

    }
}
