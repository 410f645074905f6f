/*
 * Holds one review: three integer scores, a date string and the review text, with plain getters
 * and setters and no checks on the values.
 */
package com.talnemex.qcklmsk.bean;

/**
 * 评论的bean
 */
public class DianpingBean {

    /**
     * DianpingAdapter averages these three scores with integer division into a star count, so
     * values from 0 to 5 map onto its five icons.
     */
    private int jingse;
    private int quwei;
    private int xingjiabi;

    private String date;
    private String pinglun;

    public int getJingse() {
        return jingse;
    }

    public void setJingse(int jingse) {
        this.jingse = jingse;
    }

    public int getQuwei() {
        return quwei;
    }

    public void setQuwei(int quwei) {
        this.quwei = quwei;
    }

    public int getXingjiabi() {
        return xingjiabi;
    }

    public void setXingjiabi(int xingjiabi) {
        this.xingjiabi = xingjiabi;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPinglun() {
        return pinglun;
    }

    public void setPinglun(String pinglun) {
        this.pinglun = pinglun;
    }
}
