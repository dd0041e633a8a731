/*
 * Common fields of every API response, extended by each typed response class below, which adds its
 * own data field.
 */
package cn.lorvitro.library.entitys;

import java.io.Serializable;

/**
 * 接口返回基类：error_code为0表示成功，err不为空表示出错信息
 */
public class BaseReturn implements Serializable {

    private String err;
    /**
     * An int, unlike the other two fields, which are strings; read it together with err when
     * checking for success.
     */
    private int error_code;
    private String error_msg;

    public String getErr() {
        return err;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }
}
