/*
 * Wraps a playerbase RelationAssist in simple play, pause, resume, stop and reset calls. Player
 * creation, audio setup, data-source bookkeeping and event handling are left to subclasses. The
 * constructor builds the player through createPlayer and then calls initAudioManager. It then
 * installs listeners that route player events to the timer and buffering callbacks and forward
 * every receiver event unchanged. play hands the source to the subclass first and then to the
 * player. Attaching a container also re-applies the stored render layout option to the player's
 * super container.
 */
package com.ralvador.videolib.base;

import android.os.Bundle;
import android.view.ViewGroup;

import com.kk.taurus.playerbase.assist.RelationAssist;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.GroupValue;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.render.RenderLayoutOption;
import com.kk.taurus.playerbase.render.RenderLayoutSetter;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;

/**
 * 共享播放器基类: one RelationAssist whose view moves between containers, and one GroupValue that
 * every cover group of this player shares (getDataStore and getGroupValue are the same store).
 * Receiver events (-100 back, -104 toggle screen, -111 error shown) go to handlePlayerEvent, timer
 * updates to onProgressEvent and buffering to onBufferEvent.
 */
public abstract class BaseVideoPlayer {

    /**
     * Set once in the constructor from createPlayer, and subclasses use it directly.
     */
    protected RelationAssist player;

    /**
     * Created once per instance and returned by both getDataStore and getGroupValue;
     * updateGroupValue writes into it.
     */
    private final GroupValue mGroupValue = new GroupValue();
    private final RenderLayoutSetter mLayoutSetter = new RenderLayoutSetter();

    protected BaseVideoPlayer() {
        // createPlayer and initAudioManager are abstract calls made from the base constructor, so
        // they run before the subclass's own field initializers; overrides must not depend on
        // those fields.
        player = createPlayer();
        initAudioManager();
        player.setOnPlayerEventListener(new OnPlayerEventListener() {
            @Override
            public void onPlayerEvent(int eventCode, Bundle bundle) {
                // Only timer and buffering events are routed; every other player event goes to no
                // callback here.
                switch (eventCode) {
                    case PLAYER_EVENT_ON_TIMER_UPDATE:
                        onProgressEvent(eventCode, bundle);
                        break;
                    case PLAYER_EVENT_ON_BUFFERING_START:
                    case PLAYER_EVENT_ON_BUFFERING_END:
                    case PLAYER_EVENT_ON_BUFFERING_UPDATE:
                        onBufferEvent(eventCode, bundle);
                        break;
                }
            }
        });
        player.setOnReceiverEventListener(new OnReceiverEventListener() {
            @Override
            public void onReceiverEvent(int eventCode, Bundle bundle) {
                handlePlayerEvent(eventCode, bundle);
            }
        });
    }

    protected abstract RelationAssist createPlayer();

    protected abstract void assignDataSource(DataSource dataSource);

    protected abstract void initAudioManager();

    protected abstract void handlePlayerEvent(int event, Bundle bundle);

    protected abstract void onProgressEvent(int event, Bundle bundle);

    protected abstract void onBufferEvent(int event, Bundle bundle);

    public void play(DataSource dataSource) {
        play(dataSource, true);
    }

    /**
     * Without autoPlay the source is only set; resume() starts it later.
     */
    public void play(DataSource dataSource, boolean autoPlay) {
        // The subclass gets the source before the player loads it.
        assignDataSource(dataSource);
        player.setDataSource(dataSource);
        if (autoPlay) {
            player.play();
        }
    }

    public void rePlay(int msc) {
        player.rePlay(msc);
    }

    /**
     * Plays the current source again from msc.
     */
    public void start(int msc) {
        player.rePlay(msc);
    }

    public void resume() {
        player.resume();
    }

    public void pause() {
        player.pause();
    }

    public void stop() {
        player.stop();
    }

    public void reset() {
        player.reset();
    }

    /**
     * 后台 (或静音) 时不出声。
     */
    public void setInBackground(boolean inBackground) {
        // Both channels go to 0 in background and back to 1 otherwise; only the volume changes,
        // and playback state is untouched.
        player.setVolume(inBackground ? 0f : 1f, inBackground ? 0f : 1f);
    }

    public int getState() {
        return player.getState();
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public boolean isPaused() {
        // Compares against STATE_PAUSED only, so a stopped or idle player is not reported as
        // paused.
        return player.getState() == BaseInternalPlayer.STATE_PAUSED;
    }

    public RelationAssist getPlayer() {
        return player;
    }

    public GroupValue getDataStore() {
        return mGroupValue;
    }

    public GroupValue getGroupValue() {
        return mGroupValue;
    }

    /**
     * Stores any object under the key in the shared store; a later put with the same key replaces
     * it.
     */
    public void updateGroupValue(String key, Object value) {
        mGroupValue.putObject(key, value);
    }

    public void setReceiverGroup(IReceiverGroup receiverGroup) {
        player.setReceiverGroup(receiverGroup);
    }

    public void setRenderLayoutOption(RenderLayoutOption option) {
        mLayoutSetter.setLayoutOption(option);
    }

    /**
     * Moves the player's view into the container, sized by the render layout option.
     */
    public void attachSuperContainer(ViewGroup container) {
        attachContainer(container, false);
    }

    public void attachContainer(ViewGroup container, boolean updateRender) {
        player.attachContainer(container, updateRender);
        // Layout params are applied after the attach, using the option last given to
        // setRenderLayoutOption, so the super container is sized against its new parent.
        mLayoutSetter.setLayoutParams(container, player.getSuperContainer());
    }
}
