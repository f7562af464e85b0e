/*
 * Returns the text of a detected QR code as the challenge result instead of image data. It depends
 * on a constraint having stored a Barcode under "qrcode" in the acquisition data, as
 * ImageSamplerViewQrCodeExistsConstraint does when it sees a code. configureView adds the parsed
 * constraints first, then sets the camera direction and the requested sample size.
 */
package com.ts.common.internal.ui.utils.qr;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.ts.common.internal.core.utils.ListenableFuture;
import com.ts.common.internal.core.utils.SettableFuture;
import com.ts.common.internal.ui.utils.image.challenge.ImageSamplingChallenge;
import com.ts.common.internal.ui.utils.image.challenge.ImageSamplingSimpleSampleChallenge;
import com.ts.common.internal.ui.utils.image.view.ImageSamplerView;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import transmit.log.Logger;

/**
 * Image sampling challenge that performs QR code detection and takes the contents
 * of the QR code as the challenge result.
 **/
public class ImageSamplingQrCodeChallenge extends ImageSamplingSimpleSampleChallenge
{
    private static final String logTag = Logger.tagFor(ImageSamplingQrCodeChallenge.class);

    public ImageSamplingQrCodeChallenge(JsonObject jsonAuthenticatorInstance) throws JsonSyntaxException {
        super(jsonAuthenticatorInstance);
    }

    public static void register() {
        ImageSamplingChallenge.register("qrcode", ImageSamplingQrCodeChallenge.class);
    }

    @Override
    public String getType() {
        return "qrcode";
    }

    @Override
    public ListenableFuture<byte[]> sampleImage(ImageSamplerView.YuvFrame frame, Map<String, Object> acquisitionData) {
        // sampleImage expects "qrcode" to be set already; with no entry, reading rawValue throws a
        // NullPointerException.
        Barcode qrCode = (Barcode)acquisitionData.get("qrcode");
        SettableFuture<byte[]> result = new SettableFuture<byte[]>();
        try {
            // The code's raw text is encoded as UTF-8, so the result bytes are the text itself,
            // not pixels.
            result.set(qrCode.rawValue.getBytes("UTF-8"));
        } catch (InterruptedException e) {
            Logger.errorWithThrowable(logTag, "QR reading completion interrupted", e);
        } catch (UnsupportedEncodingException e) {
            Logger.errorWithThrowable(logTag, "failed to read QR data", e);
            // An encoding failure is reported through the returned future as a RuntimeException
            // rather than thrown to the caller.
            result.setException(new RuntimeException("failed to read QR data", e));
        }
        return result;
    }

    @Override
    public void configureView(ImageSamplerView view) {
        super.configureView(view);
        view.setPreferredCameraDirection(0);
        view.setRequestedSampleSize(-1, -1);
    }
}
