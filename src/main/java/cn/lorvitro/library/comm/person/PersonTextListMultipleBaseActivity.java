/*
 * Shows a checkable list of strings from the "items" extra, and lets the user tick any number of
 * rows. porIndex is a flag array parallel to items, where 1 means ticked. It starts from strings
 * in the "item" extra that match a row. Each tap flips both the row's check icon and its flag. The
 * title bar's right button hands the screen title and the flag array to the subclass's saveInfo.
 */
package cn.lorvitro.library.comm.person;

import android.os.Bundle;
import android.view.View;

import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseActivity;
import cn.lorvitro.library.entitys.StringListReturn;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.widget.MyTableView;
import cn.lorvitro.library.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户个人资料模块
 * 多选列表，onItemClick点击事件用
 */
public abstract class PersonTextListMultipleBaseActivity extends BaseActivity {

    protected abstract String getSelectedApiUrl();

    protected abstract void saveInfo(String result, int[] porIndex);

    String[] items;
    String title;
    String[] item;
    /**
     * One entry per row of items, 0 or 1. It is always the same length as items, because initView
     * allocates it from items.length.
     */
    int[] porIndex;

    TitleBar titleBar;
    MyTableView tableView;

    @Override
    public void initContentView() {
        setContentView(R.layout.act_comm_textlist);
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry a title and an items array; items fixes the row count
        // and the size of porIndex.
        title = bundle.getString("title");
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        tableView = (MyTableView) findViewById(R.id.mtv_text_list);
        titleBar.setTitle(title);
        titleBar.setRightTitle(getString(R.string.comm_complete));
        items = bundle.getStringArray("items");
        item = bundle.getStringArray("item");
        // A new int array is all zeros, so every row starts unticked until setSelectedItem marks
        // matches.
        porIndex = new int[items.length];
        titleBar.setLeftImageView(R.drawable.arrow_title_left);

        for (String s : items) {
            tableView.addBasicItem(s);
        }
        tableView.commit();

        if (item != null) {
            setSelectedItem();
        }
        setImage();
        initListener();
    }

    private void setImage(){
        for (int i = 0; i < items.length; i++) {
            if (porIndex[i] == 1) {
                tableView.setRightImageVisible(i, View.VISIBLE, R.drawable.ic_ok_blue);
            } else {
                tableView.setRightImageVisible(i, View.GONE, R.drawable.ic_ok_blue);
            }
        }
    }

    @Override
    public void initListener() {
        tableView.setClickListener(new MyTableView.ClickListener() {
            @Override
            public void onClick(int index) {
                // The current icon visibility decides the toggle, so icon and flag change
                // together; a tap on a ticked row clears both.
                if (tableView.getRightImageVisible(index) == View.VISIBLE) {
                    tableView.setRightImageVisible(index, View.GONE, 0);
                    porIndex[index] = 0;
                } else {
                    tableView.setRightImageVisible(index, View.VISIBLE, 0);
                    porIndex[index] = 1;
                }
            }
        });
        titleBar.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen title goes out as the result string; the actual choice is carried
                // only by porIndex.
                saveInfo(title, porIndex);
            }
        });
        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Asks getSelectedApiUrl() for the selected strings and, when the list is not empty, marks and
     * redraws them the same way the "item" extra does.
     */
    private void getSelectedItem() {
        Map<String, String> params = new HashMap<>();
        params.put("", "");
        NetCenter.sendVolleyRequestWithEncode(getSelectedApiUrl(), params, new VolleyListener(StringListReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                StringListReturn stringListReturn = (StringListReturn) object;
                item = stringListReturn.getData();
                if (item != null && item.length > 0){
                    setSelectedItem();
                    setImage();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
                showToast(errorMsg);
            }
        }));
    }

    /**
     * Compares every selected string with every row by equals. Strings with no matching row are
     * ignored, and duplicates set the same flag again. For example, items {"A","B","C"} with item
     * {"C","X"} gives {0,0,1}.
     */
    private void setSelectedItem() {
        for(int i = 0; i < item.length; i++) {
            for (int j = 0; j < items.length; j++) {
                if (item[i].equals(items[j])){
                    porIndex[j] = 1;
                }
            }
        }
    }
}
