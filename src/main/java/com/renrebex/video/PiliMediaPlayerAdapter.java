/*
 * Adapts PLMediaPlayer to MediaPlayerControl so the rest of the video code can drive it through
 * one API. Each listener setter stores the caller's listener in a field and registers a wrapper on
 * PLMediaPlayer that reads that field at callback time and passes this adapter as the source. Most
 * control and query methods first check by reflection whether PLMediaPlayer's inner engine is
 * gone, then return early or fall back to the last cached position or duration. The constructor
 * builds the single PLMediaPlayer that the other methods use.
 */
package com.renrebex.video;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.view.Surface;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.PlayerState;
import com.qiniu.qplayer.mediaEngine.MediaPlayer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

public class PiliMediaPlayerAdapter implements MediaPlayerControl {

    /**
     * Created once in the constructor and never reassigned, so after release() the same instance
     * is still the one queried.
     */
    private PLMediaPlayer player;

    /**
     * The wrappers read these listener fields on each event, so passing null to a setter later
     * only clears the field; the earlier wrapper stays registered but then does nothing.
     */
    private MediaPlayerControl.OnPreparedListener preparedListener;

    private MediaPlayerControl.OnCompletionListener completionListener;

    private MediaPlayerControl.OnBufferingUpdateListener bufferingListener;

    private MediaPlayerControl.OnSeekCompleteListener seekCompleteListener;

    private MediaPlayerControl.OnErrorListener errorListener;

    private MediaPlayerControl.OnInfoListener infoListener;

    private MediaPlayerControl.OnVideoSizeChangedListener videoSizeListener;

    private Context context;

    /**
     * Together with durationCache, holds the last value read while the inner engine was present;
     * returned instead of querying once isInnerPlayerNull reports it gone, and 0 if never read.
     */
    private long currentPositionCache; //当前时间缓存
    private long durationCache;

    public PiliMediaPlayerAdapter(Context context) {

        // 新建 AVOptions 对象
        AVOptions options = new AVOptions();

        // A timeout of 20 * 1000 = 20000 and up to 5 open retries go to PLMediaPlayer as AVOptions
        // keys.
        options.setInteger("timeout", 20 * 1000);

        options.setInteger("open-retry-times", 5);

        // Log level 0 is set only when JZMediaManager.IS_DEBUG is true; otherwise the library
        // default stays.
        if (JZMediaManager.IS_DEBUG) {
            options.setInteger("log-level", 0);
        }
        player = new PLMediaPlayer(context, options);
        this.context = context;
    }

    // 通过反射判断 PLMediaPlayer 内部的播放器是否已为空
    private boolean isInnerPlayerNull() {
        // Takes the first declared field whose type is exactly the qplayer MediaPlayer class; the
        // scan runs again on every call, so each guarded method pays for it.
        Field[] fields = PLMediaPlayer.class.getDeclaredFields();
        Field piliField = null;
        for (Field field : fields) {
            if (field.getType() == MediaPlayer.class) {
                piliField = field;
                break;
            }
        }
        // No such field, or an access failure, yields false, so callers go on to call
        // PLMediaPlayer directly.
        if (piliField == null) {
            return false;
        }
        piliField.setAccessible(true);
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = (MediaPlayer) piliField.get(player);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return false;
        }
        if (mediaPlayer == null) {
            return true;
        }
        return false;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.seekCompleteListener = listener;
        if (listener == null) {
            return;
        }
        player.setOnSeekCompleteListener(new PLOnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                if (null != seekCompleteListener) {
                    seekCompleteListener.onSeekComplete(PiliMediaPlayerAdapter.this);
                }
            }
        });
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
        if (errorListener == null) {
            return;
        }
        player.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                // 忽略 -3 错误
                if (errorCode == -3) {
                    // Code -3 never reaches errorListener; both paths return false to
                    // PLMediaPlayer.
                    return false;
                }
                if (errorListener != null) {
                    // PLMediaPlayer gives a single code, so it is passed as both what and extra;
                    // the listener's boolean result is discarded.
                    errorListener.onError(PiliMediaPlayerAdapter.this, errorCode, errorCode);
                }
                return false;
            }
        });
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
        if (completionListener == null) {
            return;
        }
        player.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                if (completionListener != null) {
                    completionListener.onCompletion(PiliMediaPlayerAdapter.this);
                }
            }
        });
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        videoSizeListener = listener;
        if (videoSizeListener == null) {
            return;
        }
        player.setOnVideoSizeChangedListener(new PLOnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
                if (videoSizeListener != null) {
                    videoSizeListener.onVideoSizeChanged(PiliMediaPlayerAdapter.this, width, height, 0, 0);
                }
            }
        });
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
        if (infoListener == null) {
            return;
        }
        player.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                if (infoListener != null) {
                    infoListener.onInfo(PiliMediaPlayerAdapter.this, what, extra);
                }
            }
        });
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        this.bufferingListener = listener;
        if (listener == null) {
            return;
        }
        player.setOnBufferingUpdateListener(new PLOnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(int percent) {
                if (bufferingListener != null) {
                    bufferingListener.onBufferingUpdate(PiliMediaPlayerAdapter.this, percent);
                }
            }
        });
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
        if (preparedListener == null) {
            return;
        }
        player.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int preparedTime) {
                if (preparedListener != null) {
                    // The preparedTime from PLMediaPlayer is dropped; the listener gets only this
                    // adapter.
                    preparedListener.onPrepared(PiliMediaPlayerAdapter.this);
                }
            }
        });
    }

    @Override
    public long getCurrentPosition() {
        // Example: a position of 5000 read earlier, engine then gone, returns 5000 again without
        // calling PLMediaPlayer.
        if (isInnerPlayerNull()) {
            return currentPositionCache;
        }
        currentPositionCache = player.getCurrentPosition();
        return currentPositionCache;
    }

    @Override
    public long getDuration() {
        if (isInnerPlayerNull()) {
            return durationCache;
        }
        durationCache = player.getDuration();
        return durationCache;
    }

    @Override
    public boolean isPlaying() {
        // A missing engine is reported as not playing.
        if (isInnerPlayerNull()) {
            return false;
        }
        return player.isPlaying();
    }

    @Override
    public void pause() throws IllegalStateException {
        if (isInnerPlayerNull()) {
            return;
        }
        player.pause();
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        if (isInnerPlayerNull()) {
            return;
        }
        player.prepareAsync();
    }

    @Override
    public void release() {
        // release, seekTo and setSurface call PLMediaPlayer without the inner-engine check the
        // other controls use.
        player.release();
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        player.seekTo(msec);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        // A null uri returns without touching PLMediaPlayer.
        if (uri == null) {
            return;
        }
        String path = uri.toString();
        System.out.println("PROXY::setDataSource2::path = " + path);
        try {
            // The Uri goes in as its string form with the headers; an IOException is only printed,
            // so the caller cannot tell from this call that the source failed.
            player.setDataSource(path, headers);
        } catch (IOException e) {

            e.printStackTrace();
            System.out.println("PROXY " + e.getMessage());
        }
    }

    @Override
    public void setLooping(boolean islooping) {
        if (isInnerPlayerNull()) {
            return;
        }
        player.setLooping(islooping);
    }

    @Override
    public void setMute(boolean mute) {
        if (isInnerPlayerNull()) {
            return;
        }
        // Muting and unmuting go through JZMediaManager's shared mediaPlayer rather than this
        // adapter's player. Unmute reads the current STREAM_MUSIC index from AudioManager and
        // passes it unchanged as both channel volumes; with no AudioManager nothing changes.
        if (mute) {
            JZMediaManager.instance().mediaPlayer.setVolume(0, 0);
        } else {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                JZMediaManager.instance().mediaPlayer.setVolume(volume, volume);
            }
        }
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (isInnerPlayerNull()) {
            return;
        }
        player.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (isInnerPlayerNull()) {
            return;
        }
        // Values above 1 are cut to 1; lower values, negatives included, pass through. Example:
        // (1.5, 0.4) becomes (1, 0.4).
        if (leftVolume > 1) {
            leftVolume = 1;
        }
        if (rightVolume > 1) {
            rightVolume = 1;
        }
        player.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void start() throws IllegalStateException {
        if (isInnerPlayerNull()) {
            return;
        }
        // Once PLMediaPlayer reports COMPLETED, start() does nothing, so a finished clip is not
        // restarted by this call.
        if (player.getPlayerState() == PlayerState.COMPLETED) {
            return;
        }
        player.start();
    }

}
