package com.callelio.mall.utils.recognition;

/**
 * What one recognition ended with: the recognised texts, best first, or an error code and its
 * description.
 */
public class RecogResult {

    private final String[] resultsRecognition;
    private final int error;
    private final String desc;

    public RecogResult(String[] resultsRecognition, int error, String desc) {
        this.resultsRecognition = resultsRecognition;
        this.error = error;
        this.desc = desc;
    }
}
