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
import com.kk.taurus.playerbase.receiver.f;
import com.kk.taurus.playerbase.receiver.l;

/**
 * Each method builds new cover instances on every call, so groups are never shared between
 * players. The key strings are how covers are told apart, so they must stay the same across
 * groups.
 */
public class CoverFactory {

    private volatile static CoverFactory instance = null;

    private CoverFactory() {
    }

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

    public l createBasicCovers(Context context, f eventSender) {
        l covers = new l(eventSender);
        covers.g("prepare_cover", new PreparingCover(context));
        ControllerCover controllerCover = new ControllerCover(context);
        covers.g("controller_cover", controllerCover);
        return covers;
    }

    /**
     * The live group has no prepare, complete or error cover, and its controller uses its own key.
     */
    public l createLiveCovers(Context context, f eventSender) {
        l covers = new l(eventSender);
        LiveStreamControllerCover controllerCover = new LiveStreamControllerCover(context);
        covers.g("live_controller_cover", controllerCover);
        LoadingCover loadingCover = new LoadingCover(context);
        covers.g("loading_cover", loadingCover);
        return covers;
    }

    /**
     * This is the only group that combines the plain controller with the complete and error
     * covers.
     */
    public l createFullCovers(Context context, f eventSender) {
        l covers = new l(eventSender);
        covers.g("prepare_cover", new PreparingCover(context));
        covers.g("loading_cover", new LoadingCover(context));
        ControllerCover controllerCover = new ControllerCover(context);
        covers.g("controller_cover", controllerCover);
        CompleteCover completeCover = new CompleteCover(context);
        covers.g("complete_cover", completeCover);
        ErrorCover errorCover = new ErrorCover(context);
        covers.g("error_cover", errorCover);
        return covers;
    }

    public l createVideoDetailCovers(Context context, f eventSender) {
        l covers = new l(eventSender);
        VideoDetailPreparingCover preparingCover = new VideoDetailPreparingCover(context);
        covers.g("prepare_cover", preparingCover);
        covers.g("loading_cover", new LoadingCover(context));
        VideoDetailControllerCover controllerCover = new VideoDetailControllerCover(context);
        // This controller uses its own key, so a lookup by "controller_cover" will not find it.
        covers.g("video_detail_controller_cover", controllerCover);
        CompleteCover completeCover = new CompleteCover(context);
        covers.g("complete_cover", completeCover);
        ErrorCover errorCover = new ErrorCover(context);
        covers.g("error_cover", errorCover);
        return covers;
    }
}
