package com.welrovex.deviceprint.lib.DevicePrint;

public final class R {
    public static final class string {

        public static final int ff_ep = 2131953460;
        public static final int ff_sdk_b = 2131953461;
        public static final int ff_sdk_ver = 2131953462;

        private string() {
        }
    }

    private R() {
    }
}
