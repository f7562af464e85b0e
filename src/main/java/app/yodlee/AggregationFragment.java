package app.yodlee;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dralevan.MobileBanking.AllyBankApplication;

/**
 * External account aggregation (linking) screen. AppComponent injects it when it attaches.
 */
public class AggregationFragment extends Fragment {

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    AllyBankApplication.getComponent().inject(this);
  }
}
