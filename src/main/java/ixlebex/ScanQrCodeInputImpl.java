/*
 * Wraps a QR code result as SDK scan input; the static create and the constructor both store it
 * through the setter.
 */
package ixlebex;

import com.ts.mobile.sdk.QrCodeResult;
import com.ts.mobile.sdk.ScanQrCodeInput;

public class ScanQrCodeInputImpl extends ScanQrCodeInput {
    /**
     * Creates an instance of {@link  ScanQrCodeInputImpl}.
     */

    public static ScanQrCodeInput create(QrCodeResult qrCodeResult) {
        return new ScanQrCodeInputImpl(qrCodeResult);
    }

    public ScanQrCodeInputImpl(QrCodeResult qrcCodeResult) {
        setQrCodeResult(qrcCodeResult);
    }

}
