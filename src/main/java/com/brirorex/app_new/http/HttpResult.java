/*
 * Holds a reply's return code and message as strings and its payload as type T, with plain getters
 * and setters and a toString that prints all three.
 */
package com.brirorex.app_new.http;

/**
 * 自定义返回的结果
 */
public class HttpResult<T> {

    /**
     * 返回码
     */
    private String retCode;

    /**
     * 返回信息
     */
    private String msg;

    /**
     * 返回的数据
     */
    private T result;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String code) {
        this.retCode = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Quotes the code and message, but prints the result through its own toString.
        return "HttpResult{" +
                "retCode='" + retCode + '\'' +
                ", msg='" + msg + '\'' +
                ", result=" + result +
                '}';
    }
}
