// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: the receiver group.
package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ReceiverGroup implements IReceiverGroup {

    private final List<IReceiver> mReceivers = new ArrayList<>();
    private final GroupValue mGroupValue;

    public ReceiverGroup() {
        this(null);
    }

    public ReceiverGroup(GroupValue groupValue) {
        mGroupValue = groupValue != null ? groupValue : new GroupValue();
    }

    @Override
    public void addReceiver(String key, IReceiver receiver) {
        if (receiver instanceof BaseReceiver) {
            ((BaseReceiver) receiver).setKey(key);
        }
        receiver.bindGroup(this);
        receiver.onReceiverBind();
        mReceivers.add(receiver);
        Collections.sort(mReceivers, new Comparator<IReceiver>() {
            @Override
            public int compare(IReceiver a, IReceiver b) {
                return Integer.compare(levelOf(a), levelOf(b));
            }
        });
    }

    private static int levelOf(IReceiver receiver) {
        return receiver instanceof BaseCover ? ((BaseCover) receiver).getCoverLevel() : 0;
    }

    @Override
    public List<IReceiver> getReceivers() {
        return new ArrayList<>(mReceivers);
    }

    @Override
    public void clearReceivers() {
        for (IReceiver receiver : new ArrayList<>(mReceivers)) {
            receiver.onReceiverUnBind();
        }
        mReceivers.clear();
    }

    @Override
    public GroupValue getGroupValue() {
        return mGroupValue;
    }
}
