/*
 * Result of a page load, holding the response type and the comics it added.
 */
package com.albedor.ads.helper.central;

import com.albedor.ads.api.ResponseType;
import com.albedor.ads.model.Comic;

import java.util.List;

public class DoujinResponse {
    public final ResponseType responseType;
    public final List<Comic> itemList;

    /**
     * Used when nothing was loaded, so the item list is null.
     */
    public DoujinResponse(ResponseType responseType) {
        this(responseType, null);
    }

    public DoujinResponse(ResponseType responseType,List<Comic> itemList) {
        this.responseType = responseType;
        this.itemList = itemList;
    }

}
