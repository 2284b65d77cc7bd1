/* Stand-in for the Baidu OCR SDK's recognised word (see OCR). */
package com.baidu.ocr.sdk.model;

public class Word {
    private String words;

    @Override
    public String toString() {
        return words;
    }
}
