package app.transfer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dralevan.MobileBanking.AllyBankApplication;

/**
 * Quick amount choices of the transfer amount entry. AppComponent injects it when it is created (not in the layout editor).
 */
public class AmountQuickEntry extends FrameLayout {

  public AmountQuickEntry(Context context) {
    this(context, null);
  }

  public AmountQuickEntry(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      AllyBankApplication.getComponent().inject(this);
    }
  }
}
