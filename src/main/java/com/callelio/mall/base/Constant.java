package com.callelio.mall.base;

import com.callelio.mall.utils.PreferenceConfigUtil;

/**
 * App-wide constants.
 */
public class Constant {

    /**
     * 服务器地址: read once from the setting when this class loads, so a changed address takes
     * effect after the app restarts (ExperimentalActivity restarts it after saving one).
     */
    public static final String SERVER_ADDRESS = PreferenceConfigUtil.getInstance().getServerAddress();
}
