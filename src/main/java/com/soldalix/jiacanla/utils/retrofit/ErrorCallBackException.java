package com.soldalix.jiacanla.utils.retrofit;

import java.io.IOException;

/**
 * Thrown for a reply whose code is not 2000; it carries the reply's JSON text so the presenter
 * can read the interface name and message from it.
 */
public class ErrorCallBackException extends IOException {

    private final String jsonContent;

    public ErrorCallBackException(String message, String jsonContent) {
        super(message);
        this.jsonContent = jsonContent;
    }

    public String getJsonContent() {
        return jsonContent;
    }
}
