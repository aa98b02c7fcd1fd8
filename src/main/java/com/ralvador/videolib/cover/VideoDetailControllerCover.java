package com.ralvador.videolib.cover;

import android.content.Context;

/**
 * The detail page's controller: ControllerCover's controls, added to the detail group under its own
 * key ("video_detail_controller_cover").
 */
public class VideoDetailControllerCover extends ControllerCover {

    public VideoDetailControllerCover(Context context) {
        super(context);
    }
}
