/*
 * Tests API.getSearch against the comic server: the helper sends one search, waits for its
 * callback and returns the titles of that first reply. Matching ignores case, as moon finds
 * Moonlit Promise, and it takes several words and an apostrophe as they are.
 */
package com.albedor.ads.api;

import static com.albedor.ads.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.albedor.ads.AppTestSupport;
import com.albedor.ads.api.web.SearchComicRequest;
import com.albedor.ads.model.Comic;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class APITest {

    @After
    public void tearDown() throws Exception {
        AppTestSupport.reset();
    }

    private static List<String> search(String title) {
        List<Response<SearchComicRequest.Data>> responses = new ArrayList<>();
        API.getSearch(title, responses::add);
        waitFor(() -> !responses.isEmpty());
        return responses.get(0).body.getData().comicList.stream().map(Comic::getTitle).collect(Collectors.toList());
    }

    @Test
    public void getSearchGivesTheServersComicsWhoseTitleContainsTheText() throws Exception {
        AppTestSupport.start();

        assertEquals(List.of("Moonlit Promise"), search("moon"));
        assertEquals(List.of("Sensei's Secret Garden"), search("Secret Garden"));
        // A text that matches nothing gives an empty list, not a failed reply.
        assertEquals(List.of(), search("nowhere"));
        // A question mark is part of the text, not the start of a query.
        assertEquals(List.of(), search("Night?"));
    }
}
