package app.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ui.binding.RdcFrontImageTutorialBinding;

/**
 * The deposit tutorial that the deposit flow shows before a capture (DepositNavigator.showTutorial);
 * Continue returns to the screen it was opened from.
 */
public class TutorialFragment extends Fragment {

    public static TutorialFragment newInstance() {
        return new TutorialFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RdcFrontImageTutorialBinding binding = RdcFrontImageTutorialBinding.inflate(inflater, container, false);
        binding.btnContinue.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        return binding.getRoot();
    }
}
