/*
 * Lets the user type a value and returns it to the calling activity: confirm puts the text in a
 * "values" extra, sets RESULT_OK and finishes.
 */
package com.news.highmo.ui.myActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.news.highmo.R;
import com.news.highmo.app.BaseActivity;

public class EditingInformationActivity extends BaseActivity {

    /**
     * String resource id read from the "titlename" extra; 0 means none was passed.
     */
    private int titlename;
    private TextView nickname_tv;
    private Button confirm_btn;
    private EditText content_et;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_editing_information);
    }

    @Override
    public void initView() {
       nickname_tv = findViewById(R.id.nickname_tv);
        content_et = findViewById(R.id.content_et);
        confirm_btn = findViewById(R.id.confirm_btn);

        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回输入内容
                Intent intent = new Intent();
                intent.putExtra("values",content_et.getText().toString());
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        titlename = getIntent().getIntExtra("titlename",0);
        // With no title id, the title bar and label keep their layout text; otherwise both show
        // the same resource.
        if (titlename!=0){
            titleLiftFinishAndTitleText(titlename);
            nickname_tv.setText(getResources().getText(titlename));
        }
    }


}
