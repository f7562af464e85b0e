/*
 * A portfolio view that can also toggle a banner and show commission text.
 */
package app.home;

import android.text.Spanned;

public interface PortfolioMessageView extends PortfolioView {
    void setBannerVisible(boolean visible);

    void setCommissionText(Spanned text);
}
