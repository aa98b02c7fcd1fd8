/*
 * Defines the playback operations and callback types the video code drives, so an engine such as
 * PiliMediaPlayerAdapter can sit behind one interface. Each callback passes back the
 * MediaPlayerControl that raised it, so one listener object can serve several players.
 */
package com.renrebex.video;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.util.Map;

public interface MediaPlayerControl {
    public interface OnPreparedListener {
        void onPrepared(MediaPlayerControl mp);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayerControl mp);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayerControl mp, int percent);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(MediaPlayerControl mp);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayerControl mp, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayerControl mp, int what, int extra);
    }
    /**
     * sar_num and sar_den carry the sample aspect ratio; an implementation without that data, like
     * PiliMediaPlayerAdapter, passes 0 for both.
     */
    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(MediaPlayerControl mp, int width, int height, int sar_num, int sar_den);
    }
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    public void setOnErrorListener(OnErrorListener listener);

    public void setOnCompletionListener(OnCompletionListener listener);

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    public void setOnInfoListener(OnInfoListener listener);

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    public void setOnPreparedListener(OnPreparedListener listener);

    public long getCurrentPosition();

    public long getDuration();

    public boolean isPlaying();

    /**
     * pause, prepareAsync, seekTo and start declare IllegalStateException, so callers should
     * expect it when the engine is in a state that does not allow the call.
     */
    public void pause() throws IllegalStateException;

    public void prepareAsync() throws IllegalStateException;

    public void release();

    public void seekTo(long msec) throws IllegalStateException;

    public void setDataSource(Context context, Uri uri, Map<String, String> headers);

    public void setLooping(boolean islooping);

    public void setMute(boolean mute);

    public void setScreenOnWhilePlaying(boolean screenOn);

    public void setSurface(Surface surface);

    public void setVolume(float leftVolume, float rightVolume);

    public void start() throws IllegalStateException;
}
