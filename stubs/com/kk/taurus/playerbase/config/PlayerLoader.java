// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: makes a plan's decoder.
package com.kk.taurus.playerbase.config;

import com.kk.taurus.playerbase.entity.DecoderPlan;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;

public class PlayerLoader {

    /** A new instance of the plan's decoder class, by its no-argument constructor. */
    public static BaseInternalPlayer loadInternalPlayer(int planId) {
        DecoderPlan plan = PlayerConfig.getPlan(planId);
        try {
            return (BaseInternalPlayer) Class.forName(plan.getClassPath()).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot load decoder plan " + planId + ": " + plan, e);
        }
    }
}
