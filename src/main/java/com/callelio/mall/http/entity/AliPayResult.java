/*
 * Copies three entries of a String-to-String map into named fields: resultStatus, result and memo.
 */
package com.callelio.mall.http.entity;

import android.text.TextUtils;

import java.util.Map;

public class AliPayResult {

    /**
     * 9000  订单支付成功
     * 8000  正在处理中（支付结果未知,有可能已经支付成功）
     * 4000  订单支付失败
     * 5000  重复请求
     * 6001  用户中途取消
     * 6002  网络连接出错
     * 6004  支付结果未知(有可能已经支付成功)
     * 其它  其它支付错误
     */
    private String resultStatus;
    private String result;
    private String memo;

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMemo() {
        return memo;
    }

    /**
     * A null map leaves all three fields null. Keys other than the three names are ignored.
     * TextUtils.equals compares by content and returns false for a null key, so such an entry is
     * skipped.
     */
    public AliPayResult(Map<String, String> map) {
        if (map == null) {
            return;
        }
        // Each key matches at most one branch, so a map holding {"resultStatus":"9000","memo":""}
        // sets resultStatus to "9000" and memo to "" and leaves result null.
        for (String key : map.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = map.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = map.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = map.get(key);
            }
        }
    }
}
