package com.dralevan.MobileBanking.rdc;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The Class RdcViewCameraPreview extends android SurfaceView to show image from Camera to the user as preview
 */

public class RdcViewCameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    //model string value is used to configure auto focus of Camera for HTC Device.
    private static final String MODEL_HTC = "HTC";
    /**
     * Set to the same callback behavior in both constructors; it passes itself back to autoFocus,
     * so the HTC retry repeats until a focus attempt succeeds.
     */
    private Camera.AutoFocusCallback mAutoFocusCallBack;
    //member variable
    private SurfaceHolder mSurfaceHolder = null;

    //member object
    private Camera mCamera = null;

    /**
     * Instantiates a new rdc view camera preview.
     *
     * @param context the context
     */

    public RdcViewCameraPreview(Context context) {
        super(context);
        // This constructor neither gets the holder nor registers callbacks, so no surface events
        // reach this view and mCamera stays null.
        mSurfaceHolder = null;
        mCamera = null;
        mAutoFocusCallBack = new Camera.AutoFocusCallback() {

            @Override
            public void onAutoFocus(boolean success, Camera camera) {

                Log.e("AutoFocus Value ", success + "");
                String model = Build.MANUFACTURER;


                //On HTC devices a failed auto focus is retried.
                if (false == success && model.contains(MODEL_HTC)) {
                    camera.cancelAutoFocus();
                    camera.autoFocus(mAutoFocusCallBack);
                } else {
                    // Any success, and any failure on other makers, is stored in the shared
                    // singleton for the capture code to read.
                    RdcShareObject.getInstance().setAutoFocus(success);
                }
            }
        };
    }


    /**
     * Instantiates a new rdc view camera preview.
     *
     * @param context the context
     * @param camera  the camera
     */
    public RdcViewCameraPreview(Context context, Camera camera) {
        super(context);
        Log.v("Acme:RDC", "RdcViewCameraPreview : Constructor() START");

        mSurfaceHolder = null;
        mCamera = null;

        mCamera = camera;

        //Only initializing Surface Holder in this constructor
        mSurfaceHolder = getHolder();
        // Registering here makes the surface lifecycle methods below run; they use mCamera, so
        // camera must be non-null.
        mSurfaceHolder.addCallback(this);

        mAutoFocusCallBack = new Camera.AutoFocusCallback() {

            @Override
            public void onAutoFocus(boolean success, Camera camera) {

                Log.e("AutoFocus Value ", success + "");
                String model = Build.MANUFACTURER;


                //On HTC devices a failed auto focus is retried.
                if (false == success && model.contains(MODEL_HTC)) {
                    camera.cancelAutoFocus();
                    camera.autoFocus(mAutoFocusCallBack);
                } else {
                    RdcShareObject.getInstance().setAutoFocus(success);
                }
            }
        };

        Log.v("Acme:RDC", "RdcViewCameraPreview : Constructor() END");
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.v("Acme:RDC", "RdcViewCameraPreview : surfaceCreated() START");

        // Any camera error, including a null mCamera after release(), is only logged; the preview
        // then stays blank with no further signal.
        try {
            //Tell the camera to use this surface as its previewer
            mCamera.setPreviewDisplay(mSurfaceHolder);

            //Start preview
            mCamera.startPreview();

            //Start auto focus for the Camera
            mCamera.cancelAutoFocus();
            // Cancelling first drops any focus request still pending before a new one starts.
            mCamera.autoFocus(mAutoFocusCallBack);

        } catch (Exception e) {
            Log.e("Acme:RDC", e.getMessage(), e);
        }
        Log.v("Acme:RDC", "RdcViewCameraPreview : surfaceCreated() END");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.v("Acme:RDC", "RdcViewCameraPreview : surfaceChanged() START");

        //If the surface is null then dont continue
        if (holder.getSurface() == null) {
            Log.v("Acme:RDC", "Surface is null so returning");
            return;
        }

        //Stop camera before making any changes to avoid any errors
        try {
            // The preview is stopped before setPreviewDisplay is called again; stopping when no
            // preview is running throws, and that error is only logged.
            mCamera.stopPreview();
        } catch (Exception e) {
            Log.e("Acme:RDC", e.getMessage(), e);
        }

        try {
            //Tell the camera to use this surface as its previewer
            mCamera.setPreviewDisplay(mSurfaceHolder);

            //Start preview
            mCamera.startPreview();
            mCamera.cancelAutoFocus();
            mCamera.autoFocus(mAutoFocusCallBack);
        } catch (Exception e) {
            Log.e("Acme:RDC", e.getMessage(), e);
        }
        Log.v("Acme:RDC", "RdcViewCameraPreview : surfaceChanged() START");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.v("Acme:RDC", "RdcViewCameraPreview : surfaceDestroyed() START");
        Log.v("Acme:RDC", "RdcViewCameraPreview : surfaceDestroyed() END");
    }

    /**
     * Method used to control the lifecycle of this object, and it clears all the variables and resources
     */
    public void release() {
        // Only drops references; the camera itself is neither stopped nor released here.
        mCamera = null;
        mSurfaceHolder = null;
    }
}
