/*
 * Holds a comic's id, title and image path list; Gson maps the JSON key comic_id to comicId.
 */
package com.albedor.ads.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class Picture {
    @SerializedName("comic_id")
    private int comicId;
    private String title;
    private List<String> path;
}
