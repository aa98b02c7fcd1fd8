/*
 * Builds the cover sets that sit on top of the player. Each create method makes a new
 * ReceiverGroup bound to the caller's GroupValue and registers newly constructed covers under
 * string keys, so no two groups share a cover instance. The variants differ only in which covers
 * they include, from a bare preparing-plus-controller pair to a full set with loading, completion
 * and error covers. The factory keeps no state apart from its lazily created single instance.
 */
package app.player.cover;

import android.content.Context;

import com.ralvador.videolib.cover.CompleteCover;
import com.ralvador.videolib.cover.ControllerCover;
import com.ralvador.videolib.cover.ErrorCover;
import com.ralvador.videolib.cover.LiveStreamControllerCover;
import com.ralvador.videolib.cover.LoadingCover;
import com.ralvador.videolib.cover.PreparingCover;
import com.ralvador.videolib.cover.VideoDetailControllerCover;
import com.ralvador.videolib.cover.VideoDetailPreparingCover;
import com.kk.taurus.playerbase.receiver.GroupValue;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

public class CoverFactory {

    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully constructed object
     * to other threads.
     */
    private volatile static CoverFactory instance = null;

    private CoverFactory() {
    }

    /**
     * Double-checked locking: the unsynchronized first test skips the lock once the instance
     * exists, and the second test inside the lock stops two racing threads from each creating one.
     */
    public static CoverFactory getInstance() {
        if (null == instance) {
            synchronized (CoverFactory.class) {
                if (null == instance) {
                    instance = new CoverFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Minimal set: only the preparing cover and the standard controller, with no loading,
     * completion or error cover.
     */
    public ReceiverGroup createBasicCovers(Context context, GroupValue eventSender) {
        ReceiverGroup covers = new ReceiverGroup(eventSender);
        covers.addReceiver("prepare_cover", new PreparingCover(context));
        ControllerCover controllerCover = new ControllerCover(context);
        covers.addReceiver("controller_cover", controllerCover);
        return covers;
    }

    /**
     * Live variant: a live-stream controller under its own key instead of "controller_cover", plus
     * the loading cover. It has no preparing, completion or error cover.
     */
    public ReceiverGroup createLiveCovers(Context context, GroupValue eventSender) {
        ReceiverGroup covers = new ReceiverGroup(eventSender);
        LiveStreamControllerCover controllerCover = new LiveStreamControllerCover(context);
        covers.addReceiver("live_controller_cover", controllerCover);
        LoadingCover loadingCover = new LoadingCover(context);
        covers.addReceiver("loading_cover", loadingCover);
        return covers;
    }

    public ReceiverGroup createFullCovers(Context context, GroupValue eventSender) {
        ReceiverGroup covers = new ReceiverGroup(eventSender);
        covers.addReceiver("prepare_cover", new PreparingCover(context));
        covers.addReceiver("loading_cover", new LoadingCover(context));
        ControllerCover controllerCover = new ControllerCover(context);
        covers.addReceiver("controller_cover", controllerCover);
        CompleteCover completeCover = new CompleteCover(context);
        covers.addReceiver("complete_cover", completeCover);
        ErrorCover errorCover = new ErrorCover(context);
        covers.addReceiver("error_cover", errorCover);
        return covers;
    }

    /**
     * Same layout as createFullCovers, except that the preparing cover is the video-detail class,
     * still keyed "prepare_cover", and the controller is keyed "video_detail_controller_cover".
     */
    public ReceiverGroup createVideoDetailCovers(Context context, GroupValue eventSender) {
        ReceiverGroup covers = new ReceiverGroup(eventSender);
        VideoDetailPreparingCover preparingCover = new VideoDetailPreparingCover(context);
        covers.addReceiver("prepare_cover", preparingCover);
        covers.addReceiver("loading_cover", new LoadingCover(context));
        VideoDetailControllerCover controllerCover = new VideoDetailControllerCover(context);
        covers.addReceiver("video_detail_controller_cover", controllerCover);
        CompleteCover completeCover = new CompleteCover(context);
        covers.addReceiver("complete_cover", completeCover);
        ErrorCover errorCover = new ErrorCover(context);
        covers.addReceiver("error_cover", errorCover);
        return covers;
    }
}
