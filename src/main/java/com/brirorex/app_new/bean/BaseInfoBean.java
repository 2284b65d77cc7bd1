/*
 * Holds one person's profile data as private fields with a getter and setter for each, and
 * implements Serializable so an instance can be written out and read back as a whole. Every field
 * is a String, int or boolean, and serialization handles all of these types without extra code. No
 * setter validates, trims or converts its argument, and no field is derived from another. Each
 * setter stores exactly what it is given, null included, and each getter returns the stored value.
 * The only logic is toString, which prints a fixed subset of the fields.
 */
package com.brirorex.app_new.bean;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-argument one gives an instance whose Strings are
 * null, ints are 0 and booleans are false until setters fill them in.
 */
public class BaseInfoBean implements Serializable {

    private String staffId;
    private String imBackImg;
    private String idFrontImg;
    private String countryCode;
    private String address;
    /**
     * Dates such as addressDate, birthday and expireDate are plain Strings, so no format is parsed
     * or checked here. A caller that compares or parses them gets whatever text was set.
     */
    private String addressDate;
    private String birthCountry;
    private String birthday;
    private String city;
    private String email;
    private String expireDate;
    private String homePhone;
    private String idAddress;
    private String identity;
    private String phone;
    private String postCode;
    private String lastName;

    private String surName;
    private String titleId;
    /**
     * enLastName and enSureName are stored separately from lastName and surName, and setting one
     * pair leaves the other unchanged.
     */
    private String enLastName;
    private String enSureName;
    /**
     * The origin fields are a second set beside lastName, surName, identity, birthday, expireDate
     * and idAddress. They have the same six names and types as the fields of ImageBean. Nothing in
     * either class copies values between the two sets or between the two classes.
     */
    private String originLastName;
    private String originSurName;
    private String originIdentity;
    private String originBirthday;
    private String originExpireDate;
    private String originIdAddress;
    /**
     * The int fields here and below default to 0, so a getter that returns 0 cannot show by itself
     * whether its setter was ever called with 0.
     */
    private int business;
    private String employerName;
    private String position;
    private int forExp;
    private int otherExp;
    private int income;
    private int netAsset;
    private int incomeSource;
    /**
     * These five flags default to false. Their getters keep the field name (isPolitic) while the
     * setters drop the prefix (setPolitic). As a result, bean-style introspection reports the
     * properties as politic, tax, earnUsa, forUsa and usa, not under the field names.
     */
    private boolean isPolitic;
    private boolean isTax;
    private boolean isEarnUsa;
    private boolean isForUsa;
    private boolean isUsa;
    private String message;
    private String resetToken;
    private int investFreq;
    private int investAim;
    private int employment;

    /**
     * These accessors sit above the nickName field they use. Java lets a method refer to a field
     * declared later in the class, so their position has no effect.
     */
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    private String nickName;//用户昵称

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getImBackImg() {
        return imBackImg;
    }

    public void setImBackImg(String imBackImg) {
        this.imBackImg = imBackImg;
    }

    public String getIdFrontImg() {
        return idFrontImg;
    }

    public void setIdFrontImg(String idFrontImg) {
        this.idFrontImg = idFrontImg;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressDate() {
        return addressDate;
    }

    public void setAddressDate(String addressDate) {
        this.addressDate = addressDate;
    }

    public String getBirthCountry() {
        return birthCountry;
    }

    public void setBirthCountry(String birthCountry) {
        this.birthCountry = birthCountry;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public String getIdAddress() {
        return idAddress;
    }

    public void setIdAddress(String idAddress) {
        this.idAddress = idAddress;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getSurName() {
        return surName;
    }

    public void setSurName(String surName) {
        this.surName = surName;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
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

    public String getOriginIdentity() {
        return originIdentity;
    }

    public void setOriginIdentity(String originIdentity) {
        this.originIdentity = originIdentity;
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

    public int getBusiness() {
        return business;
    }

    public void setBusiness(int business) {
        this.business = business;
    }

    public String getEmployerName() {
        return employerName;
    }

    public void setEmployerName(String employerName) {
        this.employerName = employerName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getForExp() {
        return forExp;
    }

    public void setForExp(int forExp) {
        this.forExp = forExp;
    }

    public int getOtherExp() {
        return otherExp;
    }

    public void setOtherExp(int otherExp) {
        this.otherExp = otherExp;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public int getNetAsset() {
        return netAsset;
    }

    public void setNetAsset(int netAsset) {
        this.netAsset = netAsset;
    }

    public int getIncomeSource() {
        return incomeSource;
    }

    public void setIncomeSource(int incomeSource) {
        this.incomeSource = incomeSource;
    }

    public boolean isPolitic() {
        return isPolitic;
    }

    public void setPolitic(boolean politic) {
        isPolitic = politic;
    }

    public boolean isTax() {
        return isTax;
    }

    public void setTax(boolean tax) {
        isTax = tax;
    }

    public boolean isEarnUsa() {
        return isEarnUsa;
    }

    public void setEarnUsa(boolean earnUsa) {
        isEarnUsa = earnUsa;
    }

    public boolean isForUsa() {
        return isForUsa;
    }

    public void setForUsa(boolean forUsa) {
        isForUsa = forUsa;
    }

    public boolean isUsa() {
        return isUsa;
    }

    public void setUsa(boolean usa) {
        isUsa = usa;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResetToken() {
        return resetToken;
    }

    public void setResetToken(String resetToken) {
        this.resetToken = resetToken;
    }

    public String getEnLastName() {
        return enLastName;
    }

    public void setEnLastName(String enLastName) {
        this.enLastName = enLastName;
    }

    public String getEnSureName() {
        return enSureName;
    }

    public void setEnSureName(String enSureName) {
        this.enSureName = enSureName;
    }

    public int getInvestFreq() {
        return investFreq;
    }

    public void setInvestFreq(int investFreq) {
        this.investFreq = investFreq;
    }

    public int getInvestAim() {
        return investAim;
    }

    public void setInvestAim(int investAim) {
        this.investAim = investAim;
    }

    public int getEmployment() {
        return employment;
    }

    public void setEmployment(int employment) {
        this.employment = employment;
    }

    /**
     * Joins a fixed subset of fields into one line: staffId, the two image fields, birthCountry,
     * birthday, expireDate, idAddress, identity, lastName, nickName, surName, titleId and the six
     * origin fields. It leaves out the contact fields (countryCode, address, addressDate, city,
     * email, homePhone, phone, postCode), both en names, employerName, position, message,
     * resetToken and every int and boolean field. A null String prints as the text null inside the
     * quotes, so an unset staffId appears as staffId='null'.
     */
    @Override
    public String toString() {
        return "BaseInfoBean{" +
                "staffId='" + staffId + '\'' +
                ", imBackImg='" + imBackImg + '\'' +
                ", idFrontImg='" + idFrontImg + '\'' +
                ", birthCountry='" + birthCountry + '\'' +
                ", birthday='" + birthday + '\'' +
                ", expireDate='" + expireDate + '\'' +
                ", idAddress='" + idAddress + '\'' +
                ", identity='" + identity + '\'' +
                ", lastName='" + lastName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", surName='" + surName + '\'' +
                ", titleId='" + titleId + '\'' +
                ", originLastName='" + originLastName + '\'' +
                ", originSurName='" + originSurName + '\'' +
                ", originIdentity='" + originIdentity + '\'' +
                ", originBirthday='" + originBirthday + '\'' +
                ", originExpireDate='" + originExpireDate + '\'' +
                ", originIdAddress='" + originIdAddress + '\'' +
                '}';
    }
}
