package com.ralvador.sport.match.callback2;

import com.ralvador.sport.match.record.model.EventCommitResponse;

/**
 * Callbacks for match record events: committing a person event with its time fields and si/so
 * values, deleting a committed event, and editing one, each keyed by match id.
 */
public interface MatchRecordCallback {
    void onCommitPersonEvent(String matchId, long time, String eventTime, String event, String team, String personId,
                             String si, String so);
    void onDeleteEvent(String matchId, EventCommitResponse eventCommit);
    void onEditEvent(String matchId, String event, String personId, String team, EventCommitResponse eventCommit,
                     String si, String so);
}
