// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: a set of receivers sharing one GroupValue.
package com.kk.taurus.playerbase.receiver;

import java.util.List;

public interface IReceiverGroup {

    void addReceiver(String key, IReceiver receiver);

    /** In cover level order, lowest first. */
    List<IReceiver> getReceivers();

    /** Unbinds every receiver; the group is empty afterwards. */
    void clearReceivers();

    GroupValue getGroupValue();

    interface OnGroupValueUpdateListener {

        String[] filterKeys();

        void onValueUpdate(String key, Object value);
    }
}
