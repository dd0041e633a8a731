/*
 * Shows a survey cover image passed in the "diaocha_image" extra, with a button that opens
 * QuestionnaireSurveyActivity. When that survey posts EventRefreshRwdt with isRefresh set after a
 * successful submission, onEvent closes this screen as well, so the user returns past both
 * screens.
 */
package com.lanrelia.news.luekantoutiao.ui.questionnaire;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lorvitro.library.base.BaseActivity;
import cn.lorvitro.library.http.RequestManager;
import cn.lorvitro.library.widget.TitleBar;

import com.lanrelia.news.luekantoutiao.R;

import org.greenrobot.eventbus.Subscribe;

public class DiaochaImageActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.tv_immediate)
    TextView tvImmediate;

    /**
     * Image address from the starting intent; it stays an empty string when the extra is absent.
     */
    String diaochaImageUrl = "";


    @Override
    public void initContentView() {
        this.setContentView(R.layout.activity_diaocha_image);
    }

    @Override
    public void initView() {
        titleBar.setLeftImageView(R.mipmap.back_black_icon);
        titleBar.setTitle("问卷调查");

        diaochaImageUrl = getIntent().getExtras().getString("diaocha_image", "");
        // wddc_bg is passed as the fallback image for the display call.
        RequestManager.getInstance().display(diaochaImageUrl, imgBg, R.mipmap.wddc_bg);
        // Called here so the @Subscribe onEvent below can receive the survey's completion event.
        registerEvent();
    }

    @Override
    public void initListener() {
        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvImmediate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(DiaochaImageActivity.this, QuestionnaireSurveyActivity.class);
                startActivity(intent);

            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields of this activity.
        ButterKnife.bind(this);
    }

    @Subscribe
    public void onEvent(QuestionnaireSurveyActivity.EventRefreshRwdt event) {
        // Ignores null events and events whose isRefresh is false.
        if (event != null) {
            if (event.isRefresh) {
                finish();
            }
        }
    }
}
