package app.retry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dralevan.MobileBanking.R;

import ui.binding.RdcDepositLimitBinding;

/**
 * The deposit flow's per-day deposit limit page (DepositNavigator.showRetry, opened from the limit
 * links and dialogs of the amount and landing screens): the limit text shown as HTML in the page's
 * web view, as the older status dialog shows it. Written from its caller.
 */
public class FragmentUtils extends Fragment {
    private RdcDepositLimitBinding binding;

    public static FragmentUtils newInstance() {
        return new FragmentUtils();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RdcDepositLimitBinding.inflate(inflater, container, false);
        binding.webView.loadData(getString(R.string.rdc_fragment_dialog_status_per_day_deposit_limit_content),
                "text/html", "utf-8");
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
