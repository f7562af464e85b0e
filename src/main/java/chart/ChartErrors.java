package chart;

import java.io.IOException;

import app.bank.data.ServiceError;

/** The error a chart loader reports for a failed call: no connection, or the generic error. */
final class ChartErrors {

    private ChartErrors() {
    }

    static ServiceError toServiceError(Throwable e) {
        return e instanceof IOException ? ServiceError.connectionError() : ServiceError.genericError();
    }
}
