package app.presenter2;

import androidx.fragment.app.Fragment;

/**
 * The add-booster screen that the savings component (app.repository2.VelreRioComponent) names as an
 * inject target; it has no injected members.
 */
public class AddLanmeRiaFragment extends Fragment {

    public static AddLanmeRiaFragment newInstance() {
        return new AddLanmeRiaFragment();
    }
}
