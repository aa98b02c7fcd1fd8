package com.ralvador.sport.match.callback2;

import com.ralvador.sport.match.record.model.EventCommitResponse;

/**
 * Listener handed the EventCommitResponse after an event is committed.
 */
public interface EventCommitListener {
    void onEventCommitted(EventCommitResponse response);
}
