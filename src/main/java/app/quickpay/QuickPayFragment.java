package app.quickpay;

import androidx.fragment.app.Fragment;

/**
 * The quick-pay screen that AppComponent names as an inject target; it has no injected members.
 */
public class QuickPayFragment extends Fragment {
}
