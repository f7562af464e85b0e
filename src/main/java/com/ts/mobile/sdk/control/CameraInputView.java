package com.ts.mobile.sdk.control;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Property;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.ts.common.internal.core.utils.ListenableFuture;
import com.ts.common.internal.ui.utils.image.challenge.ImageSamplingChallenge;
import com.ts.common.internal.ui.utils.image.view.ImageSamplerView;
import com.ts.mobile.sdk.CameraInputResponse;

import transmit.log.Logger;

import ixlebex.CameraInputResponseImpl;

import instrumentation.ViewHelper;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * base class for views that expose biometric challenge behaviour; the
 * implementation relies on a contract with the client application that
 * actually embeds the concrete view (eg. QrCameraInputView):
 * the view is provided with AcquisitionChallenges that define the scope
 * of the acquisition;
 * the client application processes detection events as they percolate
 * up through an CameraInputListener instance; when it determines that
 * enough (or the correct number of) challenge responses have been collected,
 * it notifies the handler that it can stop sampling
 **/
public abstract class CameraInputView extends RelativeLayout
    implements ImageSamplerView.DetectionListener
{
    private final static String LOG_TAG = Logger.tagFor(CameraInputView.class);
    private GridLayout buttonPanel;
    private int detectionButtonHeight;
    private boolean panelShown;
    private int detectionButtonMargin;
    private CallbackDispatcher listener;

    private ImageSamplingChallenge challengeHandler;
    private ImageSamplerView imageSampler;
    private CameraInputResponse response;


    public CameraInputView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }


    public CameraInputView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // All client callbacks are posted to the main looper, so listeners always run on the UI
        // thread.
        listener = new CallbackDispatcher(context.getMainLooper());
        // Converts 50 dp to pixels, for example 50 * 480 / 160 = 150 px at 480 dpi.
        detectionButtonHeight = 50 * context.getResources().getDisplayMetrics().densityDpi / 160;
        // This margin is a raw pixel value, not scaled by density.
        detectionButtonMargin = 5;
    }

    private void animateButtonPanel()
    {
        // Each row takes the button height plus the margin on both sides; for example 3 rows *
        // (2*5 + 150) = 480 px.
        final int targetHeight = buttonPanel.getRowCount() * (detectionButtonMargin*2 + detectionButtonHeight);
        ObjectAnimator buttonPanelAnim = ObjectAnimator.ofInt(buttonPanel, new HeightProperty(), new int[] {targetHeight});
        buttonPanelAnim.setDuration(500);
        buttonPanelAnim.start();
    }

    private void createButtonPanel()
    {
        buttonPanel = new GridLayout(getContext());
        buttonPanel.setBackgroundColor(Color.argb(220, 0, 0, 0));
        // Width 0 plus the left and right alignment rules stretch the panel to the parent's full
        // width.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        params.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        addView(buttonPanel, params);
    }

    protected abstract List<String> localizeHints(List<Integer> hints);

    /**
     * Each camera frame goes to the challenge handler; completion and failure are handled
     * asynchronously.
     */
    @Override
    public void onFrameDetected(ImageSamplerView.YuvFrame frame, Map<String, Object> extra)
    {
        // Throws NullPointerException if no challenge was configured via setAcquisitionChallenges.
        challengeHandler.sampleImage(frame, extra).addListener(new ListenableFuture.CompletionListener<byte[]>()
                  {
                      @Override
                      public void onFailure(Throwable t)
                      {
                          Logger.error(LOG_TAG, " sampling rejected: " + t.getMessage());
                          // A rejection is reported as an error and produces no response.
                          listener.onError(new IllegalArgumentException(" sampling rejected", t));
                      }

                      @Override
                      public void onComplete(byte[] sample)
                      {
                          Logger.debug(LOG_TAG, "sampling completed");
                          handleSample(sample);
                      }
                  }
            );
    }

    @Override
    public void onHintsChanged(List<Integer> hints)
    {
        // Subclasses turn numeric hints into strings before they reach the client.
        listener.onHints(localizeHints(hints));
    }

    /**
     * create a standard button
     * @param text
     * @return
     */
    protected Button createButton(String text)
    {
        Button button = new Button(getContext());
        button.setText(text);
        // Clearing the background makes the button show only white text on the dark panel.
        button.setBackground(null);
        button.setTextColor(Color.WHITE);
        button.setHeight(detectionButtonHeight);
        return button;
    }

    protected abstract CameraInputResponseImpl buildResponse(byte[] sample) throws Exception;

    protected ImageSamplingChallenge getChallengeHandler()
    {
        return challengeHandler;
    }

    public int getDetectionButtonHeight()
    {
        return detectionButtonHeight;
    }

    public int getDetectionButtonMargin()
    {
        return detectionButtonMargin;
    }

    public CallbackDispatcher getListener()
    {
        return listener;
    }

    /**
     * process a raw sample that was collected through the image view
     * and build the challenge response
     *  @param sample
     */
    protected void handleSample(final byte[] sample)
    {
        // If building fails, the error is reported and no response is sent.
        try
        {
            response = buildResponse(sample);
        }
        catch (Exception e)
        {
            this.listener.onError(new IllegalStateException("failed to build challenge response", e));
            return;
        }

        listener.onResponse(response);
    }

    /**
     * initialize the image sampler view. Can be called again,
     * replacing the previous image sampler view.
     */
    protected void initImageSampler()
    {
        // Removes the old sampler view so that repeated calls never stack sampler views.
        if (imageSampler != null)
        {
            removeView(imageSampler);
        }
        imageSampler = new ImageSamplerView(getContext());
        imageSampler.addDetectionListener(this);
        // The dispatcher must get the hourglass before any error can arrive, because onError
        // resets it.
        listener.setHourglass(imageSampler.getHourglass());
        addView(imageSampler);
    }

    /**
     * stop sampling and signal that enough challenges have been dealt with.
     */
    public void stopSampling()
    {
        // Calls startSampling on the sampler; any throwable is sent to the listener rather than
        // thrown.
        try
        {
            imageSampler.startSampling();
        }
        catch (Throwable e)
        {
            Logger.error(LOG_TAG, "caught sampling exception: " + e.getMessage());
            this.listener.onError(e);
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        // The sampler fills the whole view; this throws if initImageSampler has not run yet.
        imageSampler.layout(0, 0, r-l, b-t);
    }


    /**
     * sets the acquisition details for the next challenge
     * run; this is called by the client app to configure the
     * view.
     * Depending on the type of the AcquisitionChallenge, some
     * properties will need to be set as well.
     *
     * @param challenges
     */
    public void setAcquisitionChallenges(List<JSONObject> challenges)
    {
        try
        {
            // The org.json challenge is turned into a Gson tree, because
            // ImageSamplingChallenge.create takes a JsonObject.
            JsonParser parser = new JsonParser();
            ImageSamplingChallenge parsedHandler = null;
            for (JSONObject challenge : challenges)
            {
                try
                {
                    // Only the first challenge that parses is used; later challenges are ignored.
                    parsedHandler = ImageSamplingChallenge.create((JsonObject)parser.parse(challenge.toString()));
                    break;
                }
                catch (JsonSyntaxException e)
                {
                    Logger.errorWithThrowable(LOG_TAG, "caught JSON exception: ", e);
                }
            }

            // Only a handler parsed in this call passes this check.
            if (null == parsedHandler)
            {
                Logger.error(LOG_TAG, "Failed to find challenge");
                listener.onError(new IllegalArgumentException("failed to find challenge"));
                return;
            }
            challengeHandler = parsedHandler;
        }
        catch (Throwable e)
        {
            Logger.warn(LOG_TAG, "caught challenge exception: " + e.getMessage());
            listener.onError(e);
            return;
        }

        // The sampler is created only after a handler exists, and is then configured by that
        // handler.
        initImageSampler();
        challengeHandler.configureView(imageSampler);
    }

    /* enables/disables the actual recording process */
    public void setAcquisitionEnabled(boolean enabled) {
        imageSampler.setAcquisitionEnabled(enabled);
    }

    public void setDetectionButtonHeight(int height)
    {
        detectionButtonHeight = height;
    }

    public void setDetectionButtonMargin(int margin)
    {
        detectionButtonMargin = margin;
    }

    public void setDetectionButtons(View[] buttons) {
        // An empty array clears and hides any existing panel, but never creates one.
        if (buttons.length == 0) {
            if (buttonPanel != null) {
                buttonPanel.removeAllViews();
                setDetectionButtonsPanelShown(false);
            }
            return;
        }
        if (buttonPanel == null) {
            createButtonPanel();
        }
        // Old buttons are always removed first, so each call replaces the set.
        buttonPanel.removeAllViews();

        if (buttons.length == 1) {
            setSingleDetectionButton(buttons[0]);
        }
        else {
            setMultipleDetectionButtons(buttons);
        }
        // always show the button panel when there are buttons
        setDetectionButtonsPanelShown(true);
    }

    /**
     * Animates a view's height by rewriting its layout params on each frame.
     */
    private static class HeightProperty extends Property<View, Integer>
    {
        public HeightProperty()
        {
            super(Integer.class, "height");
        }

        @Override
        public Integer get(View object) {
            return object.getHeight();
        }

        @Override
        public void set(View object, Integer value) {
            object.getLayoutParams().height = value;
            // Setting the params again triggers a new layout so the height change shows.
            object.setLayoutParams(object.getLayoutParams());
        }
    }

    private void setMultipleDetectionButtons(View[] buttons)
    {
        /* show the first button on the left, a "More..." button on the
        * right and the remaining buttons in the rows below */

        GridLayout.Spec row = GridLayout.spec(0);
        GridLayout.Spec col = GridLayout.spec(0, GridLayout.FILL);
        GridLayout.LayoutParams gridParams = new GridLayout.LayoutParams(row, col);
        gridParams.setMargins(detectionButtonMargin, detectionButtonMargin, detectionButtonMargin, detectionButtonMargin);
        gridParams.setGravity(Gravity.LEFT);
        buttonPanel.addView(buttons[0], gridParams);

        row = GridLayout.spec(0);
        col = GridLayout.spec(1, GridLayout.FILL);
        gridParams = new GridLayout.LayoutParams(row, col);
        gridParams.setMargins(detectionButtonMargin, detectionButtonMargin, detectionButtonMargin, detectionButtonMargin);
        gridParams.setGravity(Gravity.RIGHT);
        Button moreButton = createButton("More...");
        ViewHelper.setOnClickListener(moreButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateButtonPanel();
            }
        });
        buttonPanel.addView(moreButton, gridParams);

        // Further buttons span both columns; the spec order passed to LayoutParams is swapped, so
        // the loop index feeds the row spec.
        row = GridLayout.spec(0, 2, GridLayout.FILL);
        for (int i = 1; i < buttons.length; i++) {
            col = GridLayout.spec(i);
            gridParams = new GridLayout.LayoutParams(col, row);
            gridParams.setMargins(detectionButtonMargin, detectionButtonMargin, detectionButtonMargin, detectionButtonMargin);
            gridParams.setGravity(Gravity.FILL_HORIZONTAL);
            buttonPanel.addView(buttons[i], gridParams);
        }
    }

    private void setSingleDetectionButton(View button)
    {
        GridLayout.LayoutParams gridParams;
        gridParams = new GridLayout.LayoutParams();
        gridParams.setGravity(Gravity.FILL_HORIZONTAL);
        gridParams.setMargins(detectionButtonMargin, detectionButtonMargin, detectionButtonMargin, detectionButtonMargin);
        buttonPanel.addView(button, gridParams);
    }

    public void setDetectionButtonsPanelShown(boolean shown)
    {
        // Skips repeat calls so the same animation does not restart.
        if (shown == panelShown) {
            return;
        }
        panelShown = shown;

        if (!shown)
        {
            // Assumes the panel exists; setDetectionButtons only hides it after checking it.
            ObjectAnimator buttonPanelAnim =
                    ObjectAnimator.ofInt(buttonPanel, new HeightProperty(), new int[]{0});
            buttonPanelAnim.setDuration(500);
            buttonPanelAnim.start();
        }
        else
        {
            // Shows one row only; the More button expands it to every row.
            int height = getDetectionButtonHeight() + getDetectionButtonMargin() * 2;
            ObjectAnimator buttonPanelAnim =
                    ObjectAnimator.ofInt(buttonPanel, new HeightProperty(), new int[]{height});
            buttonPanelAnim.setDuration(500);
            buttonPanelAnim.start();
        }
    }

    public void setDetectionTimeout(double seconds)
    {
        imageSampler.setDetectionTimeout(seconds);
    }

    public void setListener(CameraInputListener listener)
    {
        this.listener.setListener(listener);
    }

    public void setLiveRect(Rect rect)
    {
        imageSampler.setLiveRect(rect);
    }

    public void setShowIndicators(boolean useIndicators)
    {
        imageSampler.setShowIndicators(useIndicators);
    }

    public void setUseBackCamera(boolean use)
    {
        if (use)
        {
            imageSampler.setPreferredCameraDirection(Camera.CameraInfo.CAMERA_FACING_BACK);
        }
        else
        {
            imageSampler.setPreferredCameraDirection(Camera.CameraInfo.CAMERA_FACING_FRONT);
        }
    }


    /**
     * Contract for client callbacks; CallbackDispatcher always delivers them on the main thread.
     */
    public interface CameraInputListener
    {
        /**
         * called when another acquisition response is collected;
         * client app can check whether there are more challenges left
         * and optionally call stopSampling()
         * @param response
         */
        void onResponse(CameraInputResponse response);

        /**
         * informs the client app of an error when processing the
         * acquisition response.
         * This is usually a programming or configuration error and there is
         * really nothing the end user can do about it:
         *
         * @param error
         *        the exception that occurred
         */
        void onError(Throwable error);

        /**
         * Hints to the user what to do.
         */
        void onHints(List<String> hints);
    }


    /**
     * Handler that moves every callback onto its looper and drops it when no listener is set.
     */
    public class CallbackDispatcher extends Handler implements CameraInputListener
    {
        private CameraInputListener listener;
        private ImageSamplerView.Hourglass hourglass;

        CallbackDispatcher(Looper lp)
        {
            super(lp);
        }

        @Override
        public void onError(final Throwable error)
        {
            // Runs on the caller's thread, before posting; skipped when no hourglass is set yet.
            if (null != hourglass)
            {
                hourglass.reset();
            }
            this.post(new Runnable() {
                @Override
                public void run()
                {
                    if (null != listener)
                    {
                        listener.onError(error);
                    }
                }
            });

        }


        @Override
        public void onHints(final List<String> hints)
        {
            this.post(new Runnable() {
                @Override
                public void run()
                {
                    if (null != listener)
                    {
                        listener.onHints(hints);
                    }
                }
            });
        }

        @Override
        public void onResponse(final CameraInputResponse response)
        {
            this.post(new Runnable() {
                @Override
                public void run()
                {
                    if (null != listener)
                    {
                        listener.onResponse(response);
                    }
                }
            });
        }

        public void setHourglass(ImageSamplerView.Hourglass hourglass)
        {
            this.hourglass = hourglass;
        }

        void setListener(final CameraInputListener newListener)
        {
            // The listener is swapped through the queue, so callbacks posted earlier still go to
            // the old listener.
            this.post(new Runnable()
            {
                @Override
                public void run()
                {
                    listener = newListener;
                }
            });
        }
    }
}
