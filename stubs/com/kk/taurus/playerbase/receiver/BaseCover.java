// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: a receiver with a view over the picture.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kk.taurus.playerbase.assist.OnAssistPlayEventHandler;

/**
 * The cover view is made once, in the constructor. Levels order the covers in the container:
 * low (0-31) under medium (32-63) under high (64-95).
 */
public abstract class BaseCover extends BaseReceiver implements View.OnAttachStateChangeListener {

    private final View mCoverView;

    public BaseCover(Context context) {
        super(context);
        mCoverView = onCreateCoverView(context);
        mCoverView.addOnAttachStateChangeListener(this);
    }

    protected abstract View onCreateCoverView(Context context);

    public int getCoverLevel() {
        return levelLow(0);
    }

    protected final int levelLow(int level) {
        return Math.max(0, Math.min(31, level));
    }

    /**
     * This stub has no levelHigh, so subclasses here cannot reach the high range, unlike
     * PlayerBase's BaseCover, which offers it.
     */
    protected final int levelMedium(int level) {
        return 32 + Math.max(0, Math.min(31, level));
    }

    public final View getView() {
        return mCoverView;
    }

    protected final View findViewById(int id) {
        return mCoverView.findViewById(id);
    }

    protected final void setCoverVisibility(int visibility) {
        mCoverView.setVisibility(visibility);
    }

    protected final void requestPause(Bundle bundle) {
        notifyReceiverEvent(OnAssistPlayEventHandler.CODE_REQUEST_PAUSE, bundle);
    }

    protected final void requestResume(Bundle bundle) {
        notifyReceiverEvent(OnAssistPlayEventHandler.CODE_REQUEST_RESUME, bundle);
    }

    protected final void requestRetry(Bundle bundle) {
        notifyReceiverEvent(OnAssistPlayEventHandler.CODE_REQUEST_RETRY, bundle);
    }

    protected final void requestReplay(Bundle bundle) {
        notifyReceiverEvent(OnAssistPlayEventHandler.CODE_REQUEST_REPLAY, bundle);
    }

    protected void onCoverAttachedToWindow() {
    }

    protected void onCoverDetachedToWindow() {
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        onCoverAttachedToWindow();
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        onCoverDetachedToWindow();
    }
}
