/*
 * Callback ContactPresenter.removePhone invokes only when the delete returns status 204.
 */
package alerts;

import callbacks.ApiCallback;

public interface DeleteContactView extends ApiCallback
{
    public void onContactDeleted();
}
