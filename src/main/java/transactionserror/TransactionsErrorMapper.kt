package transactionserror

import app.result.Failure
import app.result.Resource
import app.ui.recycler.ListItem2
import java.io.IOException
import javax.inject.Inject

/** Turns a failed load into the screen's failure state; network failures may be retried. */
class TransactionsErrorMapper @Inject constructor() {

    fun map(error: Throwable, previousItems: List<ListItem2>?): Resource<List<ListItem2>> =
        Failure(error, previousItems, error.message, shouldRetry = error is IOException)
}
