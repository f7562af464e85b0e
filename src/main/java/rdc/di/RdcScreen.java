/*
 * Base for deposit screens that take the RdcComponent from their host and pass it to
 * onComponentReady. It fails fast with an IllegalStateException when the host has not built a
 * component yet.
 */
package rdc.di;

import app.base.BaseComponentFragment;

public abstract class RdcScreen extends BaseComponentFragment<RdcComponent> {

    @Override
    protected void injectDependencies() {
        RdcComponent component = host.getComponent();
        if (null == component)
            throw new IllegalStateException("RTPComponent is not initialized");
        onComponentReady(component);
    }

    protected abstract void onComponentReady(RdcComponent component);

    protected void setOrientation(int requestedOrientation) {
        // getActivity is null while the fragment is detached, so the orientation request is
        // skipped then.
        if (getActivity() != null)
            getActivity().setRequestedOrientation(requestedOrientation);
    }
}
