package app.transfer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dralevan.MobileBanking.AllyBankApplication;

/**
 * Transfer amount input field. AppComponent injects it when it is created (not in the layout editor).
 */
public class AmountInputView extends FrameLayout {

  public AmountInputView(Context context) {
    this(context, null);
  }

  public AmountInputView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      AllyBankApplication.getComponent().inject(this);
    }
  }
}
