/*
 * Menu screen with three rows, each opening MyProjectItemActivity with a different "state" extra
 * of 1, 2 or 3, which tells that screen which project list to show.
 */
package com.news.highmo.ui.myActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.news.highmo.R;
import com.news.highmo.app.BaseActivity;

public class MyProjectActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout my_project_item;
    private LinearLayout my_receive_project;
    private LinearLayout my_attention_project;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.my_project_activity_view);
    }

    @Override
    public void initView() {
        titleLiftFinishAndTitleText(R.string.my_project);

        my_project_item = findViewById(R.id.my_project_item);
        my_receive_project = findViewById(R.id.my_receive_project);
        my_attention_project = findViewById(R.id.my_attention_project);

        // The activity is the click listener for all three rows, so onClick tells them apart by
        // view id.
        my_project_item.setOnClickListener(this);
        my_receive_project.setOnClickListener(this);
        my_attention_project.setOnClickListener(this);

    }

    /**
     * Nothing is loaded; the menu is fixed in the layout.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A fresh Intent is made on each click; a click on any other view leaves it unused and
        // starts nothing.
        Intent intent = new Intent();
        switch (id){
            case R.id.my_project_item://我的项目
                intent.setClass(this,MyProjectItemActivity.class);
                intent.putExtra("state",1);
                startActivity(intent);
                break;
            case R.id.my_receive_project://我的接收
                intent.setClass(this,MyProjectItemActivity.class);
                intent.putExtra("state",2);
                startActivity(intent);
                break;
            case R.id.my_attention_project://我的关注
                intent.setClass(this,MyProjectItemActivity.class);
                intent.putExtra("state",3);
                startActivity(intent);
                break;
        }

    }
}
