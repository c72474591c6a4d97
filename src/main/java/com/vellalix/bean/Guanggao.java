/*
 * Pairs a boolean Result flag with a path string. Both are private and exposed only through one
 * getter and one setter each.
 */
package com.vellalix.bean;

/**
 *广告
 */

public class Guanggao  {

    /**
     *返回广告图片
     */

    private boolean Result;
    private String path;

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean result) {
        Result = result;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
