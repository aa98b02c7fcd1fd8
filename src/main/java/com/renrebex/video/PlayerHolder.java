/*
 * Keeps two process-wide static slots for a primary and a secondary JZVideoPlayer, shared by every
 * caller; when the secondary slot is set, it counts as the current player.
 */
package com.renrebex.video;

public class PlayerHolder {

    public static JZVideoPlayer primaryPlayer;
    public static JZVideoPlayer secondaryPlayer;

    /**
     * 销毁全部视频
     */
    public static void releaseAll() {
        // The secondary player is completed and cleared before the primary, and each slot is set
        // to null after its onCompletion call.
        if (secondaryPlayer != null) {
            secondaryPlayer.onCompletion();
            secondaryPlayer = null;
        }
        if (primaryPlayer != null) {
            primaryPlayer.onCompletion();
            primaryPlayer = null;
        }
    }

    public static JZVideoPlayer getCurrentPlayer() {
        // Returns null only when both slots are empty.
        if (getSecondaryPlayer() != null) {
            return getSecondaryPlayer();
        } else {
            return getPrimaryPlayer();
        }
    }

    public static JZVideoPlayer getPrimaryPlayer() {
        return primaryPlayer;
    }

    public static JZVideoPlayer getSecondaryPlayer() {
        return secondaryPlayer;
    }

    public static void setPrimaryPlayer(JZVideoPlayer primaryPlayer) {
        PlayerHolder.primaryPlayer = primaryPlayer;
    }

    public static void setSecondaryPlayer(JZVideoPlayer secondaryPlayer) {
        PlayerHolder.secondaryPlayer = secondaryPlayer;
    }
}
