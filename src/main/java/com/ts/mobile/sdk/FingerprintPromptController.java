/*
 * Handle for showing, re-texting and hiding a fingerprint prompt, with a listener hook and a query
 * about how an OS lock error is reported.
 */
package com.ts.mobile.sdk;

public interface FingerprintPromptController {
    String __norteraInterfaceName = "FingerprintPromptController";

    void hide();

    void setListener(FingerprintPromptControllerListener fingerprintPromptControllerListener);

    void setPrompt(String prompt, Boolean flag);

    void setTitle(String title);

    Boolean shouldReportOsLockAsSpecificError();

    void show();
}
