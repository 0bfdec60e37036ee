/*
 * Server envelope holding a code, a message and typed data; any code other than 200 counts as an
 * error.
 */
package com.albedor.ads.api;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Setter;

@Data
@Setter(AccessLevel.PROTECTED)
public class Body<T> {
    private int responseCode;
    private String message;
    private T data;

    public boolean isError() {
        return responseCode != 200;
    }
}
