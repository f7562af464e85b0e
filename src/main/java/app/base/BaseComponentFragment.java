package app.base;

import android.content.Context;

import com.dralevan.MobileBanking.rdsn.BaseFragment2;

/**
 * A screen that takes its dependencies from the feature component of the activity hosting it
 * (written from its callers, rdc.di.RdcScreen and its screens). The host must be a
 * BaseComponentHost of the same component type; injectDependencies runs each time the screen
 * attaches.
 */
public abstract class BaseComponentFragment<C> extends BaseFragment2 {

    protected BaseComponentHost<C> host;

    protected abstract void injectDependencies();

    @Override
    @SuppressWarnings("unchecked")
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (BaseComponentHost<C>) context;
        injectDependencies();
    }
}
