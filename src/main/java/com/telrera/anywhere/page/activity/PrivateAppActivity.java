/*
 * Shows a static page from the activity_privateapp layout, sets the status bar colour, and gives
 * it a back button that finishes the activity.
 */
package com.telrera.anywhere.page.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;

import com.douuokai.cc.R;
import com.telrera.anywhere.abs.ui.TXBaseActivity;
import lib.ui.statusbar.StatusBarUtil;

public class PrivateAppActivity extends TXBaseActivity {

    private ImageButton backButton;

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    /**
     * Must run after setContentView, because it looks up imgBtn_back in that layout.
     */
    protected void bindBackButton() {
        backButton = findViewById(R.id.imgBtn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privateapp);

        // 设置状态栏背景颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_48a5f9));

        bindBackButton();
    }

}
