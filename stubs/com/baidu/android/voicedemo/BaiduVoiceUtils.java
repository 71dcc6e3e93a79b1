// Stand-in for the speech recognition SDK helper (com.baidu.android.voicedemo.BaiduVoiceUtils).
// It uses the platform's SpeechRecognizer when the device has one; without one it reports an
// empty text, which callers treat as nothing recognized.
package com.baidu.android.voicedemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

public class BaiduVoiceUtils {

    public interface BaiduVoiceCallback {
        void onRecognizeVoice(String text);
    }

    public static void startRecognize(Activity activity, final BaiduVoiceCallback callback) {
        if (!SpeechRecognizer.isRecognitionAvailable(activity)) {
            callback.onRecognizeVoice("");
            return;
        }
        final SpeechRecognizer recognizer = SpeechRecognizer.createSpeechRecognizer(activity);
        recognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onResults(Bundle results) {
                ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                recognizer.destroy();
                callback.onRecognizeVoice(texts == null || texts.isEmpty() ? "" : texts.get(0));
            }

            @Override
            public void onError(int error) {
                recognizer.destroy();
                callback.onRecognizeVoice("");
            }

            @Override
            public void onReadyForSpeech(Bundle params) {
            }

            @Override
            public void onBeginningOfSpeech() {
            }

            @Override
            public void onRmsChanged(float rmsdB) {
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
        });
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizer.startListening(intent);
    }
}
