/*
 * Pairs a QR code string with its format as an SDK QR result; create is a static shorthand for the
 * constructor.
 */
package ixlebex;

import com.ts.mobile.sdk.QrCodeFormat;
import com.ts.mobile.sdk.QrCodeResult;

public class QrCodeResultImpl extends QrCodeResult {
    /**
     * Creates an instance of {@link QrCodeResultImpl}.
     */

    public QrCodeResultImpl(String qrCode, QrCodeFormat qrCodeType) {
        setQrCode(qrCode);
        setQrCodeFormat(qrCodeType);
    }

    public static QrCodeResult create(String qrCode, QrCodeFormat qrCodeType) {
        return new QrCodeResultImpl(qrCode, qrCodeType);
    }
}
