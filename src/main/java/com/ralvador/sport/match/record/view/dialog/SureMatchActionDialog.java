/*
 * Confirmation dialog whose confirm button runs four overridable hooks in a fixed order, each a
 * no-op by default, so a subclass overriding only one gets just that action. Both buttons then
 * dismiss.
 */
package com.ralvador.sport.match.record.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvador.sport.match.R;

/**
 * 比赛操作的确认框：一段说明、取消和确定两个按钮。
 * 调用方重写其中一个操作（开始/中场等、结束比赛、结束直播、通用操作），确定时执行并关闭；
 * 说明和确定按钮的文字在 show() 之后设置。
 */
public class SureMatchActionDialog extends Dialog implements View.OnClickListener {

    /**
     * Assigned in onCreate, which runs on the first show(), so setContent and setRightBtn throw a
     * NullPointerException if called before that.
     */
    private TextView contentTv;
    private TextView sureTv;

    public SureMatchActionDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_sure_action_dialog);
        contentTv = findViewById(R.id.tips_content_tv);
        sureTv = findViewById(R.id.end_match_sure);
        findViewById(R.id.end_match_cancel).setOnClickListener(this);
        sureTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.end_match_sure) {
            // The order is suspend, end match, end live, common, so a subclass overriding several
            // hooks gets them in this sequence.
            sureSuspendMatch();
            sureEndMatch();
            sureEndLive();
            commonAction();
        }
        dismiss();
    }

    public void setContent(String content) {
        contentTv.setText(content);
    }

    public void setRightBtn(String text) {
        sureTv.setText(text);
    }

    /** 比赛阶段切换（开始、中场、下半场、加时、点球） */
    public void sureSuspendMatch() {
    }

    /** 结束比赛 */
    public void sureEndMatch() {
    }

    /** 结束直播 */
    public void sureEndLive() {
    }

    /** 其它确认操作 */
    public void commonAction() {
    }
}
