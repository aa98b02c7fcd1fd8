/*
 * Wraps a CoverAssistView that holds one source at a time. setUp stops current playback, builds a
 * DataSource with size, live-stream and cover extras, picks live or detail covers, and passes it
 * to VideoPlayer.preload. play, pause and stop forward to the view. The fragment pauses in onPause
 * and stops in onDestroy. onResume turns off the top controller on the VideoPlayer instance and
 * installs a listener whose screen switch opens the full-screen route.
 */
package com.ralvador.sport.match.detail.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvador.framework.view.BaseFragment;
import com.ralvador.sport.match.R;
import com.ralvador.videolib.base.CoverAssistView;
import com.ralvador.videolib.base.ReceiverGroupFactory;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.kk.taurus.playerbase.render.RenderLayoutOption;
import com.ss.ttvideoengine.TTVideoEngine;

import app.player.cover.CoverFactory;
import app.player.cover.PlaybackListener;
import app.player.cover.VideoPlayer;

import java.util.HashMap;

public class VideoFragment extends BaseFragment {

    private CoverAssistView mAssistView;
    private DataSource mDataSource;

    /**
     * Screen switch navigates to /match/fullscreen through ARouter; back clicks do nothing while
     * this listener is installed.
     */
    private static final PlaybackListener FULLSCREEN_LISTENER = new PlaybackListener() {
        @Override
        public void onScreenSwitch() {
            ARouter.getInstance().build("/match/fullscreen").navigation();
        }

        @Override
        public void onBackClick() {

        }
    };

    /**
     * 视频宽
     */
    protected int mVideoWidth = -1;

    /**
     * 视频高
     */
    protected int mVideoHeight = -1;



    /**
     * Center crop fills the view and cuts off the overflow rather than letterboxing; tapping the
     * cover starts whatever setUp prepared.
     */
    private void initView(View view) {
        mAssistView = view.findViewById(R.id.assist_view);
        mAssistView.setAspectRatio(AspectRatio.AspectRatio_CENTER_CROP);
        mAssistView.setOnCoverClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
    }

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes are not applied, and the
        // container supplies default layout params.
        View view = inflater.inflate(R.layout.match_fragment_video, null);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback when the fragment is destroyed, for example when the detail activity
        // finishes.
        stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the engine that VideoFullScreenActivity pauses in its onPause. It also takes the
        // listener back from that activity, so the next screen switch opens full screen again.
        TTVideoEngine.onResume();
        // Full screen enables the top controller; it is turned off again on return.
        VideoPlayer.getInstance().updateGroupValue("controller_top_enable", false);
        VideoPlayer.getInstance().setListener(FULLSCREEN_LISTENER);

    }

    @Override
    public void onStop() {
        super.onStop();
    }


    public void pause() {
        mAssistView.pause();
    }

    public void play() {
        mAssistView.play();
    }

    /**
     * isLive selects the live-stream extra and live covers, and cover is added only when
     * non-empty. Width and height come from the view's current size, which is 0 before layout; for
     * example, a 1080 by 608 view yields "1080" and "608".
     */
    public void setUp(String url, boolean isLive, String cover) {
        // Ends any previous source before the new one is attached.
        mAssistView.stop();
        DataSource dataSource = new DataSource(url);
        HashMap<String, String> map = new HashMap<>();
        map.put("data_source_video_width", "" + mAssistView.getWidth());
        map.put("data_source_video_height", "" + mAssistView.getHeight());
        if (isLive) {
            map.put("data_source_url_type", "value_url_live_stream");
        }
        if (!TextUtils.isEmpty(cover)) {
            map.put("data_source_video_cover", cover);
        }

        dataSource.setExtra(map);
        mAssistView.setDataSource(dataSource);
        mDataSource = dataSource;
        // The extras were just set from the map, so this reads back the view size; if either value
        // fails to parse, both are reset to -1.
        if (dataSource.getExtra() != null) {
            try {
                mVideoWidth = Integer.parseInt(dataSource.getExtra().get("data_source_video_width"));
                mVideoHeight = Integer.parseInt(dataSource.getExtra().get("data_source_video_height"));
            } catch (NumberFormatException e) {
                mVideoWidth = -1;
                mVideoHeight = -1;
            }
        }
        // A fresh option carries the parsed size to the render layout on every setUp.
        RenderLayoutOption renderLayout = new RenderLayoutOption();
        renderLayout.setVideoWidth(mVideoWidth);
        renderLayout.setVideoHeight(mVideoHeight);
        mAssistView.setRenderLayoutOption(renderLayout);
        if (isLive) {
            // The factory runs later, when the view builds its covers, so getContext() is read at
            // that point, not now.
            mAssistView.setIReceiverGroupFactory(new ReceiverGroupFactory() {
                @Override
                public IReceiverGroup genReceiverGroup() {
                    return CoverFactory.getInstance().createLiveCovers(getContext(), VideoPlayer.getInstance().getGroupValue());
                }
            });
        } else {
            mAssistView.setIReceiverGroupFactory(new ReceiverGroupFactory() {
                @Override
                public IReceiverGroup genReceiverGroup() {
                    return CoverFactory.getInstance().createVideoDetailCovers(getContext(), VideoPlayer.getInstance().getGroupValue());
                }
            });
        }
        VideoPlayer.preload(dataSource);
    }


    public void stop() {
        mAssistView.stop();
    }
}
