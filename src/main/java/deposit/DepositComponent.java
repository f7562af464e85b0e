/*
 * Adds nothing to BaseView; the deposit presenter drives its progress bar through this type.
 */
package deposit;

import app.base.BaseView;

public interface DepositComponent extends BaseView {
}
