/*
 * Binds the RDC no-eligible-accounts fragment, a NestedScrollView root, to typed fields for its
 * call-us and explore buttons and a RecyclerView. bind also requires two text views that are
 * checked but not exposed. A missing child stops binding with an exception naming its id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class FragmentRdcNoEligibleAccountsBinding implements ViewBinding {
    public final Button callUsButton;
    public final Button exploreMoreButton;
    public final RecyclerView recyclerView;
    private final NestedScrollView rootView;

    /**
     * rdcFragmentDepositInformation and rdcFragmentDialogStatusTextViewTitle are required by bind
     * but not stored.
     */
    private FragmentRdcNoEligibleAccountsBinding(NestedScrollView rootView, Button callUsButton, Button exploreMoreButton, TextView rdcFragmentDepositInformation, TextView rdcFragmentDialogStatusTextViewTitle, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.callUsButton = callUsButton;
        this.exploreMoreButton = exploreMoreButton;
        this.recyclerView = recyclerView;
    }

    /**
     * Five lookups in order: call-us button, explore button, two texts, then the list. i keeps the
     * id of the one that failed.
     */
    public static FragmentRdcNoEligibleAccountsBinding bind(View view) {
        int i = R.id.call_us_button;
        Button callUsButton = (Button) ViewBindings.findChildViewById(view, R.id.call_us_button);
        if (callUsButton != null) {
            i = R.id.explore_more;
            Button exploreMore = (Button) ViewBindings.findChildViewById(view, R.id.explore_more);
            if (exploreMore != null) {
                // Though not stored, these texts are still required; removing either from the
                // layout makes bind throw.
                i = R.id.rdc_fragment_deposit_information;
                TextView rdcFragmentDepositInformation = (TextView) ViewBindings.findChildViewById(view, R.id.rdc_fragment_deposit_information);
                if (rdcFragmentDepositInformation != null) {
                    i = R.id.rdc_fragment_dialog_status_text_view_title;
                    TextView rdcFragmentDialogStatusTextViewTitle = (TextView) ViewBindings.findChildViewById(view, R.id.rdc_fragment_dialog_status_text_view_title);
                    if (rdcFragmentDialogStatusTextViewTitle != null) {
                        i = R.id.recycler_view;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                        if (recyclerView != null) {
                            // The root must be a NestedScrollView; any other top view fails with
                            // ClassCastException.
                            return new FragmentRdcNoEligibleAccountsBinding((NestedScrollView) view, callUsButton, exploreMore, rdcFragmentDepositInformation, rdcFragmentDialogStatusTextViewTitle, recyclerView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentRdcNoEligibleAccountsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added to parent only on request, so bind always receives the new
        // root.
        View root = inflater.inflate(R.layout.fragment_rdc_no_eligible_accounts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public NestedScrollView getRoot() {
        return this.rootView;
    }
}
