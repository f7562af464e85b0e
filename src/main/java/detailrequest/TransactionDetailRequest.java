package detailrequest;

import app.model.customer.ErrorBody;
import com.dralevan.common.objects.NullCheckingJSONObject;
import com.dralevan.common.objects.TransactionDetail;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Makes the transaction detail of each check image URL (front, then back) and reports it with its side.
 */
public class TransactionDetailRequest {

    public void execute(TransactionCallback callback, String frontUrl, String backUrl) {
        try {
            callback.onDetailsLoaded(detail(frontUrl), "front");
            callback.onDetailsLoaded(detail(backUrl), "back");
        } catch (JSONException e) {
            callback.onLoadError(ErrorBody.getDefaultError());
        }
    }

    private static TransactionDetail detail(String checkImageUrl) throws JSONException {
        return new TransactionDetail(new NullCheckingJSONObject(new JSONObject().put("checkImageUrl", checkImageUrl).toString()));
    }
}
