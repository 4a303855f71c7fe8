/*
 * Runs speech recognition through Android's SpeechRecognizer. The constructor creates the
 * recogniser and attaches the inner listener. start builds a free-form zh-CN recognition intent
 * from the options map and begins listening, and the inner listener turns volume, final results
 * and errors into calls on the MessageStatusRecogListener. disablePunctuation is state shared
 * between start, which sets it, and onResults, which reads it, so results follow the option of the
 * latest start. stop ends listening, and release destroys the system recogniser.
 */
package com.callelio.mall.utils.recognition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;
import java.util.Map;

/**
 * Speech recognition on the system recogniser. start() takes the options "disable-punctuation"
 * (Boolean: punctuation is removed from the results) and "vad.endpoint-timeout" (Integer, ms of
 * silence that end the speech); results and errors go to the listener.
 */
public class MyRecognizer {

    private final SpeechRecognizer recognizer;
    private final MessageStatusRecogListener listener;
    private boolean disablePunctuation;

    public MyRecognizer(Context context, MessageStatusRecogListener listener) {
        this.listener = listener;
        recognizer = SpeechRecognizer.createSpeechRecognizer(context);
        // recognitionListener is set by a field initialiser, which Java runs before the
        // constructor body even though it is declared lower, so it is not null here.
        recognizer.setRecognitionListener(recognitionListener);
    }

    public void start(Map<String, Object> params) {
        // Anything but Boolean.TRUE leaves punctuation in, including a missing key or the string
        // "true".
        disablePunctuation = Boolean.TRUE.equals(params.get("disable-punctuation"));
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        // Only a Number is used, so an Integer 800 becomes 800L; a missing key or a value of
        // another type leaves the system's own silence length.
        Object timeout = params.get("vad.endpoint-timeout");
        if (timeout instanceof Number) {
            intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, ((Number) timeout).longValue());
        }
        recognizer.startListening(intent);
    }

    public void stop() {
        recognizer.stopListening();
    }

    public void release() {
        recognizer.destroy();
    }

    private final RecognitionListener recognitionListener = new RecognitionListener() {
        @Override
        public void onRmsChanged(float rmsdB) {
            // The system reports roughly -2 to 10 dB.
            int percent = (int) Math.max(0, Math.min(100, (rmsdB + 2) * 100 / 12));
            // rmsdB 4 gives (4 + 2) * 100 / 12 = 50 percent. Values at or below -2 give 0, and
            // values at or above 10 give 100. The raw level is truncated toward zero, so 4.7 is
            // passed as 4.
            listener.onAsrVolume(percent, (int) rmsdB);
        }

        @Override
        public void onResults(Bundle results) {
            ArrayList<String> list = results == null ? null : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            // A null bundle or a missing list becomes an empty array, so the listener never gets
            // null texts on success.
            String[] texts = list == null ? new String[0] : list.toArray(new String[0]);
            if (disablePunctuation) {
                for (int i = 0; i < texts.length; i++) {
                    // \p{P} matches the Unicode punctuation category, so full-width Chinese commas
                    // and full stops are removed along with ASCII ones.
                    texts[i] = texts[i].replaceAll("\\p{P}", "");
                }
            }
            // Success is reported with error 0 and no description.
            listener.onAsrFinalResult(texts, new RecogResult(texts, 0, null));
        }

        @Override
        public void onError(int error) {
            // error is one of SpeechRecognizer's ERROR_ codes. It is passed as errorCode and as
            // the result's error, with sub-code 0.
            String desc = "语音识别失败(" + error + ")";
            listener.onAsrFinishError(error, 0, desc, new RecogResult(null, error, desc));
        }

        // None of the remaining callbacks does anything. Partial results are not forwarded, so the
        // listener hears only the final result.
        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    };
}
