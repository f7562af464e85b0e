/*
 * Result of a QR scan: the code text and its QrCodeFormat. createQrCodeResult delegates to
 * QrCodeResultImpl. The setters are protected, so only subclasses and this package can change the
 * values after creation.
 */
package com.ts.mobile.sdk;

import ixlebex.QrCodeResultImpl;

public abstract class QrCodeResult {
    public static String __norteraInterfaceName = "QrCodeResult";
    private String mQrCode;
    private QrCodeFormat mQrCodeFormat;

    public static QrCodeResult createQrCodeResult(String qrCode, QrCodeFormat qrCodeFormat) {
        return QrCodeResultImpl.create(qrCode, qrCodeFormat);
    }

    public String getQrCode() {
        return this.mQrCode;
    }

    public QrCodeFormat getQrCodeFormat() {
        return this.mQrCodeFormat;
    }

    protected void setQrCode(String qrCode) {
        this.mQrCode = qrCode;
    }

    protected void setQrCodeFormat(QrCodeFormat qrCodeFormat) {
        this.mQrCodeFormat = qrCodeFormat;
    }
}
