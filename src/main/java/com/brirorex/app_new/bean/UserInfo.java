/*
 * Holds a response made of a numeric code, its description, a message, a success flag and a nested
 * payload. The payload wraps one record of personal, contact, identity-document and approval
 * fields. UserInfo owns a DataBean, which owns an InfoBean, so reading the record means calling
 * getData() and then getInfo(). Either step yields null until the matching setter has stored a
 * value. Every method is a plain accessor that stores or returns the reference as given, with no
 * validation or derived state, and all three classes implement Serializable so the whole tree goes
 * through Java serialization together.
 */
package com.brirorex.app_new.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure. Adding, removing
 * or retyping a field in this class or its nested classes changes that value, and instances
 * serialized before the change then fail to deserialize with InvalidClassException.
 */
public class UserInfo implements Serializable {

    /**
     * An int field defaults to 0, so a fresh instance reports code 0 until setCode runs, and 0
     * cannot be told apart from a real code of 0.
     */
    private int code;
    private String codeDesc;
    /**
     * Null until setData stores a payload, so callers chaining getData().getInfo() must check for
     * null at both levels.
     */
    private DataBean data;
    private String message;
    /**
     * Set independently of code, so the two can disagree, for example code 0 with success true or
     * false. Nothing in this class ties one to the other.
     */
    private boolean success;

    public int getCode() {
        return code;
    }

    public String getCodeDesc() {
        return codeDesc;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeDesc(String codeDesc) {
        this.codeDesc = codeDesc;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * As a static nested class it can be created without an enclosing UserInfo. Its single field
     * is the only level between the response and the record.
     */
    public static class DataBean implements Serializable {

        /**
         * Null until setInfo is called, which leaves a DataBean with nothing to read even when the
         * outer response carries it.
         */
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * Fields typed Object accept any value, so readers must check the runtime type before
         * casting. Serializing this object throws NotSerializableException if one of those fields
         * holds a value that does not implement Serializable.
         */
        public static class InfoBean implements Serializable {

            private String userName;
            private String surName;
            private String lastName;
            private String displayName;
            /**
             * The raw value and titleDisplay are stored separately. setTitle leaves titleDisplay
             * unchanged, so after setTitle(2) the display text still reads whatever was set
             * before.
             */
            private int title;
            private String titleDisplay;
            private String nickName;
            private String country;
            private String phoneCtCode;
            private String phone;
            /**
             * state, address and city are Object rather than String, so a String, a map or null
             * can all land here, and getState returns it uncast.
             */
            private Object state;
            private Object address;
            private Object city;
            private String zipCode;
            private String currency;
            /**
             * approved and approvedDisplay are separate fields with separate setters. Flipping
             * setApproved(true) does not rewrite approvedDisplay, so code that changes one should
             * change the other.
             */
            private boolean approved;
            private String approvedDisplay;
            private String identity;
            private String idAddress;
            private String birthCountry;
            /**
             * The short and full image names are stored independently. Setting idFrontImg does not
             * fill idFrontImgFullName, and the same holds for the back image pair.
             */
            private String idFrontImg;
            private String idFrontImgFullName;
            private String idBackImg;
            private String idBackImgFullName;
            /**
             * Stored as a plain string with no parsing. This class applies no date format or range
             * check, so an empty or malformed value is kept as is.
             */
            private String expireDate;
            private String idUploadedDisplay;
            /**
             * Paired with idUploadedDisplay the same way as approved and approvedDisplay, with no
             * synchronisation between the boolean and its text.
             */
            private boolean idUploaded;
            private String infoFilledDisplay;
            private Object commissionId;
            private Object rating;
            private Object position;
            private Object department;
            private Object approveRejectedRemark;
            private String email;
            /**
             * infoFilled and approveRejected both default to false, so an unset record looks like
             * one that is not filled and not rejected.
             */
            private boolean infoFilled;
            private boolean approveRejected;
            /**
             * birthday and createTime are strings like expireDate. Comparing or ordering them
             * needs parsing outside this class.
             */
            private String birthday;
            private Object employerName;
            /**
             * Defaults to 0 like title, so an InfoBean that was never filled reports id 0.
             */
            private int id;
            private String createTime;

            public String getUserName() {
                return userName;
            }

            public String getSurName() {
                return surName;
            }

            public String getLastName() {
                return lastName;
            }

            public String getDisplayName() {
                return displayName;
            }

            public int getTitle() {
                return title;
            }

            public String getTitleDisplay() {
                return titleDisplay;
            }

            public String getNickName() {
                return nickName;
            }

            public String getCountry() {
                return country;
            }

            public String getPhoneCtCode() {
                return phoneCtCode;
            }

            public String getPhone() {
                return phone;
            }

            public Object getState() {
                return state;
            }

            public Object getAddress() {
                return address;
            }

            public Object getCity() {
                return city;
            }

            public String getZipCode() {
                return zipCode;
            }

            public String getCurrency() {
                return currency;
            }

            public boolean isApproved() {
                return approved;
            }

            public String getApprovedDisplay() {
                return approvedDisplay;
            }

            public String getIdentity() {
                return identity;
            }

            public String getIdAddress() {
                return idAddress;
            }

            public String getBirthCountry() {
                return birthCountry;
            }

            public String getIdFrontImg() {
                return idFrontImg;
            }

            public String getIdFrontImgFullName() {
                return idFrontImgFullName;
            }

            public String getIdBackImg() {
                return idBackImg;
            }

            public String getIdBackImgFullName() {
                return idBackImgFullName;
            }

            public String getExpireDate() {
                return expireDate;
            }

            public String getIdUploadedDisplay() {
                return idUploadedDisplay;
            }

            /**
             * Read through getIdUploaded rather than an is-prefixed name like the other booleans.
             * Callers and any name-based mapping must use this exact accessor name.
             */
            public boolean getIdUploaded() {
                return idUploaded;
            }

            public String getInfoFilledDisplay() {
                return infoFilledDisplay;
            }

            public Object getCommissionId() {
                return commissionId;
            }

            public Object getRating() {
                return rating;
            }

            public Object getPosition() {
                return position;
            }

            public Object getDepartment() {
                return department;
            }

            public Object getApproveRejectedRemark() {
                return approveRejectedRemark;
            }

            public String getEmail() {
                return email;
            }

            public boolean isInfoFilled() {
                return infoFilled;
            }

            public boolean isApproveRejected() {
                return approveRejected;
            }

            public String getBirthday() {
                return birthday;
            }

            public Object getEmployerName() {
                return employerName;
            }

            public int getId() {
                return id;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setSurName(String surName) {
                this.surName = surName;
            }

            public void setLastName(String lastName) {
                this.lastName = lastName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public void setTitle(int title) {
                this.title = title;
            }

            public void setTitleDisplay(String titleDisplay) {
                this.titleDisplay = titleDisplay;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public void setPhoneCtCode(String phoneCtCode) {
                this.phoneCtCode = phoneCtCode;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            /**
             * Accepts any object, including null, and keeps the reference without copying. A later
             * change to a mutable argument shows through getState.
             */
            public void setState(Object state) {
                this.state = state;
            }

            public void setAddress(Object address) {
                this.address = address;
            }

            public void setCity(Object city) {
                this.city = city;
            }

            public void setZipCode(String zipCode) {
                this.zipCode = zipCode;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public void setApproved(boolean approved) {
                this.approved = approved;
            }

            public void setApprovedDisplay(String approvedDisplay) {
                this.approvedDisplay = approvedDisplay;
            }

            public void setIdentity(String identity) {
                this.identity = identity;
            }

            public void setIdAddress(String idAddress) {
                this.idAddress = idAddress;
            }

            public void setBirthCountry(String birthCountry) {
                this.birthCountry = birthCountry;
            }

            public void setIdFrontImg(String idFrontImg) {
                this.idFrontImg = idFrontImg;
            }

            public void setIdFrontImgFullName(String idFrontImgFullName) {
                this.idFrontImgFullName = idFrontImgFullName;
            }

            public void setIdBackImg(String idBackImg) {
                this.idBackImg = idBackImg;
            }

            public void setIdBackImgFullName(String idBackImgFullName) {
                this.idBackImgFullName = idBackImgFullName;
            }

            public void setExpireDate(String expireDate) {
                this.expireDate = expireDate;
            }

            public void setIdUploadedDisplay(String idUploadedDisplay) {
                this.idUploadedDisplay = idUploadedDisplay;
            }

            public void setIdUploaded(boolean idUploaded) {
                this.idUploaded = idUploaded;
            }

            public void setInfoFilledDisplay(String infoFilledDisplay) {
                this.infoFilledDisplay = infoFilledDisplay;
            }

            public void setCommissionId(Object commissionId) {
                this.commissionId = commissionId;
            }

            public void setRating(Object rating) {
                this.rating = rating;
            }

            public void setPosition(Object position) {
                this.position = position;
            }

            public void setDepartment(Object department) {
                this.department = department;
            }

            /**
             * The remark is typed Object and kept whatever approveRejected holds, so a remark can
             * remain after setApproveRejected(false).
             */
            public void setApproveRejectedRemark(Object approveRejectedRemark) {
                this.approveRejectedRemark = approveRejectedRemark;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setInfoFilled(boolean infoFilled) {
                this.infoFilled = infoFilled;
            }

            public void setApproveRejected(boolean approveRejected) {
                this.approveRejected = approveRejected;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setEmployerName(Object employerName) {
                this.employerName = employerName;
            }

            /**
             * Any int is accepted, including 0 and negatives. No uniqueness is enforced here, so
             * two records can carry the same id.
             */
            public void setId(int id) {
                this.id = id;
            }

            /**
             * Stored verbatim. Nothing here sets it automatically at construction, so it stays
             * null until this setter runs.
             */
            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
