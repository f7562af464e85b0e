package app.transfer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dralevan.MobileBanking.AllyBankApplication;

/**
 * Transfer amount entry view. AppComponent injects it when it is created (not in the layout editor).
 */
public class AmountEntryView extends FrameLayout {

  public AmountEntryView(Context context) {
    this(context, null);
  }

  public AmountEntryView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      AllyBankApplication.getComponent().inject(this);
    }
  }
}
