/*
 * Receives the combined activity responses, and the outcome of a payment cancel request.
 */
package app.activity;

import com.dralevan.common.objects.ApiResponse;

public interface ActivityManagerCallback {
    void onActivitiesChanged(ApiResponse accountResponse, ApiResponse transResponse, ApiResponse summaryResponse, ApiResponse popmoneyResponse);

    void onPaymentCancelled(ApiResponse cancelResponse);
}
