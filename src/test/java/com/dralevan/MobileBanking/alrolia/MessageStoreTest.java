/*
 * Exercises the shared MessageStore instance: a folder's messages set and read back in date order,
 * and recipients sorted by name. Because the instance is shared, clearAll runs after each test so
 * one test's messages never reach the next.
 */
package com.dralevan.MobileBanking.alrolia;

import static org.junit.Assert.assertEquals;

import app.model.message.Message2;
import app.model.message.MessageType;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;

/** The order of the secure messages in the inbox and sent folders, and of the recipients to write to. */
public class MessageStoreTest {

    private final MessageStore store = MessageStore.getInstance();

    /**
     * Gson fills only messageId and creationDate, which is all the ordering below depends on.
     */
    private static Message2 message(int id, String created) {
        return new Gson().fromJson("{\"messageId\": " + id + ", \"creationDate\": \"" + created + "\"}", Message2.class);
    }

    private static MessageType recipient(int id, String text) {
        return new Gson().fromJson("{\"id\": " + id + ", \"text\": \"" + text + "\"}", MessageType.class);
    }

    private static List<Integer> ids(List<Message2> messages) {
        List<Integer> ids = new ArrayList<>();
        for (Message2 m : messages) {
            ids.add(m.getMessageId());
        }
        return ids;
    }

    @After
    public void clearStore() {
        store.clearAll();
    }

    @Test
    public void foldersListNewestFirstAndSentTiesPutTheHighestIdFirst() {
        // Inbox: id 2 (March 2024), then 1 (January 2024), then 3 (December 2023), so newest first
        // gives [2, 1, 3].
        store.setMessagesForFolder(new ArrayList<>(Arrays.asList(message(1, "2024-01-02T09:00:00"),
                message(2, "2024-03-01T09:00:00"), message(3, "2023-12-31T23:59:59"))), "INBOX");
        assertEquals(Arrays.asList(2, 1, 3), ids(store.getMessagesForFolder("INBOX")));

        // Id 8 is the newest. Ids 7 and 9 share a timestamp and are given in the order 7 then 9,
        // yet 9 comes first, so the tie is settled by the higher id rather than by input order.
        store.setMessagesForFolder(new ArrayList<>(Arrays.asList(message(7, "2024-01-02T09:00:00"),
                message(9, "2024-01-02T09:00:00"), message(8, "2024-05-01T09:00:00"))), "SENT");
        assertEquals(Arrays.asList(8, 9, 7), ids(store.getMessagesForFolder("SENT")));
    }

    @Test
    public void recipientsAreSortedByNameIgnoringCase() {
        // Expected order is "Bill Pay", "Checking", "savings".
        List<MessageType> sorted = store.sortRecipients(new ArrayList<>(Arrays.asList(
                recipient(1, "savings"), recipient(2, "Checking"), recipient(3, "Bill Pay"))));
        assertEquals("Bill Pay", sorted.get(0).getText());
        assertEquals("Checking", sorted.get(1).getText());
        assertEquals("savings", sorted.get(2).getText());
    }
}
