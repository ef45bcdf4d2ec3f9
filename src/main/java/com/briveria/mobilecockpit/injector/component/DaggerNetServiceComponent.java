/*
 * Wires the network stack and the screen presenters into the app's activities, fragments and one
 * service, using Dagger. Construction runs through Builder.build(), which fills in a default
 * NetServiceModule if none was given and then calls the private constructor; initialize() creates
 * every provider and members injector once, in dependency order. The five network providers form a
 * chain: the OkHttp builder feeds the client, the client and the Retrofit builder feed Retrofit,
 * and Retrofit feeds NetService. Each of those five is cached, so every presenter factory here
 * draws on one NetService per component instance. Each inject method passes its target to the
 * matching members injector, which fills that target's injected members.
 */
package com.briveria.mobilecockpit.injector.component;

import com.briveria.mobilecockpit.http.NetService;
import com.briveria.mobilecockpit.injector.module.NetServiceModule;
import com.briveria.mobilecockpit.injector.module.NetServiceModule_ProvideClientFactory;
import com.briveria.mobilecockpit.injector.module.NetServiceModule_ProvideNetRetrofitFactory;
import com.briveria.mobilecockpit.injector.module.NetServiceModule_ProvideNetServiceFactory;
import com.briveria.mobilecockpit.injector.module.NetServiceModule_ProvideOkHttpBuilderFactory;
import com.briveria.mobilecockpit.injector.module.NetServiceModule_ProvideRetrofitBuilderFactory;
import com.briveria.mobilecockpit.presenter.impl.ChannelSubmitPresenterImpl;
import com.briveria.mobilecockpit.presenter.impl.ChannelSubmitPresenterImpl_Factory;
import com.briveria.mobilecockpit.presenter.impl.ChatPresenterImpl;
import com.briveria.mobilecockpit.presenter.impl.ChatPresenterImpl_Factory;
import com.briveria.mobilecockpit.presenter.impl.ContactPresenterImpl;
import com.briveria.mobilecockpit.presenter.impl.ContactPresenterImpl_Factory;
import com.briveria.mobilecockpit.presenter.impl.FavorPresenterImpl;
import com.briveria.mobilecockpit.presenter.impl.FavorPresenterImpl_Factory;
import com.briveria.mobilecockpit.presenter.impl.FeedbackPresenterImpl;
import com.briveria.mobilecockpit.presenter.impl.FeedbackPresenterImpl_Factory;
import com.briveria.mobilecockpit.presenter.impl.GovaffairPresenterImpl;
import com.briveria.mobilecockpit.presenter.impl.GovaffairPresenterImpl_Factory;
import com.briveria.mobilecockpit.presenter.impl.GroupInfoPresenterImpl;
import com.briveria.mobilecockpit.presenter.impl.GroupInfoPresenterImpl_Factory;
import com.briveria.mobilecockpit.presenter.impl.GroupNameModifyPresenterImpl;
import com.briveria.mobilecockpit.presenter.impl.GroupNameModifyPresenterImpl_Factory;
import com.briveria.mobilecockpit.presenter.impl.GroupOptPresenterImpl;
import com.briveria.mobilecockpit.presenter.impl.GroupOptPresenterImpl_Factory;
import com.briveria.mobilecockpit.presenter.impl.LoginPresenterImpl;
import com.briveria.mobilecockpit.presenter.impl.LoginPresenterImpl_Factory;
import com.briveria.mobilecockpit.presenter.impl.MinePresenterImpl;
import com.briveria.mobilecockpit.presenter.impl.MinePresenterImpl_Factory;
import com.briveria.mobilecockpit.presenter.impl.NewestPresenterImpl;
import com.briveria.mobilecockpit.presenter.impl.NewestPresenterImpl_Factory;
import com.briveria.mobilecockpit.presenter.impl.NewsPresenterImpl;
import com.briveria.mobilecockpit.presenter.impl.NewsPresenterImpl_Factory;
import com.briveria.mobilecockpit.presenter.impl.NoticeDetailPresenterImpl;
import com.briveria.mobilecockpit.presenter.impl.NoticeDetailPresenterImpl_Factory;
import com.briveria.mobilecockpit.presenter.impl.NoticesPresenterImpl;
import com.briveria.mobilecockpit.presenter.impl.NoticesPresenterImpl_Factory;
import com.briveria.mobilecockpit.presenter.impl.NotificationDetailImpl;
import com.briveria.mobilecockpit.presenter.impl.NotificationDetailImpl_Factory;
import com.briveria.mobilecockpit.presenter.impl.NotificationListPresenterImpl;
import com.briveria.mobilecockpit.presenter.impl.NotificationListPresenterImpl_Factory;
import com.briveria.mobilecockpit.presenter.impl.PersonInfoPresenterImpl;
import com.briveria.mobilecockpit.presenter.impl.PersonInfoPresenterImpl_Factory;
import com.briveria.mobilecockpit.presenter.impl.QRLoginPresenterImpl;
import com.briveria.mobilecockpit.presenter.impl.QRLoginPresenterImpl_Factory;
import com.briveria.mobilecockpit.presenter.impl.SharePresenterImpl;
import com.briveria.mobilecockpit.presenter.impl.SharePresenterImpl_Factory;
import com.briveria.mobilecockpit.presenter.impl.WebPresenterImpl;
import com.briveria.mobilecockpit.presenter.impl.WebPresenterImpl_Factory;
import com.briveria.mobilecockpit.ui.activity.ChatActivity;
import com.briveria.mobilecockpit.ui.activity.ChatActivity_MembersInjector;
import com.briveria.mobilecockpit.ui.activity.ExternalFileActivity;
import com.briveria.mobilecockpit.ui.activity.ExternalFileActivity_MembersInjector;
import com.briveria.mobilecockpit.ui.activity.FavorActivity;
import com.briveria.mobilecockpit.ui.activity.FavorActivity_MembersInjector;
import com.briveria.mobilecockpit.ui.activity.FeedbackActivity;
import com.briveria.mobilecockpit.ui.activity.FeedbackActivity_MembersInjector;
import com.briveria.mobilecockpit.ui.activity.GroupInfoActivity;
import com.briveria.mobilecockpit.ui.activity.GroupInfoActivity_MembersInjector;
import com.briveria.mobilecockpit.ui.activity.GroupOptActivity;
import com.briveria.mobilecockpit.ui.activity.GroupOptActivity_MembersInjector;
import com.briveria.mobilecockpit.ui.activity.HomeActivity;
import com.briveria.mobilecockpit.ui.activity.LoginActivity;
import com.briveria.mobilecockpit.ui.activity.LoginActivity_MembersInjector;
import com.briveria.mobilecockpit.ui.activity.NoticeDetailActivity;
import com.briveria.mobilecockpit.ui.activity.NoticeDetailActivity_MembersInjector;
import com.briveria.mobilecockpit.ui.activity.NotificationDetailActivity;
import com.briveria.mobilecockpit.ui.activity.NotificationDetailActivity_MembersInjector;
import com.briveria.mobilecockpit.ui.activity.NotificationListActivity;
import com.briveria.mobilecockpit.ui.activity.NotificationListActivity_MembersInjector;
import com.briveria.mobilecockpit.ui.activity.PersonInfoActivity;
import com.briveria.mobilecockpit.ui.activity.PersonInfoActivity_MembersInjector;
import com.briveria.mobilecockpit.ui.activity.QRActivity;
import com.briveria.mobilecockpit.ui.activity.QRActivity_MembersInjector;
import com.briveria.mobilecockpit.ui.activity.ShareActivity;
import com.briveria.mobilecockpit.ui.activity.ShareActivity_MembersInjector;
import com.briveria.mobilecockpit.ui.activity.WebActivity;
import com.briveria.mobilecockpit.ui.activity.WebActivity_MembersInjector;
import com.briveria.mobilecockpit.ui.activity.WebShareActivity;
import com.briveria.mobilecockpit.ui.activity.WebShareActivity_MembersInjector;
import com.briveria.mobilecockpit.ui.fragment.GroupNameModifyFragment;
import com.briveria.mobilecockpit.ui.fragment.GroupNameModifyFragment_MembersInjector;
import com.briveria.mobilecockpit.ui.fragment.communicate.ContactsFragment;
import com.briveria.mobilecockpit.ui.fragment.communicate.ContactsFragment_MembersInjector;
import com.briveria.mobilecockpit.ui.fragment.dialogfragment.ChannelDialogFragment;
import com.briveria.mobilecockpit.ui.fragment.dialogfragment.ChannelDialogFragment_MembersInjector;
import com.briveria.mobilecockpit.ui.fragment.dialogfragment.ChannelOnceDialogFragment;
import com.briveria.mobilecockpit.ui.fragment.dialogfragment.ChannelOnceDialogFragment_MembersInjector;
import com.briveria.mobilecockpit.ui.fragment.home.NewestFragment;
import com.briveria.mobilecockpit.ui.fragment.home.NewestFragment_MembersInjector;
import com.briveria.mobilecockpit.ui.fragment.home.NewsFragment;
import com.briveria.mobilecockpit.ui.fragment.home.NewsFragment_MembersInjector;
import com.briveria.mobilecockpit.ui.fragment.home.NoticesFragment;
import com.briveria.mobilecockpit.ui.fragment.home.NoticesFragment_MembersInjector;
import com.briveria.mobilecockpit.ui.fragment.main.HomeFragment;
import com.briveria.mobilecockpit.ui.fragment.main.HomeFragment_MembersInjector;
import com.briveria.mobilecockpit.ui.fragment.main.MineFragment;
import com.briveria.mobilecockpit.ui.fragment.main.MineFragment_MembersInjector;
import com.briveria.mobilecockpit.ui.service.ChatService;
import com.briveria.mobilecockpit.ui.service.ChatService_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implements NetServiceComponent by holding one provider per bindable type and one members
 * injector per injectable screen. Only initialize() assigns these fields, and only the constructor
 * calls it, so inject calls made on a built component always see a complete graph.
 */
public final class DaggerNetServiceComponent implements NetServiceComponent {
  /**
   * Wrapped in DoubleCheck, so the Retrofit.Builder is obtained from the module on the first get()
   * and the same instance is returned afterwards; its only consumer is provideNetRetrofitProvider.
   */
  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  /**
   * Cached OkHttpClient.Builder; its only consumer is provideClientProvider, so the client is
   * built from this one builder instance.
   */
  private Provider<OkHttpClient.Builder> provideOkHttpBuilderProvider;

  /**
   * Cached OkHttpClient, one per component instance; the Retrofit instance below is built on it.
   */
  private Provider<OkHttpClient> provideClientProvider;

  /**
   * Cached Retrofit built from the Retrofit builder and the client; its only consumer is
   * provideNetServiceProvider.
   */
  private Provider<Retrofit> provideNetRetrofitProvider;

  /**
   * Cached NetService that every presenter factory and ChatService's injector draw from, so they
   * all share one instance per component.
   */
  private Provider<NetService> provideNetServiceProvider;

  /**
   * Presenter providers such as this one are not wrapped in DoubleCheck, so this component caches
   * no presenter; what each get() returns is up to the factory.
   */
  private Provider<LoginPresenterImpl> loginPresenterImplProvider;

  /**
   * Members injectors such as this one are built once and reused for every LoginActivity passed to
   * injectLoginActivity; each holds the presenter provider it was created with.
   */
  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<NewestPresenterImpl> newestPresenterImplProvider;

  private MembersInjector<NewestFragment> newestFragmentMembersInjector;

  private Provider<NoticesPresenterImpl> noticesPresenterImplProvider;

  private MembersInjector<NoticesFragment> noticesFragmentMembersInjector;

  private Provider<NewsPresenterImpl> newsPresenterImplProvider;

  private MembersInjector<NewsFragment> newsFragmentMembersInjector;

  private Provider<NoticeDetailPresenterImpl> noticeDetailPresenterImplProvider;

  private MembersInjector<NoticeDetailActivity> noticeDetailActivityMembersInjector;

  private Provider<MinePresenterImpl> minePresenterImplProvider;

  private MembersInjector<MineFragment> mineFragmentMembersInjector;

  private Provider<ContactPresenterImpl> contactPresenterImplProvider;

  private MembersInjector<ContactsFragment> contactsFragmentMembersInjector;

  private Provider<PersonInfoPresenterImpl> personInfoPresenterImplProvider;

  private MembersInjector<PersonInfoActivity> personInfoActivityMembersInjector;

  private Provider<ChatPresenterImpl> chatPresenterImplProvider;

  private MembersInjector<ChatActivity> chatActivityMembersInjector;

  /**
   * Shared by two injectors: ChannelOnceDialogFragment and ChannelDialogFragment both draw their
   * presenter from this one provider.
   */
  private Provider<ChannelSubmitPresenterImpl> channelSubmitPresenterImplProvider;

  private MembersInjector<ChannelOnceDialogFragment> channelOnceDialogFragmentMembersInjector;

  private MembersInjector<ChannelDialogFragment> channelDialogFragmentMembersInjector;

  private Provider<GroupOptPresenterImpl> groupOptPresenterImplProvider;

  private MembersInjector<GroupOptActivity> groupOptActivityMembersInjector;

  private Provider<GroupInfoPresenterImpl> groupInfoPresenterImplProvider;

  private MembersInjector<GroupInfoActivity> groupInfoActivityMembersInjector;

  private Provider<GroupNameModifyPresenterImpl> groupNameModifyPresenterImplProvider;

  private MembersInjector<GroupNameModifyFragment> groupNameModifyFragmentMembersInjector;

  /**
   * ChatService has no presenter; its injector is built directly on provideNetServiceProvider.
   */
  private MembersInjector<ChatService> chatServiceMembersInjector;

  private Provider<FeedbackPresenterImpl> feedbackPresenterImplProvider;

  private MembersInjector<FeedbackActivity> feedbackActivityMembersInjector;

  /**
   * Feeds only NotificationDetailActivity's injector.
   */
  private Provider<NotificationDetailImpl> notificationDetailImplProvider;

  private MembersInjector<NotificationDetailActivity> notificationDetailActivityMembersInjector;

  private Provider<NotificationListPresenterImpl> notificationListPresenterImplProvider;

  private MembersInjector<NotificationListActivity> notificationListActivityMembersInjector;

  private Provider<GovaffairPresenterImpl> govaffairPresenterImplProvider;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  /**
   * Shared by the ShareActivity and ExternalFileActivity injectors.
   */
  private Provider<SharePresenterImpl> sharePresenterImplProvider;

  private MembersInjector<ShareActivity> shareActivityMembersInjector;

  private Provider<QRLoginPresenterImpl> qRLoginPresenterImplProvider;

  private MembersInjector<QRActivity> qRActivityMembersInjector;

  private Provider<FavorPresenterImpl> favorPresenterImplProvider;

  private MembersInjector<FavorActivity> favorActivityMembersInjector;

  /**
   * Shared by the WebActivity and WebShareActivity injectors.
   */
  private Provider<WebPresenterImpl> webPresenterImplProvider;

  private MembersInjector<WebActivity> webActivityMembersInjector;

  /**
   * Has no presenter provider of its own; it reuses webPresenterImplProvider.
   */
  private MembersInjector<WebShareActivity> webShareActivityMembersInjector;

  /**
   * Has no presenter provider of its own; it reuses sharePresenterImplProvider.
   */
  private MembersInjector<ExternalFileActivity> externalFileActivityMembersInjector;

  /**
   * Private so instances come only from Builder.build(), which ensures builder.netServiceModule is
   * non-null before initialize() reads it.
   */
  private DaggerNetServiceComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh Builder; to supply a configured module, call netServiceModule(...) before
   * build(), otherwise a default module is made.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build() with the default NetServiceModule. Each call yields a new
   * component with its own cached NetService, client and Retrofit, so callers that want one shared
   * network stack must keep and reuse the returned instance.
   */
  public static NetServiceComponent create() {
    return new Builder().build();
  }

  /**
   * Builds the whole graph once, and the order matters. Each create() call captures the provider
   * fields passed to it at that moment, so a provider must be assigned before any factory that
   * depends on it is created; otherwise that factory keeps a null reference.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // First step of the network chain: the Retrofit builder needs nothing but the module, so it
    // can come first.
    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(
            NetServiceModule_ProvideRetrofitBuilderFactory.create(builder.netServiceModule));

    // Also needs only the module, but it must exist before provideClientProvider below captures
    // it.
    this.provideOkHttpBuilderProvider =
        DoubleCheck.provider(
            NetServiceModule_ProvideOkHttpBuilderFactory.create(builder.netServiceModule));

    // Needs the OkHttp builder provider assigned just above; moving this statement above that
    // assignment would pass null to the factory.
    this.provideClientProvider =
        DoubleCheck.provider(
            NetServiceModule_ProvideClientFactory.create(
                builder.netServiceModule, provideOkHttpBuilderProvider));

    // Needs both the Retrofit builder and the client providers, so it must follow both
    // assignments.
    this.provideNetRetrofitProvider =
        DoubleCheck.provider(
            NetServiceModule_ProvideNetRetrofitFactory.create(
                builder.netServiceModule, provideRetrofitBuilderProvider, provideClientProvider));

    // Last link of the network chain. The first get() walks down it: Retrofit is built, which
    // pulls the Retrofit builder and the client, which in turn pulls the OkHttp builder. Later
    // calls return the cached NetService without touching the chain again.
    this.provideNetServiceProvider =
        DoubleCheck.provider(
            NetServiceModule_ProvideNetServiceFactory.create(
                builder.netServiceModule, provideNetRetrofitProvider));

    // The presenter factory is given a no-op members injector, so the presenter gets no field
    // injection after it is constructed. Its only other dependency is the NetService provider,
    // which is why every presenter below must be created after provideNetServiceProvider.
    this.loginPresenterImplProvider =
        LoginPresenterImpl_Factory.create(
            MembersInjectors.<LoginPresenterImpl>noOp(), provideNetServiceProvider);

    // Ties LoginActivity to the login presenter provider; the presenter is requested when
    // injectLoginActivity runs, not at this point.
    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(loginPresenterImplProvider);

    this.newestPresenterImplProvider =
        NewestPresenterImpl_Factory.create(
            MembersInjectors.<NewestPresenterImpl>noOp(), provideNetServiceProvider);

    // The screens below follow the same two-step pattern: first a presenter factory, then an
    // injector built from it.
    this.newestFragmentMembersInjector = NewestFragment_MembersInjector.create(newestPresenterImplProvider);

    this.noticesPresenterImplProvider =
        NoticesPresenterImpl_Factory.create(
            MembersInjectors.<NoticesPresenterImpl>noOp(), provideNetServiceProvider);

    this.noticesFragmentMembersInjector =
        NoticesFragment_MembersInjector.create(noticesPresenterImplProvider);

    this.newsPresenterImplProvider =
        NewsPresenterImpl_Factory.create(
            MembersInjectors.<NewsPresenterImpl>noOp(), provideNetServiceProvider);

    this.newsFragmentMembersInjector = NewsFragment_MembersInjector.create(newsPresenterImplProvider);

    this.noticeDetailPresenterImplProvider =
        NoticeDetailPresenterImpl_Factory.create(
            MembersInjectors.<NoticeDetailPresenterImpl>noOp(), provideNetServiceProvider);

    this.noticeDetailActivityMembersInjector =
        NoticeDetailActivity_MembersInjector.create(noticeDetailPresenterImplProvider);

    this.minePresenterImplProvider =
        MinePresenterImpl_Factory.create(
            MembersInjectors.<MinePresenterImpl>noOp(), provideNetServiceProvider);

    this.mineFragmentMembersInjector = MineFragment_MembersInjector.create(minePresenterImplProvider);

    this.contactPresenterImplProvider =
        ContactPresenterImpl_Factory.create(
            MembersInjectors.<ContactPresenterImpl>noOp(), provideNetServiceProvider);

    this.contactsFragmentMembersInjector =
        ContactsFragment_MembersInjector.create(contactPresenterImplProvider);

    this.personInfoPresenterImplProvider =
        PersonInfoPresenterImpl_Factory.create(
            MembersInjectors.<PersonInfoPresenterImpl>noOp(), provideNetServiceProvider);

    this.personInfoActivityMembersInjector =
        PersonInfoActivity_MembersInjector.create(personInfoPresenterImplProvider);

    this.chatPresenterImplProvider =
        ChatPresenterImpl_Factory.create(
            MembersInjectors.<ChatPresenterImpl>noOp(), provideNetServiceProvider);

    this.chatActivityMembersInjector = ChatActivity_MembersInjector.create(chatPresenterImplProvider);

    // One presenter provider serves both channel dialog fragments below.
    this.channelSubmitPresenterImplProvider =
        ChannelSubmitPresenterImpl_Factory.create(
            MembersInjectors.<ChannelSubmitPresenterImpl>noOp(), provideNetServiceProvider);

    this.channelOnceDialogFragmentMembersInjector =
        ChannelOnceDialogFragment_MembersInjector.create(channelSubmitPresenterImplProvider);

    // Uses the same provider as the once-only dialog, so both fragment types get presenters of the
    // same class. With no DoubleCheck, two fragments injected separately each trigger their own
    // get().
    this.channelDialogFragmentMembersInjector =
        ChannelDialogFragment_MembersInjector.create(channelSubmitPresenterImplProvider);

    this.groupOptPresenterImplProvider =
        GroupOptPresenterImpl_Factory.create(
            MembersInjectors.<GroupOptPresenterImpl>noOp(), provideNetServiceProvider);

    this.groupOptActivityMembersInjector =
        GroupOptActivity_MembersInjector.create(groupOptPresenterImplProvider);

    this.groupInfoPresenterImplProvider =
        GroupInfoPresenterImpl_Factory.create(
            MembersInjectors.<GroupInfoPresenterImpl>noOp(), provideNetServiceProvider);

    this.groupInfoActivityMembersInjector =
        GroupInfoActivity_MembersInjector.create(groupInfoPresenterImplProvider);

    this.groupNameModifyPresenterImplProvider =
        GroupNameModifyPresenterImpl_Factory.create(
            MembersInjectors.<GroupNameModifyPresenterImpl>noOp(), provideNetServiceProvider);

    this.groupNameModifyFragmentMembersInjector =
        GroupNameModifyFragment_MembersInjector.create(groupNameModifyPresenterImplProvider);

    // No presenter sits in between: ChatService receives the NetService provider directly, so it
    // gets the same cached NetService the presenters use.
    this.chatServiceMembersInjector = ChatService_MembersInjector.create(provideNetServiceProvider);

    this.feedbackPresenterImplProvider =
        FeedbackPresenterImpl_Factory.create(
            MembersInjectors.<FeedbackPresenterImpl>noOp(), provideNetServiceProvider);

    this.feedbackActivityMembersInjector =
        FeedbackActivity_MembersInjector.create(feedbackPresenterImplProvider);

    // Same factory pattern; the presenter it produces goes to NotificationDetailActivity below.
    this.notificationDetailImplProvider =
        NotificationDetailImpl_Factory.create(
            MembersInjectors.<NotificationDetailImpl>noOp(), provideNetServiceProvider);

    this.notificationDetailActivityMembersInjector =
        NotificationDetailActivity_MembersInjector.create(notificationDetailImplProvider);

    this.notificationListPresenterImplProvider =
        NotificationListPresenterImpl_Factory.create(
            MembersInjectors.<NotificationListPresenterImpl>noOp(), provideNetServiceProvider);

    this.notificationListActivityMembersInjector =
        NotificationListActivity_MembersInjector.create(notificationListPresenterImplProvider);

    this.govaffairPresenterImplProvider =
        GovaffairPresenterImpl_Factory.create(
            MembersInjectors.<GovaffairPresenterImpl>noOp(), provideNetServiceProvider);

    // The home fragment is paired with the Govaffair presenter.
    this.homeFragmentMembersInjector = HomeFragment_MembersInjector.create(govaffairPresenterImplProvider);

    // Created once and handed to two injectors: ShareActivity's here and ExternalFileActivity's at
    // the end of this method.
    this.sharePresenterImplProvider =
        SharePresenterImpl_Factory.create(
            MembersInjectors.<SharePresenterImpl>noOp(), provideNetServiceProvider);

    this.shareActivityMembersInjector = ShareActivity_MembersInjector.create(sharePresenterImplProvider);

    this.qRLoginPresenterImplProvider =
        QRLoginPresenterImpl_Factory.create(
            MembersInjectors.<QRLoginPresenterImpl>noOp(), provideNetServiceProvider);

    this.qRActivityMembersInjector = QRActivity_MembersInjector.create(qRLoginPresenterImplProvider);

    this.favorPresenterImplProvider =
        FavorPresenterImpl_Factory.create(
            MembersInjectors.<FavorPresenterImpl>noOp(), provideNetServiceProvider);

    this.favorActivityMembersInjector = FavorActivity_MembersInjector.create(favorPresenterImplProvider);

    // Handed to both the WebActivity and WebShareActivity injectors below.
    this.webPresenterImplProvider =
        WebPresenterImpl_Factory.create(
            MembersInjectors.<WebPresenterImpl>noOp(), provideNetServiceProvider);

    this.webActivityMembersInjector = WebActivity_MembersInjector.create(webPresenterImplProvider);

    this.webShareActivityMembersInjector =
        WebShareActivity_MembersInjector.create(webPresenterImplProvider);

    // Last assignment; it relies on sharePresenterImplProvider being set earlier, and moving it
    // above that statement would leave the injector holding null.
    this.externalFileActivityMembersInjector =
        ExternalFileActivity_MembersInjector.create(sharePresenterImplProvider);
  }

  /**
   * Each call fills the given activity's injected members again, so injecting the same activity
   * twice asks the presenter provider twice.
   */
  @Override
  public void injectLoginActivity(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectNewestFragment(NewestFragment fragment) {
    newestFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectNoticesFragment(NoticesFragment fragment) {
    noticesFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectNewsFragment(NewsFragment fragment) {
    newsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectNoticeDetailActivity(NoticeDetailActivity activity) {
    noticeDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectMineFragment(MineFragment fragment) {
    mineFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * No injector field exists for HomeActivity; a no-op injector is fetched on each call, so this
   * method leaves the activity unchanged.
   */
  @Override
  public void injectHomeActivity(HomeActivity activity) {
    MembersInjectors.<HomeActivity>noOp().injectMembers(activity);
  }

  @Override
  public void injectContactsFragment(ContactsFragment fragment) {
    contactsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectPersonInfoActivity(PersonInfoActivity activity) {
    personInfoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectChatActivity(ChatActivity activity) {
    chatActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectChannelOnceDialogFragment(ChannelOnceDialogFragment fragment) {
    // Draws on channelSubmitPresenterImplProvider, the same provider used for
    // ChannelDialogFragment.
    channelOnceDialogFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectChannelDialogFragment(ChannelDialogFragment fragment) {
    channelDialogFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectGroupOptActivity(GroupOptActivity activity) {
    groupOptActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectGroupInfoActivity(GroupInfoActivity activity) {
    groupInfoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectGroupNameModifyFragment(GroupNameModifyFragment fragment) {
    groupNameModifyFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * ChatService is filled from the shared NetService provider directly, not through a presenter.
   */
  @Override
  public void injectChatService(ChatService service) {
    chatServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void injectFeedbackActivity(FeedbackActivity activity) {
    feedbackActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectNotificationDetailActivity(NotificationDetailActivity activity) {
    notificationDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectNotificationListActivity(NotificationListActivity activity) {
    notificationListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the HomeFragment with a Govaffair presenter.
   */
  @Override
  public void injectHomeFragment(HomeFragment fragment) {
    homeFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectShareActivity(ShareActivity activity) {
    shareActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectQRActivity(QRActivity activity) {
    qRActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectFavorActivity(FavorActivity activity) {
    favorActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectWebActivity(WebActivity activity) {
    // Draws on webPresenterImplProvider, the same provider injectWebShareActivity uses.
    webActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectWebShareActivity(WebShareActivity activity) {
    // Gets the same presenter type as WebActivity, through webPresenterImplProvider.
    webShareActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectExternalFileActivity(ExternalFileActivity activity) {
    // Gets a SharePresenterImpl through sharePresenterImplProvider, the same provider
    // ShareActivity uses.
    externalFileActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Holds the optional module. build() may be called more than once; each call produces a separate
   * component with its own caches, all sharing the same module object.
   */
  public static final class Builder {
    /**
     * Null until set or until build() fills in a default; all five network factories in
     * initialize() read it.
     */
    private NetServiceModule netServiceModule;

    /**
     * Private, so a Builder is created only inside this class, through builder() or create().
     */
    private Builder() {}

    /**
     * Fills in a default module only when none was supplied, then constructs the component; a
     * module passed earlier is kept as is.
     */
    public NetServiceComponent build() {
      if (netServiceModule == null) {
        this.netServiceModule = new NetServiceModule();
      }
      return new DaggerNetServiceComponent(this);
    }

    /**
     * Rejects null through Preconditions.checkNotNull, which throws NullPointerException, so
     * build() never has to replace a null passed here. Returns this for chaining, and a later call
     * replaces an earlier module.
     */
    public Builder netServiceModule(NetServiceModule netServiceModule) {
      this.netServiceModule = Preconditions.checkNotNull(netServiceModule);
      return this;
    }
  }
}
