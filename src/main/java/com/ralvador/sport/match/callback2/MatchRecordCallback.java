package com.ralvador.sport.match.callback2;

import com.ralvador.sport.match.record.model.EventCommitResponse;

public interface MatchRecordCallback {
    void onRecordSaved(String time, long currentPosition, String eventId, String eventText, String desc,
                       String minute, String period, String remark);

    void onEventCommitResult(String eventId, EventCommitResponse response);

    void onPushResult(String roomUrl, String publishUrl, String liveId, String bucket,
                      EventCommitResponse eventResponse, String time, String title);
}
