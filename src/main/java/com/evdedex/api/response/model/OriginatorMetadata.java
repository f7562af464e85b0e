/*
 * Builds the originator's participant role from a metadata object and returns null when that
 * object is null or lacks "id" or "role"; only the role is stored.
 */
package com.evdedex.api.response.model;

import org.json.JSONException;
import org.json.JSONObject;

import app.log2.Logger;

public class OriginatorMetadata {

    public static final String TAG = "l";

    public Participants.ParticipantRole role;




    public static OriginatorMetadata fromJson( JSONObject originator_metadata_data ) {
        if( originator_metadata_data == null ) {
            Logger.debug(TAG, "fromJson: no OriginatorMetadata content");
        }
        else {
            OriginatorMetadata metadata = new OriginatorMetadata();
            try {

                originator_metadata_data.getString("id");
                final String participant_role_str = originator_metadata_data.getString("role");
                // valueOf needs the exact constant name, and an unknown role throws
                // IllegalArgumentException, which the JSONException handler below does not catch.
                metadata.role = Participants.ParticipantRole.valueOf(participant_role_str);


                return metadata;
            } catch (JSONException e) {
                Logger.errorWithThrowable(TAG, "fromJson: missing mandatory information", e);
            }
        }

        return null;
    }

}
