// Stand-in for OkGo's Response (com.lzy.okgo.model, not served): the converted body handed to a callback.
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    /**
     * Null when the request failed before a body was read.
     */
    public T body() {
        return body;
    }
}
