/*
 * Frame layout that wraps an inflated face-capture layout holding a camera input view, a hints
 * line and a cancel button. It forwards camera callbacks to a FaceCameraListener and shows the
 * first hint. It recomputes the camera's live rectangle on every layout change, and it applies new
 * challenges by restarting acquisition. setListener must be called before the camera reports or
 * cancel is tapped, because listener is used without a null check.
 */
package com.ts.mobile.sdk.util.defaults.authsessions;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ts.mobile.sdk.CameraInputResponse;
import com.ts.mobile.sdk.control.CameraInputView;
import com.ts.mobile.sdk.control.FaceCameraInputView;
import com.ts.sdk.R;

import java.util.List;

import org.json.JSONObject;

import instrumentation.ViewHelper;

public class FaceCameraView extends FrameLayout implements CameraInputView.CameraInputListener, View.OnLayoutChangeListener {

    private static final String TAG = FaceCameraView.class.getName();

    public interface FaceCameraListener {
        void onError(final Throwable throwable);

        void onResponse(final CameraInputResponse inputResponse);

        void onCancel();
    }

    private TextView hintsView;
    private FaceCameraInputView cameraView;
    private FaceCameraListener listener;
    /**
     * Holds challenges passed while cameraView is null. setAcquisitionChallenges stores them here
     * and clears them once they reach the camera view.
     */
    private List<JSONObject> pendingChallenges;

    public FaceCameraView(Context context) {
        super(context);

        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated without a root and then added as this frame's single child at the end of the
        // constructor.
        final View layout = layoutInflater.inflate(R.layout.uihandler_face_auth, null);

        hintsView = (TextView) layout.findViewById(R.id.hints_text_view);
        final View liveRect = layout.findViewById(R.id.live_rect);

        cameraView = (FaceCameraInputView) layout.findViewById(R.id.camera_input_view);
        cameraView.setListener(this);

        if (pendingChallenges != null) {
            setAcquisitionChallenges(pendingChallenges);
            pendingChallenges = null;
        }

        final View cancelBtn = layout.findViewById(R.id.cancel_btn);
        ViewHelper.setOnClickListener(cancelBtn, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acquisition and indicators are switched off before the listener hears of the
                // cancel, so no further samples are produced.
                cameraView.setAcquisitionEnabled(false);
                cameraView.setShowIndicators(false);
                listener.onCancel();
            }
        });

        // The listener is attached to the inner layout, so the live rectangle follows the inflated
        // content's size.
        layout.addOnLayoutChangeListener(this);

        this.addView(layout);
    }

    @Override
    public void onHints(List<String> hints) {
        // Only the first hint is shown, and an empty list clears the text.
        if (hints.isEmpty()) {
            hintsView.setText("");
        } else {
            hintsView.setText(hints.get(0));
        }
    }

    @Override
    public void onError(Throwable error) {
        listener.onError(error);
    }

    @Override
    public void onResponse(CameraInputResponse inputResponse) {
        listener.onResponse(inputResponse);
    }

    public void setListener(FaceCameraListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        final int width = right - left;
        final int height = bottom - top;

        // live rect spans 7/11 of the view, offset by 2/11 from the top-left corner
        int liveRectWidth = width / 11 * 7;
        int liveRectHeight = height / 11 * 7;
        int liveRectX = width / 11 * 2;
        int liveRectY = height / 11 * 2;

        // Each value divides before multiplying, so fractions are truncated. For a width of 1080,
        // 1080/11 = 98, giving a live width of 686 and an x of 196, so the rectangle spans 196 to
        // 882.
        cameraView.setLiveRect(new Rect(liveRectX, liveRectY, liveRectWidth + liveRectX, liveRectHeight + liveRectY));
    }

    /**
     * The challenges are applied, sampling is stopped, and indicators and acquisition are switched
     * on, so each new step starts a fresh capture.
     */
    public void setAcquisitionChallenges(List<JSONObject> challenges) {
        if (cameraView != null) {
            pendingChallenges = null;
            cameraView.setAcquisitionChallenges(challenges);
            cameraView.stopSampling();
            cameraView.setShowIndicators(true);
            cameraView.setAcquisitionEnabled(true);
        } else {
            pendingChallenges = challenges;
        }
    }
}
