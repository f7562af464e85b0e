/*
 * Contract pairing a value setter with a view that confirms the saved value.
 */
package alerts.presenters;

import mvp.BaseView;

public interface AlertValueContract {
    void setValue(String phone);

    interface ValueSavedView extends BaseView {
        void showValueSaved(String phone);
    }
}
