package app.debitcard.controls2;

import com.dralevan.cms.network.model.DebitCardTransactionControlsItem;

import java.util.List;

public interface TransactionControlsApi {
    public Object fetchTransactionControls(
            ok0.d_2<? super List<DebitCardTransactionControlsItem>> $completion
    );

}
