/*
 * Backend stand-in (test/dev only, not app code): one handler for one path of the app's API.
 */
package com.norvavio.backend;

public interface Route {
    Response handle(Request request) throws Exception;
}
