package app.presenter2;

import androidx.fragment.app.Fragment;

import app.navigation.SavingsNavigator;

/**
 * The add-booster screen that the savings component (app.repository2.VelreRioComponent) names as an
 * inject target; PresenterInjector sets its presenter factory and navigator.
 */
public class AddLanmeRiaFragment extends Fragment {
    BucketView.PresenterFactory presenterFactory;
    SavingsNavigator navigator;

    public static AddLanmeRiaFragment newInstance() {
        return new AddLanmeRiaFragment();
    }
}
