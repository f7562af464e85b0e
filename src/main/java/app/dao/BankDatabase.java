/*
 * View side the presenter drives: spinner visibility, loading the page with a web token, and
 * starting intents.
 */
package app.dao;

import android.content.Intent;

public interface BankDatabase {
    void setProgressVisible(boolean visible);
    void loadDao(String webToken);
    void openIntent(Intent loginIntent);
}
