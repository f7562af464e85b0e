/*
 * Holds the BankingConnection that every manager subclass sends its requests through. The
 * constructor sets it, and setCurrentConnection can replace it later.
 */
package com.dralevan.common.managers;

import com.dralevan.common.bankingconnection.BankingConnection;

public class BaseManager {

    private BankingConnection currentConnection;


    public BaseManager(BankingConnection currentConnection) {

        this.setCurrentConnection(currentConnection);

    }


    public BankingConnection getCurrentConnection() {
        return currentConnection;
    }

    public void setCurrentConnection(BankingConnection currentConnection) {
        this.currentConnection = currentConnection;
    }

}
