// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: the base of every receiver.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;

public abstract class BaseReceiver implements IReceiver {

    private final Context mContext;
    private IReceiverGroup mReceiverGroup;
    private PlayerStateGetter mStateGetter;
    private OnReceiverEventListener mOnReceiverEventListener;
    private String mKey;

    public BaseReceiver(Context context) {
        mContext = context;
    }

    void setKey(String key) {
        mKey = key;
    }

    /** The key the receiver was added under. */
    public Object getTag() {
        return mKey;
    }

    @Override
    public final void bindGroup(IReceiverGroup receiverGroup) {
        mReceiverGroup = receiverGroup;
    }

    @Override
    public final void bindStateGetter(PlayerStateGetter stateGetter) {
        mStateGetter = stateGetter;
    }

    @Override
    public final void bindReceiverEventListener(OnReceiverEventListener onReceiverEventListener) {
        mOnReceiverEventListener = onReceiverEventListener;
    }

    protected final GroupValue getGroupValue() {
        return mReceiverGroup.getGroupValue();
    }

    protected final PlayerStateGetter getPlayerStateGetter() {
        return mStateGetter;
    }

    protected final Context getContext() {
        return mContext;
    }

    /** Sends an event to the player's holder and to the other receivers. */
    protected final void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (mOnReceiverEventListener != null) {
            mOnReceiverEventListener.onReceiverEvent(eventCode, bundle);
        }
    }

    @Override
    public void onReceiverBind() {
    }

    @Override
    public void onReceiverUnBind() {
    }

    @Override
    public Bundle onPrivateEvent(int eventCode, Bundle bundle) {
        return null;
    }
}
