/*
 * Callbacks that the replies adapter, its row listeners and the load callback raise toward the
 * hosting screen. TopicRepliesEventListener implements them.
 */
package me.garsavio.askdoc.DoctorService.Topic;

public interface TopicRepliesEventListener2 {
    void onClickReply(String name, int replyId);

    void onGetRepliesReturn();

    void onSupportStatus(boolean isSupported);

    void openDocHomePage();
}
