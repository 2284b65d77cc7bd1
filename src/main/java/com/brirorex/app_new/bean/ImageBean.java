/*
 * Carries six origin values as Strings, set together through the one constructor and changeable
 * afterwards through setters. The fields match the origin fields of BaseInfoBean by name and type,
 * but this class does not implement Serializable and holds no reference to a BaseInfoBean.
 */
package com.brirorex.app_new.bean;

public class ImageBean {
    private String originLastName;
    private String originSurName;
    private String originIdentity;
    private String originBirthday;
    private String originExpireDate;
    private String originIdAddress;

    /**
     * All six values are required, in the order lastName, surName, identity, birthday, expireDate,
     * idAddress. Because every parameter is a String, swapping two arguments still compiles, so
     * the order has to be kept by hand. Nulls are stored as given.
     */
    public ImageBean(String originLastName,String originSurName,String originIdentity,String originBirthday,String originExpireDate,
    String originIdAddress){
        this.originLastName=originLastName;
        this.originSurName=originSurName;
        this.originIdentity=originIdentity;
        this.originBirthday=originBirthday;
        this.originExpireDate=originExpireDate;
        this.originIdAddress=originIdAddress;
    }

    public String getOriginBirthday() {
        return originBirthday;
    }

    public void setOriginBirthday(String originBirthday) {
        this.originBirthday = originBirthday;
    }

    public String getOriginExpireDate() {
        return originExpireDate;
    }

    public void setOriginExpireDate(String originExpireDate) {
        this.originExpireDate = originExpireDate;
    }

    public String getOriginIdAddress() {
        return originIdAddress;
    }

    public void setOriginIdAddress(String originIdAddress) {
        this.originIdAddress = originIdAddress;
    }

    public String getOriginIdentity() {
        return originIdentity;
    }

    public void setOriginIdentity(String originIdentity) {
        this.originIdentity = originIdentity;
    }

    public String getOriginLastName() {
        return originLastName;
    }

    public void setOriginLastName(String originLastName) {
        this.originLastName = originLastName;
    }

    public String getOriginSurName() {
        return originSurName;
    }

    public void setOriginSurName(String originSurName) {
        this.originSurName = originSurName;
    }

    /**
     * Prints all six fields in constructor order, and a null field appears as 'null' inside the
     * quotes.
     */
    @Override
    public String toString() {
        return "ImageBean{" +
                "originLastName='" + originLastName + '\'' +
                ", originSurName='" + originSurName + '\'' +
                ", originIdentity='" + originIdentity + '\'' +
                ", originBirthday='" + originBirthday + '\'' +
                ", originExpireDate='" + originExpireDate + '\'' +
                ", originIdAddress='" + originIdAddress + '\'' +
                '}';
    }
}
