/*
 * Holds one BannerData, fixed at construction, and returns it unchanged from getDelegate.
 */
package app.wrapper;

import teasers.BannerData;

public final class DelegateWrapper {
    private final BannerData delegate;

    public DelegateWrapper(BannerData delegate) {
        this.delegate = delegate;
    }

    public final BannerData getDelegate() {
        return this.delegate;
    }
}
