/*
 * Inflates and binds the institution detail screen, whose root is a NestedScrollView. bind finds
 * five required children in order: a progress bar view, the account RecyclerView, the delete and
 * manage buttons and a notice view. The progress bar view and the notice view are wrapped in their
 * own bindings, ProgressBarBinding and NoticeBinding, before the outer binding is built. Any
 * missing child makes bind throw a NullPointerException that names it.
 */
package view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.zensario.R;

import progressbar.ProgressBarBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class InstitutionDetailBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final RecyclerView accountRecyclerView;

    @NonNull
    public final Button deleteButton;

    @NonNull
    public final Button manageButton;

    /**
     * Nested binding over the notice view; its root and its noticeText are the same TextView.
     */
    @NonNull
    public final NoticeBinding notice;

    private InstitutionDetailBinding(@NonNull NestedScrollView rootView,
            @NonNull ProgressBarBinding listProgressBar,
            @NonNull RecyclerView accountRecyclerView, @NonNull Button deleteButton,
            @NonNull Button manageButton, @NonNull NoticeBinding notice) {
        this.rootView = rootView;
        this.accountRecyclerView = accountRecyclerView;
        this.deleteButton = deleteButton;
        this.manageButton = manageButton;
        this.notice = notice;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static InstitutionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InstitutionDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so bind always receives the inflated root itself. The root is
        // added to parent afterwards only when asked, and a null parent then throws.
        View root = inflater.inflate(R.layout.ph_institution_detail_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InstitutionDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.list_progress_bar_view;
            View listProgressBarView = ViewBindings.findChildViewById(rootView, id);
            if (listProgressBarView == null) {
                break missingId;
            }
            // The nested layout is bound as soon as its view is found; the resulting binding goes
            // to the constructor but is not stored in a field.
            ProgressBarBinding listProgressBar = ProgressBarBinding.bind(listProgressBarView);

            id = R.id.ph_id_account_recycler_view;
            RecyclerView accountRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (accountRecyclerView == null) {
                break missingId;
            }

            id = R.id.ph_id_delete_button;
            Button deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.ph_id_manage_button;
            Button manageButton = ViewBindings.findChildViewById(rootView, id);
            if (manageButton == null) {
                break missingId;
            }

            id = R.id.ph_id_notice;
            View noticeView = ViewBindings.findChildViewById(rootView, id);
            if (noticeView == null) {
                break missingId;
            }
            // NoticeBinding.bind casts noticeView to TextView, so a notice of any other view type
            // fails here with ClassCastException rather than with the missing-view error.
            NoticeBinding notice = NoticeBinding.bind(noticeView);

            return new InstitutionDetailBinding((NestedScrollView) rootView, listProgressBar,
                    accountRecyclerView, deleteButton, manageButton, notice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
