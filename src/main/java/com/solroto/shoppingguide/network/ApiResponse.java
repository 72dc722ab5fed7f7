package com.solroto.shoppingguide.network;

/**
 * The server's answer: status 0 is success; total counts all matches of a paged list.
 */
public class ApiResponse<T> {

    private int status;
    private String msg;
    private int total;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public T getData() {
        return data;
    }
}
