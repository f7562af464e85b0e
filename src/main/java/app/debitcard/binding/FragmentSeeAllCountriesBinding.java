package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dralevan.debitcard.R;

/**
 * Binding for the screen of all allowed or declined countries.
 */
public final class FragmentSeeAllCountriesBinding implements ViewBinding {
    /**
     * The layout root is the RecyclerView itself, so both fields point to one object.
     */
    @NonNull
    private final RecyclerView rootView;

    /**
     * The Recycler view.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private FragmentSeeAllCountriesBinding(@NonNull RecyclerView rootView,
                                              @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSeeAllCountriesBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSeeAllCountriesBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so layout params come from parent; the view is added to parent only
        // if asked.
        View root = inflater.inflate(R.layout.fragment_see_all_countries, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSeeAllCountriesBinding bind(@NonNull View rootView) {
        // Explicit null check so a null root fails with a named message rather than at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // ClassCastException if the root is not a RecyclerView.
        RecyclerView recyclerView = (RecyclerView) rootView;

        return new FragmentSeeAllCountriesBinding((RecyclerView) rootView, recyclerView);
    }
}
