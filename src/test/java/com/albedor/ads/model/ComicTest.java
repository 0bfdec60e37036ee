/*
 * Exercises Comic.findByTitle, and how commit, BaseDBTable.getMaxID and DBTable.empty treat rows,
 * against the local database, with AppTestSupport.reset clearing state after each test.
 */
package com.albedor.ads.model;

import static org.junit.Assert.assertEquals;

import com.albedor.ads.AppTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import dallador.android.library.database.DBTable;

/**
 * Comic's title look-up and the local database rules that the sync rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class ComicTest {

    @After
    public void tearDown() throws Exception {
        AppTestSupport.reset();
    }

    /**
     * Stores a comic with a fixed cover and language, so the tests differ only by id and title.
     */
    private static Comic comic(int id, String title) {
        Comic comic = new Comic();
        comic.setId(id);
        comic.setTitle(title);
        comic.setImg("cover.png");
        comic.setLanguage("english");
        comic.commit();
        return comic;
    }

    private static List<Integer> ids(List<Comic> comics) {
        return comics.stream().map(Comic::getId).collect(Collectors.toList());
    }

    @Test
    public void findByTitleGivesTheComicsWithExactlyThatTitleInIdOrder() {
        comic(30, "Moonlit Promise");
        comic(20, "Moonlit Promise");
        comic(25, "Moonlit Promise 2");
        comic(4, "Sensei's Secret Garden");

        // The comics were inserted as 30, 20, 25. Id 25's title only starts with the searched text
        // and is left out, and 20 comes before 30 although it was stored later.
        assertEquals(List.of(20, 30), ids(Comic.findByTitle("Moonlit Promise")));
        // A title with an apostrophe must match too, and the returned comic carries its other
        // columns such as img.
        List<Comic> quoted = Comic.findByTitle("Sensei's Secret Garden");
        assertEquals(List.of(4), ids(quoted));
        assertEquals("cover.png", quoted.get(0).getImg());
        assertEquals(List.of(), ids(Comic.findByTitle("Moonlit")));
    }

    @Test
    public void commitReplacesTheRowWithTheSameId() {
        comic(7, "Old title");
        // Two commits with id 7: the second overwrites the first, so the old title finds nothing
        // and the max id stays 7.
        comic(7, "New title");

        assertEquals(List.of(), ids(Comic.findByTitle("Old title")));
        assertEquals(List.of(7), ids(Comic.findByTitle("New title")));
        assertEquals(7, BaseDBTable.getMaxID(Comic.class));
    }

    @Test
    public void emptyClearsTheTableAndAnEmptyTableHasMaxIdZero() {
        comic(3, "One");
        comic(9, "Two");
        assertEquals(9, BaseDBTable.getMaxID(Comic.class));

        DBTable.empty(Comic.class);

        assertEquals(List.of(), ids(DBTable.newQuery().query(Comic.class)));
        assertEquals(0, BaseDBTable.getMaxID(Comic.class));
    }
}
