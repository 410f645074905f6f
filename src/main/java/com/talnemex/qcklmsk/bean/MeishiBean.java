/*
 * Holds four strings for one entry: a name, an address and two phone numbers. MeishiAdapter reads
 * them, puts a label before the address and phones, and hides the second phone row when phone2 is
 * null or empty.
 */
package com.talnemex.qcklmsk.bean;

/**
 * 美食的bean
 */
public class MeishiBean {

    private String name;
    private String address;
    private String phone;
    private String phone2;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }
}
