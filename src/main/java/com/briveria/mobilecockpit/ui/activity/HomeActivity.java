/*
 * Hosts the three-tab main screen after login and keeps it wired to chat, push and network state.
 * initViews sends a user without a valid session to the login screen and stops there. Otherwise it
 * registers the push alias, prepares the chat-service connection, builds the tabs and shows the
 * first page, or the second when the launching intent asks for it. Tab taps swap among three
 * fragments that are created on first use and afterwards only hidden or shown. Event-bus messages
 * refresh the unread badge and start downloads through the chat service, which is bound in
 * onResume and released in onDestroy.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.ExternalFileBean;
import com.briveria.mobilecockpit.bean.TabEntity;
import com.briveria.mobilecockpit.db.DBManager;
import com.briveria.mobilecockpit.db.message.Message;
import com.briveria.mobilecockpit.ui.fragment.dialogfragment.ChannelOnceDialogFragment;
import com.briveria.mobilecockpit.ui.fragment.main.CommunicateFragment;
import com.briveria.mobilecockpit.ui.fragment.main.HomeFragment;
import com.briveria.mobilecockpit.ui.fragment.main.MineFragment;
import com.briveria.mobilecockpit.ui.receiver.NetReceiver;
import com.briveria.mobilecockpit.ui.service.ChatService;
import com.briveria.mobilecockpit.util.Constants;
import com.briveria.mobilecockpit.util.DensityUtils;
import com.briveria.mobilecockpit.util.DialogUtils;
import com.briveria.mobilecockpit.util.FileUtils;
import com.briveria.mobilecockpit.util.InitManager;
import com.briveria.mobilecockpit.util.SharePreferenceUtil;
import com.briveria.mobilecockpit.util.ToastFactory;
import com.briveria.mobilecockpit.util.Utils;
import com.orhanobut.logger.Logger;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.android.agoo.vivo.VivoRegister;

public class HomeActivity extends BaseActivity {

  @BindView(R.id.fragment_container)
  FrameLayout fragmentContainer;
  @BindView(R.id.tab_layout)
  CommonTabLayout tabLayout;
  /**
   * initTab reads tabNames, iconsSelected and iconsUnSelected by the same index, so all three must
   * have the same length and order.
   */
  String[] tabNames = {"首页", "沟通", "我的"};
  int[] iconsSelected = {R.drawable.icon_home_selected, R.drawable.icon_communicate_selected, R.drawable.icon_mine_selected};
  int[] iconsUnSelected = {R.drawable.icon_home_normal, R.drawable.icon_communicate_normal, R.drawable.icon_mine_normal};
  ArrayList<CustomTabEntity> tabDatas = new ArrayList<>();
  HomeFragment homeFragment;
  MineFragment mineFragment;
  CommunicateFragment communicateFragment;
  /**
   * Registered in registReceiver, then unregistered and nulled in onDestroy.
   */
  NetReceiver netReceiver;
  /**
   * Badge over the second tab; initCommunicationPoint sets it and notifyUnRead updates it, so
   * notifyUnRead must not run before it is set.
   */
  MsgView msgView;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_home;
  }

  @Override
  void setStatusBar() {
    setStatusBarColor(R.color.color_F8F8F8, true);
  }

  @Override
  void initViews() {
    // Without a valid user the method returns before ButterKnife.bind, so none of the views, tabs,
    // events or receiver below are set up.
    if (!DBManager.getInstance().getUserHandler().isCurrentUserValid()) {
      Utils.jumpTopActivity(this, LoginActivity.class);
      finish();
      return;
    }
    // Registers the current user's token as the push alias; the callback only logs and ignores
    // whether it succeeded.
    PushAgent.getInstance(this).setAlias(DBManager.getInstance().getUserHandler().getCurrentUser().getToken(), "RMZW", new UTrack.ICallBack() {
      @Override
      public void onMessage(boolean isSuccess, String message) {
        Logger.d("set alias");
      }
    });
    VivoRegister.register(this);
    // The connection stores the binder and service once connected; chatService stays null until
    // then, which the download event checks.
    chatConnection = new ServiceConnection() {
      @Override
      public void onServiceConnected(ComponentName name, IBinder service) {
        binder = (ChatService.MyBinder) service;
        chatService = binder.getService();
        Logger.d("chat-------connected--------");
      }

      @Override
      public void onServiceDisconnected(ComponentName name) {
        Logger.e("chat------disconnected-----");
      }
    };
    // Views must be bound before initTab and initCommunicationPoint touch tabLayout.
    ButterKnife.bind(this);
    initTab();
    initCommunicationPoint();
    //根据startPage判断首页显示
    if (1 == getIntent().getIntExtra("start_page", -1)) {
      // Both the tab indicator and the shown fragment are set, so the two stay in step.
      tabLayout.setCurrentTab(1);
      switchFragment(1);
    } else {
      switchFragment(0);
      handleExternalFileShare(getIntent());
    }
    // Runs after initCommunicationPoint, so msgView already exists.
    notifyUnRead();
    InitManager.initX5(HomeActivity.this);
    showSubOnce();
    DialogUtils.getInstance().showNotificationPermissionDialog(this);
    // Asks for storage permission only on the first launch; the flag is saved before the request,
    // so a denied request is not repeated on later launches.
    if (!SharePreferenceUtil.getInstance(this).getBoolean("not_first_open")) {
      SharePreferenceUtil.getInstance(this).saveBoolean("not_first_open", true);
      Utils.requestPermissions(this, () -> {
      }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    DBManager.getInstance().getMessageHandler().markFailed();
    registEvent();
    registReceiver();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Covers an intent delivered to an instance that already exists, so a file share also works
    // while this screen is open.
    handleExternalFileShare(intent);
  }

  private void handleExternalFileShare(Intent intent) {
    // Only start_page 2 carries a file to open; the work is passed as the callback to
    // Utils.requestPermissions along with the storage permission.
    if (2 == intent.getIntExtra("start_page", -1)) {
      Utils.requestPermissions(this, () -> {
        Uri uri = intent.getData();
        if(uri == null){
          return;
        }
        String filePath = "";
        String uriString = uri.toString();
        // The scheme is matched by substring on the whole Uri text; content Uris are then split by
        // whether they come through a FileProvider, because each kind uses a different path
        // lookup.
        if (uriString.contains("content://")) {
          // 如果是 content 类型的 Uri
          if (!uriString.contains(".fileprovider")) {
            // 未经 FileProvider 包装的真实 Uri
            filePath = FileUtils.getPathFromUri(HomeActivity.this, uri);
          } else {
            filePath = FileUtils.getFPUriToPath(HomeActivity.this, uri);
          }
        } else if (uriString.contains("file://")) {
          // 如果是 file 类型的 Uri，直接获取文件对应的路径
          filePath = uri.getPath();
        }
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
          Logger.e("path:" + filePath);
          ExternalFileActivity.intoActivity(HomeActivity.this, new ExternalFileBean(filePath));
        } else {
          ToastFactory.showShortToast(HomeActivity.this, "文件路径有误");
        }
      }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
  }

  private void registReceiver() {
    netReceiver = new NetReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    // Receives connectivity broadcasts until onDestroy unregisters the receiver.
    registerReceiver(netReceiver, filter);
  }

  private void registEvent() {
    // Each observer is tied to this activity's lifecycle, so events stop being delivered once it
    // is destroyed.
    LiveEventBus.get().with("10005", Boolean.class).observe(this, aBoolean -> {
      notifyUnRead();
    });
    LiveEventBus.get().with("30001", Boolean.class).observe(this, aBoolean -> {
      // With no connected service yet, the event is dropped, not queued.
      if (chatService != null) {
        // Pending messages are queried on the io thread and downloads start on the main thread.
        // Each query completes after its one list; onDestroy disposes any still pending.
        bindSubscription(Observable.<List<Message>>create(emitter -> {
          emitter.onNext(DBManager.getInstance().getMessageHandler().getUnDownLoadFile());
          emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(messageList -> {
          for (Message message : messageList) {
            chatService.download(message);
          }
        }));
      }
    });
  }

  private void showSubOnce() {
    // Shows the dialog once: the stored value is switched to Constants.NOT_FIRST before showing,
    // so later visits skip it.
    if (Constants.FIRST_LOGIN.equals(SharePreferenceUtil.getInstance(HomeActivity.this).getString("first_login"))) {
      SharePreferenceUtil.getInstance(HomeActivity.this).saveString("first_login", Constants.NOT_FIRST);
      ChannelOnceDialogFragment channelOnceDialogFragment = new ChannelOnceDialogFragment();
      channelOnceDialogFragment.show(getSupportFragmentManager(), "channel");
    }
  }

  private void initCommunicationPoint() {
    // showMsg creates the badge on tab 1 so getMsgView can return it; the badge is then styled and
    // hidden until notifyUnRead finds unread messages.
    tabLayout.showMsg(1,1);
    msgView = tabLayout.getMsgView(1);
    msgView.setBackgroundResource(R.color.color_EE2D35);
    msgView.setTextSize(9);
    tabLayout.setMsgMargin(1, DensityUtils.dp2px(this, -2), DensityUtils.dp2px(this, 3));
    msgView.setVisibility(View.GONE);
  }

  private void notifyUnRead() {
    long unReadCount = DBManager.getInstance().getMessageHandler().getUnReadCount();
    if(unReadCount == 0){
      msgView.setVisibility(View.GONE);
    }else{
      msgView.setVisibility(View.VISIBLE);
      // Counts above 99 show dots instead of the number; for example 120 shows the dots and 7
      // shows 7.
      msgView.setText(unReadCount > 99 ? "···" : unReadCount+"");
    }
  }

  /**
   * Chat-service state: the connection built in initViews, the service and binder set on connect,
   * and bound, which records that bindService was called.
   */
  ServiceConnection chatConnection;
  ChatService chatService;
  ChatService.MyBinder binder;
  boolean bound;

  /**
   * A null fragment has not been created yet and so has nothing to hide.
   */
  private void hideFragments(FragmentTransaction transaction) {
    if (homeFragment != null) {
      transaction.hide(homeFragment);
    }
    if (mineFragment != null) {
      transaction.hide(mineFragment);
    }
    if (communicateFragment != null) {
      transaction.hide(communicateFragment);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Binds once, whether or not the service already runs; the binding lasts until onDestroy.
    if (!bound) {
      Intent intent = new Intent(this, ChatService.class);
      bindService(intent, chatConnection, BIND_AUTO_CREATE);
      bound = true;
    }
  }

  /**
   * Hides all three fragments, then shows the chosen one or adds it on first use, so each fragment
   * keeps its state across tab changes. A position outside 0 to 2 leaves every fragment hidden.
   */
  private void switchFragment(int position) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    hideFragments(transaction);
    switch (position) {
      case 0:
        if (homeFragment != null) {
          transaction.show(homeFragment);
        } else {
          homeFragment = new HomeFragment();
          transaction.add(R.id.fragment_container, homeFragment);
        }
        break;
      case 1:
        if (communicateFragment != null) {
          transaction.show(communicateFragment);
        } else {
          communicateFragment = new CommunicateFragment();
          transaction.add(R.id.fragment_container, communicateFragment);
        }
        break;
      case 2:
        if (mineFragment != null) {
          transaction.show(mineFragment);
        } else {
          mineFragment = new MineFragment();
          transaction.add(R.id.fragment_container, mineFragment);
        }
        break;
    }
    // Lets the switch commit even after the activity state has been saved, at the cost that the
    // change may be lost on restore.
    transaction.commitAllowingStateLoss();
  }

  private void initTab() {
    for (int i = 0; i < tabNames.length; i++) {
      tabDatas.add(new TabEntity(tabNames[i], iconsSelected[i], iconsUnSelected[i]));
    }
    tabLayout.setTabData(tabDatas);
    tabLayout.setOnTabSelectListener(new OnTabSelectListener() {

      @Override
      public void onTabSelect(int position) {
        switchFragment(position);
      }

      @Override
      public void onTabReselect(int position) {

      }
    });
    // Starts on the first tab; initViews may move it to the second afterwards.
    tabLayout.setCurrentTab(0);
  }

  @Override
  public void onBackPressed() {
    // HomeActivity内容退到后台
    Intent intent = new Intent(Intent.ACTION_MAIN);
    // Starts the home launcher instead of calling super, so Back leaves this activity running in
    // the background and does not finish it.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addCategory(Intent.CATEGORY_HOME);
    startActivity(intent);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when initViews returned early for a missing user, since nothing was registered then.
    if(netReceiver != null){
      unregisterReceiver(netReceiver);
      netReceiver = null;
    }
    // Unbinds whenever onResume bound, even if onServiceConnected has not run yet.
    if (bound) {
      unbindService(chatConnection);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Passes results only to the third tab's fragment, and only once it has been created.
    if(mineFragment != null){
      mineFragment.onActivityResult(requestCode,resultCode,data);
    }
  }
}
