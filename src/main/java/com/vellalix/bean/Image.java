/*
 * Carries the outcome of an upload: a Result flag, the path string and an int fileid, each with a
 * plain getter and setter.
 */
package com.vellalix.bean;

/**
 * 文件上传
 */

public class Image {
    //是否上传成功
    private boolean Result;
    //上传成功后返回的url地址
    private String path;
    //唯一标识id
    private int fileid;

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    /**
     * Named getResult rather than isResult, unlike the boolean getter in Guanggao.
     */
    public boolean getResult() {
        return Result;
    }

    public void setFileid(int fileid) {
        this.fileid = fileid;
    }

    public int getFileid() {
        return fileid;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

}
