package detailrequest;

import app.bank.data.ServiceError;
import com.dralevan.common.objects.TransactionDetail;

/**
 * Told the detail of a transaction's check image of one side ("front" or "back"), or that it could not be made.
 */
public interface TransactionCallback {
    void onDetailsLoaded(TransactionDetail detail, String type);

    void onLoadError(ServiceError error);
}
