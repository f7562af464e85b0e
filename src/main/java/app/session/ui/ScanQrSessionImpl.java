/*
 * Shows a byte-input dialog to collect a scanned QR code and returns a Promise for the result.
 * startSession resolves the container view, which getScanQrResponse needs for the dialog and its
 * title string, so startSession must be called first. Scanned bytes become a Base64 QR result in
 * the requested format; cancelling becomes a cancel-authenticator control response.
 */
package app.session.ui;

import android.util.Base64;
import android.view.ViewGroup;

import com.ts.mobile.sdk.ControlRequest;
import com.ts.mobile.sdk.ControlRequestType;
import com.ts.mobile.sdk.InputOrControlResponse;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.QrCodeFormat;
import com.ts.mobile.sdk.QrCodeResult;
import com.ts.mobile.sdk.ScanQrCodeInput;
import com.ts.mobile.sdk.ScanQrSession;
import com.ts.sdk.R;

import promise.Promise;
import dialogs.ByteInputDialog;
import http2.DefaultUIHandler;

import java.util.Map;

/**
 * An implementation of the {@link ScanQrSession} interface.
 *
 */
public class ScanQrSessionImpl implements ScanQrSession {

    private ViewGroup container;

    private ScanQrCodeInput encodeQrResult(final byte[] data, final QrCodeFormat format) {
        // NO_WRAP keeps the Base64 text on one line, with no line breaks inserted.
        final QrCodeResult result = QrCodeResult.createQrCodeResult(Base64.encodeToString(data, Base64.NO_WRAP), format);
        return ScanQrCodeInput.createScanQrCodeInput(result);
    }

    @Override
    public Promise<InputOrControlResponse<ScanQrCodeInput>, Void> getScanQrResponse(
            final String instructions,
            final QrCodeFormat format) {
        final Promise<InputOrControlResponse<ScanQrCodeInput>, Void> promise = new Promise<>();

        new ByteInputDialog(container, container.getResources().getString(R.string.ts_scan_qr_title), instructions, new ByteInputDialog.ByteResultListener() {
            @Override
            public void onResult(byte[] bytes) {
                promise.resolve(InputOrControlResponse.createInputResponse(encodeQrResult(bytes, format)));
            }

            @Override
            public void onCancel() {
                // Cancels only this authenticator, rather than aborting the whole authentication
                // as the TOTP session does.
                ControlRequest controlRequest = ControlRequest.create(ControlRequestType.CancelAuthenticator);
                promise.resolve(InputOrControlResponse.createControlResponse(controlRequest));
            }
        });
        return promise;
    }

    @Override
    public void startSession(final Map<String, Object> map, final PolicyAction policyAction) {
        // The container must be set here before getScanQrResponse runs.
        container = DefaultUIHandler.getContextProvider().resolveContext(map);
    }

    @Override
    public void endSession() {

    }
}
