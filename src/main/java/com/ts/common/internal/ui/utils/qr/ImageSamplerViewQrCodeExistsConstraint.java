package com.ts.common.internal.ui.utils.qr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.gson.JsonObject;
import com.ts.common.internal.ui.utils.image.view.ImageSamplerView;

import app.sampler.AcquisitionConstraint;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

/**
 * AcquisitionConstraint that detects the presence of a QR code in the frame.
 *
 * If a QR code is seen in the frame it is added to the acquisitionData
 * map, which satisfies the constraint.
 */
public class ImageSamplerViewQrCodeExistsConstraint extends AcquisitionConstraint
{
    private BarcodeDetector detector;

    public ImageSamplerViewQrCodeExistsConstraint() {

    }

    @Override
    public void update(ImageSamplerView.YuvFrame yuv, Map<String, Object> acquisitionData)
    {
        // the frame's height is given as image width and its width as image height
        Frame frame = new Frame.Builder().setImageData(ByteBuffer.wrap(yuv.data), yuv.getHeight(),
                yuv.getWidth(), ImageFormat.NV21).build();

        // detector is assigned only in attach, so a scan before attach or after release
        // throws NullPointerException.
        SparseArray<Barcode> barcodes = detector.detect(frame);
        if (barcodes.size() > 0) {
            // only the first detected barcode is used
            Barcode qrCode = barcodes.valueAt(0);
            if (qrCode != null) {
                // The "qrcode" key is what shouldDraw checks and what
                // ImageSamplingQrCodeChallenge reads.
                acquisitionData.put("qrcode", qrCode);
            }
        }
    }

    @Override
    public void release()
    {
        if (detector != null) {
            // Clearing the field after release makes a second release call a no-op.
            detector.release();
            detector = null;
        }
    }

    @Override
    public void attach(ImageSamplerView view) {

        Context context = view.getContext();
        detector = new BarcodeDetector.Builder(context)
                .setBarcodeFormats(Barcode.QR_CODE)
                .build();
    }

    @Override
    public boolean shouldDraw(ImageSamplerView.YuvFrame frame, Map<String, Object> acquisitionData, List<Integer> details)
    {
        if (acquisitionData.get("qrcode") == null) {
            // Detail code 0 marks that no QR code has been found yet.
            details.add(0);
            return false;
        }
        return true;
    }

    public ImageSamplerViewQrCodeExistsConstraint(JsonObject jsonConstraint) {
    }

    @Override
    public void draw(ImageSamplerView.YuvFrame frame, Map<String, Object> acquisitionData, Context context, Canvas canvas)
    {
    }

}
