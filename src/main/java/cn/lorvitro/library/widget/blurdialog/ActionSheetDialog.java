/*
 * Bottom-anchored option menu built on a plain Dialog with chained setters. builder() must run
 * first: it creates the vertical list, a hidden title row at index 0 and the dialog itself, and
 * every other method uses those objects. Each added row closes the dialog and then reports its
 * position.
 */
package cn.lorvitro.library.widget.blurdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 仿 iOS 底部弹出的选项菜单
 */
public class ActionSheetDialog {

    /**
     * Holds the hex color string that addSheetItem parses for a row's text color.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private Context context;
    private Dialog dialog;
    private LinearLayout layout;
    private TextView titleView;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        titleView = newRow("");
        titleView.setTextColor(Color.GRAY);
        titleView.setVisibility(View.GONE);
        layout.addView(titleView);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        // The window sits on the bottom edge at full width, with its height wrapping the rows.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    private TextView newRow(String text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextSize(17);
        row.setGravity(Gravity.CENTER);
        // 14dp in pixels: density scales the value, and the cast drops any fraction.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        row.setPadding(0, padding, 0, padding);
        return row;
    }

    public ActionSheetDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 添加一项, 点击后关闭菜单并回调 which (从 1 起的序号)
     */
    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Read before the row is added, so the hidden title row at index 0 makes the first item
        // report 1, the second 2, and so on.
        final int which = layout.getChildCount();
        TextView row = newRow(text);
        row.setTextColor(Color.parseColor(color.color));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu closes whether or not a listener was given; the listener runs after
                // dismiss has been called.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        layout.addView(row);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
