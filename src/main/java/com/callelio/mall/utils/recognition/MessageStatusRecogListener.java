package com.callelio.mall.utils.recognition;

import com.callelio.mall.utils.Utils;

/**
 * Receives the events of a MyRecognizer and logs them; a screen overrides the ones it shows.
 */
public class MessageStatusRecogListener {

    /**
     * volumePercent is 0 to 100; volume is the level the recogniser reports, in dB.
     */
    public void onAsrVolume(int volumePercent, int volume) {
    }

    /**
     * results holds the recognised texts, best first.
     */
    public void onAsrFinalResult(String[] results, RecogResult recogResult) {
        Utils.logD("识别结束，结果是“" + (results != null && results.length > 0 ? results[0] : "") + "”");
    }

    public void onAsrFinishError(int errorCode, int subErrorCode, String descMessage, RecogResult recogResult) {
        Utils.logD("识别错误, 错误码：" + errorCode + " ," + subErrorCode + " ; " + descMessage);
    }
}
