/*
 * Declares the app's HTTP API for Retrofit. Each method is a POST to a path resolved against
 * BASE_URL, and its Observable emits the parsed BaseResponse, typed by the payload it carries or
 * raw where there is none. Methods with @Body send that object as the body, while methods without
 * parameters send an empty body. The three @Multipart methods send a description part plus a file
 * part. Under Retrofit's RxJava adapter a request is made only when the Observable is subscribed,
 * and each subscription makes a new one.
 */
package com.briveria.mobilecockpit.http;

import com.briveria.mobilecockpit.bean.request.CodeRequest;
import com.briveria.mobilecockpit.bean.request.FavorRequest;
import com.briveria.mobilecockpit.bean.request.FavorStateRequest;
import com.briveria.mobilecockpit.bean.request.FeedbackRequest;
import com.briveria.mobilecockpit.bean.request.GroupCreateRequest;
import com.briveria.mobilecockpit.bean.request.GroupIdRequest;
import com.briveria.mobilecockpit.bean.request.GroupListRequest;
import com.briveria.mobilecockpit.bean.request.GroupModifyRequest;
import com.briveria.mobilecockpit.bean.request.GroupNameModifyRequest;
import com.briveria.mobilecockpit.bean.request.GroupTransferRequest;
import com.briveria.mobilecockpit.bean.request.IdRequest;
import com.briveria.mobilecockpit.bean.request.LoginRequest;
import com.briveria.mobilecockpit.bean.request.NewsListRequest;
import com.briveria.mobilecockpit.bean.request.NoticeListRequest;
import com.briveria.mobilecockpit.bean.request.NotificationDetailRequest;
import com.briveria.mobilecockpit.bean.request.NotificationListRequest;
import com.briveria.mobilecockpit.bean.request.QRCodeRequest;
import com.briveria.mobilecockpit.bean.request.QrLoginRequest;
import com.briveria.mobilecockpit.bean.request.ShareRequest;
import com.briveria.mobilecockpit.bean.request.SubscriptSubmitRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.Channel;
import com.briveria.mobilecockpit.bean.result.ChannelModel;
import com.briveria.mobilecockpit.bean.result.CodeModel;
import com.briveria.mobilecockpit.bean.result.DeptModel;
import com.briveria.mobilecockpit.bean.result.FavorStateModel;
import com.briveria.mobilecockpit.bean.result.GroupCreateModel;
import com.briveria.mobilecockpit.bean.result.GroupInfoModel;
import com.briveria.mobilecockpit.bean.result.HeadUpdateModel;
import com.briveria.mobilecockpit.bean.result.LoginModel;
import com.briveria.mobilecockpit.bean.result.MineInfoModel;
import com.briveria.mobilecockpit.bean.result.NewestModel;
import com.briveria.mobilecockpit.bean.result.NewsModel;
import com.briveria.mobilecockpit.bean.result.NoticeDetailModel;
import com.briveria.mobilecockpit.bean.result.NoticeModel;
import com.briveria.mobilecockpit.bean.result.NotificationDetailModel;
import com.briveria.mobilecockpit.bean.result.NotificationListModel;
import com.briveria.mobilecockpit.bean.result.NotificationUnReadModel;
import com.briveria.mobilecockpit.bean.result.PersonInfoModel;
import com.briveria.mobilecockpit.bean.result.UpdateModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface NetService {
    
    /**
     * 接口环境地址
     */
    String BASE_URL = "https://server.example/pa/app/";

    @POST("verifycode/login/send")
    Observable<BaseResponse<CodeModel>> fetchCode(@Body CodeRequest codeRequest);

    @POST("user/login")
    Observable<BaseResponse<LoginModel>> login(@Body LoginRequest loginRequest);

    /**
     * News list and favor list share NewsListRequest and both yield a list of NewsModel; only the
     * path differs.
     */
    @POST("news/list")
    Observable<BaseResponse<List<NewsModel>>> fetchNewsList(@Body NewsListRequest newsListRequest);

    /**
     * A raw BaseResponse gives the caller only the envelope, with no typed payload.
     */
    @POST("news/favor/update")
    Observable<BaseResponse> doFavor(@Body FavorRequest favorRequest);

    @POST("news/favor/list")
    Observable<BaseResponse<List<NewsModel>>> fetchFavorList(@Body NewsListRequest newsListRequest);
    @POST("news/favor/query")
    Observable<BaseResponse<FavorStateModel>> fetchFavorState(@Body FavorStateRequest request);
    /**
     * Takes an IdRequest, the same body type used for notice detail and person info.
     */
    @POST("news/click")
    Observable<BaseResponse> clickNews(@Body IdRequest idRequest);

    /**
     * Without parameters, the POST goes out with an empty body, as with the other parameterless
     * methods.
     */
    @POST("user/myinfo")
    Observable<BaseResponse<MineInfoModel>> fetchMineInfo();
    /**
     * Both address-book calls take no body and return a list of DeptModel.
     */
    @POST("addressbook/list")
    Observable<BaseResponse<List<DeptModel>>> fetchContacts();
    @POST("addressbook/chat/list")
    Observable<BaseResponse<List<DeptModel>>> fetchChatContacts();

    /**
     * Adding and deleting members share GroupModifyRequest; only the path decides which happens.
     */
    @POST("groupchat/member/add")
    Observable<BaseResponse> addToGroup(@Body GroupModifyRequest groupModifyRequest);

    @POST("groupchat/member/delete")
    Observable<BaseResponse> delFromGroup(@Body GroupModifyRequest groupModifyRequest);
    @POST("notice/list")
    Observable<BaseResponse<List<NoticeModel>>> fetchNoticeList(@Body NoticeListRequest noticeListRequest);
    @POST("notice/detail")
    Observable<BaseResponse<NoticeDetailModel>> fetchNoticeDetail(@Body IdRequest detailRequest);
    @POST("latest")
    Observable<BaseResponse<NewestModel>> fetchNewest();
    @POST("feedback/create")
    Observable<BaseResponse> sendFeedback(@Body FeedbackRequest feedbackRequest);
    /**
     * Posts a QRCodeRequest to the scan path; loginByQR posts a QrLoginRequest to the auth path
     * under the same prefix.
     */
    @POST("user/login/qrcode/scan")
    Observable<BaseResponse> updateQRCode(@Body QRCodeRequest qrCodeRequest);
    /**
     * Returns a single ChannelModel, whereas the subscribed list returns a list of Channel.
     */
    @POST("channel/list")
    Observable<BaseResponse<ChannelModel>> fetchSubscriptList();
    @POST("channel/subscribed/list")
    Observable<BaseResponse<List<Channel>>> fetchSubscribedList();
    @POST("channel/subscribe")
    Observable<BaseResponse> saveSubscript(@Body SubscriptSubmitRequest subscriptSubmitRequest);

    @Multipart
    @POST("user/headimg/upload")
    Observable<BaseResponse<HeadUpdateModel>> uploadHeadImg(@Part("description") RequestBody description,
                                                          @Part MultipartBody.Part file);
    /**
     * Same two-part shape as the head image upload; this and uploadFile both return UpdateModel
     * and differ only in path.
     */
    @Multipart
    @POST("file/upload")
    Observable<BaseResponse<UpdateModel>> uploadChatImg(@Part("description") RequestBody description,
                                                          @Part MultipartBody.Part file);
    @Multipart
    @POST("chat-file/upload")
    Observable<BaseResponse<UpdateModel>> uploadFile(@Part("description") RequestBody description,
                                                    @Part MultipartBody.Part file);
    @POST("addressbook/user/detail")
    Observable<BaseResponse<PersonInfoModel>> fetchPersonInfo(@Body IdRequest idRequest);

    /**
     * Creation returns a GroupCreateModel, while the other group write calls return a raw
     * BaseResponse.
     */
    @POST("groupchat/create")
    Observable<BaseResponse<GroupCreateModel>> createGroup(@Body GroupCreateRequest request);

    @POST("groupchat/member/list")
    Observable<BaseResponse<GroupInfoModel>> fetchGroupInfo(@Body GroupIdRequest idRequest);
    /**
     * Takes a GroupListRequest and returns DeptModel lists, the same shape as the address book.
     */
    @POST("groupchat/member/listbygroup")
    Observable<BaseResponse<List<DeptModel>>> fetchGroupMembers(@Body GroupListRequest groupListRequest);


    @POST("groupchat/groupname/update")
    Observable<BaseResponse> modifyGroupName(@Body GroupNameModifyRequest request);

    /**
     * Uses the same GroupIdRequest body as fetchGroupInfo.
     */
    @POST("groupchat/member/cancel")
    Observable<BaseResponse> outGroup(@Body GroupIdRequest request);


    @POST("groupchat/owner/change")
    Observable<BaseResponse> transferGroup(@Body GroupTransferRequest request);

    /**
     * The three platform notice calls use their own request and model types, separate from the
     * notice list and detail calls.
     */
    @POST("platform/notice/list")
    Observable<BaseResponse<List<NotificationListModel>>> fetchNofiticationList(@Body NotificationListRequest request);

    @POST("platform/notice/detail")
    Observable<BaseResponse<NotificationDetailModel>> fetchNofiticationDetail(@Body NotificationDetailRequest request);

    @POST("platform/notice/unreadcount")
    Observable<BaseResponse<NotificationUnReadModel>> fetchNofiticationUnRead();

    @POST("user/login/qrcode/auth")
    Observable<BaseResponse> loginByQR(@Body QrLoginRequest request);

    /**
     * Posts a ShareRequest and returns only the envelope.
     */
    @POST("groupchat/share")
    Observable<BaseResponse> share(@Body ShareRequest request);
}
