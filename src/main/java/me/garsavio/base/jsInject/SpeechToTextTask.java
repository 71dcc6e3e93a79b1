/*
 * Runnable that, when run, passes its stored text to the bridge's speechToText method on whichever
 * thread runs it.
 */
package me.garsavio.base.jsInject;

/**
 * 语音转文字。
 */
final class SpeechToTextTask implements Runnable {
    /**
     * 语音与文字数据
     */
    final String text;
    final AndroidJsBridge injector;

    SpeechToTextTask(final AndroidJsBridge bridge, final String data) {
        super();
        this.injector = bridge;
        this.text = data;
    }

    @Override
    public final void run() {
        injector.speechToText(this.text);
    }
}
