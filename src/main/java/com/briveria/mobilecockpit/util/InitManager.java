/*
 * Sets up the app's libraries through static methods. Each method configures one library: logging,
 * crash reporting, the multithreaded downloader, the X5 web engine, push and analytics with the
 * vendor push channels and social platforms, the event bus, load-state pages, and the greenDAO
 * database. The methods share no fields and never call one another, so the order they run in is
 * left to the caller. The push setup installs two handlers. One builds the system notification for
 * each incoming message from its extras. The other forwards custom-action taps to
 * NotificationUtil.handleClick, which reads the same extras keys.
 */
package com.briveria.mobilecockpit.util;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.aspsine.multithreaddownload.DownloadConfiguration;
import com.aspsine.multithreaddownload.DownloadManager;
import com.blankj.utilcode.util.AppUtils;
import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kingja.loadsir.core.LoadSir;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.NoticeContent;
import com.briveria.mobilecockpit.bean.NotificationMsgContent;
import com.briveria.mobilecockpit.db.DBManager;
import com.briveria.mobilecockpit.widget.EmptyCallback;
import com.briveria.mobilecockpit.widget.HttpErrorCallback;
import com.briveria.mobilecockpit.widget.LoadingCallback;
import com.briveria.mobilecockpit.widget.NetBreakCallback;
import com.briveria.mobilecockpit.widget.NewestEmptyCallback;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

import java.util.Map;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.greenrobot.greendao.query.QueryBuilder;

public class InitManager {

    /**
     * Logger配置
     */
    public static void initLog() {
        // isLoggable always returns false, so while this is the only adapter, every Logger call
        // prints nothing. That includes the debug lines in the callbacks below.
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }

    /**
     * bugly配置
     *
     * @param context
     */
    public static void initCrashReport(Context context) {
        // The last argument turns the crash reporter's debug mode off.
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false);
    }

    //初始化下载器
    public static void initDownloader(Context context) {
        //get default download configuration
        DownloadConfiguration configuration = new DownloadConfiguration();
        // The working thread count (3) stays below the maximum (10). Both values reach the
        // DownloadManager singleton only through the init call below.
        configuration.setMaxThreadNum(10);
        configuration.setThreadNum(3);

        //init
        DownloadManager.getInstance().init(context, configuration);
    }

    /**
     * 初始化X5内置浏览器
     *
     * @param context
     */
    public static void initX5(Context context) {
        // Without external-storage write permission, the whole X5 setup is skipped. Neither the
        // callback nor the listener below is registered.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PermissionChecker.PERMISSION_GRANTED) {
            //x5内核初始化接口
            QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {
                    Logger.d("x5 init");
                }

                /**
                 * 返回结果：true x5内核加载成功，使用x5内核；false x5内核加载失败，使用原生内核。
                 * @param b
                 */
                @Override
                public void onViewInitFinished(boolean b) {
                    Logger.d("x5 view init is " + b);
                }
            };

            // The listener is registered before initX5Environment, so download, install and
            // progress events raised during that init get logged.
            QbSdk.setTbsListener(new TbsListener() {
                @Override
                public void onDownloadFinish(int i) {
                    Logger.d("x5 DownloadFinish");
                }

                @Override
                public void onInstallFinish(int i) {
                    Logger.d("x5 InstallFinish");
                }

                @Override
                public void onDownloadProgress(int i) {
                    Logger.d("x5 DownloadProgress" + i);
                }
            });

            // Starts the engine init; cb receives the core and view completion callbacks defined
            // above.
            QbSdk.initX5Environment(context, cb);
        }
    }

    /**
     * 初始化友盟
     *
     * @param application application
     */
    public static void initUmeng(final Application application) {
        // 华为通道注册
        HuaWeiRegister.register(application);
        // 小米通道注册
        MiPushRegistar.register(application, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        // OPPO通道注册
        OppoRegister.register(application, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        // 魅族通道注册
        MeizuRegister.register(application, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");

        // Initializes the push and analytics SDK for a phone device type, using the channel string
        // from Utils.getChannel().
        UMConfigure.init(application, "YOUR_UMENG_APP_KEY", Utils.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");

        /**
         * 设置组件化的Log开关
         */
        UMConfigure.setLogEnabled(false);

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // Registers the app ids the social SDK uses for these two platforms.
        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        /**
         * 注册推送服务 ，此方法必须调用，否则无法接收消息
         *  注册推送服务，每次调用register方法都会回调该接口
         */
        PushAgent mPushAgent = PushAgent.getInstance(application);
        PushAgent.getInstance(application).setNotificaitonOnForeground(false);
        mPushAgent.setDisplayNotificationNumber(0);
        //开启推送并设置注册的回调处理
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                Logger.d("注册成功:" + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Logger.d("注册失败");
            }
        });

        mPushAgent.setResourcePackageName("com.briveria.mobilecockpit");
        // The SDK uses the Notification returned by getNotification for each incoming push
        // message.
        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                // 兼容8.0 Android
                NotificationManager manager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder notificationBuilder;
                // On Android 8.0 (API 26) and later, a notification must belong to a channel. So a
                // high-importance channel is created first and the builder is tied to its id.
                // Creating a channel whose id already exists does not reset it. Older versions use
                // the constructor without a channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String CHANNEL_ONE_ID = "rmzwt";
                    String CHANNEL_ONE_NAME = "消息通知";
                    NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                            CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
                    manager.createNotificationChannel(notificationChannel);
                    notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ONE_ID);
                } else {
                    notificationBuilder = new NotificationCompat.Builder(context);
                }

                // In the foreground, the extras are not parsed. The bare builder is returned with
                // no title, text or icon set.
                if (AppUtils.isAppForeground()) {
                    return notificationBuilder.build();
                } else {
                    Map<String, String> notificationParams = uMessage.extra;
                    String notificationType = "";
                    NotificationMsgContent messageContent = null;
                    NoticeContent noticeContent = null;
                    // Null extras leave the type as "". A missing "notification_type" key gives
                    // null. Neither value equals "1" or "2", so only the styling below is applied.
                    if (notificationParams != null) {
                        notificationType = notificationParams.get("notification_type");
                        String jsonStr = notificationParams.get("message_content");
                        if (!TextUtils.isEmpty(jsonStr)) {
                            messageContent = GsonParseUtil.getInstance().gson.fromJson(jsonStr, NotificationMsgContent.class);
                        }
                        String noticeStr = notificationParams.get("notice_content");
                        if (!TextUtils.isEmpty(noticeStr)) {
                            noticeContent = GsonParseUtil.getInstance().gson.fromJson(noticeStr, NoticeContent.class);
                        }
                    }

                    // Type "1" takes its title and text from notice_content and its time from the
                    // moment of receipt. It posts true on bus key "10016" even when that content
                    // is absent. Type "2" takes all three values, including its timestamp, from
                    // message_content.
                    if ("1".equals(notificationType)) {
                        LiveEventBus.get().with("10016").post(true);
                        if (noticeContent != null) {
                            notificationBuilder.setContentTitle(noticeContent.title)
                                    .setContentText(noticeContent.content)
                                    .setWhen(System.currentTimeMillis());
                        }
                    } else if ("2".equals(notificationType)) {
                        if (messageContent != null) {
                            notificationBuilder.setContentTitle(messageContent.title)
                                    .setContentText(messageContent.content)
                                    .setWhen(messageContent.timestamp);
                        }
                    }
                    // Styling runs for every type, so a push with an unknown type is still shown
                    // with icons and auto-cancel, but with no title or text.
                    notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
                            .setSmallIcon(R.drawable.ic_notification_small)
                            .setColor(Color.RED)
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_large))
                            .setAutoCancel(true);
                    return notificationBuilder.build();
                }
            }
        });

        // Custom-action taps go to NotificationUtil.handleClick, which parses the same extras keys
        // to choose a screen.
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                NotificationUtil.handleClick(context, uMessage);
            }
        });
    }

    public static void initLiveBus() {
        // Observers get events even when their lifecycle owner is not active, and a key's values
        // are not cleared when its last observer goes.
        LiveEventBus
                .get()
                .config()
                .lifecycleObserverAlwaysActive(true)
                .autoClear(false);
    }

    public static void initLoadPage(){
        // Registers five load-state pages. LoadingCallback is the default, so a newly registered
        // target shows the loading page first.
        LoadSir.beginBuilder()
                .addCallback(new NetBreakCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .addCallback(new HttpErrorCallback())
                .addCallback(new NewestEmptyCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
    }

    /**
     * The logging flags are set before initDataBase, so opening the database and any migration
     * already run with migration and SQL logging off.
     */
    public static void initDbConfig(){
        //关闭迁移日志
        MigrationHelper.DEBUG = false;
        //关闭GreenDao的SQL日志
        QueryBuilder.LOG_SQL = false;
        QueryBuilder.LOG_VALUES = false;

        DBManager.getInstance().initDataBase();
    }
}
