/*
 * Dagger component that fills the @Inject members of the listed activities, fragments, dialog
 * fragments and the chat service from NetServiceModule. The component and the module's providers
 * share the @Singleton scope, so every target injected by one component instance gets the same
 * OkHttpClient, Retrofit and NetService. Sharing holds only among targets injected through that
 * same instance. Each method must be called before its target reads its injected fields.
 */
package com.briveria.mobilecockpit.injector.component;

import com.briveria.mobilecockpit.injector.module.NetServiceModule;
import com.briveria.mobilecockpit.ui.activity.ChatActivity;
import com.briveria.mobilecockpit.ui.activity.ExternalFileActivity;
import com.briveria.mobilecockpit.ui.activity.FavorActivity;
import com.briveria.mobilecockpit.ui.activity.FeedbackActivity;
import com.briveria.mobilecockpit.ui.activity.GroupInfoActivity;
import com.briveria.mobilecockpit.ui.activity.GroupOptActivity;
import com.briveria.mobilecockpit.ui.activity.HomeActivity;
import com.briveria.mobilecockpit.ui.activity.LoginActivity;
import com.briveria.mobilecockpit.ui.activity.NoticeDetailActivity;
import com.briveria.mobilecockpit.ui.activity.NotificationDetailActivity;
import com.briveria.mobilecockpit.ui.activity.NotificationListActivity;
import com.briveria.mobilecockpit.ui.activity.PersonInfoActivity;
import com.briveria.mobilecockpit.ui.activity.QRActivity;
import com.briveria.mobilecockpit.ui.activity.ShareActivity;
import com.briveria.mobilecockpit.ui.activity.WebActivity;
import com.briveria.mobilecockpit.ui.activity.WebShareActivity;
import com.briveria.mobilecockpit.ui.fragment.GroupNameModifyFragment;
import com.briveria.mobilecockpit.ui.fragment.communicate.ContactsFragment;
import com.briveria.mobilecockpit.ui.fragment.dialogfragment.ChannelDialogFragment;
import com.briveria.mobilecockpit.ui.fragment.dialogfragment.ChannelOnceDialogFragment;
import com.briveria.mobilecockpit.ui.fragment.home.NewestFragment;
import com.briveria.mobilecockpit.ui.fragment.home.NewsFragment;
import com.briveria.mobilecockpit.ui.fragment.home.NoticesFragment;
import com.briveria.mobilecockpit.ui.fragment.main.HomeFragment;
import com.briveria.mobilecockpit.ui.fragment.main.MineFragment;
import com.briveria.mobilecockpit.ui.service.ChatService;

import dagger.Component;

import javax.inject.Singleton;

/**
 * <pre>
 *     desc:   NetServiceComponent
 * </pre>
 */
@Singleton
@Component(modules = NetServiceModule.class)
public interface NetServiceComponent {
    void injectHomeFragment(HomeFragment mHomeFragment);

    void injectMineFragment(MineFragment mMineFragment);

    void injectChatActivity(ChatActivity mChatActivity);

    void injectChatService(ChatService mChatService);

    void injectNoticesFragment(NoticesFragment mNoticesFragment);

    void injectNewestFragment(NewestFragment mNewestFragment);

    void injectNewsFragment(NewsFragment mNewsFragment);

    void injectNoticeDetailActivity(NoticeDetailActivity mNoticeDetailActivity);

    /**
     * Nothing here ties injection to a lifecycle stage, so the dialog fragment's caller decides
     * when to call it, and it must happen before any injected field is used.
     */
    void injectChannelDialogFragment(ChannelDialogFragment mChannelDialogFragment);

    void injectChannelOnceDialogFragment(ChannelOnceDialogFragment mChannelOnceDialogFragment);

    void injectHomeActivity(HomeActivity mHomeActivity);

    void injectPersonInfoActivity(PersonInfoActivity mPersonInfoActivity);

    void injectGroupInfoActivity(GroupInfoActivity mGroupInfoActivity);

    void injectGroupNameModifyFragment(GroupNameModifyFragment mGroupNameModifyFragment);

    void injectContactsFragment(ContactsFragment mContactsFragment);

    void injectGroupOptActivity(GroupOptActivity mGroupOptActivity);

    void injectNotificationListActivity(NotificationListActivity mNotificationListActivity);

    void injectNotificationDetailActivity(NotificationDetailActivity mNotificationDetailActivity);

    /**
     * Injection does not depend on login state, because the shared OkHttpClient reads the current
     * user's token on every request, so LoginActivity and later screens use one client.
     */
    void injectLoginActivity(LoginActivity mLoginActivity);

    void injectWebActivity(WebActivity mWebActivity);

    void injectWebShareActivity(WebShareActivity mWebShareActivity);

    void injectQRActivity(QRActivity mQrActivity);

    void injectShareActivity(ShareActivity mShareActivity);

    void injectFeedbackActivity(FeedbackActivity mFeedbackActivity);

    void injectFavorActivity(FavorActivity mFavorActivity);

    void injectExternalFileActivity(ExternalFileActivity mExternalFileActivity);
}
