/*
 * Binds the stk_fragment_bucket_details_header layout, a ConstraintLayout with a name, a balance,
 * an image and two EasyTaskView actions. bind looks up seven children in a fixed order and throws
 * naming the first one missing. Five of them become public fields; a details view and a vertical
 * guideline are only required to be present. inflate creates the layout, attaches it when asked
 * and delegates to bind.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dralevan.MobileBanking.common.view.EasyTaskView;
import com.dralevan.velrerio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ElmeVioHeaderBinding implements ViewBinding {

	private final ConstraintLayout rootView;

	public final TextView bucketBalance;

	public final TextView bucketName;

	public final EasyTaskView distributeMoney;

	public final EasyTaskView editBucket;

	public final ImageView image;

	/**
	 * bucketUiDetails and verticalGuideline arrive here only so bind can require them; neither is
	 * stored.
	 */
	private ElmeVioHeaderBinding(@NonNull ConstraintLayout rootView,
			@NonNull TextView bucketBalance, @NonNull TextView bucketName,
			@NonNull View bucketUiDetails, @NonNull EasyTaskView distributeMoney,
			@NonNull EasyTaskView editBucket, @NonNull ImageView image,
			@NonNull Guideline verticalGuideline) {
		this.rootView = rootView;
		this.bucketBalance = bucketBalance;
		this.bucketName = bucketName;
		this.distributeMoney = distributeMoney;
		this.editBucket = editBucket;
		this.image = image;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ElmeVioHeaderBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated detached so the returned root is the ConstraintLayout that bind casts.
		View root = inflater.inflate(R.layout.stk_fragment_bucket_details_header, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ElmeVioHeaderBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first required view that is missing.
		int id;
		missingId:
		{
			id = R.id.bucket_balance;
			TextView bucketBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (bucketBalance == null) {
				break missingId;
			}

			id = R.id.bucket_name;
			TextView bucketName = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (bucketName == null) {
				break missingId;
			}

			// Looked up as a plain View with no cast, so any view type is accepted under
			// bucket_ui_details as long as it exists.
			id = R.id.bucket_ui_details;
			View bucketUiDetails = ViewBindings.findChildViewById(rootView, id);
			if (bucketUiDetails == null) {
				break missingId;
			}

			// The distribute and edit actions are both EasyTaskView, so a plain view under either
			// id fails the cast with ClassCastException.
			id = R.id.distribute_money;
			EasyTaskView distributeMoney = (EasyTaskView) ViewBindings.findChildViewById(rootView, id);
			if (distributeMoney == null) {
				break missingId;
			}

			id = R.id.edit_bucket;
			EasyTaskView editBucket = (EasyTaskView) ViewBindings.findChildViewById(rootView, id);
			if (editBucket == null) {
				break missingId;
			}

			id = R.id.image;
			ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (image == null) {
				break missingId;
			}

			// Checked last: if only the guideline is absent, every earlier view was found and bind
			// still throws, naming id/vertical_guideline.
			id = R.id.vertical_guideline;
			Guideline verticalGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
			if (verticalGuideline == null) {
				break missingId;
			}

			// The root cast throws ClassCastException unless the layout root is a
			// ConstraintLayout.
			return new ElmeVioHeaderBinding((ConstraintLayout) rootView, bucketBalance,
					bucketName, bucketUiDetails, distributeMoney, editBucket, image,
					verticalGuideline);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
