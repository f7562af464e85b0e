/*
 * Holds one ServiceError, null until setModel is called, behind a plain getter and setter.
 */
package app.banking.ui;

import app.bank.data.ServiceError;

public class ModelHolder {
    private ServiceError model;

    public ServiceError getModel() {
        return model;
    }

    public void setModel(ServiceError model) {
        this.model = model;
    }
}
