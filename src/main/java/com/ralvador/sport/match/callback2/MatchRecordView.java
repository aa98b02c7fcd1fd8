package com.ralvador.sport.match.callback2;

import java.util.List;

/**
 * View contract for a match recording screen: business logos shown on an interval, card, replace
 * and roll water displays, match status, closing the preview, and previews of the battle map and
 * goal events.
 */
public interface MatchRecordView {
    void showBusinessLogo(boolean apply, int intervalTime, List<String> logoUrls);
    void showCardWater(String cardColor, String teamName, String teamLogo, String player);
    void showReplaceWater(String title, String teamName, String teamLogo, String playerIn, String playerOut);
    void showRollWater(String text);
    void closePreview();
    void showMatchStatus(String status);
    void previewBattleMap();
    void previewGoalEvents();
}
