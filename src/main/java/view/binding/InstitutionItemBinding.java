/*
 * Binds one institution row whose root is a ConstraintLayout, exposing the account count, icon,
 * name and status views. bind looks up seven required children in order, including a chevron
 * image, a Barrier and a Guideline. It throws a NullPointerException naming the first child that
 * is absent. Only four children are kept as public fields; the chevron, the barrier and the
 * guideline must be present for bind to succeed but are not stored.
 */
package view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dralevan.zensario.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class InstitutionItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView accountCount;

    @NonNull
    public final ImageView institutionIcon;

    @NonNull
    public final TextView institutionName;

    @NonNull
    public final TextView status;

    private InstitutionItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView accountCount, @NonNull ImageView chevron,
            @NonNull Barrier institutionBarrier, @NonNull ImageView institutionIcon,
            @NonNull TextView institutionName, @NonNull Guideline institutionNameMaxWidth,
            @NonNull TextView status) {
        this.rootView = rootView;
        this.accountCount = accountCount;
        this.institutionIcon = institutionIcon;
        this.institutionName = institutionName;
        this.status = status;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InstitutionItemBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so at the throw it holds the id of the first child not
        // found.
        int id;
        missingId: {
            id = R.id.account_count;
            TextView accountCount = ViewBindings.findChildViewById(rootView, id);
            if (accountCount == null) {
                break missingId;
            }

            id = R.id.chevron;
            ImageView chevron = ViewBindings.findChildViewById(rootView, id);
            if (chevron == null) {
                break missingId;
            }

            id = R.id.institution_barrier;
            // Barrier and Guideline are ConstraintLayout helpers, but they are found by id like
            // any other child, so the layout must contain them too.
            Barrier institutionBarrier = ViewBindings.findChildViewById(rootView, id);
            if (institutionBarrier == null) {
                break missingId;
            }

            id = R.id.institution_icon;
            ImageView institutionIcon = ViewBindings.findChildViewById(rootView, id);
            if (institutionIcon == null) {
                break missingId;
            }

            id = R.id.institution_name;
            TextView institutionName = ViewBindings.findChildViewById(rootView, id);
            if (institutionName == null) {
                break missingId;
            }

            id = R.id.institution_name_max_width;
            Guideline institutionNameMaxWidth = ViewBindings.findChildViewById(rootView, id);
            if (institutionNameMaxWidth == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            // Passes all seven views together with the root cast to ConstraintLayout; the cast
            // throws ClassCastException for any other root type.
            return new InstitutionItemBinding((ConstraintLayout) rootView, accountCount, chevron,
                    institutionBarrier, institutionIcon, institutionName, institutionNameMaxWidth,
                    status);
        }
        // Converts the numeric id to its resource name so the message identifies the view; for
        // example, if only the status view is missing, the message names the status id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
