/*
 * Builds PopAccountResponse objects from JSON replies and checks that opstatus and statusCode are
 * read through. A zero opstatus must leave no error, and a non-zero one must turn errmsg into the
 * error's description.
 */
package com.dralevan.common.objects.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.dralevan.common.objects.NullCheckingJSONObject;

import org.junit.Test;

/** An account list reply carries the service's status: success has no error, a failed call has one. */
public class PopAccountResponseTest {

    private static PopAccountResponse reply(String json) throws Exception {
        NullCheckingJSONObject response = new NullCheckingJSONObject(json);
        // Each reply is marked as fetched while the network was available before the response is
        // built from it.
        response.setNetWorkAvailable(true);
        return new PopAccountResponse(response);
    }

    @Test
    public void replyCarriesItsStatus() throws Exception {
        PopAccountResponse ok = reply("{\"opstatus\":0,\"statusCode\":\"0\",\"Suspended\":false,\"PopAccountList\":[]}");
        assertEquals(0, ok.getOPStatus());
        assertEquals("0", ok.getStatusCode());
        assertNull(ok.getError());

        PopAccountResponse failed = reply("{\"opstatus\":8009,\"errmsg\":\"Service unavailable\",\"PopAccountList\":[]}");
        assertEquals(8009, failed.getOPStatus());
        assertEquals("Service unavailable", failed.getError().getDescription());
        // Even a reply that carries an error must still give a non-null account list.
        assertNotNull(failed.getAccountList());
    }
}
