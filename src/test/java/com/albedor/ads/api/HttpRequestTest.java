/*
 * Tests the request layer beneath API. HttpRequest hands each finished request to onCompleted,
 * which appends it to mResponses, so a test waits on that list's size and reads the replies in the
 * order they finish. HttpTokenRequest builds its request from a supplier and parses the body into
 * the given type.
 */
package com.albedor.ads.api;

import static com.albedor.ads.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.albedor.ads.AppTestSupport;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    /**
     * Each reply that reaches onCompleted adds one entry here.
     */
    private final List<HttpResponse> mResponses = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        AppTestSupport.reset();
    }

    private RequestCall request(String url) {
        HttpRequest.RequestData data = new HttpRequest.RequestData();
        data.setUrl(url);
        return HttpRequest.request(data, new HttpRequestListener() {
            @Override
            public void onCompletedInBackground(HttpResponse r) {
            }

            @Override
            public void onCompleted(HttpResponse r) {
                mResponses.add(r);
            }
        });
    }

    @Test
    public void answersOkFailedOrCanceled() throws Exception {
        String base = AppTestSupport.start().getBaseUrl();

        // Page 1 of the english new comics, whose body names Violet Morning.
        request(base + "english/getNew/1/uid");
        waitFor(() -> mResponses.size() == 1);
        assertEquals(ResponseType.OK, mResponses.get(0).type);
        assertTrue(mResponses.get(0).result.contains("Violet Morning"));

        // A reply other than 200 fails but keeps its body.
        request(base + "images/missing.png");
        waitFor(() -> mResponses.size() == 2);
        assertEquals(ResponseType.FAILED, mResponses.get(1).type);
        assertEquals("Not found", mResponses.get(1).result);

        // cancel returns true for a request still running, and the listener still gets a third
        // reply, of type CANCELED with no body.
        assertTrue(request(base + "english/getNew/1/uid").cancel());
        waitFor(() -> mResponses.size() == 3);
        assertEquals(ResponseType.CANCELED, mResponses.get(2).type);
        assertNull(mResponses.get(2).result);
    }

    @Test
    public void tokenRequestHandsOnTheParsedReply() throws Exception {
        String base = AppTestSupport.start().getBaseUrl();
        List<Response<JsonObject>> responses = new ArrayList<>();
        // The supplier gives the request data and request() sends it; the reply comes back parsed
        // into a JsonObject whose response code is 200.
        new HttpTokenRequest<JsonObject>(JsonObject.class, () -> {
            HttpRequest.RequestData data = new HttpRequest.RequestData();
            data.setUrl(base + "english/getNew/1/uid");
            return data;
        }) {
            @Override
            public void onCompleted(Response<JsonObject> response) {
                responses.add(response);
            }
        }.request();

        waitFor(() -> responses.size() == 1);
        assertEquals(ResponseType.OK, responses.get(0).type);
        assertEquals(200, responses.get(0).body.getResponseCode());
    }
}
