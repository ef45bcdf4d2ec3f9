/*
 * Application subclass that keeps itself in a static field for getInstance. onCreate runs
 * database, log and analytics setup on the main thread, then starts a background thread for the
 * rest. attachBaseContext installs MultiDex before onCreate runs.
 */
package com.briveria.mobilecockpit;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.briveria.mobilecockpit.util.InitManager;

/**
 * 应用程序Application
 */
public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //初始化数据库配置
        InitManager.initDbConfig();
        //初始化日志工具
        InitManager.initLog();
        //初始化友盟统计
        InitManager.initUmeng(this);
        //初始化延迟加载
        initLayzy();
    }

    /**
     * 初始化延迟加载（在子线程中运行）
     */
    private void initLayzy() {
        // Starts after the synchronous steps, so this setup may still be running when other code
        // first runs.
        new Thread(() -> {
            //初始化异常捕捉
            InitManager.initCrashReport(this);
            //初始化LiveEventBus
            InitManager.initLiveBus();
            //初始化缺省页面设置
            InitManager.initLoadPage();
            //初始化下载器
            InitManager.initDownloader(this);
        }).start();
    }

    /**
     * 方法描述：分包配置
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * 方法描述：应用程序实例获取
     */
    public static App getInstance() {
        // Stays null until onCreate assigns it.
        return instance;
    }
}
