/*
 * Shows the strings from the "items" extra as a list with at most one checked row. porIndex holds
 * the checked row's index, or items.length when none is checked. The starting row is the one whose
 * text equals the "item" extra. Each tap moves the check mark through selectEducation and at once
 * reports the screen title and the tapped text to modifySuccess.
 */
package cn.lorvitro.library.comm.person;

import android.os.Bundle;
import android.view.View;

import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseActivity;
import cn.lorvitro.library.widget.MyTableView;
import cn.lorvitro.library.widget.TitleBar;

/**
 * 个人信息
 * 单选列表，onItemClick点击事件用
 */
public abstract class PersonTextListSingleBaseActivity extends BaseActivity {

    TitleBar titleBar;
    MyTableView tableView;
    String[] items;
    String title;
    String item;
    int porIndex;

    protected abstract void modifySuccess(String result, String education);

    @Override
    public void initContentView() {
        setContentView(R.layout.act_comm_textlist);
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        tableView = (MyTableView) findViewById(R.id.mtv_text_list);
        titleBar.setTitle(title);
        items = bundle.getStringArray("items");
        titleBar.setLeftImageView(R.drawable.arrow_title_left);

        for (String s : items) {
            tableView.addBasicItem(s);
        }
        tableView.commit();
        // items.length marks that nothing is selected yet
        porIndex = items.length;
        if (bundle != null) {
            item = bundle.getString("item");
            // If several rows equal item, the last one wins, since the loop does not stop at the
            // first match.
            for (int i = 0; i < items.length; i++) {
                if (item != null && item.equals(items[i])) {
                    porIndex = i;
                }
            }
        }

        setItem(items, porIndex);

        initListener();
    }

    protected void setItem(String[] items, int porIndex) {
        for (int i = 0; i < items.length; i++) {
            if (i == porIndex) {
                tableView.setRightImageVisible(i, View.VISIBLE, R.drawable.ic_ok_blue);
            } else {
                tableView.setRightImageVisible(i, View.GONE, R.drawable.ic_ok_blue);
            }
        }
    }

    /**
     * Redraws only the two rows that change and skips hiding when nothing was checked yet. For
     * example, with 4 items and porIndex 4, a tap on row 1 shows row 1's icon, hides nothing and
     * sets porIndex to 1. Tapping the checked row changes nothing, but its text is still returned.
     */
    protected String selectEducation(int index) {
        if (porIndex != index) {
            tableView.setRightImageVisible(index, View.VISIBLE, R.drawable.ic_ok_blue);
            if (porIndex != items.length) {
                tableView.setRightImageVisible(porIndex, View.GONE, R.drawable.ic_ok_blue);
            }
            porIndex = index;
        }
        return items[index];
    }

    @Override
    public void initListener() {
        tableView.setClickListener(new MyTableView.ClickListener() {
            @Override
            public void onClick(int index) {
                String myEducation = selectEducation(index);
                // Called on every tap, including a tap on the row that is already checked.
                modifySuccess(title, myEducation);
            }
        });

        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
