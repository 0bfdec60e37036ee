/*
 * Maps rows of the comic table to objects, with id read from the _id column and img from the path
 * column. Lombok generates accessors, equality that includes the superclass fields and a toString
 * that leaves them out; findByTitle returns rows whose title equals the given one exactly.
 */
package com.albedor.ads.model;

import java.util.List;

import dallador.android.library.database.Annotation;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = false)
@Annotation.Table("comic")
public class Comic extends BaseDBTable {
    @Annotation.Id("_id")
    private int id;
    @Annotation.Field("path")
    private String img;
    @Annotation.Field
    private String title;
    @Annotation.Field
    private String language;
    /**
     * Unlike the other fields, favorite carries no column annotation.
     */
    private boolean favorite;

    public static List<Comic> findByTitle(String title) {
        // Double single quotes so the title stays inside the SQL string literal
        String escapedTitle = title == null ? null : title.replace("'", "''");
        // Matches are returned in ascending _id order.
        return newQuery().withCondition("`title` = '%s'", escapedTitle).orderBy("`_id`").query(Comic.class);
    }
}
