package com.dralevan.MobileBanking.rdc.feature.captureimage;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.deposit.mapping.MiSnapUtils;

/**
 * The check capture screen of the deposit flow, for the front or the back of the check (the
 * "front" extra); the deposit screen starts it for a result and reads the picture, the result code
 * and the capture data (its "Document" names the side) from the extras below.
 */
public class CaptureCheckImageActivity extends BaseActivity {

    private static final String EXTRA_FRONT = "front";

    public static Intent newIntent(Context context, boolean front) {
        return new Intent(context, CaptureCheckImageActivity.class).putExtra(EXTRA_FRONT, front);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_check_image);
        if (Camera.getNumberOfCameras() > 0) {
            captureFrame();
        } else {
            handBack(NoCameraFrame.placeholderJpeg());
        }
    }

    private void captureFrame() {
        Camera camera = null;
        try {
            camera = Camera.open();
            camera.setPreviewTexture(new SurfaceTexture(0));
            camera.startPreview();
            camera.takePicture(null, null, (data, cam) -> {
                cam.release();
                handBack(data);
            });
        } catch (Exception e) {
            if (camera != null) {
                camera.release();
            }
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void handBack(byte[] picture) {
        String side = MiSnapUtils.sideName(getIntent().getBooleanExtra(EXTRA_FRONT, true));
        String data;
        try {
            data = new JSONObject().put("Document", side).toString();
        } catch (JSONException e) {
            data = null;
        }
        Intent result = new Intent()
                .putExtra("com.lanlazo.misnap.ResultCode", "SuccessStillCamera")
                .putExtra("com.lanlazo.misnap.MIBI_DATA", data)
                .putExtra("com.lanlazo.misnap.PICTURE", picture);
        setResult(RESULT_OK, result);
        finish();
    }
}
