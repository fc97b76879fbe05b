/*
 * Startup screen that does setup in order and then hands off: it resolves the server address,
 * builds ConfigConst, initialises the user through Login, and then opens MainActivity without a
 * "defaultFragment" extra, so that screen opens on Home.
 */
package com.selsavik.nbdei;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.login.Login;
import com.selsavik.nbdei.util.ServerUtil;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        //服务器地址需要在获取用户列表前就能得到，所以在欢迎页获取
        ConfigConst.ServerUrl = ServerUtil.getAvailableServerUrl(this);

        //初始化配置常量
        new ConfigConst(getApplicationContext());

        new Login().initUserAndData(this);//初始化用户及相关数据
        Intent intentMainActivity = new Intent(this, MainActivity.class);
        startActivity(intentMainActivity);
        // Removing this screen means Back from MainActivity does not return here.
        finish();

    }
}
