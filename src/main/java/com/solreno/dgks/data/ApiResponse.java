/*
 * Generic reply wrapper holding a success flag and a payload of type T. Nothing in this class
 * assigns either field; they can only be read.
 */
package com.solreno.dgks.data;

import java.io.Serializable;

public class ApiResponse<T> implements Serializable {
    private boolean success;         //后台是否处理成功
    private T data;                  //后台返回的数据

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}
