package com.callelio.mall.http.entity;

import java.io.Serializable;

/**
 * One entry of GroupBuyBarrage.list. No member is read by the present code.
 */
public class Barrage implements Serializable {
}
