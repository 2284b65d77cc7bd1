/* Stand-in for the Baidu OCR SDK's ID card result (see OCR). */
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private Word name;
    private Word birthday;
    private Word idNumber;
    private Word address;
    private Word expiryDate;

    public Word getName() {
        return name;
    }

    public Word getBirthday() {
        return birthday;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getAddress() {
        return address;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }
}
