/*
 * Lays a clickable area over the player and forwards each click to a listener given through the
 * constructor or the setter. The listener is read when the click happens, so a later setter call
 * replaces the target for all following clicks. With no listener set, clicks are taken by the area
 * and dropped.
 */
package com.ralvador.videolib.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.renrebex.video.R;
import com.kk.taurus.playerbase.receiver.BaseCover;

public class ClickJumpCover extends BaseCover implements View.OnClickListener {

    /**
     * Root clickable area of the layout, wired to this cover in onReceiverBind.
     */
    private RelativeLayout mClickCover;

    /**
     * Target for forwarded clicks; may be null.
     */
    private View.OnClickListener mOnClickListener;

    public ClickJumpCover(Context context) {
        super(context);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    protected View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_click_jump_cover, null);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        mClickCover = (RelativeLayout) findViewById(R.id.click_cover);
        // The area consumes taps here even while no listener is set.
        mClickCover.setOnClickListener(this);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
    }


    /**
     * Can be called before or after binding, because onClick reads the field on each click.
     */
    public void setOnclicklistener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public ClickJumpCover(Context context, View.OnClickListener mOnClickListener) {
        super(context);
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is passed through unchanged, so the receiver sees the click area as the
        // source.
        if (mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }
    }
}
