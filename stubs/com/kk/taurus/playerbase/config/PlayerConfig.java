// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: the decoder plans
// and the default one.
package com.kk.taurus.playerbase.config;

import com.kk.taurus.playerbase.entity.DecoderPlan;
import com.kk.taurus.playerbase.player.SysMediaPlayer;

import java.util.HashMap;
import java.util.Map;

public class PlayerConfig {

    private static final Map<Integer, DecoderPlan> mPlans = new HashMap<>();

    /** Plan 0 is the library's own decoder (SysMediaPlayer), the default until the app sets another. */
    private static int mDefaultPlanId = 0;

    static {
        addDecoderPlan(new DecoderPlan(0, SysMediaPlayer.class.getName(), "MediaPlayer"));
    }

    public static void addDecoderPlan(DecoderPlan plan) {
        mPlans.put(plan.getIdNumber(), plan);
    }

    public static DecoderPlan getPlan(int planId) {
        return mPlans.get(planId);
    }

    public static void setDefaultPlanId(int planId) {
        mDefaultPlanId = planId;
    }

    public static int getDefaultPlanId() {
        return mDefaultPlanId;
    }
}
