// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: the player's view. It holds
// the render under the covers of the receiver group, hands the player's events to the receivers and
// the touch gestures to the covers that take them.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiver;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;

public class SuperContainer extends FrameLayout {

    private final FrameLayout mRenderContainer;
    private final FrameLayout mCoverContainer;
    private final GestureDetector mGestureDetector;
    private IReceiverGroup mReceiverGroup;
    private PlayerStateGetter mStateGetter;
    private OnReceiverEventListener mOnReceiverEventListener;

    public SuperContainer(Context context) {
        super(context);
        mRenderContainer = new FrameLayout(context);
        mCoverContainer = new FrameLayout(context);
        addView(mRenderContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mCoverContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                for (OnTouchGestureListener listener : gestureListeners()) listener.onDown(e);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (OnTouchGestureListener listener : gestureListeners()) listener.onSingleTapUp(e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                for (OnTouchGestureListener listener : gestureListeners()) listener.onDoubleTap(e);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                for (OnTouchGestureListener listener : gestureListeners()) listener.onScroll(e1, e2, distanceX, distanceY);
                return true;
            }
        });
    }

    public void setStateGetter(PlayerStateGetter stateGetter) {
        mStateGetter = stateGetter;
    }

    public void setOnReceiverEventListener(OnReceiverEventListener listener) {
        mOnReceiverEventListener = listener;
    }

    public void setRenderView(View renderView) {
        mRenderContainer.removeAllViews();
        if (renderView != null) {
            mRenderContainer.addView(renderView, new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        }
    }

    /** The covers of a replaced group leave the view and are unbound. */
    public void setReceiverGroup(IReceiverGroup receiverGroup) {
        if (receiverGroup == mReceiverGroup) {
            return;
        }
        mCoverContainer.removeAllViews();
        if (mReceiverGroup != null) {
            mReceiverGroup.clearReceivers();
        }
        mReceiverGroup = receiverGroup;
        // A null group here still removes the covers and clears the old group, unlike PlayerBase's
        // container, which returns at once on null and keeps its current group.
        if (receiverGroup == null) {
            return;
        }
        // Only the receivers present at this call are attached. A receiver added to the group
        // later gets no state getter, event listener or cover view in this stub, unlike
        // PlayerBase's container, which listens for group changes and attaches new receivers as
        // they come.
        for (IReceiver receiver : receiverGroup.getReceivers()) {
            receiver.bindStateGetter(mStateGetter);
            receiver.bindReceiverEventListener(mInternalReceiverEventListener);
            if (receiver instanceof BaseCover) {
                View cover = ((BaseCover) receiver).getView();
                if (cover.getParent() instanceof ViewGroup) {
                    ((ViewGroup) cover.getParent()).removeView(cover);
                }
                mCoverContainer.addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
    }

    private final OnReceiverEventListener mInternalReceiverEventListener = new OnReceiverEventListener() {
        @Override
        public void onReceiverEvent(int eventCode, Bundle bundle) {
            if (mOnReceiverEventListener != null) {
                mOnReceiverEventListener.onReceiverEvent(eventCode, bundle);
            }
            if (mReceiverGroup != null) {
                for (IReceiver receiver : mReceiverGroup.getReceivers()) {
                    receiver.onReceiverEvent(eventCode, bundle);
                }
            }
        }
    };

    public void dispatchPlayEvent(int eventCode, Bundle bundle) {
        if (mReceiverGroup == null) return;
        for (IReceiver receiver : mReceiverGroup.getReceivers()) {
            if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE) {
                if (receiver instanceof OnTimerUpdateListener && bundle != null) {
                    ((OnTimerUpdateListener) receiver).onTimerUpdate(bundle.getInt("int_arg1"),
                            bundle.getInt("int_arg2"), bundle.getInt("int_arg3"));
                }
            } else {
                receiver.onPlayerEvent(eventCode, bundle);
            }
        }
    }

    public void dispatchErrorEvent(int eventCode, Bundle bundle) {
        if (mReceiverGroup == null) return;
        for (IReceiver receiver : mReceiverGroup.getReceivers()) {
            receiver.onErrorEvent(eventCode, bundle);
        }
    }

    private java.util.List<OnTouchGestureListener> gestureListeners() {
        java.util.List<OnTouchGestureListener> listeners = new java.util.ArrayList<>();
        if (mReceiverGroup != null) {
            for (IReceiver receiver : mReceiverGroup.getReceivers()) {
                if (receiver instanceof OnTouchGestureListener) listeners.add((OnTouchGestureListener) receiver);
            }
        }
        return listeners;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            for (OnTouchGestureListener listener : gestureListeners()) listener.onEndGesture();
        }
        return handled;
    }
}
