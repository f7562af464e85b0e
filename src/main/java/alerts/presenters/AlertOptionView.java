/*
 * View contract adding a callback that shows which alert option was saved.
 */
package alerts.presenters;

import mvp.BaseView;

public interface AlertOptionView extends BaseView {
    void showOptionSaved(String option);
}
