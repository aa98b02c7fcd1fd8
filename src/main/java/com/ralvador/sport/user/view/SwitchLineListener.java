package com.ralvador.sport.user.view;

/**
 * 线路切换 / 倒计时的回调：onSwitchLine 传入选中的线路或剩余秒数，finish 表示结束
 */
public interface SwitchLineListener {
    void onSwitchLine(int line);

    void finish();
}
