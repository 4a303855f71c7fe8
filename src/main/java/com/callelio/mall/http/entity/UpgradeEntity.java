package com.callelio.mall.http.entity;

import java.io.Serializable;

import lombok.Getter;

/**
 * Newest version. isConstraint 1 forces the upgrade; upgradeInfo uses ";" as line break.
 */
@Getter
public class UpgradeEntity implements Serializable {
    private int versionCode;
    private String versionName;
    private int isConstraint;
    private String size;
    private String upgradeInfo;
    private String apkUrl;
}
