// Stand-in for the ShanYan one-key login SDK: callback of OneKeyLoginManager (code 1000 = success).
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
