/*
 * A Gson model that carries one author name, mapped to the JSON key "name" and exposed for both
 * reading and writing; toString prints it.
 */
package com.sellanor.inappchat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Author {
    @Expose
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Author{" +
                "name='" + name + '\'' +
                '}';
    }
}
