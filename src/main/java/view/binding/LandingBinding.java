/*
 * Inflates and binds the landing screen, a NestedScrollView that holds buttonToWealth, an
 * add-account suggestion, booster management and transfer texts, an institution list, a
 * no-institution message, a notice and a progress bar. inflate builds the tree and passes it to
 * bind. bind checks eleven children in a fixed order and stops at the first absent one with a
 * NullPointerException that names it. The notice and progress bar views are wrapped in
 * NoticeBinding and ProgressBarBinding as they are found. The booster group, the transfer title
 * and the progress bar binding are required but are not kept in fields.
 */
package view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.zensario.R;

import progressbar.ProgressBarBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class LandingBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final Button buttonToWealth;

    @NonNull
    public final TextView addAccountSuggestion;

    @NonNull
    public final TextView boosterManagementDescription;

    @NonNull
    public final TextView boosterManagementTitle;

    @NonNull
    public final RecyclerView institutionRecyclerView;

    @NonNull
    public final TextView noInstitutionText;

    /**
     * Wraps the notice TextView; notice.noticeText and notice.getRoot() return the same view.
     */
    @NonNull
    public final NoticeBinding notice;

    @NonNull
    public final TextView transferDescription;

    private LandingBinding(@NonNull NestedScrollView rootView, @NonNull Button buttonToWealth,
            @NonNull TextView addAccountSuggestion, @NonNull ConstraintLayout boosterGroup,
            @NonNull TextView boosterManagementDescription, @NonNull TextView boosterManagementTitle,
            @NonNull RecyclerView institutionRecyclerView, @NonNull TextView noInstitutionText,
            @NonNull NoticeBinding notice, @NonNull TextView transferDescription,
            @NonNull TextView transferTitle, @NonNull ProgressBarBinding progressBar) {
        this.rootView = rootView;
        this.buttonToWealth = buttonToWealth;
        this.addAccountSuggestion = addAccountSuggestion;
        this.boosterManagementDescription = boosterManagementDescription;
        this.boosterManagementTitle = boosterManagementTitle;
        this.institutionRecyclerView = institutionRecyclerView;
        this.noInstitutionText = noInstitutionText;
        this.notice = notice;
        this.transferDescription = transferDescription;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static LandingBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching; the result is not added to any
        // view hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so the returned root is the layout itself, then adds it
        // to parent only on request. Passing attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.ph_landing_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LandingBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out with id set to that view, which skips the
        // constructor and falls through to the throw.
        missingId: {
            id = R.id.button_to_wealth;
            Button buttonToWealth = ViewBindings.findChildViewById(rootView, id);
            if (buttonToWealth == null) {
                break missingId;
            }

            id = R.id.ph_landing_add_account_suggestion;
            TextView addAccountSuggestion = ViewBindings.findChildViewById(rootView, id);
            if (addAccountSuggestion == null) {
                break missingId;
            }

            id = R.id.ph_landing_booster_group;
            ConstraintLayout boosterGroup = ViewBindings.findChildViewById(rootView, id);
            if (boosterGroup == null) {
                break missingId;
            }

            id = R.id.ph_landing_booster_management_description;
            TextView boosterManagementDescription = ViewBindings.findChildViewById(rootView, id);
            if (boosterManagementDescription == null) {
                break missingId;
            }

            id = R.id.ph_landing_booster_management_title;
            TextView boosterManagementTitle = ViewBindings.findChildViewById(rootView, id);
            if (boosterManagementTitle == null) {
                break missingId;
            }

            id = R.id.ph_landing_institution_recycler_view;
            RecyclerView institutionRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (institutionRecyclerView == null) {
                break missingId;
            }

            id = R.id.ph_landing_no_institution_text;
            TextView noInstitutionText = ViewBindings.findChildViewById(rootView, id);
            if (noInstitutionText == null) {
                break missingId;
            }

            id = R.id.ph_landing_notice;
            View noticeView = ViewBindings.findChildViewById(rootView, id);
            if (noticeView == null) {
                break missingId;
            }
            // Binding happens before the transfer views are checked, so a notice that is not a
            // TextView fails with ClassCastException even when later views are missing.
            NoticeBinding notice = NoticeBinding.bind(noticeView);

            id = R.id.ph_landing_transfer_description;
            TextView transferDescription = ViewBindings.findChildViewById(rootView, id);
            if (transferDescription == null) {
                break missingId;
            }

            id = R.id.ph_landing_transfer_title;
            TextView transferTitle = ViewBindings.findChildViewById(rootView, id);
            if (transferTitle == null) {
                break missingId;
            }

            id = R.id.progress_bar_view;
            View progressBarView = ViewBindings.findChildViewById(rootView, id);
            if (progressBarView == null) {
                break missingId;
            }
            // The progress bar is the last lookup, so its absence is reported only when all ten
            // earlier children are present.
            ProgressBarBinding progressBar = ProgressBarBinding.bind(progressBarView);

            // Casting rootView to NestedScrollView throws ClassCastException if bind is handed a
            // root of any other type.
            return new LandingBinding((NestedScrollView) rootView, buttonToWealth, addAccountSuggestion,
                    boosterGroup, boosterManagementDescription, boosterManagementTitle,
                    institutionRecyclerView, noInstitutionText, notice, transferDescription,
                    transferTitle, progressBar);
        }
        // Reached only after a break; the resource name of the missing id becomes part of the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
