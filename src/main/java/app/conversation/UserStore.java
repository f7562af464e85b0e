/*
 * Stores user profiles in the "users" table and keeps the per-brand consumer id cache in step with
 * that table. Loads are wrapped in AsyncResult tasks, and the caller receives the profile through
 * a result listener. Writes run on TaskRunner2 and then broadcast that a consumer or an agent
 * changed. toContentValues and toUser map profiles to rows and back, passing each string field
 * through DbEncryptionUtils with the row's encryption version. Consumer ids reach the map in two
 * ways: directly through addConsumerIfMissing, or through fetchConsumerIdAsync, which queries the
 * table and hands the result to storeConsumerId.
 */
package app.conversation;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import app.util.BroadcastUtils;

import com.evdedex.api.response.model.q_2;
import com.evdedex.infra.utils.EncryptionVersion;

import app.database2.AsyncResult;
import app.database2.DbTable;
import app.database2.TaskRunner2;
import app.audio.DbEncryptionUtils;
import app.log2.Logger;

import java.util.HashMap;

/**
 * Caches one consumer id per brand in memory on top of the "users" table. The map is read and
 * written from the caller's thread and from TaskRunner2 tasks under the instance lock.
 */
public class UserStore extends DbTable {

    private static final String TAG = "r";
    /**
     * Maps a brand id to the originatorId of that brand's consumer. An empty value counts as
     * absent, both in getConsumerId and in addConsumerIfMissing.
     */
    private HashMap<String, String> consumerIds = new HashMap<>();

    public UserStore() {
        super("users");
    }

    /**
     * The query runs in get() when the returned AsyncResult executes. The first matching row
     * becomes the profile, and either a null cursor or no matching row yields null.
     */
    public AsyncResult<UserProfile> loadUserByOriginatorId(final String originatorId) {
        return new AsyncResult<>(new AsyncResult.AsyncTask2<UserProfile>() {
            @Override
            public UserProfile get() {
                Cursor cursor = getDB().query(null, "originatorId=?", new String[]{String.valueOf(originatorId)}, null, null, null);

                if (cursor == null) {
                    return null;
                }

                try {
                    if (cursor.moveToFirst()) {
                        return toUser(cursor);
                    }
                } finally {
                    // The finally block closes the cursor on every path, including the early
                    // return from toUser.
                    cursor.close();
                }
                return null;
            }
        });
    }

    public synchronized void addConsumerIfMissing(final String brandId, final String consumerId) {
        // Only a missing or empty entry is filled. A repeated call for a brand that already has a
        // non-empty id changes neither the map nor the table.
        if (TextUtils.isEmpty(consumerIds.get(brandId))) {
            Logger.debug(TAG, "No Consumer ID - Adding consumer Id " + consumerId + " for brand " + brandId);
            // The map is updated at once, under the lock, so getConsumerId sees the new id before
            // the row write queued below has run.
            consumerIds.put(brandId, consumerId);

            // Initialize consumer in database as well
            TaskRunner2.execute(new Runnable() {
                @Override
                public void run() {
                    UserProfile user = new UserProfile("", "", q_2.b_2.CONSUMER);
                    user.setOriginatorId(consumerId);
                    user.setBrandId(brandId);
                    user.setEncryptionVersion(EncryptionVersion.VERSION_1);
                    ContentValues values = toContentValues(user);
                    // The same values are given as both value arguments, and the row is matched on
                    // originatorId.
                    getDB().upsertInTransaction(values, values, "originatorId=?", new String[]{String.valueOf(consumerId)});
                }
            });
        }
    }

    /**
     * The write and the broadcast both happen on TaskRunner2, so the change is only visible later.
     * For a consumer, the cache is refreshed from the table after the upsert in this task has
     * finished.
     */
    public void updateUserProfile(final UserProfile user) {
        TaskRunner2.execute(new Runnable() {
            @Override
            public void run() {
                Logger.debug(TAG, "updateUserProfile type:" + user.getUserType() + ", id = " + user.getOriginatorId());
                // This sets the version on the caller's own UserProfile object before conversion,
                // so toContentValues encrypts the fields with VERSION_1.
                user.setEncryptionVersion(EncryptionVersion.VERSION_1);
                ContentValues values = toContentValues(user);
                getDB().upsertInTransaction(values, values, "originatorId=?", new String[]{String.valueOf(user.getOriginatorId())});
                if (user.getUserType() == q_2.b_2.CONSUMER) {
                    fetchConsumerIdAsync(user.getBrandId());
                    Bundle extras = new Bundle();
                    extras.putString("EXTRA_KEY_ID", user.getOriginatorId());
                    extras.putString("EXTRA_KEY_FULL_NAME", user.getFullName());
                    BroadcastUtils.sendBroadcastWithExtras("BROADCAST_CONSUMER_CHANGED", extras);
                } else {
                    Bundle extras = new Bundle();
                    extras.putString("EXTRA_KEY_AGENT_SERVER_ID", user.getOriginatorId());
                    extras.putString("EXTRA_KEY_AGENT_FULL_NAME", user.getFullName());
                    extras.putString("EXTRA_KEY_AGENT_NICKNAME", user.getNickname());
                    BroadcastUtils.sendBroadcastWithExtras("BROADCAST_AGENT_CHANGED", extras);
                }
            }
        });
    }

    /**
     * Gets the consumer id of the brand asynchronously to be stored in the hash map for immediate usage
     *
     * @param brandId The brand id to get consumer for
     */
    public void refreshConsumerId(String brandId) {
        fetchConsumerIdAsync(brandId);
    }

    /**
     * Check if user exist in db and if did notify all receivers of the user change
     *
     * @param originatorId user's original id
     */
    public void notifyUserChanged(String originatorId) {
        // A null or empty id returns at once, without a query or a broadcast.
        if (TextUtils.isEmpty(originatorId)) {
            return;
        }
        // Notify consumer/agent object changes
        loadUserByOriginatorId(originatorId).setResultListener(new AsyncResult.ResultCallback<UserProfile>() {
            @Override
            public void onResult(UserProfile result) {
                if (result != null) {
                    // Send Consumer/Agent Changed BroadcastReceivers
                    q_2.b_2 userType = result.getUserType();
                    String fullName = result.getFullName();
                    String userId = result.getOriginatorId();
                    // An agent broadcast carries only the id, whereas updateUserProfile also sends
                    // the names. Every type that is not AGENT gets the consumer broadcast.
                    if (userType == q_2.b_2.AGENT) {
                        Bundle extras = new Bundle();
                        extras.putString("EXTRA_KEY_AGENT_SERVER_ID", userId);
                        BroadcastUtils.sendBroadcastWithExtras("BROADCAST_AGENT_CHANGED", extras);
                    } else {
                        Bundle extras = new Bundle();
                        extras.putString("EXTRA_KEY_ID", userId);
                        extras.putString("EXTRA_KEY_FULL_NAME", fullName);
                        BroadcastUtils.sendBroadcastWithExtras("BROADCAST_CONSUMER_CHANGED", extras);
                    }
                }
            }
        }).execute();
    }

    public synchronized void clear() {
        consumerIds.clear();
    }

    /**
     * The consumer id is looked up on the caller's thread before clear(). clear() empties the
     * cached ids of every brand, not only brandId. The row itself is deleted later on TaskRunner2.
     */
    public void deleteConsumer(final String brandId) {
        final String consumerId = queryConsumerId(brandId);
        clear();
        TaskRunner2.execute(new Runnable() {
            @Override
            public void run() {
                int i = getDB().delete("originatorId=?", new String[]{String.valueOf(consumerId)});
                // A result of -1 is logged as not found; any other result is logged as a deletion.
                if (i == -1) {
                    Logger.debug(TAG, "Could not find old consumer user");
                } else {
                    Logger.debug(TAG, "Deleted old consumer user");
                }
            }
        });
    }

    public synchronized String getConsumerId(String brandId) {
        Logger.debug(TAG, "getConsumerId for brand " + brandId);
        String consumerId = consumerIds.get(brandId);
        // Both a missing entry and an empty entry come back as null.
        return TextUtils.isEmpty(consumerId) ? null : consumerId;
    }

    private void fetchConsumerIdAsync(final String brandId) {
        TaskRunner2.execute(new Runnable() {
            @Override
            public void run() {
                // The result may be null (null cursor), "" (no consumer row) or the stored id, and
                // storeConsumerId stores whichever it gets.
                String consumerId = queryConsumerId(brandId);
                storeConsumerId(brandId, consumerId);
            }
        });
    }

    private synchronized void storeConsumerId(String brandId, String consumerId) {
        String storedConsumerId = consumerIds.get(brandId);
        Logger.debug(TAG, "Adding consumer Id " + consumerId + " for brand " + brandId);
        // The value is stored and broadcast only when it differs from the cached one, and
        // TextUtils.equals treats two nulls as equal. For example, a cached "abc" and a queried
        // "abc" cause nothing, while a cached null and a queried "" stores "" and broadcasts.
        if (!TextUtils.equals(storedConsumerId, consumerId)) {
            consumerIds.put(brandId, consumerId);
            Bundle bundle = new Bundle();
            bundle.putString("BRAND_ID_EXTRA", brandId);
            BroadcastUtils.sendBroadcastWithExtras("BROADCAST_CONSUMER_ID_ACTION", bundle);
        }
    }

    private String queryConsumerId(String brandId) {
        // userType is stored as an ordinal, so it is matched against CONSUMER.ordinal() passed as
        // a string argument.
        Cursor cursor = getDB().query(new String[]{"originatorId"}, "userType =? AND brandId =? ", new String[]{String.valueOf(q_2.b_2.CONSUMER.ordinal()), brandId}, null, null, null);

        if (cursor == null) {
            return null;
        }

        try {
            if (cursor.moveToFirst()) {
                String columnString = cursor.getString(cursor.getColumnIndex("originatorId"));
                return columnString;
            }
        } finally {
            cursor.close();
        }
        // Reached only when the cursor has no row, which makes "no consumer" ("") different from a
        // null cursor (null).
        return "";
    }

    private ContentValues toContentValues(UserProfile user) {
        ContentValues cv = new ContentValues();

        // The encryption version decides how the string fields are stored
        EncryptionVersion encryptVersion = user.getEncryptionVersion();
        // The ordinal is stored so that toUser can rebuild the version with
        // EncryptionVersion.fromInt and decrypt the same fields.
        cv.put("encryptVer", encryptVersion.ordinal());

        String firstName = DbEncryptionUtils.encrypt(encryptVersion, user.getFirstName());
        String lastName = DbEncryptionUtils.encrypt(encryptVersion, user.getLastName());
        String nickname = DbEncryptionUtils.encrypt(encryptVersion, user.getNickname());
        String profileImage = DbEncryptionUtils.encrypt(encryptVersion, user.getProfileImage());
        String description = DbEncryptionUtils.encrypt(encryptVersion, user.getDescription());
        cv.put("firstName", firstName);
        cv.put("lastName", lastName);
        cv.put("nickname", nickname);
        cv.put("profileImage", profileImage);
        cv.put("description", description);
        // Without contact info, email and phoneNumber are left out of the values.
        if (user.getContactInfo() != null) {
            String email = DbEncryptionUtils.encrypt(encryptVersion, user.getContactInfo().email);
            String phoneNumber = DbEncryptionUtils.encrypt(encryptVersion, user.getContactInfo().phoneNumber);
            cv.put("email", email);
            cv.put("phoneNumber", phoneNumber);
        }

        cv.put("requestId", user.getRequestId());
        cv.put("originatorId", user.getOriginatorId());
        cv.put("brandId", user.getBrandId());

        // A null user type leaves the userType column out of the values.
        if (user.getUserType() != null) {
            cv.put("userType", user.getUserType().ordinal());
        }

        return cv;
    }

    /**
     * Only the first row for the brand is returned as one profile. A null cursor or no rows yields
     * null.
     */
    public AsyncResult<UserProfile> loadUsersByBrand(final String brandId) {
        return new AsyncResult<>(new AsyncResult.AsyncTask2<UserProfile>() {
            @Override
            public UserProfile get() {
                Cursor cursor = getDB().rawQuery("select * from users where brandId = ?", brandId);

                if (cursor == null) {
                    return null;
                }

                try {
                    if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                        return toUser(cursor);
                    }
                } finally {
                    cursor.close();
                }
                return null;
            }
        });
    }

    /**
     * The cursor must sit on a row. Every string field is decrypted with the version stored in
     * that row.
     */
    public UserProfile toUser(Cursor cursor) {
        String firstName = cursor.getString(cursor.getColumnIndex("firstName"));
        String lastName = cursor.getString(cursor.getColumnIndex("lastName"));
        String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
        String profileImage = cursor.getString(cursor.getColumnIndex("profileImage"));
        String description = cursor.getString(cursor.getColumnIndex("description"));
        String email = cursor.getString(cursor.getColumnIndex("email"));
        String phoneNumber = cursor.getString(cursor.getColumnIndex("phoneNumber"));

        // Version number from DB, determine the way to
        // decrypt the fields values above
        EncryptionVersion encryptVer = EncryptionVersion.fromInt(cursor.getInt(cursor.getColumnIndex("encryptVer")));

        firstName = DbEncryptionUtils.decrypt(encryptVer, firstName);
        lastName = DbEncryptionUtils.decrypt(encryptVer, lastName);
        nickname = DbEncryptionUtils.decrypt(encryptVer, nickname);
        profileImage = DbEncryptionUtils.decrypt(encryptVer, profileImage);
        description = DbEncryptionUtils.decrypt(encryptVer, description);
        email = DbEncryptionUtils.decrypt(encryptVer, email);
        phoneNumber = DbEncryptionUtils.decrypt(encryptVer, phoneNumber);

        // The stored ordinal indexes q_2.b_2.values(), so a value outside that range throws.
        q_2.b_2 userType = q_2.b_2.values()[cursor.getInt(cursor.getColumnIndex("userType"))];

        UserProfile user = new UserProfile(firstName, lastName, userType);
        user.setNickname(nickname);
        user.setLocalId(cursor.getLong(cursor.getColumnIndex("_id")));
        user.setOriginatorId(cursor.getString(cursor.getColumnIndex("originatorId")));
        user.setProfileImage(profileImage);
        user.setDescription(description);
        user.setRequestId(cursor.getInt(cursor.getColumnIndex("requestId")));
        user.setEmail(email);
        user.setPhoneNumber(phoneNumber);

        return user;
    }
}
