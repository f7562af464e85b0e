/*
 * Shows one side of the deposit's captured check at full size. newInstance records which side in
 * the fragment's arguments. onComponentReady takes the deposit request that holds both images.
 * onViewCreated decodes the chosen side's bytes into the image view. The view binding is held only
 * from onCreateView until onDestroyView.
 */
package app.capture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.deposit5.DepositRequest;
import rdc.di.RdcComponent;
import rdc.di.RdcScreen;
import ui.binding.RdcViewImageBinding;

/**
 * One captured side of the check at full size, opened by tapping the image on the review screen
 * (DepositNavigator.setCaptureEnabled). Written from its caller.
 */
public class CaptureFragment extends RdcScreen {
    private RdcViewImageBinding binding;
    private DepositRequest images;

    /**
     * onViewCreated reads this flag back under the same key, and false selects the back image.
     */
    public static CaptureFragment newInstance(boolean front) {
        CaptureFragment fragment = new CaptureFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFrontCheck", front);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected CharSequence getTitle() {
        return "";
    }

    @Override
    protected void onComponentReady(RdcComponent component) {
        images = component.depositRequest();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = RdcViewImageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // With no arguments, or no stored flag, the front image is shown.
        boolean front = args == null || args.getBoolean("isFrontCheck", true);
        byte[] data = front ? images.getFrontImage() : images.getBackImage();
        // When that side has no bytes, nothing is decoded and the image view stays empty.
        if (data != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            binding.image.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment holds no views after its view is destroyed.
        binding = null;
    }
}
