/*
 * Loads the front and back check images of a deposit and hands them, or a service error, to a
 * view.
 */
package app.deposit4;

import check.CheckImages;
import app.bank.data.ServiceError;

public interface CheckImagesInteractor {

    /**
     * Results arrive later through the given view, tagged with the deposit id that was requested.
     */
    void loadCheckImages(CheckImagesView checkImagesView, String depositId);

    public interface CheckImagesView {
        void showCheckImages(CheckImages checkImages, String depositId);

        void showError(ServiceError error);
    }
}
