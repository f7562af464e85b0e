/*
 * Screen that shows one captured check image with retake and use buttons and forwards each event
 * to an injected ReviewActions. The front or back side travels in the arguments bundle set by
 * newInstance. onComponentReady reads that side, builds a CaptureModule and injects the presenter.
 * onViewCreated then binds clicks and calls onLoad, so injection must be done before the view is
 * created. The view binding exists only between onCreateView and onDestroyView.
 */
package app.review2;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import rdc.di.RdcComponent;
import rdc.di.RdcScreen;
import ui.binding.RdcReviewImageBinding;

public class ReviewFragment extends RdcScreen implements ReviewView {
    @Inject
    ReviewActions presenter;
    private RdcReviewImageBinding binding;

    private void onAcceptClicked(View v) {
        presenter.onAccept();
    }

    private void bindEvents() {
        // Tapping the image itself counts as accepting it.
        binding.imageView.setOnClickListener(this::onAcceptClicked);
        binding.buttonRetakeImage.setOnClickListener(this::onRetakeClicked);
        binding.buttonUseImage.setOnClickListener(this::onUseImageClicked);
    }

    private void onRetakeClicked(View v) {
        presenter.onRetake();
    }

    private void onUseImageClicked(View v) {
        presenter.onUseImage();
    }

    public static ReviewFragment newInstance(boolean isFront) {
        ReviewFragment fragment = new ReviewFragment();
        Bundle args = new Bundle();
        args.putBoolean("isFrontCheck", isFront);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showImageDescription(String contentDescription) {
        binding.imageView.setContentDescription(contentDescription);
    }

    @Override
    protected String getTitle() {
        // Left empty; the presenter sets the visible title through setTitle during onLoad.
        return "";
    }

    @Override
    protected void onComponentReady(RdcComponent component) {
        Bundle args = getArguments();
        // Falls back to the front side when the arguments are missing or lack the key.
        boolean isFront = true;
        if (args != null) {
            isFront = args.getBoolean("isFrontCheck", true);
        }
        CaptureModule.CapturePresenterProvider module = new CaptureModule.CapturePresenterProvider(this, isFront);
        CaptureModule captureModule = component.createCaptureModule(module);
        captureModule.inject(this);
    }

    @Override
    public void showImage(byte[] data) {
        // A null array fails at data.length. Bytes that cannot be decoded give a null bitmap, and
        // setting that clears the image.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        binding.imageView.setImageBitmap(bitmap);
        binding.imageView.requestLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        binding = RdcReviewImageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy is not kept; any binding access after this point
        // would hit null.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindEvents();
        presenter.onLoad();
    }

    @Override
    public void setTitle(String title) {
        host.showTitle(title);
    }

}
