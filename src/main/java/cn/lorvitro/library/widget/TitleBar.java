/*
 * Title bar built entirely in code inside a RelativeLayout, with a left group (a preset label plus
 * optional text), a centred title and a right group. Every text starts hidden, so each part
 * appears only after its own setter runs; only the title is made visible at construction. Click
 * listeners attach to a whole side group, not to single labels, and the right group's content can
 * be replaced with any view.
 */
package cn.lorvitro.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏: 左边图标/文字, 中间标题, 右边文字或自定义视图
 */
public class TitleBar extends RelativeLayout {
    private LinearLayout leftLayout;
    private TextView leftImage;
    private TextView leftTitle;
    private TextView title;
    private LinearLayout rightLayout;
    private TextView rightTitle;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp converted to pixels for the current screen, used as horizontal padding on both side
        // groups.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftLayout.setPadding(padding, 0, padding, 0);
        leftImage = newText(context, 15);
        // The preset text stays hidden until setLeftImageView adds an icon and shows this label.
        leftImage.setText("返回");
        leftLayout.addView(leftImage);
        leftTitle = newText(context, 15);
        leftLayout.addView(leftTitle);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftLayout, leftParams);

        title = newText(context, 18);
        // Overrides the GONE set by newText, so the title area shows even before setTitle is
        // called.
        title.setVisibility(VISIBLE);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(title, titleParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setPadding(padding, 0, padding, 0);
        rightTitle = newText(context, 15);
        rightLayout.addView(rightTitle);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightLayout, rightParams);
    }

    private TextView newText(Context context, int sp) {
        TextView text = new TextView(context);
        text.setTextSize(sp);
        text.setTextColor(Color.DKGRAY);
        text.setSingleLine();
        // Hidden by default; each public setter switches its own label to VISIBLE.
        text.setVisibility(GONE);
        return text;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setLeftImageView(int resId) {
        leftImage.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        leftImage.setVisibility(VISIBLE);
    }

    public void setLeftTitle(String text) {
        leftTitle.setText(text);
        leftTitle.setVisibility(VISIBLE);
    }

    public void setRightTitle(String text) {
        rightTitle.setText(text);
        showRightTitle();
    }

    public void setRightTitle(int resId) {
        // Resolves the string resource and goes through the String overload, so the label is shown
        // as well.
        setRightTitle(getResources().getString(resId));
    }

    public void showRightTitle() {
        rightTitle.setVisibility(VISIBLE);
    }

    public void setRightTitleColor(String color) {
        rightTitle.setTextColor(Color.parseColor(color));
    }

    /**
     * 以 view 替换右边区域; null 则清空右边区域
     */
    public void setRightView(View view) {
        // Removes all children, rightTitle included, so the passed view becomes the only content
        // of the right group.
        rightLayout.removeAllViews();
        if (view != null) {
            rightLayout.addView(view);
        }
        // A null view hides the whole right group, including its click area.
        rightLayout.setVisibility(view != null ? VISIBLE : GONE);
    }

    /**
     * The listener covers the whole left group, padding included, so taps beside the label also
     * trigger it.
     */
    public void setLeftClick(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightClick(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    public void setTitleBarBack(int color) {
        setBackgroundColor(color);
    }
}
