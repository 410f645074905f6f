/*
 * Holds the version details returned by the server: a name, an int code, a url, an info text and
 * two time strings. Only version_code, url and info have getters, so version_name, create_time and
 * update_time can be set but not read back through this class.
 */
package com.talnemex.qcklmsk.bean;

/**
 * 服务器上的版本信息
 */
public class TVersion {

    private String version_name;
    private int version_code;
    private String url;
    private String info;
    private String create_time;
    private String update_time;

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
