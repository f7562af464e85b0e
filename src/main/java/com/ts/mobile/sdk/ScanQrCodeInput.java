package com.ts.mobile.sdk;

import ixlebex.ScanQrCodeInputImpl;

/**
 * Represents the input required to continue a QR code scanning session.
 *
 * @tsinterface
 */
public abstract class ScanQrCodeInput extends InputResponseType {
    public static String __norteraInterfaceName = "ScanQrCodeInput";
    /**
     * Null until set through the setter or the factory.
     */
    private QrCodeResult mQrCodeResult;

    /**
     * The QR code result
     * @return The QR code result
     */
    public QrCodeResult getQrCodeResult() { return this.mQrCodeResult; }

    /**
     * The QR code result
     * @param qrCodeResult The QR code result.
     */
    public void setQrCodeResult(QrCodeResult qrCodeResult) { this.mQrCodeResult = qrCodeResult; }

    /**
     * @tsinit
     */
    public static ScanQrCodeInput createScanQrCodeInput(QrCodeResult qrCodeResult) {
        // Construction is handed to the implementation class, so the public type stays abstract.
        return ScanQrCodeInputImpl.create(qrCodeResult);
    }
}
