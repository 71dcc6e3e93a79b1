/*
 * Requests one page of live rooms with GET and parses the reply into a Result holding the room
 * list and a success flag. Unlike the lecture operations, its constructor takes no listener.
 */
package me.garsavio.live.model;

import java.util.List;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.network.weboperations.GetOperation;

public final class GetLiveListOperation extends GetOperation {

    private int mPage;

    public GetLiveListOperation(int page) {
        mPage = page;
    }

    @Override
    public final String buildUrlQuery() {
        // The page number is appended as is; page 2 gives "/api/live/live_rooms/?page=2".
        String path = "/api/live/live_rooms/?page=" + mPage ;
        return path ;
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new Result();
    }

    public static class Result extends JSONableObject {
        @JSONDict(key = "room_lecture_info_list")
        public List<LiveItem> lives;

        @JSONDict(key = "success")
        public boolean success;

    }
}
