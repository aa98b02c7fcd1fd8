/*
 * Each method reports one fixed event id through MobclickAgent.onEvent with the caller's context
 * and no attributes. Method names and event ids don't always match; for example, reportUvcModel
 * sends the startlive camera event.
 */
package com.ralvador.sport.base.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UmengEventUtil {

    public static void reportCopyLive(Context context) {
        MobclickAgent.onEvent(context, "event_camera_model_copy");
    }

    public static void reportUvcModel(Context context) {
        MobclickAgent.onEvent(context, "event_camera_model_startlive");
    }
    public static void reportDotModel(Context context) {
        MobclickAgent.onEvent(context, "event_enter_collection_page");
    }

    public static void reportShare(Context context) {
        MobclickAgent.onEvent(context, "event_click_match_share");
    }

    public static void reportPhoneModel(Context context) {
        MobclickAgent.onEvent(context, "event_enter_phonemodel_page");
    }
}
