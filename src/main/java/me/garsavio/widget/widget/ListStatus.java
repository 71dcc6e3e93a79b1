package me.garsavio.widget.widget;

/**
 * What a list screen shows: its content, a loading or refreshing state, the empty tip or the
 * error tip.
 */
public enum ListStatus {
    STATE_IDLE,
    STATE_LOADING,
    STATE_REFRESH,
    STATE_LOADINGMORE,
    STATE_EMPTY,
    STATE_ERROR
}
