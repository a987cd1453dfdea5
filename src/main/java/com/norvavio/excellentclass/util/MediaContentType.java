/*
 * Holds the content type string for JSON text encoded in UTF-8.
 */
package com.norvavio.excellentclass.util;

import java.io.Serializable;

public class MediaContentType implements Serializable {
    public static final String APPLICATION_JSON_UTF8 = "application/json;charset=UTF-8";
}
