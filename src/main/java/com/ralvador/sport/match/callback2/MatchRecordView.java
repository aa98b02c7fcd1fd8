package com.ralvador.sport.match.callback2;

import java.util.List;

public interface MatchRecordView {
    void showPlayers(boolean isHome, int teamId, List<String> list);
    void showSummary(String homeScore, String awayScore, String homeSummaryId, String awaySummaryId);
    void showEventDetail(String text, String id, String name, String eventParam1, String eventParam2);
    void showTip(String text);
    void refreshList();
    void showError(String message);
    void hideLoading();
    void showEmpty();
}
