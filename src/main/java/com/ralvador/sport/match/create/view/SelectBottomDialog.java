/*
 * Abstract bottom-anchored dialog with home, away and cancel options. onCreate inflates the
 * layout, registers this dialog as the click listener of all three views and sets bottom gravity.
 * onClick reports home as code 1 and away as code 2 through onSelectHome, which a subclass
 * implements, then cancels.
 */
package com.ralvador.sport.match.create.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralvador.sport.match.R;

public abstract class SelectBottomDialog extends Dialog implements View.OnClickListener {

    protected SelectBottomDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // onSelectHome runs before cancel, so the subclass gets the choice while the dialog is
        // still open; the cancel view closes the dialog without any callback.
        if (id == R.id.is_home_tv) {
            onSelectHome(1);
            cancel();
        } else if (id == R.id.is_away_tv) {
            onSelectHome(2);
            cancel();
        } else if (id == R.id.cancel) {
            cancel();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_select_home_dialog);
        findViewById(R.id.is_home_tv).setOnClickListener(this);
        findViewById(R.id.is_away_tv).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);

        setCanceledOnTouchOutside(true);
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
    }

    /**
     * Widens the window to the display's full width in pixels, then applies it with setAttributes,
     * since changing lp alone does not update the window.
     */
    public void resetWidth() {
        WindowManager windowManager = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        getWindow().setAttributes(lp);
    }

    public abstract void onSelectHome(int code);
}
