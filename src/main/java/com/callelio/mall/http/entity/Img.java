/*
 * Holds one image address, set through the constructor and read through the generated getter.
 */
package com.callelio.mall.http.entity;

import java.io.Serializable;

import lombok.Getter;

@Getter
public class Img implements Serializable {
    private String imageUrl;

    public Img(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
