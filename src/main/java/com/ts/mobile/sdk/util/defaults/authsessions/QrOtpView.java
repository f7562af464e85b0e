/*
 * Hosts a camera view that scans for a QR code, a rectangle marking the live area, and a hints
 * text. The constructor inflates the layout, registers this view as the camera's listener, and
 * sets up a single "qrcode.exists" acquisition challenge with the back camera, indicators and
 * acquisition enabled. Camera errors and responses are forwarded to the QrScanListener, and camera
 * hints replace the hint text. Each layout change of the inflated root copies the live rectangle's
 * bounds into the camera view, and onMeasure caps the width when a maximum is set.
 */
package com.ts.mobile.sdk.util.defaults.authsessions;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ts.common.internal.ui.utils.qr.ImageSamplingQrCodeChallenge;
import com.ts.mobile.sdk.CameraInputResponse;
import com.ts.mobile.sdk.control.CameraInputView;
import com.ts.mobile.sdk.control.QrCameraInputView;
import com.ts.sdk.R;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>Serves as a container for the Qr Code authenticator UI: a camera live view, a live-area rectangle
 * marking where challenges are checked, and a hints text view.</p>
 */
public class QrOtpView extends FrameLayout implements CameraInputView.CameraInputListener, View.OnLayoutChangeListener {

    private static final String TAG = QrOtpView.class.getName();

    /**
     * <p>Receives QR code scan results and errors.</p>
     *
     * @see CameraInputResponse
     */
    public interface QrScanListener {
        /**
         * <p>Called when an error occurs.</p>
         *
         * @param t error occurred
         */
        void onError(Throwable t);

        /**
         * Receives each camera response as the camera view delivers it.
         */
        void onResult(CameraInputResponse response);
    }

    private QrCameraInputView cameraView;
    private View liveRect;
    private TextView hintsView;
    /**
     * Zero by default, which means no width cap; it is set through setMaxWidth.
     */
    private int maxWidth;


    static {
        // This runs once when the class loads, before any constructor creates a camera view.
        ImageSamplingQrCodeChallenge.register();
    }


    /**
     * Holds challenges while no camera view exists. The constructor clears it after applying them.
     */
    private List<JSONObject> pendingChallenges;
    /**
     * Must be set before the camera reports an error or a response, because both callbacks call it
     * without a null check.
     */
    private QrScanListener listener;


    public QrOtpView(Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.uihandler_otp_auth_qr, null);
        hintsView = (TextView) root.findViewById(R.id.hints_text_view);
        liveRect = root.findViewById(R.id.live_rect);
        cameraView = (QrCameraInputView) root.findViewById(R.id.camera_input_view);
        cameraView.setListener(this);

        try {
            // Builds a one-element list holding a challenge of type "qrcode" whose only
            // acquisition constraint is "qrcode.exists".
            pendingChallenges = Arrays.asList(new JSONObject(
                    " { " +
                            "\"type\": \"qrcode\", " +
                            "  \"acquisition_constraints\": [" +
                            "    {  " +
                            "     \"type\": \"qrcode.exists\" " +
                            "   } " +
                            "] } "));
        } catch (Throwable t) {
            // parsing failed; acquisition challenges are left unset
        }
        // This is null when the JSON failed to parse. In that case the camera gets no challenges,
        // and acquisition is not enabled here.
        if (pendingChallenges != null) {
            setAcquisitionChallenges(pendingChallenges);
            pendingChallenges = null;
        }

        // The listener is placed on the inflated root rather than on this FrameLayout, so the live
        // rectangle is read after the root has laid out its children.
        root.addOnLayoutChangeListener(this);
        addView(root);
    }

    @Override
    public void onError(final Throwable t) {
        listener.onError(t);
    }

    @Override
    public void onHints(final List<String> hints) {
        // Only the first hint is shown, and an empty list leaves the current text in place.
        if (hints.size() > 0) {
            hintsView.setText(hints.get(0));
        }
    }

    @Override
    public void onResponse(final CameraInputResponse cameraResponse) {
        listener.onResult(cameraResponse);
    }

    /**
     * If the camera view exists, this applies the challenges, stops any sampling in progress, then
     * enables indicators, the back camera and acquisition in that order. If it does not exist, the
     * challenges are kept for later.
     */
    private void setAcquisitionChallenges(final List<JSONObject> challenges) {
        if (cameraView != null) {
            pendingChallenges = null;
            cameraView.setAcquisitionChallenges(challenges);
            cameraView.stopSampling();
            cameraView.setShowIndicators(true);
            cameraView.setUseBackCamera(true);
            cameraView.setAcquisitionEnabled(true);
        } else {
            pendingChallenges = challenges;
        }
    }

    /**
     * Turns off acquisition and indicators; nothing in this class turns them back on.
     */
    public void stopAcquisition() {
        cameraView.setAcquisitionEnabled(false);
        cameraView.setShowIndicators(false);
    }

    /**
     * Returns this so calls can be chained. The new cap applies at the next measure pass, which
     * this method does not request.
     */
    public QrOtpView setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    /**
     * Passes liveRect's bounds, which are relative to the inflated root, to the camera view as its
     * live area on every layout change of the root. The bounds passed to this callback are not
     * used.
     */
    @Override
    public void onLayoutChange(
            final View v,
            final int left,
            final int top,
            final int right,
            final int bottom,
            final int oldLeft,
            final int oldTop,
            final int oldRight,
            final int oldBottom
    ) {
        // Set the live area rectangle (where challenges are being checked)
        cameraView.setLiveRect(new Rect(liveRect.getLeft(), liveRect.getTop(), liveRect.getRight(), liveRect.getBottom()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // maxWidth 0, the default, leaves measuring unchanged. Note that the cap reads and
        // rewrites the width spec, not the height spec.
        if (maxWidth > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);

            switch (widthMode) {
                // AT_MOST keeps its mode with the smaller size; for example, AT_MOST 1080 with a
                // maxWidth of 720 becomes AT_MOST 720.
                case MeasureSpec.AT_MOST:
                    width = Math.min(width, maxWidth);
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, widthMode);
                    break;
                case MeasureSpec.UNSPECIFIED:
                    // UNSPECIFIED becomes AT_MOST maxWidth, so the view can still measure narrower
                    // than the cap.
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
                    break;
                case MeasureSpec.EXACTLY:
                    // EXACTLY stays exact but shrinks to the cap; for example, 1080 becomes 720,
                    // while 600 stays 600.
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(width, maxWidth), MeasureSpec.EXACTLY);
                    break;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * This text is shown until the camera reports a non-empty hint list through onHints.
     */
    public void setInitialScanHint(final String hint) {
        hintsView.setText(hint);
    }

    /**
     * Replaces any earlier listener, and the camera callbacks use whichever listener is set when
     * they fire.
     */
    public void setListener(final QrScanListener qrCodeListener) {
        listener = qrCodeListener;
    }
}
