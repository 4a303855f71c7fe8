/*
 * Wraps a list of pick-up points, initialised as empty rather than null.
 */
package com.callelio.mall.http.entity;

import java.util.ArrayList;

import lombok.Getter;

@Getter
public class AvailableAddressResult {
    private ArrayList<AvailableAddress> records = new ArrayList<>();
}
