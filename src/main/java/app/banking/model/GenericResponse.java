/*
 * Adds nothing to BaseResponse2: one constructor hands it a parsed JSON object, and the other
 * builds it empty.
 */
package app.banking.model;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

public class GenericResponse extends BaseResponse2 {

    public GenericResponse(DefaultingJsonObject response) {
        super(response);
    }

    public GenericResponse() {
    }
}
