/*
 * Shows a confirmation of a finished withdrawal with the amount from the "money" intent extra.
 * Back closes the screen, and the complete button opens the income screen and then closes this
 * one.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lorvitro.library.base.BaseActivity;
import cn.lorvitro.library.widget.TitleBar;

import com.lanrelia.news.luekantoutiao.R;

/**
 * 提现成功，启动WithdrawDepositActivity --> 提现成功页面
 */
public class WithdrawDepositSuccessActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.tv_withdraw_deposit_money)
    TextView tvWithdrawDepositMoney;
    @BindView(R.id.tv_complete)
    TextView tvComplete;

    @Override

    public void initContentView() {
        setContentView(R.layout.activity_withdraw_deposit_success);
    }

    @Override
    public void initView() {
        // The extra is put there by the withdrawal screen. If it is absent, getStringExtra returns
        // null and the label shows "null" in place of the amount.
        String moneyStr = getIntent().getStringExtra("money");
        titleBar.setLeftImageView(R.mipmap.back_black_icon);
        titleBar.setTitle("提现成功");

        // The amount is already formatted with two decimals by the sender and is shown as given.
        tvWithdrawDepositMoney.setText("提现金额" + moneyStr + "元");
    }

    @Override
    public void initListener() {
        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after starting the income screen keeps this confirmation off the back
                // stack.
                Intent intent = new Intent(WithdrawDepositSuccessActivity.this,MyIncomeActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
