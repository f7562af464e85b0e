package app.transfer;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dralevan.MobileBanking.AllyBankApplication;

/**
 * Transfer amount entry screen. AppComponent injects it when it attaches.
 */
public class AmountEntryFragment extends Fragment {

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    AllyBankApplication.getComponent().inject(this);
  }
}
