/*
 * Holds one item as two int values named res_pic and res_mp3, a name, a duration and a play flag,
 * each with a plain getter and setter. The boolean getter is named isIsplay, following the field
 * name.
 */
package com.talnemex.qcklmsk.bean;

/**
 * 讲解景点的bean
 */
public class JieshuoBean {

    private int res_pic;
    private int res_mp3;
    private String name;
    private int duration;
    private boolean isplay;

    public int getRes_pic() {
        return res_pic;
    }

    public void setRes_pic(int res_pic) {
        this.res_pic = res_pic;
    }

    public int getRes_mp3() {
        return res_mp3;
    }

    public void setRes_mp3(int res_mp3) {
        this.res_mp3 = res_mp3;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isIsplay() {
        return isplay;
    }

    public void setIsplay(boolean isplay) {
        this.isplay = isplay;
    }
}
