/*
 * Supplies the receiver group that a player view installs before playback.
 */
package com.ralvador.videolib.base;

import com.kk.taurus.playerbase.receiver.IReceiverGroup;

public interface ReceiverGroupFactory {

    IReceiverGroup genReceiverGroup();

}
