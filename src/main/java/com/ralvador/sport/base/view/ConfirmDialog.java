/*
 * Shows a confirmation dialog with an optional title, a text body and two buttons, and reports
 * which button was pressed through a ConfirmListener. onCreate inflates the layout, looks up the
 * views and registers the dialog as click handler for both buttons. The setters write straight
 * into those views, so they work only after onCreate has run, for instance after show(). Most
 * setters return the dialog so calls can be chained.
 */
package com.ralvador.sport.base.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvador.sport.base.R;

public class ConfirmDialog extends BaseDialog implements View.OnClickListener {
    public interface ConfirmListener {
        void onConfirm(View view);

        void onCancel(View view);
    }


    /**
     * These view fields stay null until onCreate binds them.
     */
    Button mConfirm;
    TextView mContent;
    Button mCancel;
    private TextView mTitle;

    private ConfirmListener mListener;

    public ConfirmDialog(Context context, ConfirmListener listener) {
        super(context);
        mListener = listener;
    }

    public String getContent() {
        return mContent.getText().toString();
    }

    /**
     * Either button notifies the listener first and then cancels the dialog, so a press always
     * closes it.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.confirm) {
            mListener.onConfirm(view);
        } else if (view.getId() == R.id.cancel) {
            mListener.onCancel(view);
        }
        cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_new);
        mConfirm = (Button) findViewById(R.id.confirm);
        mContent = (TextView) findViewById(R.id.content);
        mCancel = (Button) findViewById(R.id.cancel);
        mTitle = (TextView) findViewById(R.id.title);
        mConfirm.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        resetWidth();
    }

    /**
     * 设置取消按钮的standard
     *
     * @param text 按钮显示的内容
     */
    public ConfirmDialog setCancel(String text) {
        // Setting a label also makes the button visible, so a button hidden with showCancel(false)
        // reappears.
        mCancel.setText(text);
        showCancel(true);
        return this;
    }

    /**
     * 设置取消, 确定按钮的文字
     */
    public void setCancleAndConfirmBtnStyle(String text, String text2, int color_strk, int colorBackResId) {
        // Only the two labels change here; unlike setCancel and setConfirm, button visibility is
        // left as it is.
        mCancel.setText(text);
        mConfirm.setText(text2);
    }

    /**
     * 设置确定按钮的standard
     *
     * @param text 按钮显示的内容
     */
    public ConfirmDialog setConfirm(String text) {
        mConfirm.setText(text);
        showConfirm(true);
        return this;
    }

    public void setConfirmDialogListener(ConfirmListener listener) {
        this.mListener = listener;
    }

    public ConfirmDialog setContent(String content) {
        // The text is parsed as HTML, so tags and entities are rendered; setContentAndLeft and
        // setContentAndPadding set plain text instead.
        mContent.setText(Html.fromHtml(content));
        return this;
    }

    /**
     * 正文字体居左
     */
    public void setContentAndLeft(String content) {
        mContent.setGravity(Gravity.LEFT);
        // setPadding takes pixels: 50 px above and below and none at the sides, replacing any
        // padding from the layout.
        mContent.setPadding(0, 50, 0, 50);
        mContent.setText(content);
    }

    /**
     * 正文边距
     */
    public void setContentAndPadding(String content) {
        mContent.setPadding(0, 50, 0, 50);
        mContent.setText(content);
    }

    public ConfirmDialog setTitle(String title) {
        mTitle.setText(title);
        // The title view becomes visible only once a title is set.
        mTitle.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置取消按钮是否显示
     */
    public ConfirmDialog showCancel(boolean isShow) {
        mCancel.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 设置确定按钮是否显示
     */
    public ConfirmDialog showConfirm(boolean isShow) {
        mConfirm.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }
}
