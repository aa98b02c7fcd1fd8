package com.ralvador.videolib.base;

import com.kk.taurus.playerbase.receiver.i;

/**
 * Supplies the receiver group the shared player gets before each play.
 */
public interface ReceiverGroupFactory {

    i genReceiverGroup();

}
