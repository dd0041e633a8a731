/*
 * Three-step progress strip. The constructor adds one equal-width, centred label per step and
 * starts at the first step. The public setters then choose a step: every label up to and including
 * it turns blue, and later labels stay gray.
 */
package cn.lorvitro.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 三步进度条: 验证手机号 → 设置密码 → 完成, 已到达的步骤高亮
 */
public class ResetpwdProcessView extends LinearLayout {
    private static final String[] STEPS = {"1 验证手机号", "2 设置密码", "3 完成"};
    private TextView[] steps = new TextView[STEPS.length];

    public ResetpwdProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < STEPS.length; i++) {
            steps[i] = new TextView(context);
            steps[i].setText(STEPS[i]);
            steps[i].setGravity(Gravity.CENTER);
            addView(steps[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setProcess(0);
    }

    private void setProcess(int done) {
        for (int i = 0; i < steps.length; i++) {
            // Example: setProcessTwo passes 1, so labels 0 and 1 are blue and label 2 is gray.
            steps[i].setTextColor(i <= done ? Color.rgb(58, 135, 213) : Color.GRAY);
        }
    }

    public void setProcessFirst() {
        setProcess(0);
    }

    public void setProcessTwo() {
        setProcess(1);
    }

    public void setProcessDone() {
        setProcess(2);
    }
}
