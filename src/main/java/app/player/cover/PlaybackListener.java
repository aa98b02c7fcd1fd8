/*
 * Callbacks the shared player's cover uses to ask the host to toggle fullscreen or go back.
 */
package app.player.cover;

/**
 * 共享播放器的界面请求: 封面上的切换全屏 (-104) 与返回 (-100)。
 */
public interface PlaybackListener {

    void onScreenSwitch();

    void onBackClick();
}
