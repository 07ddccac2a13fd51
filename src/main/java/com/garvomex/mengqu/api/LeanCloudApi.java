/*
 * Wraps each cloud function the app uses in one static method: the method puts its arguments into
 * a params map, calls AVCloud.rpcFunctionInBackground with a fixed function name, and returns at
 * once without waiting. Later the FunctionCallback's done runs, usually forwarding to a
 * handleResponse method on the same anonymous callback, which checks the AVException first and
 * calls the caller's listener with onError, or else builds the result and calls onSuccess. Replies
 * typed String are passed with a DTO class to JsonUtil.fromJson and then through transform();
 * Boolean or Object replies are handed on directly, cast or discarded. No call reads or writes any
 * state kept in this class, so calls can be made in any order and do not affect one another here.
 */
package com.garvomex.mengqu.api;

import android.util.ArrayMap;

import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FunctionCallback;
import com.garvomex.mengqu.dto.circle.AdminResultDto;
import com.garvomex.mengqu.dto.circle.AssociateBrandResultDto;
import com.garvomex.mengqu.dto.circle.CircleDetailDto;
import com.garvomex.mengqu.dto.circle.CircleFlowDto;
import com.garvomex.mengqu.dto.circle.CircleListDto;
import com.garvomex.mengqu.dto.circle.CircleMemberListDto;
import com.garvomex.mengqu.dto.circle.JoinedCircleDto;
import com.garvomex.mengqu.dto.circle.RelatedShopDataDto;
import com.garvomex.mengqu.dto.circle.SignInResultDto;
import com.garvomex.mengqu.dto.getsurprise.SurpriseDto;
import com.garvomex.mengqu.dto.mall.AddressDto;
import com.garvomex.mengqu.dto.mall.AddressListDto;
import com.garvomex.mengqu.dto.mall.ApplyAfterSaleProgressDto;
import com.garvomex.mengqu.dto.mall.ApplyAfterSaleRecordListDto;
import com.garvomex.mengqu.dto.mall.ApplySaleServiceListDto;
import com.garvomex.mengqu.dto.mall.CartListAndStateDto;
import com.garvomex.mengqu.dto.mall.CartListDto;
import com.garvomex.mengqu.dto.mall.CityListDto;
import com.garvomex.mengqu.dto.mall.CountyListDto;
import com.garvomex.mengqu.dto.mall.CouponCenterListDto;
import com.garvomex.mengqu.dto.mall.CouponListDto;
import com.garvomex.mengqu.dto.mall.DiscountRecommendDto;
import com.garvomex.mengqu.dto.mall.GetOrderNumberDto;
import com.garvomex.mengqu.dto.mall.IPRecommendListDto;
import com.garvomex.mengqu.dto.mall.NewRecommendDto;
import com.garvomex.mengqu.dto.mall.NewcomerPreferenceDto;
import com.garvomex.mengqu.dto.mall.OrderDetailAndSkuDto;
import com.garvomex.mengqu.dto.mall.OrderListDto;
import com.garvomex.mengqu.dto.mall.ProductDto;
import com.garvomex.mengqu.dto.mall.ProvinceListDto;
import com.garvomex.mengqu.dto.mall.SeeEvaluateListDto;
import com.garvomex.mengqu.dto.mall.SettleAccountsDto;
import com.garvomex.mengqu.dto.mall.SpecialActivityRecommendDto;
import com.garvomex.mengqu.dto.mall.SpuBriefListDto;
import com.garvomex.mengqu.dto.mall.SubjectDto;
import com.garvomex.mengqu.dto.mall.SubjectRecommendDto;
import com.garvomex.mengqu.dto.mall.SubmitCommentListDto;
import com.garvomex.mengqu.dto.mall.TracesMessageDto;
import com.garvomex.mengqu.dto.mall.UserAccountDto;
import com.garvomex.mengqu.dto.mall.UserDto;
import com.garvomex.mengqu.dto.mall.UserInfoDto;
import com.garvomex.mengqu.dto.mall.VersionDto;
import com.garvomex.mengqu.dto.rank.PopularListTagDataLIstDto;
import com.garvomex.mengqu.dto.rank.PopularListTagUgcDataLIstDto;
import com.garvomex.mengqu.dto.rank.RankDataListDto;
import com.garvomex.mengqu.dto.rank.RankDetailAllDataDto;
import com.garvomex.mengqu.dto.search.PopularSearchDto;
import com.garvomex.mengqu.dto.search.SearchAllDataDto;
import com.garvomex.mengqu.dto.search.SearchUgcListDto;
import com.garvomex.mengqu.dto.shopcenter.ShopCenterDataDto;
import com.garvomex.mengqu.dto.shopcenter.ShopCenterRelatedCircleListDataDto;
import com.garvomex.mengqu.dto.shopcenter.ShopCenterSpokeManListDataDto;
import com.garvomex.mengqu.dto.social.CreateCircleResultDto;
import com.garvomex.mengqu.dto.social.FollowDataDto;
import com.garvomex.mengqu.dto.social.FollowingMomentDto;
import com.garvomex.mengqu.dto.social.GiftListDto;
import com.garvomex.mengqu.dto.social.LikeFlowListDto;
import com.garvomex.mengqu.dto.social.MomentCommentDto;
import com.garvomex.mengqu.dto.social.MomentDetailDto;
import com.garvomex.mengqu.dto.social.NewMomentResultDto;
import com.garvomex.mengqu.dto.social.QuBiListDto;
import com.garvomex.mengqu.dto.social.RechargeAccountDto;
import com.garvomex.mengqu.dto.social.RecommendMomentDto;
import com.garvomex.mengqu.dto.social.ReportListDto;
import com.garvomex.mengqu.dto.social.RewardDto;
import com.garvomex.mengqu.dto.social.SpellPictureDto;
import com.garvomex.mengqu.dto.social.UgcUserListDto;
import com.garvomex.mengqu.dto.socialcontact.ForwardListDto;
import com.garvomex.mengqu.dto.socialcontact.GiftRankingOutListDto;
import com.garvomex.mengqu.dto.socialcontact.MessageCountDto;
import com.garvomex.mengqu.dto.socialcontact.MessageGiftDto;
import com.garvomex.mengqu.dto.socialcontact.NewSocialMessageCommentListDto;
import com.garvomex.mengqu.dto.socialcontact.NewSocialMessageGiftDto;
import com.garvomex.mengqu.dto.socialcontact.NewSocialMessageGiftListDto;
import com.garvomex.mengqu.dto.socialcontact.NewSocialMessageLikeListDto;
import com.garvomex.mengqu.dto.socialcontact.NewUserFansDtoList;
import com.garvomex.mengqu.dto.socialcontact.SocialCommentListDto;
import com.garvomex.mengqu.dto.socialcontact.SonCommnetDto;
import com.garvomex.mengqu.dto.socialcontact.SystemMessageListDto;
import com.garvomex.mengqu.dto.socialcontact.UserFansFollowListDto;
import com.garvomex.mengqu.dto.socialcontact.UserWorkDto;
import com.garvomex.mengqu.dto.user.GetPointDto;
import com.garvomex.mengqu.dto.user.IsUnReadDataDto;
import com.garvomex.mengqu.dto.user.LuckDrawDto;
import com.garvomex.mengqu.dto.user.MyTaskDataDto;
import com.garvomex.mengqu.dto.user.MyUserCenterDataDto;
import com.garvomex.mengqu.dto.user.SetWishGiftDto;
import com.garvomex.mengqu.dto.user.SignInDto;
import com.garvomex.mengqu.dto.user.UserExpDataDto;
import com.garvomex.mengqu.dto.user.WishGiftDtoList;
import com.garvomex.mengqu.dto.user.WishGiftRecmomendDto;
import com.garvomex.mengqu.dto.vip.VipHomeDataDto;
import com.garvomex.mengqu.dto.vip.VipPriceDataListDto;
import com.garvomex.mengqu.model.Version;
import com.garvomex.mengqu.model.address.Address;
import com.garvomex.mengqu.model.aftersale.ApplyAfterSaleProgress;
import com.garvomex.mengqu.model.aftersale.ApplyAfterSaleRecord;
import com.garvomex.mengqu.model.aftersale.ApplySaleService;
import com.garvomex.mengqu.model.bottomdialog.City;
import com.garvomex.mengqu.model.bottomdialog.County;
import com.garvomex.mengqu.model.bottomdialog.Province;
import com.garvomex.mengqu.model.cart.Cart;
import com.garvomex.mengqu.model.cart.CartListAndState;
import com.garvomex.mengqu.model.cart.SettleAccounts;
import com.garvomex.mengqu.model.circle.AdminResult;
import com.garvomex.mengqu.model.circle.AssociateBrandResult;
import com.garvomex.mengqu.model.circle.Circle;
import com.garvomex.mengqu.model.circle.CircleDetail;
import com.garvomex.mengqu.model.circle.CircleFlow;
import com.garvomex.mengqu.model.circle.CircleMember;
import com.garvomex.mengqu.model.circle.LinkCircle;
import com.garvomex.mengqu.model.circle.RelatedShopData;
import com.garvomex.mengqu.model.circle.SignInResult;
import com.garvomex.mengqu.model.comment.SeeEvaluate;
import com.garvomex.mengqu.model.comment.SubmitCommentOrder;
import com.garvomex.mengqu.model.coupon.Coupon;
import com.garvomex.mengqu.model.coupon.CouponCenter;
import com.garvomex.mengqu.model.getsurprise.Surprise;
import com.garvomex.mengqu.model.home.DiscountRecommend;
import com.garvomex.mengqu.model.home.NewRecommend;
import com.garvomex.mengqu.model.home.NewcomerPreference;
import com.garvomex.mengqu.model.home.Recommend;
import com.garvomex.mengqu.model.home.SpecialActivityRecommend;
import com.garvomex.mengqu.model.home.SubjectRecommend;
import com.garvomex.mengqu.model.order.GetOrderNumber;
import com.garvomex.mengqu.model.order.Order;
import com.garvomex.mengqu.model.order.OrderDetailAndSku;
import com.garvomex.mengqu.model.rank.PopularListTagData;
import com.garvomex.mengqu.model.rank.RankData;
import com.garvomex.mengqu.model.rank.RankDetailAllData;
import com.garvomex.mengqu.model.search.PopularSearch;
import com.garvomex.mengqu.model.search.SearchAllData;
import com.garvomex.mengqu.model.search.SearchUgc;
import com.garvomex.mengqu.model.shopcenter.ShopCenterData;
import com.garvomex.mengqu.model.social.AtUgcUser;
import com.garvomex.mengqu.model.social.CreateCircleResult;
import com.garvomex.mengqu.model.social.FollowData;
import com.garvomex.mengqu.model.social.FollowingMoment;
import com.garvomex.mengqu.model.social.Gift;
import com.garvomex.mengqu.model.social.LikeFlow;
import com.garvomex.mengqu.model.social.Moment;
import com.garvomex.mengqu.model.social.MomentComment;
import com.garvomex.mengqu.model.social.MomentDetail;
import com.garvomex.mengqu.model.social.NewMomentResult;
import com.garvomex.mengqu.model.social.NewUserFans;
import com.garvomex.mengqu.model.social.QuBi;
import com.garvomex.mengqu.model.social.RechargeAccount;
import com.garvomex.mengqu.model.social.RecommendMoment;
import com.garvomex.mengqu.model.social.Report;
import com.garvomex.mengqu.model.social.Reward;
import com.garvomex.mengqu.model.social.SpellPicture;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.model.socialcontact.Forward;
import com.garvomex.mengqu.model.socialcontact.GiftRankingOut;
import com.garvomex.mengqu.model.socialcontact.MessageCount;
import com.garvomex.mengqu.model.socialcontact.MessageGift;
import com.garvomex.mengqu.model.socialcontact.NewSocialComment;
import com.garvomex.mengqu.model.socialcontact.NewSocialMessageGift;
import com.garvomex.mengqu.model.socialcontact.SocialComment;
import com.garvomex.mengqu.model.socialcontact.SonComment;
import com.garvomex.mengqu.model.socialcontact.SystemMessage;
import com.garvomex.mengqu.model.socialcontact.UserFansFollow;
import com.garvomex.mengqu.model.socialcontact.UserWork;
import com.garvomex.mengqu.model.spu.Product;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.model.subject.Subject;
import com.garvomex.mengqu.model.trace.TracesMessage;
import com.garvomex.mengqu.model.user.MyUserCenterData;
import com.garvomex.mengqu.model.user.User;
import com.garvomex.mengqu.model.user.UserAccount;
import com.garvomex.mengqu.model.user.UserExpData;
import com.garvomex.mengqu.model.user.UserInfo;
import com.garvomex.mengqu.model.usercenter.GetPoint;
import com.garvomex.mengqu.model.usercenter.IsUnReadData;
import com.garvomex.mengqu.model.usercenter.LuckDraw;
import com.garvomex.mengqu.model.usercenter.MyTaskData;
import com.garvomex.mengqu.model.usercenter.SetWishGift;
import com.garvomex.mengqu.model.usercenter.SignIn;
import com.garvomex.mengqu.model.usercenter.WishGift;
import com.garvomex.mengqu.model.usercenter.WishGiftRecommendData;
import com.garvomex.mengqu.model.vip.VipHomeData;
import com.garvomex.mengqu.model.vip.VipPriceData;
import com.garvomex.mengqu.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeanCloudApi {

    private static boolean enableLogging = false;

    /**
     * Listener for checkVersionUpdate. Its onError receives e.toString(), which for any Throwable
     * is the class name followed by the message, so this caller sees more text than listeners that
     * are given getLocalizedMessage().
     */
    public interface OnGetVersionUpdateInfoListener {
        void onSuccess(Version version);

        void onError(String error);
    }

    /**
     * versionCode is boxed to an Integer and sent under the key versionCode. The reply is read as
     * a String, passed with VersionDto.class to JsonUtil.fromJson, and transform() on what comes
     * back yields the Version.
     */
    public static void checkVersionUpdate(int versionCode, final OnGetVersionUpdateInfoListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("versionCode", versionCode);
        // Starts the cloud call and returns immediately; done runs later with either the reply
        // string or an AVException, and both are forwarded to handleResponse so the branch logic
        // sits in one method.
        AVCloud.rpcFunctionInBackground("check_version_update_v2", params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.toString());
                        } else {
                            // Parsing runs only when e is null. If fromJson or transform() throws
                            // for this reply, the exception leaves done before onSuccess is
                            // reached, and onError is not called either, so the listener hears
                            // nothing.
                            Version version = JsonUtil.fromJson(result, VersionDto.class).transform();
                            listener.onSuccess(version);
                        }
                    }
                });
    }

    //首页推荐数据
    public interface OnGetNewRecommendListener {
        /**
         * Receives the NewRecommend model produced by NewRecommendDto.transform(); the onError
         * below is given the AVException object itself, so callers can inspect its code rather
         * than just a message.
         */
        void onSuccess(NewRecommend data);

        void onError(AVException e);
    }

    /**
     * Passes null as the params argument, so the cloud function receives no keys at all; the whole
     * homepage recommendation block comes back as one string that is parsed in handleResponse.
     */
    public static void getHomepageRecommend(final OnGetNewRecommendListener listener) {
        AVCloud.rpcFunctionInBackground("cloud_func_get_homepage_recommend_data_v3",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            // Two-step conversion used by every String reply in this class:
                            // fromJson fills the DTO, then transform() turns it into the model
                            // type the listener expects.
                            NewRecommend data = JsonUtil.fromJson(result, NewRecommendDto.class).transform();
                            listener.onSuccess(data);
                        }
                    }
                });
    }

    //首页IP推荐
    public interface OnGetHomeIPListener {
        /**
         * Receives the list produced by IPRecommendListDto.transform(), typed as List<Recommend>;
         * failures arrive as the raw AVException.
         */
        void onSuccess(List<Recommend> ipList);

        void onError(AVException e);
    }

    /**
     * Sends no params; the reply string is parsed into IPRecommendListDto and the transformed list
     * goes to onSuccess, while any AVException is forwarded unchanged to onError.
     */
    public static void getHomepageIpList(final OnGetHomeIPListener listener) {
        AVCloud.rpcFunctionInBackground("cloud_func_get_homepage_ip_data_v1",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<Recommend> ipList = JsonUtil.fromJson(result, IPRecommendListDto.class).transform();
                            listener.onSuccess(ipList);
                        }
                    }
                });
    }

    //新人必入
    public interface OnGetFreshUserDataListener {
        /**
         * Receives the NewcomerPreference model; failures are reported with the AVException object
         * rather than a String.
         */
        void onSuccess(NewcomerPreference data);

        void onError(AVException e);
    }

    /**
     * Calls with a null params map and turns the reply string into a NewcomerPreference through
     * NewcomerPreferenceDto and its transform().
     */
    public static void getFreshUserCategory(final OnGetFreshUserDataListener listener) {
        AVCloud.rpcFunctionInBackground("cloud_func_get_fresh_user_category_data_v1",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            NewcomerPreference data = JsonUtil.fromJson(result, NewcomerPreferenceDto.class).transform();
                            listener.onSuccess(data);
                        }
                    }
                });
    }

    /**
     * Listener for getSpuListByDiscountCategory; like the other homepage listeners it reports
     * failure with the raw AVException so the caller keeps the error code.
     */
    public interface OnGetDiscountListener {
        void onSuccess(DiscountRecommend data);

        void onError(AVException e);
    }

    /**
     * Sends the argument under the key id, not categoryId as the subject and recommend-category
     * calls do. A null id is still stored, since HashMap accepts null values, and the reply is
     * converted into a DiscountRecommend.
     */
    public static void getSpuListByDiscountCategory(String id, final OnGetDiscountListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        AVCloud.rpcFunctionInBackground("get_spu_list_by_discount_category_id_v3",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            DiscountRecommend data = JsonUtil.fromJson(result, DiscountRecommendDto.class).transform();
                            listener.onSuccess(data);
                        }
                    }
                });
    }

    // 首页专题活动
    public interface OnGetSpecialActivityDataListener {
        /**
         * Receives the SpecialActivityRecommend built from the topic reply; errors come back as
         * the AVException object.
         */
        void onSuccess(SpecialActivityRecommend data);

        void onError(AVException e);
    }

    /**
     * Sends a single categoryId entry and parses the reply as SpecialActivityRecommendDto before
     * transforming it.
     */
    public static void getSpecialActivityRecommend(String categoryId, final OnGetSpecialActivityDataListener listener) {
        // Uses android.util.ArrayMap where the other methods use HashMap; both implement Map, so
        // the params argument has the same single entry keyed categoryId either way.
        Map<String, Object> params = new ArrayMap<>();
        params.put("categoryId", categoryId);
        AVCloud.rpcFunctionInBackground("get_recommend_list_by_recommendation_other_topics_v2_1",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            SpecialActivityRecommend data = JsonUtil.fromJson(result, SpecialActivityRecommendDto.class).transform();
                            listener.onSuccess(data);
                        }
                    }
                });
    }

    // 首页推荐专题列表
    public interface OnGetRecommendSubjectListListener {
        /**
         * onSuccess gets the SubjectRecommend model; onError takes a String filled from
         * e.getLocalizedMessage(), so the AVException and its code do not reach the caller.
         */
        void onSuccess(SubjectRecommend subjectRecommend);

        void onError(String e);
    }

    /**
     * Requests with no params and converts the reply string into a SubjectRecommend via
     * SubjectRecommendDto; only the localized message is passed on failure.
     */
    public static void getAllRecommendSubjectList(
            final OnGetRecommendSubjectListListener listener) {
        AVCloud.rpcFunctionInBackground("get_all_recommend_subject_list_v3",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            SubjectRecommend subjectRecommend = JsonUtil.fromJson(result, SubjectRecommendDto.class).transform();
                            listener.onSuccess(subjectRecommend);
                        }
                    }
                });
    }


    // 获取推荐专题详情
    public interface OnGetRecommendSubjectDetailListener {
        /**
         * Receives one Subject for the requested id; failures arrive as the exception's localized
         * message text.
         */
        void onSuccess(Subject subject);

        void onError(String e);
    }

    /**
     * Sends the subject id under the key id and builds a Subject from SubjectDto; on failure only
     * e.getLocalizedMessage() reaches onError.
     */
    public static void getOneRecommendSubjectDetail(String id,
                                                    final OnGetRecommendSubjectDetailListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        AVCloud.rpcFunctionInBackground("get_one_recommend_subject_detail_v3",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            Subject subject = JsonUtil.fromJson(result, SubjectDto.class).transform();
                            listener.onSuccess(subject);
                        }
                    }
                });
    }

    // 获取专题商品列表
    public interface OnGetAllSubjectSpuListListener {
        /**
         * Receives the SpuBrief list for one subject; errors arrive as the AVException.
         */
        void onSuccess(List<SpuBrief> spuList);

        void onError(AVException e);
    }

    /**
     * categoryId is the only argument and travels under that same key. The reply is parsed with
     * SpuBriefListDto, the DTO that several other product-list calls below also use, so every one
     * of them yields List<SpuBrief>.
     */
    public static void getSpuListBySubjectId(String categoryId,
                                             final OnGetAllSubjectSpuListListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("categoryId", categoryId);
        AVCloud.rpcFunctionInBackground("get_spu_list_by_subject_id_v3",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<SpuBrief> spuList = JsonUtil.fromJson(result, SpuBriefListDto.class).transform();
                            listener.onSuccess(spuList);
                        }
                    }
                });
    }


    //按关键词搜索商品
    public interface OnGetSpuListBySearchListener {
        /**
         * Receives one page of keyword search results as SpuBrief items; errors as the
         * AVException.
         */
        void onSuccess(List<SpuBrief> spuList);

        void onError(AVException e);
    }

    /**
     * All five arguments go into the map, the two ints and the boolean autoboxed. For keyword
     * "cat", sortKey 1, descendingFlag true, pageIndex 0 and pageDataCount 20 the map holds those
     * five values under those five names; sorting and paging are applied by the cloud function,
     * not here.
     */
    public static void searchSpuListByKeyword(String keyword, int sortKey, boolean descendingFlag, int pageIndex, int pageDataCount,
                                              final OnGetSpuListBySearchListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("sortKey", sortKey);
        params.put("descendingFlag", descendingFlag);
        params.put("pageIndex", pageIndex);
        params.put("pageDataCount", pageDataCount);
        AVCloud.rpcFunctionInBackground("search_spu_list_by_keyword_v3",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<SpuBrief> spuList = JsonUtil.fromJson(result, SpuBriefListDto.class).transform();
                            listener.onSuccess(spuList);
                        }
                    }
                });
    }

    //根据推荐分类获取商品列表
    public interface OnGetSpuListByRecommendIdListener {
        /**
         * Receives the SpuBrief list for one recommend category; errors as the AVException.
         */
        void onSuccess(List<SpuBrief> spuList);

        void onError(AVException e);
    }

    /**
     * Sends categoryId and reuses SpuBriefListDto to parse the reply; the AVException goes to
     * onError as it is.
     */
    public static void getSpuListByRecommendCategory(String categoryId, final OnGetSpuListByRecommendIdListener
            listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("categoryId", categoryId);
        AVCloud.rpcFunctionInBackground("get_spu_list_by_recommend_category_id_v3",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<SpuBrief> spuList = JsonUtil.fromJson(result, SpuBriefListDto.class).transform();
                            listener.onSuccess(spuList);
                        }
                    }
                });
    }

    //请求首页商品列表
    public interface OnGetHomeSpuBriefListListener {
        /**
         * Receives one page of homepage products as SpuBrief items.
         */
        void onSuccess(List<SpuBrief> spuList);

        void onError(AVException e);
    }

    /**
     * pageIndex and pageDataCount are boxed to Integer and sent under their own names, e.g. 1 and
     * 20 arrive as 1 and 20; the reply is a SpuBrief list parsed through SpuBriefListDto.
     */
    public static void getHomepageSpuList(int pageIndex, int pageDataCount,
                                          final OnGetHomeSpuBriefListListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageDataCount", pageDataCount);
        AVCloud.rpcFunctionInBackground("get_homepage_spu_list_v2",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<SpuBrief> spuList = JsonUtil.fromJson(result, SpuBriefListDto.class).transform();
                            listener.onSuccess(spuList);
                        }
                    }
                });
    }

    //请求二级栏目下的商品列表
    public interface OnGetSpuListByCategoryIdListener {
        /**
         * onSuccess gets the SpuBrief list; onError is String-typed and receives
         * e.getLocalizedMessage().
         */
        void onSuccess(List<SpuBrief> spuList);

        void onError(String errorMsg);
    }

    /**
     * Sends id for a second-level sale category; the reply string is parsed the same way as the
     * other SpuBrief lists.
     */
    public static void getSpuListBySecondSaleCategory(String id,
                                                      final OnGetSpuListByCategoryIdListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        AVCloud.rpcFunctionInBackground("get_spu_list_by_second_sale_category_id_v2",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            List<SpuBrief> spuList = JsonUtil.fromJson(result, SpuBriefListDto.class).transform();
                            listener.onSuccess(spuList);
                        }
                    }
                });
    }

    // 获取Spu商品整体信息，无skuId
    public interface OnGetWholeSpuByIdListener {
        /**
         * Receives the whole Product for one spuId; errors arrive as the localized message.
         */
        void onSuccess(Product product);

        void onError(String errorMsg);

    }

    /**
     * Sends only spuId, with no sku chosen, and builds a Product through ProductDto;
     * getWishGiftSkuStyle parses a different function's reply with this same DTO.
     */
    public static void getWholeSpuById(String spuId,
                                       final OnGetWholeSpuByIdListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("spuId", spuId);
        AVCloud.rpcFunctionInBackground("get_spu_detail_without_sku_id_v2_1",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            Product product = JsonUtil.fromJson(result, ProductDto.class).transform();
                            listener.onSuccess(product);
                        }
                    }
                });
    }

    //添加商品到购物车
    public interface onAddToCartList {
        /**
         * onSuccess takes a raw HashMap, exactly the object the SDK delivered; its keys are
         * whatever the cloud function put in its reply.
         */
        void onSuccess(HashMap result);

        void onError(String errorMsg);
    }

    /**
     * spuId, skuId and count are sent, count boxed to Integer, so a count of 3 arrives as 3 under
     * the key count.
     */
    public static void addSkuToShoppingCart(String spuId, String skuId, int count,
                                            final onAddToCartList listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("spuId", spuId);
        params.put("skuId", skuId);
        params.put("count", count);
        AVCloud.rpcFunctionInBackground("add_sku_to_shopping_cart_v2",
                params,
                new FunctionCallback<Object>() {
                    @Override
                    public void done(Object result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                            // The early return keeps the cast below from running when an error
                            // arrived, so exactly one listener method is called per reply.
                            return;
                        }
                        // The cast requires the reply to be a HashMap at runtime; any other type
                        // throws ClassCastException inside done, and then no listener method runs.
                        listener.onSuccess((HashMap) result);
                    }
                });
    }

    // 得到购物车商品列表
    public interface OnGetAllCartList {
        /**
         * Receives the whole cart as a list of Cart entries.
         */
        void onSuccess(List<Cart> cartList);

        void onError(String errorMsg);
    }

    /**
     * Sends null params and parses the reply with CartListDto, the same DTO that the select,
     * unselect and delete calls use, so each of them hands back a List<Cart>.
     */
    public static void getAllShoppingCartList(final OnGetAllCartList listener) {
        AVCloud.rpcFunctionInBackground("get_all_shopping_cart_list_v2",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            List<Cart> cartList = JsonUtil.fromJson(result, CartListDto.class).transform();
                            listener.onSuccess(cartList);
                        }
                    }
                });
    }

    //增加购物车商品数量
    public interface OnIncreaseOneShoppingCartCount {
        /**
         * Receives the cart list and its state together in one CartListAndState object.
         */
        void onSuccess(CartListAndState cartListAndState);

        void onError(String errorMsg);
    }

    /**
     * Sends shoppingCartId only; the reply is parsed as CartListAndStateDto rather than a bare
     * list, so the caller gets the updated cart together with the state the cloud function
     * attaches.
     */
    public static void increaseOneShoppingCartCount(String shoppingCartId, final OnIncreaseOneShoppingCartCount listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("shoppingCartId", shoppingCartId);
        AVCloud.rpcFunctionInBackground("increase_one_shopping_cart_sku_count_v2",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            CartListAndState cartListAndState = JsonUtil.fromJson(result, CartListAndStateDto.class).transform();
                            listener.onSuccess(cartListAndState);
                        }
                    }
                });
    }

    //减少购物车商品数量
    public interface OnDecreaseOneShoppingCartCount {
        /**
         * Same shape as OnIncreaseOneShoppingCartCount; the decrease reply is parsed with the same
         * DTO.
         */
        void onSuccess(CartListAndState cartListAndState);

        void onError(String errorMsg);
    }

    /**
     * Mirror of increaseOneShoppingCartCount that calls the decrease function; both send the
     * single key shoppingCartId and both return CartListAndState.
     */
    public static void decreaseOneShoppingCartCount(String shoppingCartId, final OnDecreaseOneShoppingCartCount listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("shoppingCartId", shoppingCartId);
        AVCloud.rpcFunctionInBackground("decrease_one_shopping_cart_sku_count_v2",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            CartListAndState cartListAndState = JsonUtil.fromJson(result, CartListAndStateDto.class).transform();
                            listener.onSuccess(cartListAndState);
                        }
                    }
                });
    }

    // 选中一个购物车
    public interface OnSelectOneShoppingCart {
        /**
         * Receives the cart list after one entry was selected.
         */
        void onSuccess(List<Cart> cartList);

        void onError(String errorMsg);
    }

    /**
     * Selects one cart entry by shoppingCartId; the reply is parsed as a full List<Cart> through
     * CartListDto rather than as a single changed entry.
     */
    public static void selectOneShoppingCart(String shoppingCartId, final OnSelectOneShoppingCart listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("shoppingCartId", shoppingCartId);
        AVCloud.rpcFunctionInBackground("select_one_shopping_cart_v2",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            List<Cart> cartList = JsonUtil.fromJson(result, CartListDto.class).transform();
                            listener.onSuccess(cartList);
                        }
                    }
                });
    }

    //取消选择一个购物车
    public interface OnUnSelectOneShoppingCart {
        /**
         * Receives the cart list after one entry was unselected.
         */
        void onSuccess(List<Cart> cartList);

        void onError(String errorMsg);
    }

    /**
     * Counterpart of selectOneShoppingCart: same key shoppingCartId, same CartListDto parsing,
     * different function name.
     */
    public static void unselectOneShoppingCart(String shoppingCartId, final OnUnSelectOneShoppingCart listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("shoppingCartId", shoppingCartId);
        AVCloud.rpcFunctionInBackground("unselect_one_shopping_cart_v2",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            List<Cart> cartList = JsonUtil.fromJson(result, CartListDto.class).transform();
                            listener.onSuccess(cartList);
                        }
                    }
                });
    }

    //选择商铺购物车
    public interface OnSelectOneShopShoppingCart {
        /**
         * Receives the cart list after a whole shop's entries were selected.
         */
        void onSuccess(List<Cart> cartList);

        void onError(String errorMsg);
    }

    /**
     * Works at shop level: the key is shopId instead of shoppingCartId, and the reply is again a
     * List<Cart> from CartListDto.
     */
    public static void selectOneShopShoppingCart(String shopId, final OnSelectOneShopShoppingCart listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        AVCloud.rpcFunctionInBackground("select_one_shop_shopping_cart_v2",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            List<Cart> cartList = JsonUtil.fromJson(result, CartListDto.class).transform();
                            listener.onSuccess(cartList);
                        }
                    }
                });
    }

    // 取消选择商铺购物车
    public interface OnUnSelectOneShopShoppingCart {
        /**
         * Receives the cart list after a shop's entries were unselected.
         */
        void onSuccess(List<Cart> cartList);

        void onError(String errorMsg);
    }

    /**
     * Shop-level counterpart of selectOneShopShoppingCart: sends shopId and parses the reply with
     * CartListDto.
     */
    public static void unselectOneShopShoppingCart(String shopId, final OnUnSelectOneShopShoppingCart listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        AVCloud.rpcFunctionInBackground("unselect_one_shop_shopping_cart_v2",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            List<Cart> cartList = JsonUtil.fromJson(result, CartListDto.class).transform();
                            listener.onSuccess(cartList);
                        }
                    }
                });
    }

    // 选择所有的购物车
    public interface OnselectAllShoppingCart {
        /**
         * Receives the cart list after every entry was selected.
         */
        void onSuccess(List<Cart> cartList);

        void onError(String errorMsg);
    }

    /**
     * Takes no arguments and sends null params, since the selection covers the whole cart; the
     * reply is a List<Cart>.
     */
    public static void selectAllShoppingCart(final OnselectAllShoppingCart listener) {
        AVCloud.rpcFunctionInBackground("select_all_shopping_cart_v2",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            List<Cart> cartList = JsonUtil.fromJson(result, CartListDto.class).transform();
                            listener.onSuccess(cartList);
                        }
                    }
                });
    }

    // 取消选择所有的购物车
    public interface OnUnSelectAllShoppingCart {
        /**
         * Receives the cart list after every entry was unselected.
         */
        void onSuccess(List<Cart> cartList);

        void onError(String errorMsg);
    }

    /**
     * Counterpart of selectAllShoppingCart with null params and the same CartListDto parsing.
     */
    public static void unselectAllShoppingCart(final OnUnSelectAllShoppingCart listener) {
        AVCloud.rpcFunctionInBackground("unselect_all_shopping_cart_v2",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            List<Cart> cartList = JsonUtil.fromJson(result, CartListDto.class).transform();
                            listener.onSuccess(cartList);
                        }
                    }
                });
    }

    // 直接设置购物车数量
    public interface OnSetOneShoppingCartCount {
        /**
         * Receives CartListAndState after a direct count change; this listener can end up with no
         * call at all, as the null check in handleResponse below allows.
         */
        void onSuccess(CartListAndState cartListAndState);

        void onError(String errorMsg);
    }

    /**
     * Sets the quantity directly instead of stepping it: shoppingCartId and count are both sent,
     * count boxed, so a count of 5 arrives as 5.
     */
    public static void setOneShoppingCartCount(String shoppingCartId, int count, final OnSetOneShoppingCartCount listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("shoppingCartId", shoppingCartId);
        params.put("count", count);
        AVCloud.rpcFunctionInBackground("set_one_shopping_cart_sku_count_v2",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else if (result != null) {
                            CartListAndState cartListAndState = JsonUtil.fromJson(result, CartListAndStateDto.class).transform();
                            listener.onSuccess(cartListAndState);
                        }
                    }
                });
    }
    //删除商品
    public interface OnDeleteOneShoppingCart {
        /**
         * Receives the cart list left after the delete.
         */
        void onSuccess(List<Cart> cartList);

        void onError(String errorMsg);
    }

    /**
     * Deletes by shoppingCartId and gets back a List<Cart> through CartListDto rather than a
     * boolean.
     */
    public static void deleteOneShoppingCart(String shoppingCartId, final OnDeleteOneShoppingCart listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("shoppingCartId", shoppingCartId);
        AVCloud.rpcFunctionInBackground("delete_one_shopping_cart_v2",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            List<Cart> cartList = JsonUtil.fromJson(result, CartListDto.class).transform();
                            listener.onSuccess(cartList);
                        }
                    }
                });
    }

    //合并商品列表到购物车
    public interface onMergeToCartList {
        /**
         * Receives the boolean the merge function returned.
         */
        void onSuccess(boolean result);

        void onError(String errorMsg);
    }

    /**
     * The three lists are sent as three separate values under spuIdList, skuIdList and countList;
     * nothing here checks that their lengths match, so pairing entries by position is left to the
     * cloud function. Two items would go as [s1, s2], [k1, k2] and [1, 3].
     */
    public static void mergeSkuListToShoppingCart(List<String> spuIdList, List<String> skuIdList,
                                                  List<Integer> countList, final onMergeToCartList listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("spuIdList", spuIdList);
        params.put("skuIdList", skuIdList);
        params.put("countList", countList);
        AVCloud.rpcFunctionInBackground("cloud_func_merge_sku_list_to_shopping_cart_v1",
                params,
                new FunctionCallback<Object>() {
                    @Override
                    public void done(Object result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            // Casting Object to boolean first casts to Boolean and then unboxes,
                            // so the reply must be a Boolean; a null reply throws
                            // NullPointerException inside done.
                            listener.onSuccess((boolean) result);
                        }
                    }
                });
    }

    //  进行请求下单
    public interface OnRequestSubmitShopOrder {
        /**
         * Receives the SettleAccounts data for the order confirmation step.
         */
        void onSuccess(SettleAccounts settleAccounts);

        void onError(String errorMsg);
    }

    /**
     * No arguments are sent, so everything in the SettleAccounts reply is chosen by the cloud
     * function; updateRequestOrderInfo asks for the same DTO again with an address id.
     */
    public static void requestSubmitShopOrder(
            final OnRequestSubmitShopOrder listener) {
        AVCloud.rpcFunctionInBackground("cloud_func_request_submit_shop_order_v1",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            SettleAccounts settleAccounts = JsonUtil.fromJson(result, SettleAccountsDto.class).transform();
                            listener.onSuccess(settleAccounts);
                        }
                    }
                });
    }


    // 再次选择地址
    public interface OnUpdateRequestOrder {
        /**
         * Receives the recomputed SettleAccounts after an address change.
         */
        void onSuccess(SettleAccounts settleAccounts);

        void onError(String errorMsg);
    }

    /**
     * Sends only receiverAddressId and reuses SettleAccountsDto, so its reply has the same shape
     * as requestSubmitShopOrder's.
     */
    public static void updateRequestOrderInfo(String receiverAddressId, final OnUpdateRequestOrder listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("receiverAddressId", receiverAddressId);
        AVCloud.rpcFunctionInBackground("cloud_func_update_request_order_info_v1",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            SettleAccounts settleAccounts = JsonUtil.fromJson(result, SettleAccountsDto.class).transform();
                            listener.onSuccess(settleAccounts);
                        }
                    }
                });
    }

    //  进行订单提交下单,返回订单号
    public interface OnSubmitShopOrder {
        /**
         * Receives the GetOrderNumber model built from the submit reply.
         */
        void onSuccess(GetOrderNumber getOrderNumber);

        void onError(String errorMsg);
    }

    /**
     * Sends receiverAddressId, couponIdList and planetCoins. planetCoins is a double boxed to
     * Double, so 12.5 is sent as 12.5 and 0 as 0.0, never rounded to an integer here.
     */
    public static void submitShopOrder(String receiverAddressId, List<String> couponIdList, double planetCoins, final OnSubmitShopOrder listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("receiverAddressId", receiverAddressId);
        params.put("couponIdList", couponIdList);
        params.put("planetCoins", planetCoins);
        AVCloud.rpcFunctionInBackground("cloud_func_submit_shop_order_v_3_1_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            GetOrderNumber getOrderNumber = JsonUtil.fromJson(result, GetOrderNumberDto.class).transform();
                            listener.onSuccess(getOrderNumber);
                        }
                    }
                });
    }

    //提交心愿礼物订单
    public interface OnSubmitWishGiftOrder {
        /**
         * Receives the order number for a wish gift order.
         */
        void onSuccess(GetOrderNumber getOrderNumber);

        void onError(String errorMsg);
    }

    /**
     * Sends the wish gift id with receiverAddressId and couponIdList but no planetCoins, to a
     * different submit function than submitShopOrder; the reply still goes through
     * GetOrderNumberDto.
     */
    public static void submitWishGiftOrder(String id, String receiverAddressId, List<String> couponIdList, final OnSubmitWishGiftOrder listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("receiverAddressId", receiverAddressId);
        params.put("couponIdList", couponIdList);
        AVCloud.rpcFunctionInBackground("cloud_func_submit_shop_order_v_3_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            GetOrderNumber getOrderNumber = JsonUtil.fromJson(result, GetOrderNumberDto.class).transform();
                            listener.onSuccess(getOrderNumber);
                        }
                    }
                });
    }

    //获取省份地址列表
    public interface OnGetProvinceAddressList {
        /**
         * Receives every province the cloud function returns.
         */
        void onSuccess(List<Province> provinceList);

        void onError(String errorMsg);
    }

    /**
     * Needs no arguments. getCityAddressList takes a provinceId and getCountyAddressList a cityId,
     * so a caller needs a province id before asking for cities and a city id before asking for
     * counties.
     */
    public static void getProvinceAddressList(final OnGetProvinceAddressList listener) {
        AVCloud.rpcFunctionInBackground("get_province_address_list_v3",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            List<Province> provinceList = JsonUtil.fromJson(result, ProvinceListDto.class).transform();
                            listener.onSuccess(provinceList);
                        }
                    }
                });
    }

    //获取城市的列表
    public interface OnGetCityAddressList {
        /**
         * Receives the cities for one province.
         */
        void onSuccess(List<City> cityList);

        void onError(String errorMsg);
    }

    /**
     * Sends provinceId and parses the reply as CityListDto; errors arrive as the localized
     * message.
     */
    public static void getCityAddressList(String provinceId, final OnGetCityAddressList listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("provinceId", provinceId);
        AVCloud.rpcFunctionInBackground("get_city_address_list_by_province_id_v3",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            List<City> cityList = JsonUtil.fromJson(result, CityListDto.class).transform();
                            listener.onSuccess(cityList);
                        }
                    }
                });
    }

    //获取区县列表
    public interface OnGetCountyAddressList {
        /**
         * Receives the counties for one city.
         */
        void onSuccess(List<County> countyList);

        void onError(String errorMsg);
    }

    /**
     * Requests with the key cityId and parses with CountyListDto; addNewReceiverAddress later
     * sends a chosen value of this kind under districtId.
     */
    public static void getCountyAddressList(String cityId, final OnGetCountyAddressList listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", cityId);
        AVCloud.rpcFunctionInBackground("get_district_address_list_by_city_id_v3",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            List<County> countyList = JsonUtil.fromJson(result, CountyListDto.class).transform();
                            listener.onSuccess(countyList);
                        }
                    }
                });
    }

    //获取收货人地址列表
    public interface OnGetReceiverAddressList {
        /**
         * Receives the saved receiver addresses.
         */
        void onSuccess(List<Address> addressList);

        void onError(String errorMsg);
    }

    /**
     * Sends null params and parses the reply with AddressListDto, the DTO that the delete and
     * priority calls also return.
     */
    public static void getReceiverAddressList(final OnGetReceiverAddressList listener) {
        AVCloud.rpcFunctionInBackground("get_receiver_address_list_v3",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            List<Address> addressList = JsonUtil.fromJson(result, AddressListDto.class).transform();
                            listener.onSuccess(addressList);
                        }
                    }
                });
    }

    // 添加地址
    public interface OnAddNewReceiverAddress {
        /**
         * Receives the Address the cloud function created.
         */
        void onSuccess(Address address);

        void onError(String errorMsg);
    }

    /**
     * Six strings go under matching keys and none are checked here, so an empty receiverName or
     * phone number is sent as it is; updateReceiverAddress sends the same six plus id.
     */
    public static void addNewReceiverAddress(String receiverName, String mobilePhoneNumber, String provinceId, String cityId
            , String districtId, String addressDetail, final OnAddNewReceiverAddress listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("receiverName", receiverName);
        params.put("mobilePhoneNumber", mobilePhoneNumber);
        params.put("provinceId", provinceId);
        params.put("cityId", cityId);
        params.put("districtId", districtId);
        params.put("addressDetail", addressDetail);
        AVCloud.rpcFunctionInBackground("add_new_receiver_address_v3",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            Address address = JsonUtil.fromJson(result, AddressDto.class).transform();
                            listener.onSuccess(address);
                        }
                    }
                });
    }

    //    删除地址
    public interface OnDeleteReceiverAddress {
        /**
         * Receives the address list left after the delete.
         */
        void onSuccess(List<Address> addressList);

        void onError(String errorMsg);
    }

    /**
     * Deletes by id and gets back the remaining list through AddressListDto rather than a boolean.
     */
    public static void deleteReceiverAddress(String id, final OnDeleteReceiverAddress listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        AVCloud.rpcFunctionInBackground("delete_receiver_address_v3",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            List<Address> addressList = JsonUtil.fromJson(result, AddressListDto.class).transform();
                            listener.onSuccess(addressList);
                        }
                    }
                });
    }

    //    更改收货人地址
    public interface OnUpdateReceiverAddress {
        /**
         * Receives the updated Address.
         */
        void onSuccess(Address address);

        void onError(String errorMsg);
    }

    /**
     * Sends the six address fields plus the id of the address being changed, seven entries in all,
     * and builds a single Address from AddressDto.
     */
    public static void updateReceiverAddress(String receiverName, String mobilePhoneNumber, String provinceId, String cityId
            , String districtId, String addressDetail, String id, final OnUpdateReceiverAddress listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("receiverName", receiverName);
        params.put("mobilePhoneNumber", mobilePhoneNumber);
        params.put("provinceId", provinceId);
        params.put("cityId", cityId);
        params.put("districtId", districtId);
        params.put("addressDetail", addressDetail);
        params.put("id", id);
        AVCloud.rpcFunctionInBackground("update_receiver_address_v3",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            Address address = JsonUtil.fromJson(result, AddressDto.class).transform();
                            listener.onSuccess(address);
                        }
                    }
                });
    }

    //     设置收货地址优先级
    public interface OnSetReceiverAddressPriority {
        /**
         * Receives the address list after the priority change.
         */
        void onSuccess(List<Address> addressList);

        void onError(String errorMsg);
    }

    /**
     * Sends only the id of the address to raise; the reply is the full list, parsed with
     * AddressListDto.
     */
    public static void setReceiverAddressPriority(String id, final OnSetReceiverAddressPriority listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        AVCloud.rpcFunctionInBackground("set_receiver_address_priority_v3",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            List<Address> addressList = JsonUtil.fromJson(result, AddressListDto.class).transform();
                            listener.onSuccess(addressList);
                        }
                    }
                });
    }

    // 获取用户信息
    public interface OnGetUserInfo {
        /**
         * Receives the UserInfo model; errors arrive as the localized message.
         */
        void onSuccess(UserInfo userInfo);

        void onError(String errorMsg);
    }

    /**
     * Sends null params and parses the reply into UserInfo through UserInfoDto.
     */
    public static void getUserInfo(final OnGetUserInfo listener) {
        AVCloud.rpcFunctionInBackground("get_user_info_v2",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            UserInfo userInfo = JsonUtil.fromJson(result, UserInfoDto.class).transform();
                            listener.onSuccess(userInfo);
                        }
                    }
                });
    }

    // 更新用户信息
    public interface OnUpdateUserInfo {
        /**
         * Receives the User model from the update reply, a different type from the UserInfo that
         * getUserInfo returns.
         */
        void onSuccess(User user);

        void onError(String errorMsg);
    }

    /**
     * sex is an int boxed to Integer; birthday is passed as a String, so its format is whatever
     * the caller supplies and is not checked here.
     */
    public static void updateUserInfo(int sex, String nickname, String avatarId, String birthday,
                                      final OnUpdateUserInfo listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("sex", sex);
        params.put("nickname", nickname);
        params.put("avatarId", avatarId);
        params.put("birthday", birthday);
        AVCloud.rpcFunctionInBackground("update_user_info_v2",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            User user = JsonUtil.fromJson(result, UserDto.class).transform();
                            listener.onSuccess(user);
                        }
                    }
                });
    }

    // 添加商品到收藏
    public interface OnAddSpuToCollectionListener {
        /**
         * Receives the boolean the add function returned.
         */
        void onSuccess(boolean result);

        void onError(String errorMsg);
    }

    /**
     * The callback is typed Object and the success value is cast to boolean, so the reply must be
     * a Boolean; null would throw on unboxing inside done.
     */
    public static void addSpuToCollection(String spuId, final OnAddSpuToCollectionListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("spuId", spuId);
        AVCloud.rpcFunctionInBackground("add_spu_to_user_collection_v2",
                params,
                new FunctionCallback<Object>() {
                    @Override
                    public void done(Object result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            listener.onSuccess((boolean) result);
                        }
                    }
                });
    }

    // 从收藏中删除商品
    public interface OnDeleteSpuFromCollection {
        /**
         * Receives the boolean the delete function returned.
         */
        void onSuccess(boolean result);

        void onError(String errorMsg);
    }

    /**
     * Counterpart of addSpuToCollection: same spuId key and the same Object-to-boolean cast on
     * success.
     */
    public static void deleteSpuFromCollection(String spuId, final OnDeleteSpuFromCollection listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("spuId", spuId);
        AVCloud.rpcFunctionInBackground("delete_spu_from_user_collection_v2",
                params,
                new FunctionCallback<Object>() {
                    @Override
                    public void done(Object result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            listener.onSuccess((boolean) result);
                        }
                    }

                });
    }

    // 获取心愿单列表
    public interface OnGetUserCollectionSpuListListener {
        /**
         * Receives the user's collected products as SpuBrief items.
         */
        void onSuccess(List<SpuBrief> spuList);

        void onError(String errorMsg);
    }

    /**
     * Sends null params and parses the reply with SpuBriefListDto; errors go out as e.toString(),
     * which includes the exception class name.
     */
    public static void getUserCollectionSpuList(final OnGetUserCollectionSpuListListener listener) {
        AVCloud.rpcFunctionInBackground("get_user_collection_spu_list_v2",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.toString());
                        } else {
                            List<SpuBrief> spuList = JsonUtil.fromJson(result, SpuBriefListDto.class).transform();
                            listener.onSuccess(spuList);
                        }
                    }
                });
    }

    // 获取店铺商品列表
    public interface OnGetOneShopSpuList {
        /**
         * Receives one shop's products as SpuBrief items.
         */
        void onSuccess(List<SpuBrief> spuList);

        void onError(String errorMsg);
    }

    /**
     * Sends shopId; on error handleResponse returns before parsing, which has the same effect as
     * the else branches used elsewhere.
     */
    public static void getOneShopSpuList(String shopId, final OnGetOneShopSpuList listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        AVCloud.rpcFunctionInBackground("get_one_shop_spu_list_v2",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                            return;
                        }
                        List<SpuBrief> spuList = JsonUtil.fromJson(result, SpuBriefListDto.class).transform();
                        listener.onSuccess(spuList);
                    }
                });
    }

    // 获取所有订单列表
    public interface OnGetAllOrderList {
        /**
         * Receives every order as Order items.
         */
        void onSuccess(List<Order> orderList);

        void onError(String errorMsg);
    }

    /**
     * Sends null params and parses the reply with OrderListDto, the DTO getOneStateOrderList also
     * uses.
     */
    public static void getAllOrderList(final OnGetAllOrderList listener) {
        AVCloud.rpcFunctionInBackground("get_all_order_list_v2",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String string, AVException e) {
                        handleResponse(string, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                            return;
                        }
                        List<Order> orderList = JsonUtil.fromJson(result, OrderListDto.class).transform();
                        listener.onSuccess(orderList);
                    }
                });
    }

    //根据状态获取订单列表
    public interface OnGetOneStateOrderList {
        /**
         * Receives the orders in one state.
         */
        void onSuccess(List<Order> orderList);

        void onError(String errorMsg);
    }

    /**
     * orderState is an int sent as Integer; which values exist is decided by the cloud function,
     * and the reply shares OrderListDto with getAllOrderList.
     */
    public static void getOneStateOrderList(int orderState, final OnGetOneStateOrderList listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderState", orderState);
        AVCloud.rpcFunctionInBackground("get_one_state_order_list_v2",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                            return;
                        }
                        List<Order> orderList = JsonUtil.fromJson(result, OrderListDto.class).transform();
                        listener.onSuccess(orderList);
                    }
                });
    }


    //获得订单一个的详情
    public interface OnGetOneOrderDetail {
        /**
         * Receives the order detail together with its skus.
         */
        void onSuccess(OrderDetailAndSku orderDetailAndSku);

        void onError(String errorMsg);
    }

    /**
     * Sends orderId and parses the reply into OrderDetailAndSku.
     */
    public static void getOneOrderDetail(String orderId, final OnGetOneOrderDetail listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        AVCloud.rpcFunctionInBackground("get_one_order_detail_v2",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                            return;
                        }
                        OrderDetailAndSku orderDetailAndSku = JsonUtil.fromJson(result, OrderDetailAndSkuDto.class).transform();
                        listener.onSuccess(orderDetailAndSku);
                    }
                });
    }


    // 取消订单
    public interface OnRequestCancelOrder {
        /**
         * Receives the boolean returned by the cancel function.
         */
        void onSuccess(boolean successOrFalse);

        void onError(String errorMsg);
    }

    /**
     * Sends orderId; the success value is cast from Object to boolean, so the reply must be a
     * Boolean.
     */
    public static void requestCancelOrder(String orderId, final OnRequestCancelOrder listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        AVCloud.rpcFunctionInBackground("request_cancel_order_v2",
                params,
                new FunctionCallback<Object>() {
                    @Override
                    public void done(Object result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            listener.onSuccess((boolean) result);
                        }
                    }
                });
    }

    //    删除订单
    public interface OnRequestDeleteOrder {
        /**
         * Receives the boolean returned by the delete function.
         */
        void onSuccess(boolean successOrFalse);

        void onError(String errorMsg);
    }

    /**
     * Same shape as requestCancelOrder, with a different function name.
     */
    public static void requestDeleteOrder(String orderId, final OnRequestDeleteOrder listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        AVCloud.rpcFunctionInBackground("request_delete_order_v2",
                params,
                new FunctionCallback<Object>() {
                    @Override
                    public void done(Object result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            listener.onSuccess((boolean) result);
                        }
                    }
                });
    }

    //    申请评价
    public interface OnRequestSubmitOrderComment {
        /**
         * Receives the order's items prepared for commenting.
         */
        void onSuccess(List<SubmitCommentOrder> submitCommentOrderList);

        void onError(String errorMsg);
    }

    /**
     * Sends orderId and parses the reply with SubmitCommentListDto; its items are what
     * submitOrderComment is later given comments for.
     */
    public static void requestSubmitOrderComment(String orderId, final OnRequestSubmitOrderComment listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        AVCloud.rpcFunctionInBackground("request_submit_order_comment_v2",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                            return;
                        }
                        List<SubmitCommentOrder> submitCommentOrderList = JsonUtil.fromJson(result, SubmitCommentListDto.class).transform();
                        listener.onSuccess(submitCommentOrderList);
                    }
                });
    }

    //  提交订单评论
    public interface OnSubmitOrderComment {
        /**
         * Receives the boolean the comment function returned.
         */
        void onSuccess(boolean result);

        void onError(String errorMsg);
    }

    /**
     * Five values are sent unchanged: commentImageIdList is a list of lists and skuStyleList a
     * list of lists of maps. Nothing here checks that the lists line up in length with
     * orderSkuIdList.
     */
    public static void submitOrderComment(String orderId, List<String> commentContentList, List<ArrayList<String>> commentImageIdList,
                                          List<List<Map<String, Object>>> skuStyleList, List<String> orderSkuIdList, final OnSubmitOrderComment listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("commentContentList", commentContentList);
        params.put("commentImageIdList", commentImageIdList);
        params.put("skuStyleList", skuStyleList);
        params.put("orderSkuIdList", orderSkuIdList);
        AVCloud.rpcFunctionInBackground("submit_order_comment_v2",
                params,
                new FunctionCallback<Object>() {
                    @Override
                    public void done(Object result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            listener.onSuccess((boolean) result);
                        }
                    }

                });
    }

    //订单获取评论列表
    public interface OnGetOrderCommentList {
        /**
         * Receives the comments for one order.
         */
        void onSuccess(List<SeeEvaluate> seeEvaluateList);

        void onError(String errorMsg);
    }

    /**
     * Sends orderId and parses with SeeEvaluateListDto, the DTO getSpuCommentList also uses.
     */
    public static void getOrderCommentList(String orderId, final OnGetOrderCommentList listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        AVCloud.rpcFunctionInBackground("get_order_comment_list_v2",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                            return;
                        }
                        List<SeeEvaluate> commentList = JsonUtil.fromJson(result, SeeEvaluateListDto.class).transform();
                        listener.onSuccess(commentList);
                    }
                });
    }

    //获取商品评论列表
    public interface OnGetSpuCommentList {
        /**
         * Receives the comments for one product.
         */
        void onSuccess(List<SeeEvaluate> seeEvaluateList);

        void onError(String errorMsg);
    }

    /**
     * Sends spuId and parses with SeeEvaluateListDto, so product and order comments share one
     * model type.
     */
    public static void getSpuCommentList(String spuId, final OnGetSpuCommentList listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("spuId", spuId);
        AVCloud.rpcFunctionInBackground("get_spu_comment_list_v2",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                            return;
                        }
                        List<SeeEvaluate> spuCommentList = JsonUtil.fromJson(result, SeeEvaluateListDto.class).transform();
                        listener.onSuccess(spuCommentList);

                    }
                });
    }

    //    确认收货
    public interface OnConfirmReceiverOrderProduct {
        /**
         * Receives the boolean returned by the confirm function.
         */
        void onSuccess(boolean successOrFalse);

        void onError(String errorMsg);
    }

    /**
     * Sends orderId; success requires the reply to be a Boolean for the cast.
     */
    public static void confirmReceiveOrderProduct(String orderId, final OnConfirmReceiverOrderProduct listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        AVCloud.rpcFunctionInBackground("confirm_receive_order_product_v2",
                params,
                new FunctionCallback<Object>() {
                    @Override
                    public void done(Object result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            listener.onSuccess((boolean) result);
                        }
                    }
                });
    }

    // Ping++请求后台支付操作
    public interface OnPingppPrepayOrder {
        /**
         * onSuccess is given the reply object untouched, whatever type the SDK produced; no DTO or
         * cast is applied.
         */
        void onSuccess(Object result);

        void onError(String errorMsg);
    }

    /**
     * channel, idList and planetCoins are sent; idList carries several ids in one call, and
     * planetCoins is a double boxed to Double.
     */
    public static void pingppPrepayOrder(String channel, List<String> idList, double planetCoins, final OnPingppPrepayOrder listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("channel", channel);
        params.put("idList", idList);
        params.put("planetCoins", planetCoins);
        AVCloud.rpcFunctionInBackground("pingpp_prepay_order_v3",
                params,
                new FunctionCallback<Object>() {
                    @Override
                    public void done(Object result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                            return;
                        }
                        listener.onSuccess(result);
                    }

                });
    }

    //    获取支持售后服务的内容项
    public interface OnGetAfterSaleSupportList {
        /**
         * Receives the after-sale service options.
         */
        void onSuccess(List<ApplySaleService> applySaleServiceList);

        void onError(String errorMsg);
    }

    /**
     * Sends null params and parses with ApplySaleServiceListDto; an id from these items is what
     * submitAfterSaleRequest sends as afterSaleSupportId.
     */
    public static void getAfterSaleSupportList(final OnGetAfterSaleSupportList listener) {
        AVCloud.rpcFunctionInBackground("get_after_sale_support_list_v2",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                            return;
                        }
                        List<ApplySaleService> applySaleServiceList = JsonUtil.fromJson(result, ApplySaleServiceListDto.class).transform();
                        listener.onSuccess(applySaleServiceList);
                    }
                });
    }

    //  提交申请表单
    public interface OnSubmitAfterSaleRequest {
        /**
         * Receives the boolean the submit function returned.
         */
        void onSuccess(boolean successOrFalse);

        void onError(String errorMsg);
    }

    /**
     * Seven fields go under matching keys; refundProductCount is boxed, so 2 arrives as 2, and
     * imageIdList is sent as given.
     */
    public static void submitAfterSaleRequest(String afterSaleSupportId, String contactName, String contactPhone,
                                              String refundReason, int refundProductCount, String refundDetailDescription,
                                              List<String> imageIdList, final OnSubmitAfterSaleRequest listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("afterSaleSupportId", afterSaleSupportId);
        params.put("contactName", contactName);
        params.put("contactPhone", contactPhone);
        params.put("refundReason", refundReason);
        params.put("refundProductCount", refundProductCount);
        params.put("refundDetailDescription", refundDetailDescription);
        params.put("imageIdList", imageIdList);
        AVCloud.rpcFunctionInBackground("submit_after_sale_request_form_v2",
                params,
                new FunctionCallback<Object>() {
                    @Override
                    public void done(Object result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            listener.onSuccess((boolean) result);
                        }
                    }
                });
    }

    // 获取售后列表
    public interface OnGetAfterSaleRecordList {
        /**
         * Receives the after-sale records.
         */
        void onSuccess(List<ApplyAfterSaleRecord> applyAfterSaleRecordList);

        void onError(String errorMsg);
    }

    /**
     * Sends null params and parses with ApplyAfterSaleRecordListDto.
     */
    public static void getAfterSaleRecordList(final OnGetAfterSaleRecordList listener) {
        AVCloud.rpcFunctionInBackground("get_after_sale_record_list_v2",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                            return;
                        }
                        List<ApplyAfterSaleRecord> applyAfterSaleRecordList = JsonUtil.fromJson(result, ApplyAfterSaleRecordListDto.class).transform();
                        listener.onSuccess(applyAfterSaleRecordList);
                    }
                });
    }

    //  得到一条售后详情
    public interface OnGetAfterSaleRecordDetail {
        /**
         * Receives the progress of one after-sale record.
         */
        void onSuccess(ApplyAfterSaleProgress applyAfterSaleProgress);

        void onError(String errorMsg);
    }

    /**
     * Sends serviceRecordId and parses with ApplyAfterSaleProgressDto, the DTO
     * cancelAfterSaleService also returns.
     */
    public static void getAfterSaleRecordDetail(String serviceRecordId, final OnGetAfterSaleRecordDetail listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("serviceRecordId", serviceRecordId);
        AVCloud.rpcFunctionInBackground("get_after_sale_record_detail_v2",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                            return;
                        }
                        ApplyAfterSaleProgress applyAfterSaleProgress = JsonUtil.fromJson(result, ApplyAfterSaleProgressDto.class).transform();
                        listener.onSuccess(applyAfterSaleProgress);
                    }
                });
    }

    // 取消一个售后服务
    public interface OnCancelAfterSaleService {
        /**
         * Receives the progress record after cancellation.
         */
        void onSuccess(ApplyAfterSaleProgress applyAfterSaleProgress);

        void onError(String errorMsg);
    }

    /**
     * Returns the progress record itself rather than a boolean, so the caller receives the state
     * after cancelling; errors are reported with e.toString().
     */
    public static void cancelAfterSaleService(String serviceRecordId, final OnCancelAfterSaleService listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("serviceRecordId", serviceRecordId);
        AVCloud.rpcFunctionInBackground("cancel_after_sale_service_v2",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.toString());
                            return;
                        }
                        ApplyAfterSaleProgress applyAfterSaleProgress = JsonUtil.fromJson(result, ApplyAfterSaleProgressDto.class).transform();
                        listener.onSuccess(applyAfterSaleProgress);
                    }
                });
    }

    // 提交售后快递
    public interface OnSubmitAfterSaleProgressShipperInfo {
        /**
         * onSuccess carries no data, because the reply string is never read.
         */
        void onSuccess();

        void onError(String errorMsg);
    }

    /**
     * Sends serviceRecordId, shipperName and logisticsCode; any reply without an exception counts
     * as success, whatever its content.
     */
    public static void submitAfterSaleProgressShipperInfo(String serviceRecordId, String shipperName, String logisticsCode, final OnSubmitAfterSaleProgressShipperInfo listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("serviceRecordId", serviceRecordId);
        params.put("shipperName", shipperName);
        params.put("logisticsCode", logisticsCode);
        AVCloud.rpcFunctionInBackground("submit_after_sale_progress_shipper_info_v2",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.toString());
                        } else {
                            listener.onSuccess();
                        }
                    }
                });
    }

    // 获取订单的物流情况
    public interface OnGetOrderLogisticsInfo {
        /**
         * Receives the logistics traces for an order.
         */
        void onSuccess(TracesMessage tracesMessage);

        void onError(String errorMsg);
    }

    /**
     * achiverId and orderId are both sent, achiverId under exactly that spelling, since the cloud
     * function reads keys by name.
     */
    public static void getOrderLogisticsInfo(String achiverId, String orderId, final OnGetOrderLogisticsInfo listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("achiverId", achiverId);
        params.put("orderId", orderId);
        AVCloud.rpcFunctionInBackground("get_order_logistics_info_v2",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.toString());
                            return;
                        }
                        // A null reply with no error skips onSuccess, so in that case the listener
                        // is never called and callers cannot count on a callback arriving.
                        if (result != null) {
                            TracesMessage tracesMessage = JsonUtil.fromJson(result, TracesMessageDto.class).transform();
                            listener.onSuccess(tracesMessage);
                        }
                    }
                });
    }

    // 我的优惠券
    public interface onGetUserCouponListListener {
        /**
         * Receives the coupons in the requested state; errors as the AVException.
         */
        void onSuccess(List<Coupon> couponList);

        void onError(AVException e);
    }

    /**
     * state is an int sent as Integer; the meaning of each value belongs to the cloud function.
     */
    public static void getOneStateUserCouponList(int state,
                                                 final onGetUserCouponListListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("state", state);
        AVCloud.rpcFunctionInBackground("cloud_func_get_one_state_user_coupon_list_v1",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<Coupon> couponList = JsonUtil.fromJson(result, CouponListDto.class).transform();
                            listener.onSuccess(couponList);
                        }
                    }
                });
    }

    /**
     * The listener takes a Boolean object, so a null reply reaches onSuccess as null instead of
     * failing on unboxing.
     */
    public interface onDeleteUserCouponListener {
        void onSuccess(Boolean success);

        void onError(AVException e);
    }

    /**
     * Sends the coupon id under key id; the Boolean callback passes the result through unchanged.
     */
    public static void deleteUserCoupon(String id, final onDeleteUserCouponListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        AVCloud.rpcFunctionInBackground("cloud_func_delete_user_coupon_v1",
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess(result);
                        }
                    }
                });
    }

    // 优惠券兑换中心
    public interface onGetCouponCenterListListener {
        /**
         * Receives the coupons offered in the exchange center.
         */
        void onSuccess(List<CouponCenter> couponCenterList);

        void onError(AVException e);
    }

    /**
     * Sends null params and parses with CouponCenterListDto.
     */
    public static void getCouponCenterList(final onGetCouponCenterListListener listener) {
        AVCloud.rpcFunctionInBackground("cloud_func_get_coupon_center_list_v1",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<CouponCenter> couponCenterList = JsonUtil.fromJson(result, CouponCenterListDto.class).transform();
                            listener.onSuccess(couponCenterList);
                        }
                    }
                });
    }

    /**
     * Boolean-typed listener, so a null reply is passed through as null.
     */
    public interface onRequestReceiveCouponListener {
        void onSuccess(Boolean success);

        void onError(AVException e);
    }

    /**
     * Sends the coupon id; the result goes to onSuccess without unboxing.
     */
    public static void requestReceiveCoupon(String id, final onRequestReceiveCouponListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        AVCloud.rpcFunctionInBackground("cloud_func_request_receive_coupon_v1",
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess(result);
                        }
                    }
                });
    }

    // 获取用户状态
    public interface OnGetCurrentUserStateListener {
        /**
         * isNewUser is a Boolean and may be null; onError gets e.toString().
         */
        void onSuccess(Boolean isNewUser);

        void onError(String errorMsg);
    }

    /**
     * Reads a flag from the fresh-user coupon function and hands the Boolean straight through
     * without parsing.
     */
    public static void getCurrentUserState(final OnGetCurrentUserStateListener listener) {
        AVCloud.rpcFunctionInBackground("cloud_func_get_fresh_user_coupon_flag_v1",
                null,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e.toString());
                        } else {
                            listener.onSuccess(result);
                        }
                    }
                });
    }

    // 领取新人优惠券
    public interface onRequestReceiveFreshUserCouponListener {
        /**
         * Boolean-typed success value; errors as the AVException.
         */
        void onSuccess(Boolean success);

        void onError(AVException e);
    }

    /**
     * Takes no arguments; the Boolean reply is passed on unchanged.
     */
    public static void requestReceiveFreshUserCoupon(final onRequestReceiveFreshUserCouponListener listener) {
        AVCloud.rpcFunctionInBackground("cloud_func_request_receive_fresh_user_coupon_v1",
                null,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess(result);
                        }
                    }
                });
    }

    //广场数据
    public interface OnRequestSquareUgcDataListener {
        /**
         * Receives a RecommendMoment page for the square feed.
         */
        void onSuccess(RecommendMoment recommendMoment);

        void onError(AVException e);
    }

    /**
     * page is boxed to Integer and is the only key; getMyUgc parses its own reply with the same
     * RecommendMomentDto.
     */
    public static void getSquareUgcData(int page, final OnRequestSquareUgcDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        AVCloud.rpcFunctionInBackground("cloud_func_display_ugc_in_recommendation_v3_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            RecommendMoment recommendMoment = JsonUtil.fromJson(result, RecommendMomentDto.class).transform();
                            listener.onSuccess(recommendMoment);
                        }
                    }
                });
    }

    //关注数据
    public interface OnGetFollowingDataListener {
        /**
         * Receives the following-feed data as one FollowData object.
         */
        void onSuccess(FollowData FollowData);

        void onError(AVException e);
    }

    /**
     * Sends page and parses the reply through FollowDataDto.
     */
    public static void getFollowingData(int page, final OnGetFollowingDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        AVCloud.rpcFunctionInBackground("cloud_func_daily_life_of_following_in_user_v_3_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            FollowData followFlow = JsonUtil.fromJson(result, FollowDataDto.class).transform();
                            listener.onSuccess(followFlow);
                        }
                    }
                });
    }

    //喜欢数据
    public interface OnGetLikeDataListener {
        /**
         * Receives liked posts as LikeFlow items.
         */
        void onSuccess(List<LikeFlow> likeList);

        void onError(AVException e);
    }

    /**
     * Sends page and parses the reply with LikeFlowListDto.
     */
    public static void getLikeData(int page, final OnGetLikeDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        AVCloud.rpcFunctionInBackground("cloud_func_like_page_display_user_ugc_like_v_3_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<LikeFlow> likeList = JsonUtil.fromJson(result, LikeFlowListDto.class).transform();
                            listener.onSuccess(likeList);
                        }
                    }
                });
    }

    //获取有赞详情
    public interface OnRequestUgcDetailListener {
        /**
         * Receives one post's detail as MomentDetail.
         */
        void onSuccess(MomentDetail momentDetail);

        void onError(AVException e);
    }

    /**
     * id and page are both sent, page boxed; the reply is built from MomentDetailDto.
     */
    public static void getUgcDetail(String id, int page, final OnRequestUgcDetailListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("page", page);
        AVCloud.rpcFunctionInBackground("cloud_func_display_ugc_detail_in_recommendation_v_3_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            MomentDetail momentDetail = JsonUtil.fromJson(result, MomentDetailDto.class).transform();
                            listener.onSuccess(momentDetail);
                        }
                    }
                });
    }

    //发布有赞
    public interface OnReleaseUgcListener {
        /**
         * Receives the NewMomentResult produced for a new post.
         */
        void onSuccess(NewMomentResult newMomentResult);

        void onError(AVException e);
    }

    /**
     * Seven values are sent. images and relatedSpus are string lists, while atPersonLink and
     * hashTopicLink are lists of model objects (AtUgcUser, LinkCircle) placed into the map as they
     * are.
     */
    public static void releaseUgc(String circleId, String relayId, String content, List<String> images,
                                  List<String> relatedSpus, List<AtUgcUser> atPersonLink, List<LinkCircle> hashTopicLink,
                                  final OnReleaseUgcListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        params.put("relayId", relayId);
        params.put("content", content);
        params.put("images", images);
        params.put("relatedSpus", relatedSpus);
        params.put("atPersonLink", atPersonLink);
        params.put("hashTopicLink", hashTopicLink);
        AVCloud.rpcFunctionInBackground("cloud_func_post_ugc_in_recommendation_v_3_1_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            NewMomentResult newMomentResult = JsonUtil.fromJson(result, NewMomentResultDto.class).transform();
                            listener.onSuccess(newMomentResult);
                        }
                    }
                });
    }

    /**
     * Receives the followed users as UgcUser items.
     */
    public interface OnGetFollowingUserListener {
        void onSuccess(List<UgcUser> ugcUserList);

        void onError(AVException e);
    }

    /**
     * Sends null params to the same function name that getUserFollowers calls with id, page and
     * orderControlFlag; here the reply is parsed with UgcUserListDto instead of
     * NewUserFansDtoList.
     */
    public static void getFollowingUserList(
            OnGetFollowingUserListener listener) {
        AVCloud.rpcFunctionInBackground("cloud_func_display_following_in_user_v_3_0",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<UgcUser> ugcUserList = JsonUtil.fromJson(result, UgcUserListDto.class).transform();
                            listener.onSuccess(ugcUserList);
                        }
                    }
                });
    }

    //发布有赞获取圈子列表
    public interface OnGetJoinedCircleListener {
        /**
         * Receives the circles the user has joined.
         */
        void onSuccess(List<Circle> circlelist);

        void onError(AVException e);
    }

    /**
     * Sends null params and parses with JoinedCircleDto; searchCircle returns the same Circle type
     * through CircleListDto.
     */
    public static void getJoinedCircleList(OnGetJoinedCircleListener listener) {
        AVCloud.rpcFunctionInBackground("cloud_func_display_following_topic_in_topic_v_3_0",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<Circle> circlelist = JsonUtil.fromJson(result, JoinedCircleDto.class).transform();
                            listener.onSuccess(circlelist);
                        }
                    }
                });
    }

    //发布有赞页面获取最近购买的商品列表
    public interface OnGetOrderProductListListener {
        /**
         * Receives recently ordered products as SpuBrief items.
         */
        void onSuccess(List<SpuBrief> orderProductList);

        void onError(AVException e);
    }

    /**
     * Sends page and reuses SpuBriefListDto for the reply.
     */
    public static void getOrderProductList(int page, final OnGetOrderProductListListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        AVCloud.rpcFunctionInBackground("cloud_func_display_recent_order_product_in_recommendation_v_3_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<SpuBrief> orderProductList = JsonUtil.fromJson(result, SpuBriefListDto.class).transform();
                            listener.onSuccess(orderProductList);
                        }
                    }
                });
    }

    // 检索联系人
    public interface OnSearchContactListener {
        /**
         * Receives matching users as UgcUser items.
         */
        void onSuccess(List<UgcUser> searchContactList);

        void onError(AVException e);
    }

    /**
     * Sends searchText and parses with UgcUserListDto, the DTO getFollowingUserList uses.
     */
    public static void searchContact(String searchText, final OnSearchContactListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("searchText", searchText);
        AVCloud.rpcFunctionInBackground("cloud_func_search_user_in_user_v_3_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<UgcUser> searchContactList = JsonUtil.fromJson(result, UgcUserListDto.class).transform();
                            listener.onSuccess(searchContactList);
                        }
                    }
                });
    }

    // 检索商品
    public interface OnSearchProductListener {
        /**
         * Receives matching products as SpuBrief items.
         */
        void onSuccess(List<SpuBrief> searchProductList);

        void onError(AVException e);
    }

    /**
     * Sends searchText and parses the reply with SpuBriefListDto.
     */
    public static void searchProduct(String searchText, final OnSearchProductListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("searchText", searchText);
        AVCloud.rpcFunctionInBackground("cloud_func_display_search_product_in_recommendation_v_3_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<SpuBrief> searchProductList = JsonUtil.fromJson(result, SpuBriefListDto.class).transform();
                            listener.onSuccess(searchProductList);
                        }
                    }
                });
    }

    // 检索动态
    public interface OnSearchMomentListener {
        /**
         * Receives matching posts as SearchUgc items.
         */
        void onSuccess(List<SearchUgc> searchMomentList);

        void onError(AVException e);
    }

    /**
     * Sends searchText and parses with SearchUgcListDto.
     */
    public static void searchMoment(String searchText, final OnSearchMomentListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("searchText", searchText);
        AVCloud.rpcFunctionInBackground("cloud_func_search_ugc_in_ugc_v_3_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<SearchUgc> searchMomentList = JsonUtil.fromJson(result, SearchUgcListDto.class).transform();
                            listener.onSuccess(searchMomentList);
                        }
                    }
                });
    }

    //热门搜索数据
    public interface OnGetPopularSearchDataListener {
        /**
         * Receives the popular search data.
         */
        void onSuccess(PopularSearch popularSearch);

        void onError(AVException e);
    }

    /**
     * Sends null params and parses with PopularSearchDto.
     */
    public static void getPopularSearchData(final OnGetPopularSearchDataListener listener) {
        AVCloud.rpcFunctionInBackground("cloud_func_display_search_product_recommend_in_recommendation_v_3_0",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            PopularSearch popularSearch = JsonUtil.fromJson(result, PopularSearchDto.class).transform();
                            listener.onSuccess(popularSearch);
                        }
                    }
                });
    }

    //搜索全部数据
    public interface OnSearchAllFieldDataListener {
        /**
         * Receives the combined search results.
         */
        void onSuccess(SearchAllData searchAllData);

        void onError(AVException e);
    }

    /**
     * Sends searchText once and gets every result kind back in one SearchAllData object.
     */
    public static void searchAllFieldData(String searchText, final OnSearchAllFieldDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("searchText", searchText);
        AVCloud.rpcFunctionInBackground("cloud_func_display_search_all_in_recommendation_v_3_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            SearchAllData searchAllData = JsonUtil.fromJson(result, SearchAllDataDto.class).transform();
                            listener.onSuccess(searchAllData);
                        }
                    }
                });
    }

    //关注用户或者取消关注
    public interface OnFollowUserListener {
        /**
         * Receives the unboxed boolean from the follow reply.
         */
        void onSuccess(boolean success);

        void onError(AVException e);
    }

    /**
     * flag is boxed and sent next to userId; its values are read only by the cloud function. The
     * Boolean reply is unboxed when passed to onSuccess, so null would throw.
     */
    public static void followUser(String userId, int flag, final OnFollowUserListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("flag", flag);
        AVCloud.rpcFunctionInBackground("cloud_func_follow_in_user_v_3_0",
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess(result);
                        }
                    }
                });
    }

    // 关注用户
    public interface OnFollowUgcUserListener {
        /**
         * Receives the unboxed follow result.
         */
        void onSuccess(boolean success);

        void onError(AVException e);
    }

    /**
     * Sends only userId to a separate follow function, unlike followUser which also sends a flag.
     */
    public static void followUgcUser(String userId, final OnFollowUgcUserListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        AVCloud.rpcFunctionInBackground("cloud_func_follow_user_v1",
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess(result);
                        }
                    }
                });
    }

    //取消关注用户
    public interface OnCancelFollowUgcUserListener {
        /**
         * Receives the unboxed cancel result.
         */
        void onSuccess(boolean success);

        void onError(AVException e);
    }

    /**
     * Sends the key id rather than userId, unlike followUgcUser.
     */
    public static void cancelFollowUgcUser(String id, final OnCancelFollowUgcUserListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        AVCloud.rpcFunctionInBackground("cloud_func_cancel_follow_user_v1",
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            // booleanValue() unboxes explicitly, so a null reply throws
                            // NullPointerException inside handleResponse.
                            listener.onSuccess(result.booleanValue());
                        }
                    }
                });
    }

    //获取打赏礼物弹窗数据
    public interface OnGetRewardGiftListListener {
        /**
         * Receives the Reward data for the gift popup.
         */
        void onSuccess(Reward reward);

        void onError(AVException e);
    }

    /**
     * Sends null params and parses with RewardDto; the listener parameter here is named
     * giftListener.
     */
    public static void getRewardGiftListData(final OnGetRewardGiftListListener giftListener) {
        AVCloud.rpcFunctionInBackground("cloud_func_display_gift_popup_in_recommendation_v_3_1_0",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            giftListener.onError(e);
                        } else {
                            Reward reward = JsonUtil.fromJson(result, RewardDto.class).transform();
                            giftListener.onSuccess(reward);
                        }
                    }
                });
    }

    //获取打赏礼物列表
    public interface OnRewardGiftListListener {
        /**
         * Receives the gift list built by GiftListDto.
         */
        void onSuccess(List<Gift> ugcUserList);

        void onError(String e);
    }

    /**
     * Sends null params; errors are passed as the localized message.
     */
    public static void getRewardGiftList(OnRewardGiftListListener listener) {
        AVCloud.rpcFunctionInBackground("cloud_func_get_gift_list_v1",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            List<Gift> ugcUserList = JsonUtil.fromJson(result, GiftListDto.class).transform();
                            listener.onSuccess(ugcUserList);
                        }
                    }
                });
    }

    //获取萌币余额
    public interface OnGetUserAccountBalanceListener {
        /**
         * Receives the UserAccount balance model.
         */
        void onSuccess(UserAccount userAccount);

        void onError(String e);
    }

    /**
     * Sends null params and parses with UserAccountDto.
     */
    public static void getUserAccountBalance(OnGetUserAccountBalanceListener listener) {
        AVCloud.rpcFunctionInBackground("cloud_func_get_user_mengbi_value_v1",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            UserAccount userAccount = JsonUtil.fromJson(result, UserAccountDto.class).transform();
                            listener.onSuccess(userAccount);
                        }
                    }
                });
    }

    //赠送礼物
    public interface OnHandselGiftListener {
        /**
         * Receives the unboxed give result.
         */
        void onSuccess(boolean success);

        void onError(AVException e);
    }

    /**
     * giveeId, ugcId, giftId and count are sent; count 2 arrives as 2.
     */
    public static void giveGift(String giveeId, String ugcId, String giftId, int count, final OnHandselGiftListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("giveeId", giveeId);
        params.put("ugcId", ugcId);
        params.put("giftId", giftId);
        params.put("count", count);
        AVCloud.rpcFunctionInBackground("cloud_func_give_gift_v1",
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess(result);
                        }
                    }
                });
    }

    //获取萌币列表
    public interface OnGetQubiListListener {
        /**
         * Receives the top-up options as QuBi items.
         */
        void onSuccess(List<QuBi> QuBiList);

        void onError(AVException e);
    }

    /**
     * Sends null params and parses with QuBiListDto.
     */
    public static void getQubiList(OnGetQubiListListener listener) {
        AVCloud.rpcFunctionInBackground("cloud_func_get_mengbi_list_v1",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<QuBi> QuBiList = JsonUtil.fromJson(result, QuBiListDto.class).transform();
                            listener.onSuccess(QuBiList);
                        }
                    }
                });
    }

    //充值萌币
    public interface OnRechargeQubiListener {
        /**
         * Receives the reply object untouched; no DTO or cast is applied.
         */
        void onSuccess(Object object);

        void onError(AVException e);
    }

    /**
     * price, point and mengbi are doubles boxed to Double, so 6 is sent as 6.0; type and payMethod
     * go as strings.
     */
    public static void rechargeQubi(String id, double price, double point, double mengbi, String type, String payMethod, final OnRechargeQubiListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("price", price);
        params.put("point", point);
        params.put("mengbi", mengbi);
        params.put("type", type);
        params.put("payMethod", payMethod);
        AVCloud.rpcFunctionInBackground("cloud_func_top_up_in_recommendation_v_4_0",
                params,
                new FunctionCallback<Object>() {
                    @Override
                    public void done(Object result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess(result);
                        }
                    }
                });
    }

    //喜爱有赞
    public interface OnLikeUgcListener {
        /**
         * Receives the unboxed like result.
         */
        void onSuccess(boolean success);

        void onError(AVException e);
    }

    /**
     * Sends ugcId, userId and flag, flag boxed; the reply is unboxed with booleanValue(), so null
     * would throw.
     */
    public static void likeUgc(String ugcId, String userId, int flag, final OnLikeUgcListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("ugcId", ugcId);
        params.put("userId", userId);
        params.put("flag", flag);
        AVCloud.rpcFunctionInBackground("cloud_func_like_ugc_in_recommendation_v_3_0",
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess(result.booleanValue());
                        }
                    }
                });
    }

    //点赞/赞赏
    public interface OnLikeListener {
        /**
         * Receives the unboxed thumb-up result.
         */
        void onSuccess(boolean success);

        void onError(AVException e);
    }

    /**
     * Sends only the post id; booleanValue() requires a non-null reply.
     */
    public static void thumbUpUgc(String id, final OnLikeListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        AVCloud.rpcFunctionInBackground("cloud_func_thumb_up_ugc_v1",
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess(result.booleanValue());
                        }
                    }
                });
    }

    //取消点赞/赞赏
    public interface OnCancelLikeUgcListener {
        /**
         * Receives the unboxed cancel result.
         */
        void onSuccess(boolean success);

        void onError(AVException e);
    }

    /**
     * Counterpart of thumbUpUgc with the same single id key.
     */
    public static void cancelThumbUpUgc(String id, final OnCancelLikeUgcListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        AVCloud.rpcFunctionInBackground("cloud_func_cancel_thumb_up_ugc_v1",
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess(result.booleanValue());
                        }
                    }
                });
    }

    //评论有赞
    public interface OnCommentUgcListener {
        /**
         * Receives the created MomentComment.
         */
        void onSuccess(MomentComment momentComment);

        void onError(AVException e);
    }

    /**
     * Sends ugcId, userId, id and content, and returns a full comment model rather than a boolean.
     */
    public static void commentUgc(String ugcId, String userId, String id, String content, final OnCommentUgcListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("ugcId", ugcId);
        params.put("userId", userId);
        params.put("id", id);
        params.put("content", content);
        AVCloud.rpcFunctionInBackground("cloud_func_comment_ugc_in_recommendation_v_3_1_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            MomentComment momentComment = JsonUtil.fromJson(result, MomentCommentDto.class).transform();
                            listener.onSuccess(momentComment);
                        }
                    }
                });
    }

    //添加ugc评论
    public interface OnComUgcListener {
        /**
         * Receives the boolean from the comment function, unboxed.
         */
        void onSuccess(boolean success);

        void onError(AVException e);
    }

    /**
     * Calls the same function name as addNewComment, but sends ugcId and no motherObjectId, and
     * uses a Boolean callback instead of casting an Object.
     */
    public static void addNewCommentToUgc(String ugcId, String content, String grandMotherObjectId, String id, final OnComUgcListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("ugcId", ugcId);
        params.put("content", content);
        params.put("grandMotherObjectId", grandMotherObjectId);
        params.put("id", id);
        AVCloud.rpcFunctionInBackground("cloud_func_add_new_comment_v1",
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess(result);
                        }
                    }
                });
    }

    //屏蔽ugc
    public interface OnRequestShieldUgcListener {
        /**
         * Receives the Boolean block result, passed through unboxed-free.
         */
        void onSuccess(Boolean success);

        void onError(AVException e);
    }

    /**
     * Sends id and state, state boxed; its values are interpreted by the cloud function.
     */
    public static void blockUgc(String id, int state, final OnRequestShieldUgcListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("state", state);
        AVCloud.rpcFunctionInBackground("cloud_func_block_ugc",
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess(result);
                        }
                    }
                });
    }

    //举报ugc
    public interface OnReportUgcListener {
        /**
         * Receives the Boolean report result.
         */
        void onSuccess(Boolean success);

        void onError(AVException e);
    }

    /**
     * Four strings go under matching keys; a null commentId is still stored in the map.
     */
    public static void reportUgc(String userId, String ugcId, String commentId, String reason, final OnReportUgcListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("ugcId", ugcId);
        params.put("commentId", commentId);
        params.put("reason", reason);
        AVCloud.rpcFunctionInBackground("cloud_func_report_in_recommendation_v_3_0",
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess(result);
                        }
                    }
                });
    }

    //举报原因列表
    public interface OnGetReportReasonListener {
        /**
         * Receives the report reasons as Report items.
         */
        void onSuccess(List<Report> list);

        void onError(AVException e);
    }

    /**
     * Sends null params and parses with ReportListDto.
     */
    public static void getReportReasons(OnGetReportReasonListener listener) {
        AVCloud.rpcFunctionInBackground("cloud_func_report_reason",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<Report> list = JsonUtil.fromJson(result, ReportListDto.class).transform();
                            listener.onSuccess(list);
                        }
                    }
                });
    }

    //喜爱ugc回复
    public interface OnLikeCommentListener {
        /**
         * Receives the Boolean like result without unboxing.
         */
        void onSuccess(Boolean success);

        void onError(AVException e);
    }

    /**
     * Sends id, userId and flag, flag boxed to Integer.
     */
    public static void likeComment(String id, String userId, int flag, final OnLikeCommentListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("userId", userId);
        params.put("flag", flag);
        AVCloud.rpcFunctionInBackground("cloud_func_like_comment_in_recommendation_v_3_0",
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess(result);
                        }
                    }
                });
    }

    //获取用户社交主页
    public interface onGetUserSocialHomepage {
        /**
         * Receives one user's social homepage as UserWork.
         */
        void onSuccess(UserWork userWork);

        void onError(AVException e);
    }

    /**
     * Sends id, pageIndex and pageDataCount, the two ints boxed.
     */
    public static void getSocialHomepage(String id, int pageIndex, int pageDataCount, final onGetUserSocialHomepage listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("pageIndex", pageIndex);
        params.put("pageDataCount", pageDataCount);
        AVCloud.rpcFunctionInBackground("cloud_func_get_social_homepage_v_3_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            UserWork userWork = JsonUtil.fromJson(result, UserWorkDto.class).transform();
                            listener.onSuccess(userWork);
                        }
                    }
                });
    }

    //粉丝
    public interface onGetUserFans {
        /**
         * Receives followers as UserFansFollow items.
         */
        void onSuccess(List<UserFansFollow> list);

        void onError(String errMsg);
    }

    /**
     * Sends id and parses with UserFansFollowListDto, the DTO getAllFollowees also uses.
     */
    public static void getAllFollowers(String id, final onGetUserFans listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        AVCloud.rpcFunctionInBackground("cloud_func_get_all_follower_v1",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            List<UserFansFollow> data = JsonUtil.fromJson(result, UserFansFollowListDto.class).transform();
                            listener.onSuccess(data);
                        }
                    }
                });
    }

    //关注列表
    public interface onGetUserFollow {
        /**
         * Receives followees as UserFansFollow items.
         */
        void onSuccess(List<UserFansFollow> list);

        void onError(String errMsg);
    }

    /**
     * Same shape as getAllFollowers, pointed at the followee function.
     */
    public static void getAllFollowees(String id, final onGetUserFollow listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        AVCloud.rpcFunctionInBackground("cloud_func_get_all_followee_v1",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            List<UserFansFollow> data = JsonUtil.fromJson(result, UserFansFollowListDto.class).transform();
                            listener.onSuccess(data);
                        }
                    }
                });
    }

    //获取评论
    public interface onGetUserComment {
        /**
         * Receives comments as SocialComment items; errors as a String.
         */
        void onSuccess(List<SocialComment> commentList);

        void onError(String errMsg);
    }

    /**
     * pageIndex and pageDataCount are sent under keys of the same names.
     */
    public static void getComments(int pageIndex, int pageDataCount, final onGetUserComment listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageDataCount", pageDataCount);
        AVCloud.rpcFunctionInBackground("cloud_func_get_comment_v1",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            // Errors reach the listener only as the localized message.
                            List<SocialComment> commentList = JsonUtil.fromJson(result, SocialCommentListDto.class).transform();
                            listener.onSuccess(commentList);
                        }
                    }
                });
    }

    //获取回复
    public interface onGetUserReply {
        /**
         * Receives replies as SocialComment items.
         */
        void onSuccess(List<SocialComment> commentList);

        void onError(String errMsg);
    }

    /**
     * pageIndex and pageDataCount are sent under keys of the same names; the reply uses the same
     * DTO as getComments.
     */
    public static void getReplies(int pageIndex, int pageDataCount, final onGetUserReply listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageDataCount", pageDataCount);
        AVCloud.rpcFunctionInBackground("cloud_func_get_reply_v1",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String result, AVException e) {
                        handleResponse(result, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            // Errors reach the listener only as the localized message.
                            List<SocialComment> commentList = JsonUtil.fromJson(result, SocialCommentListDto.class).transform();
                            listener.onSuccess(commentList);
                        }
                    }
                });
    }

    /**
     * onSuccess takes a primitive boolean, so the Object reply must be a Boolean for the cast.
     */
    public interface OnAddNewComment {
        void onSuccess(boolean success);

        void onError(String errMsg);
    }

    /**
     * Sends id, content, grandMotherObjectId and motherObjectId to the same function as
     * addNewCommentToUgc.
     */
    public static void addNewComment(String id, String content, String grandMotherObjectId, String motherObjectId, final OnAddNewComment listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("content", content);
        params.put("grandMotherObjectId", grandMotherObjectId);
        params.put("motherObjectId", motherObjectId);
        AVCloud.rpcFunctionInBackground("cloud_func_add_new_comment_v1",
                params,
                new FunctionCallback<Object>() {
                    @Override
                    public void done(Object result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            // Object-to-boolean cast: a non-Boolean reply throws
                            // ClassCastException, a null one NullPointerException.
                            listener.onSuccess((boolean) result);
                        }
                    }
                });
    }

    //未读消息记录
    public interface OnGetMessageCount {
        /**
         * Receives the unread message counts.
         */
        void onSuccess(MessageCount msgCount);

        void onError(String errMsg);
    }

    /**
     * Sends null params and parses with MessageCountDto.
     */
    public static void getUnreadMessageCount(final OnGetMessageCount listener) {
        AVCloud.rpcFunctionInBackground("cloud_func_display_unread_msg_record_in_msg_v_3_0",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            MessageCount msgCount = JsonUtil.fromJson(result, MessageCountDto.class).transform();
                            listener.onSuccess(msgCount);
                        }
                    }
                });
    }

    //获取礼物消息
    public interface OnGetGiftData {
        /**
         * Receives the gift messages as MessageGift.
         */
        void onSuccess(MessageGift msgGift);

        void onError(String errMsg);
    }

    /**
     * Sends pageIndex and pageDataCount, both boxed.
     */
    public static void getGiftMessages(int pageIndex, int pageDataCount, final OnGetGiftData listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageDataCount", pageDataCount);
        AVCloud.rpcFunctionInBackground("cloud_func_get_gift_data_in_msg_v1",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            MessageGift msgGift = JsonUtil.fromJson(result, MessageGiftDto.class).transform();
                            listener.onSuccess(msgGift);
                        }
                    }
                });
    }

    //转发消息
    public interface OnGetRelayData {
        /**
         * Receives relay messages as Forward items.
         */
        void onSuccess(List<Forward> refwdList);

        void onError(String errMsg);
    }

    /**
     * Sends pageIndex and pageDataCount and parses with ForwardListDto.
     */
    public static void getRelayMessages(int pageIndex, int pageDataCount, final OnGetRelayData listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageDataCount", pageDataCount);
        AVCloud.rpcFunctionInBackground("cloud_func_get_relay_data_in_msg_v1",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            List<Forward> refwdList = JsonUtil.fromJson(result, ForwardListDto.class).transform();
                            listener.onSuccess(refwdList);
                        }
                    }
                });
    }

    //通知消息
    public interface OnGetNoticeData {
        /**
         * Receives a FollowingMoment object.
         */
        void onSuccess(FollowingMoment momentFlow);

        void onError(String errMsg);
    }

    /**
     * Notification messages are parsed with FollowingMomentDto, so the result type is
     * FollowingMoment rather than a message model.
     */
    public static void getNoticeMessages(int pageIndex, int pageDataCount, final OnGetNoticeData listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageDataCount", pageDataCount);
        AVCloud.rpcFunctionInBackground("cloud_func_get_notification_data_in_msg_v1",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            FollowingMoment momentFlow = JsonUtil.fromJson(result, FollowingMomentDto.class).transform();
                            listener.onSuccess(momentFlow);
                        }
                    }
                });
    }

    //删除ugc

    public interface OnDeleteUgc {
        /**
         * Receives the unboxed delete result.
         */
        void onSuccess(boolean success);

        void onError(String errMsg);
    }

    /**
     * Sends id; booleanValue() needs a non-null reply.
     */
    public static void deleteUgc(String id, final OnDeleteUgc listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        AVCloud.rpcFunctionInBackground("cloud_func_delete_ugc_v1",
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            listener.onSuccess(result.booleanValue());
                        }
                    }
                });
    }

    //设置密码
    public interface OnSetPassword {
        /**
         * Receives the unboxed password result.
         */
        void onSuccess(boolean success);

        void onError(AVException e);
    }

    /**
     * phoneNumber, verifyCode and password are sent as plain map entries; the reply is unboxed
     * with booleanValue().
     */
    public static void setUserPassword(String phoneNumber, String verifyCode,
                                       String password, final OnSetPassword listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        params.put("verifyCode", verifyCode);
        params.put("password", password);
        AVCloud.rpcFunctionInBackground("set_user_password_v2",
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess(result.booleanValue());
                        }
                    }
                });
    }

    //购物车推荐商品
    public interface OnGetCartRecommendData {
        /**
         * Receives the cart recommendations as SpuBrief items.
         */
        void onSuccess(List<SpuBrief> spuList);

        void onError(AVException e);
    }

    /**
     * Sends null params and parses with SpuBriefListDto.
     */
    public static void getCartRecommendData(final OnGetCartRecommendData listener) {
        AVCloud.rpcFunctionInBackground("get_recommendation_list_by_recommended_purchase_v2_1",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<SpuBrief> dataList = JsonUtil.fromJson(result, SpuBriefListDto.class).transform();
                            listener.onSuccess(dataList);
                        }
                    }
                });
    }

    //获取心愿单推荐商品的数据
    public interface OnGetCollectRecommendData {
        /**
         * Receives the collection recommendations as SpuBrief items.
         */
        void onSuccess(List<SpuBrief> spuList);

        void onError(AVException e);
    }

    /**
     * Same shape as getCartRecommendData with a different function name.
     */
    public static void getCollectRecommendData(final OnGetCollectRecommendData listener) {
        AVCloud.rpcFunctionInBackground("get_recommendation_list_by_collection_recommended_purchase_v2_1",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<SpuBrief> dataList = JsonUtil.fromJson(result, SpuBriefListDto.class).transform();
                            listener.onSuccess(dataList);
                        }
                    }
                });
    }

    //分享领取奖品的数据
    public interface OnGetSharePrizeData {
        /**
         * Receives the Surprise model.
         */
        void onSuccess(Surprise surprise);

        void onError(AVException e);
    }

    /**
     * status and shopId are sent as strings; the reply is parsed with SurpriseDto.
     */
    public static void getSharePrizeData(String status, String shopId, final OnGetSharePrizeData listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("shopId", shopId);
        AVCloud.rpcFunctionInBackground("get_luck_coupon_draw_coupon_v2_1",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            Surprise surprise = JsonUtil.fromJson(result, SurpriseDto.class).transform();
                            listener.onSuccess(surprise);
                        }
                    }
                });
    }

    //充值界面数据
    public interface OnGetRechargeData {
        /**
         * Receives the RechargeAccount data.
         */
        void onSuccess(RechargeAccount rechargeAccount);

        void onError(AVException e);
    }

    /**
     * Sends null params and parses with RechargeAccountDto.
     */
    public static void getRechargeData(final OnGetRechargeData listener) {
        AVCloud.rpcFunctionInBackground("cloud_func_display_top_up_in_recommendation_v_3_0",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            RechargeAccount rechargeAccount = JsonUtil.fromJson(result, RechargeAccountDto.class).transform();
                            listener.onSuccess(rechargeAccount);
                        }
                    }
                });
    }

    //全部评论回复的数据
    public interface OnGetAllSonCommentData {
        /**
         * Receives the sub-comment page as SonComment.
         */
        void onSuccess(SonComment sonComment);

        void onError(AVException e);
    }

    public static void getAllSonComments(String id, int page, final OnGetAllSonCommentData listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The page argument is sent under pageIndex, not page.
        params.put("pageIndex", page);
        AVCloud.rpcFunctionInBackground("cloud_func_display_sub_comment_in_recommendation_v_3_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            SonComment sonComment = JsonUtil.fromJson(result, SonCommnetDto.class).transform();
                            listener.onSuccess(sonComment);
                        }
                    }
                });
    }

    //送礼物

    public interface OnGiveGiftListener {
        /**
         * Receives the unboxed gift result.
         */
        void onSuccess(boolean object);

        void onError(AVException e);
    }

    /**
     * data is passed as the whole params argument instead of being wrapped in a map, so the caller
     * builds every key the cloud function reads.
     */
    public static void giftInRecommendation(Object data, final OnGiveGiftListener listener) {

        AVCloud.rpcFunctionInBackground("cloud_func_gift_in_recommendation_v_3_1_0",
                data,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess(result.booleanValue());
                        }
                    }
                });
    }

    //获取ugc礼物排行

    public interface OnGetUgcGiftRankDataListener {
        /**
         * Receives the gift ranking as GiftRankingOut items.
         */
        void onSuccess(List<GiftRankingOut> giftRankingOutList);

        void onError(AVException e);
    }

    /**
     * Sends id and pageIndex and parses with GiftRankingOutListDto.
     */
    public static void getUgcGiftRank(String id, int pageIndex, final OnGetUgcGiftRankDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("pageIndex", pageIndex);
        AVCloud.rpcFunctionInBackground("cloud_func_display_ugc_gift_rank_in_recommendation_v_3_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<GiftRankingOut> giftRankingOutList = JsonUtil.fromJson(result, GiftRankingOutListDto.class).transform();
                            listener.onSuccess(giftRankingOutList);
                        }
                    }
                });
    }

    //获取消息评论
    public interface OnGetMessageCommentDataListener {
        /**
         * Receives unread comment messages as NewSocialComment items.
         */
        void onSuccess(List<NewSocialComment> newSocialCommentList);

        void onError(AVException e);
    }

    /**
     * Sends pageIndex and parses with NewSocialMessageCommentListDto, the DTO getHistoryMessages
     * also uses.
     */
    public static void getUnreadCommentMessages(int pageIndex, final OnGetMessageCommentDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        AVCloud.rpcFunctionInBackground("cloud_func_display_unread_comment_msg_record_in_msg_v_3_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<NewSocialComment> newSocialCommentList = JsonUtil.fromJson(result, NewSocialMessageCommentListDto.class).transform();
                            listener.onSuccess(newSocialCommentList);
                        }
                    }
                });
    }

    //获取喜欢消息
    public interface OnGetMessageLikeDataListener {
        /**
         * Receives like messages as NewSocialComment items.
         */
        void onSuccess(List<NewSocialComment> newSocialMessageLikeListList);

        void onError(AVException e);
    }

    /**
     * Sends pageIndex and parses with NewSocialMessageLikeListDto.
     */
    public static void getUnreadLikeMessages(int pageIndex, final OnGetMessageLikeDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        AVCloud.rpcFunctionInBackground("cloud_func_display_unread_like_msg_record_in_msg_v_3_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<NewSocialComment> newSocialMessageLikeListList = JsonUtil.fromJson(result, NewSocialMessageLikeListDto.class).transform();
                            listener.onSuccess(newSocialMessageLikeListList);
                        }
                    }
                });
    }

    //获取心愿礼物
    public interface OnGetMessageWishGiftDataListener {
        /**
         * Receives the real-gift messages as one NewSocialMessageGift.
         */
        void onSuccess(NewSocialMessageGift newSocialMessageGift);

        void onError(AVException e);
    }

    /**
     * Sends pageIndex and parses with NewSocialMessageGiftDto.
     */
    public static void getUnreadRealGiftMessages(int pageIndex, final OnGetMessageWishGiftDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        AVCloud.rpcFunctionInBackground("cloud_func_display_unread_real_gift_msg_record_in_msg_v_3_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            NewSocialMessageGift newSocialMessageGift = JsonUtil.fromJson(result, NewSocialMessageGiftDto.class).transform();
                            listener.onSuccess(newSocialMessageGift);
                        }
                    }
                });
    }

    //获取动态礼物消息
    public interface OnGetMessageDynamicGiftDataListener {
        /**
         * Receives virtual-gift messages as NewSocialComment items.
         */
        void onSuccess(List<NewSocialComment> newSocialCommentList);

        void onError(AVException e);
    }

    /**
     * Parsed with NewSocialMessageGiftListDto into the same element type the comment and like
     * lists use.
     */
    public static void getUnreadVirtualGiftMessages(int pageIndex, final OnGetMessageDynamicGiftDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        AVCloud.rpcFunctionInBackground("cloud_func_display_unread_virtual_gift_msg_record_in_msg_v_3_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<NewSocialComment> newSocialCommentList = JsonUtil.fromJson(result, NewSocialMessageGiftListDto.class).transform();
                            listener.onSuccess(newSocialCommentList);
                        }
                    }
                });
    }

    //消息评论/回复评论
    public interface OnNewMessageRecviewListener {
        /**
         * Receives the Boolean reply result.
         */
        void onSuccess(boolean success);

        void onError(AVException e);
    }

    /**
     * Eight strings go under matching keys; any argument left null is still put in the map.
     */
    public static void replyComment(String type, String ugcId, String ugcType, String parentCommentId,
                                    String id, String commentId, String image, String text, final OnNewMessageRecviewListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("ugcId", ugcId);
        params.put("ugcType", ugcType);
        params.put("parentCommentId", parentCommentId);
        params.put("id", id);
        params.put("commentId", commentId);
        params.put("image", image);
        params.put("text", text);
        AVCloud.rpcFunctionInBackground("cloud_func_reply_comment_in_msg_v_3_0",
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess(result);
                        }
                    }
                });
    }

    //获取未读系统消息
    public interface OnSystemMessageDataListener {
        /**
         * Receives system messages as SystemMessage items.
         */
        void onSuccess(List<SystemMessage> systemMessageList);

        void onError(AVException e);
    }

    /**
     * Sends pageIndex and parses with SystemMessageListDto.
     */
    public static void getUnreadSystemMessages(int pageIndex, final OnSystemMessageDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        AVCloud.rpcFunctionInBackground("cloud_func_display_unread_sys_msg_record_in_msg_v_3_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<SystemMessage> systemMessageList = JsonUtil.fromJson(result, SystemMessageListDto.class).transform();
                            listener.onSuccess(systemMessageList);
                        }
                    }
                });
    }

    //请求聊天记录详情

    public interface OnGetHistoryRecordDataListener {
        /**
         * Receives the history as NewSocialComment items.
         */
        void onSuccess(List<NewSocialComment> newSocialCommentList);

        void onError(AVException e);
    }

    /**
     * page and id are sent; the HashMap keeps no order, so the order of the puts has no effect.
     */
    public static void getHistoryMessages(String id, int page, final OnGetHistoryRecordDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("id", id);
        AVCloud.rpcFunctionInBackground("cloud_func_display_history_msg_record_in_msg_v_3_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<NewSocialComment> newSocialCommentList = JsonUtil.fromJson(result, NewSocialMessageCommentListDto.class).transform();
                            listener.onSuccess(newSocialCommentList);
                        }

                    }
                });
    }

    // 获取自己发布的ugc,或者他人发布的ugc
    public interface OnGetMyUgcDataListener {
        /**
         * Receives a RecommendMoment page.
         */
        void onSuccess(RecommendMoment recommendMoment);

        void onError(AVException e);
    }

    public static void getMyUgc(String id, int myPage, int page, final OnGetMyUgcDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // myPage is sent under the key myHomepage.
        params.put("myHomepage", myPage);
        params.put("page", page);
        AVCloud.rpcFunctionInBackground("cloud_func_display_homepage_ugc_info_in_user_v_3_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            RecommendMoment recommendMoment = JsonUtil.fromJson(result, RecommendMomentDto.class).transform();
                            listener.onSuccess(recommendMoment);
                        }
                    }
                });
    }

    // 删除自己发布的ugc
    public interface OnDeleteMyUgcDataListener {
        /**
         * Receives the boolean delete result.
         */
        void onSuccess(boolean success);

        void onError(AVException e);
    }

    /**
     * Sends ugcId; the Object reply is cast to boolean on success.
     */
    public static void deleteMyUgc(String ugcId, final OnDeleteMyUgcDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("ugcId", ugcId);
        AVCloud.rpcFunctionInBackground("cloud_func_delete_ugc_in_recommendation_v_3_0",
                params,
                new FunctionCallback<Object>() {
                    @Override
                    public void done(Object result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess((boolean) result);
                        }
                    }
                });
    }

    // 修改签名
    public interface OnChangeDescriptionListener {
        /**
         * Receives the boolean change result.
         */
        void onSuccess(boolean success);

        void onError(AVException e);
    }

    /**
     * Sends description; the reply must be a Boolean for the cast.
     */
    public static void changeDescription(String description, final OnChangeDescriptionListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("description", description);
        AVCloud.rpcFunctionInBackground("cloud_func_change_description_in_user_v_3_0",
                params,
                new FunctionCallback<Object>() {
                    @Override
                    public void done(Object result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess((boolean) result);
                        }
                    }
                });
    }

    // 获取我自己的个人页面
    public interface OnGetMyUserCenterDataListener {
        /**
         * Receives the MyUserCenterData model.
         */
        void onSuccess(MyUserCenterData myUserCenterData);

        void onError(AVException e);
    }

    /**
     * Sends null params and parses with MyUserCenterDataDto.
     */
    public static void getMyUserCenterData(final OnGetMyUserCenterDataListener listener) {
        AVCloud.rpcFunctionInBackground("cloud_func_display_my_homepage_in_user_v_3_0",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            MyUserCenterData myUserCenterData = JsonUtil.fromJson(result, MyUserCenterDataDto.class).transform();
                            listener.onSuccess(myUserCenterData);
                        }
                    }
                });
    }

    // 获取他人的个人页面
    public interface OnGetOtherUserCenterDataListener {
        /**
         * Receives the same MyUserCenterData type.
         */
        void onSuccess(MyUserCenterData myUserCenterData);

        void onError(AVException e);
    }

    /**
     * Sends the other user's id and parses with the same DTO as getMyUserCenterData.
     */
    public static void getOtherUserCenterData(String id, final OnGetOtherUserCenterDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        AVCloud.rpcFunctionInBackground("cloud_func_display_not_my_homepage_user_info_in_user_v_3_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            MyUserCenterData myUserCenterData = JsonUtil.fromJson(result, MyUserCenterDataDto.class).transform();
                            listener.onSuccess(myUserCenterData);
                        }
                    }
                });
    }

    //心愿单设置
    public interface OnsetMyWishGiftListener {
        /**
         * Receives the boolean set result.
         */
        void onSuccess(boolean success);

        void onError(AVException e);
    }

    /**
     * Sends id, skuId and addressId; the Object reply is cast to boolean.
     */
    public static void setMyWishGift(String id, String skuId, String addressId, final OnsetMyWishGiftListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("skuId", skuId);
        params.put("addressId", addressId);
        AVCloud.rpcFunctionInBackground("cloud_func_set_gift_in_user_v_3_0",
                params,
                new FunctionCallback<Object>() {
                    @Override
                    public void done(Object result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess((boolean) result);
                        }
                    }
                });
    }

    /**
     * 获取用户的粉丝
     */
    public interface OnGetUserFansDataListener {
        /**
         * Receives followers as NewUserFans items.
         */
        void onSuccess(List<NewUserFans> newUserFansList);

        void onError(AVException e);
    }

    /**
     * Sends id, page and orderControlFlag, the ints boxed.
     */
    public static void getUserFans(String id, int page, int orderControlFlag, final OnGetUserFansDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("page", page);
        params.put("orderControlFlag", orderControlFlag);
        AVCloud.rpcFunctionInBackground("cloud_func_display_follower_in_user_v_3_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<NewUserFans> newUserFansList = JsonUtil.fromJson(result, NewUserFansDtoList.class).transform();
                            listener.onSuccess(newUserFansList);
                        }
                    }
                });
    }

    /**
     * 获取用户所关注的人
     */
    public interface OnGetUserFollowerDataListener {
        /**
         * Receives followed users as NewUserFans items.
         */
        void onSuccess(List<NewUserFans> newUserFansList);

        void onError(AVException e);
    }

    public static void getUserFollowers(String id, int page, int orderControlFlag, final OnGetUserFollowerDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("page", page);
        params.put("orderControlFlag", orderControlFlag);
        // Same function name as getFollowingUserList, which sends no params.
        AVCloud.rpcFunctionInBackground("cloud_func_display_following_in_user_v_3_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<NewUserFans> newUserFansList = JsonUtil.fromJson(result, NewUserFansDtoList.class).transform();
                            listener.onSuccess(newUserFansList);
                        }
                    }
                });
    }

    /**
     * 更改自己的背景
     */
    public interface OnchangeBackGroundListener {
        /**
         * Receives the unboxed change result.
         */
        void onSuccess(boolean success);

        void onError(AVException e);
    }

    /**
     * Sends image; a null Boolean reply throws on unboxing.
     */
    public static void changeBackgroundImage(String image, final OnchangeBackGroundListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("image", image);
        AVCloud.rpcFunctionInBackground("cloud_func_change_background_image_in_user_v_3_0",
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess(result);
                        }
                    }
                });
    }

    /**
     * 请求个人中心的礼物列表
     */
    public interface OnGetUserGiftListDataListener {
        /**
         * Receives SetWishGift.
         */
        void onSuccess(SetWishGift setWishGift);

        void onError(AVException e);
    }

    /**
     * ismyHomePage is sent under the key myHomepage.
     */
    public static void getUserGiftList(String id, int page, int ismyHomePage, final OnGetUserGiftListDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("page", page);
        params.put("myHomepage", ismyHomePage);
        AVCloud.rpcFunctionInBackground("cloud_func_display_homepage_gift_info_in_user_v_3_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            SetWishGift setWishGift = JsonUtil.fromJson(result, SetWishGiftDto.class).transform();
                            listener.onSuccess(setWishGift);
                        }
                    }
                });
    }

    /**
     * 更改自己的礼物列表
     */
    public interface OnUpdateUserGiftListDataListener {
        /**
         * Receives SetWishGift.
         */
        void onSuccess(SetWishGift setWishGift);

        void onError(AVException e);
    }

    /**
     * isMyself goes under myHomepage and addressId is added.
     */
    public static void updateUserGiftList(String id, int isMyself, String addressId, final OnUpdateUserGiftListDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("myHomepage", isMyself);
        params.put("addressId", addressId);
        AVCloud.rpcFunctionInBackground("cloud_func_update_display_homepage_gift_info_in_user_v_3_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            SetWishGift setWishGift = JsonUtil.fromJson(result, SetWishGiftDto.class).transform();
                            listener.onSuccess(setWishGift);
                        }
                    }
                });
    }

    /**
     * 请求他人个人中心的礼物列表
     */
    public interface OnGetOtherUserGiftListDataListener {
        /**
         * Receives a plain WishGift list.
         */
        void onSuccess(List<WishGift> wishGiftlist);

        void onError(AVException e);
    }

    public static void getOtherUserGiftList(String id, int page, int isMySelf, final OnGetOtherUserGiftListDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("page", page);
        params.put("myHomepage", isMySelf);
        // Name differs from getUserGiftList's by a trailing _1, and the reply is parsed as
        // WishGiftDtoList.
        AVCloud.rpcFunctionInBackground("cloud_func_display_homepage_gift_info_in_user_v_3_0_1",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<WishGift> wishGiftlist = JsonUtil.fromJson(result, WishGiftDtoList.class).transform();
                            listener.onSuccess(wishGiftlist);
                        }
                    }
                });
    }

    /**
     * 删除个人中心的礼物
     */

    public interface OnDeleteUserGiftListDataListener {
        /**
         * Receives the unboxed delete result.
         */
        void onSuccess(boolean success);

        void onError(AVException e);
    }

    /**
     * Sends id; null Boolean throws on unboxing.
     */
    public static void deleteUserGift(String id, final OnDeleteUserGiftListDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        AVCloud.rpcFunctionInBackground("cloud_func_delete_gift_in_user_v_3_0",
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess(result);
                        }
                    }
                });
    }

    // 获取所有style
    public interface OnGetWishGiftSkuStyleListener {
        /**
         * Receives a Product.
         */
        void onSuccess(Product product);

        void onError(AVException e);
    }

    /**
     * Sends spuId and reuses ProductDto from getWholeSpuById.
     */
    public static void getWishGiftSkuStyle(String spuId, final OnGetWishGiftSkuStyleListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("spuId", spuId);
        AVCloud.rpcFunctionInBackground("cloud_func_shop_details_in_product_v_3_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            Product product = JsonUtil.fromJson(result, ProductDto.class).transform();
                            listener.onSuccess(product);
                        }
                    }
                });
    }

    // 心愿礼物地址列表
    public interface OnGetWishGiftAddressListener {
        /**
         * Receives SetWishGift.
         */
        void onSuccess(SetWishGift setWishGift);

        void onError(AVException e);
    }

    /**
     * Sends null params and parses with SetWishGiftDto.
     */
    public static void getWishGiftAddressList(final OnGetWishGiftAddressListener listener) {
        AVCloud.rpcFunctionInBackground("cloud_func_display_of_wish_gifts_in_address_v_3_1_0",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }

                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            SetWishGift setWishGift = JsonUtil.fromJson(result, SetWishGiftDto.class).transform();
                            listener.onSuccess(setWishGift);
                        }
                    }
                });
    }

    //    提交心愿礼物地址
    public interface OnUpdateWishGiftAddress {
        /**
         * Receives the unboxed update result.
         */
        void onSuccess(boolean success);

        void onError(String errorMsg);
    }


    /**
     * Sends id and addressId; errors as localized message.
     */
    public static void updateWishGiftAddress(String id, String addressId, final OnUpdateWishGiftAddress listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("addressId", addressId);
        AVCloud.rpcFunctionInBackground("cloud_func_update_wish_gift_display_homepage_gift_info_in_user_v_3_0",
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            listener.onSuccess(result);
                        }
                    }
                });
    }

    //得到用户等级、经验值、活跃度数据
    public interface OnGetUserExpSource {
        /**
         * Receives UserExpData.
         */
        void onSuccess(UserExpData userExpData);

        void onError(String errorMsg);
    }

    /**
     * Sends null params and parses with UserExpDataDto.
     */
    public static void getUserExpSource(final OnGetUserExpSource listener) {
        AVCloud.rpcFunctionInBackground("cloud_func_display_exp_source_in_user_v_3_0",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            UserExpData userExpData = JsonUtil.fromJson(result, UserExpDataDto.class).transform();
                            listener.onSuccess(userExpData);
                        }
                    }
                });
    }

    //请求心愿单提交订单
    public interface OnRequestWishGiftOrderListener {
        /**
         * Receives SettleAccounts.
         */
        void onSuccess(SettleAccounts settleAccounts);

        void onError(String errorMsg);
    }

    /**
     * Sends id to a request function named differently from requestSubmitShopOrder's and reuses
     * SettleAccountsDto.
     */
    public static void requestWishGiftOrder(String id, final OnRequestWishGiftOrderListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        AVCloud.rpcFunctionInBackground("cloud_func_request_submit_shop_order_v_3_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            SettleAccounts settleAccounts = JsonUtil.fromJson(result, SettleAccountsDto.class).transform();
                            listener.onSuccess(settleAccounts);
                        }
                    }
                });
    }

    //任务系统数据

    public interface OnGetMyTaskDataListener {
        /**
         * Receives MyTaskData.
         */
        void onSuccess(MyTaskData myTaskData);

        void onError(String errorMsg);
    }

    /**
     * Sends null params and parses with MyTaskDataDto.
     */
    public static void getMyTaskData(final OnGetMyTaskDataListener listener) {

        AVCloud.rpcFunctionInBackground("cloud_func_task_homepage_in_task_v_3_0",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            MyTaskData myTaskData = JsonUtil.fromJson(result, MyTaskDataDto.class).transform();
                            listener.onSuccess(myTaskData);
                        }
                    }
                });
    }

    // 签到
    public interface OnTaskSignInListener {
        /**
         * Receives SignIn.
         */
        void onSuccess(SignIn signIn);

        void onError(String errorMsg);
    }

    /**
     * Sends null params and parses with SignInDto.
     */
    public static void taskSignIn(final OnTaskSignInListener listener) {

        AVCloud.rpcFunctionInBackground("cloud_func_sign_in_task_v_3_0",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            SignIn signIn = JsonUtil.fromJson(result, SignInDto.class).transform();
                            listener.onSuccess(signIn);
                        }
                    }
                });
    }

    //获取活跃度\任务
    public interface OnGetPointDataListener {
        /**
         * Receives GetPoint.
         */
        void onSuccess(GetPoint getPoint);

        void onError(String errorMsg);
    }

    /**
     * Sends taskId and parses with GetPointDto.
     */
    public static void getTaskPoint(String taskId, final OnGetPointDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        AVCloud.rpcFunctionInBackground("cloud_func_get_point_in_task_v_3_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            GetPoint getPoint = JsonUtil.fromJson(result, GetPointDto.class).transform();
                            listener.onSuccess(getPoint);
                        }
                    }
                });
    }

    //抽奖
    public interface OnGetLuckDrawInTaskListener {
        /**
         * Receives LuckDraw.
         */
        void onSuccess(LuckDraw luckDraw);

        void onError(String errorMsg);
    }

    /**
     * Sends null params and parses with LuckDrawDto.
     */
    public static void drawLuckInTask(final OnGetLuckDrawInTaskListener listener) {

        AVCloud.rpcFunctionInBackground("cloud_func_draw_in_task_v_3_0",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            LuckDraw luckDraw = JsonUtil.fromJson(result, LuckDrawDto.class).transform();
                            listener.onSuccess(luckDraw);
                        }
                    }
                });
    }

    // 删除消息记录
    public interface OnDeleteChatMessageListener {
        /**
         * Receives the unboxed delete result.
         */
        void onSuccess(boolean success);

        void onError(String errorMsg);
    }

    /**
     * Sends chatId and chatstate under those exact keys.
     */
    public static void deleteChatMessages(String chatId, String chatstate, final OnDeleteChatMessageListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("chatId", chatId);
        params.put("chatstate", chatstate);
        AVCloud.rpcFunctionInBackground("cloud_func_delete_chat_messages_in_chat_user_v_3_0",
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            listener.onSuccess(result);
                        }
                    }
                });
    }

    //是否有未读消息
    public interface OnUnReadMessageListener {
        /**
         * Receives IsUnReadData.
         */
        void onSuccess(IsUnReadData isUnReadData);

        void onError(String errorMsg);
    }

    /**
     * Sends null params and parses with IsUnReadDataDto.
     */
    public static void getUnreadMessageStatus(final OnUnReadMessageListener listener) {

        AVCloud.rpcFunctionInBackground("cloud_func_display_unread_msg_status_in_msg_v_3_0",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            IsUnReadData isUnReadData = JsonUtil.fromJson(result, IsUnReadDataDto.class).transform();
                            listener.onSuccess(isUnReadData);
                        }
                    }
                });
    }

    //获取心愿单推荐的数据
    public interface OnGetWishGiftRecommendDataListener {
        /**
         * Receives WishGiftRecommendData.
         */
        void onSuccess(WishGiftRecommendData wishGiftRecommendData);

        void onError(String errorMsg);
    }

    /**
     * Sends page, boxed to Integer.
     */
    public static void getWishGiftRecommend(int page, final OnGetWishGiftRecommendDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        AVCloud.rpcFunctionInBackground("cloud_func_collection_commodity_recommend_in_user_3_0_1",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e.getLocalizedMessage());
                        } else {
                            WishGiftRecommendData wishGiftRecommendData = JsonUtil.fromJson(result, WishGiftRecmomendDto.class).transform();
                            listener.onSuccess(wishGiftRecommendData);
                        }
                    }
                });
    }

    //获取圈子列表
    public interface OnGetCircleListDataListener {
        /**
         * Receives CircleFlow.
         */
        void onSuccess(CircleFlow circleFlow);

        void onError(AVException e);
    }

    /**
     * Sends page and parses with CircleFlowDto.
     */
    public static void getCircleHomepage(int page, final OnGetCircleListDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        AVCloud.rpcFunctionInBackground("cloud_func_circle_homepage_in_circle_v_3_1_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            CircleFlow circleFlow = JsonUtil.fromJson(result, CircleFlowDto.class).transform();
                            listener.onSuccess(circleFlow);
                        }
                    }
                });
    }

    //创建圈子
    public interface OnCreateCircleListener {
        /**
         * Receives CreateCircleResult.
         */
        void onSuccess(CreateCircleResult createCircleResult);

        void onError(AVException e);
    }

    /**
     * nickname travels under the key nickname, the same key updateCircle uses for nickName.
     */
    public static void createCircle(String background, String avatar, String name, String
            nickname,
                                    String description, final OnCreateCircleListener listener) {
        // Five strings go under matching keys; the reply becomes a CreateCircleResult, not a
        // Circle.
        Map<String, Object> params = new HashMap<>();
        params.put("background", background);
        params.put("avatar", avatar);
        params.put("name", name);
        params.put("nickname", nickname);
        params.put("description", description);
        AVCloud.rpcFunctionInBackground("cloud_func_create_circles_in_circle_v_3_1_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            CreateCircleResult createCircleResult = JsonUtil.fromJson(result, CreateCircleResultDto.class).transform();
                            listener.onSuccess(createCircleResult);
                        }
                    }
                });
    }

    //查看圈子详情
    public interface OnGetCircleDetailDataListener {
        /**
         * Receives CircleDetail.
         */
        void onSuccess(CircleDetail circleDetail);

        void onError(AVException e);
    }

    /**
     * Sends id and page and parses with CircleDetailDto.
     */
    public static void getCircleDetail(String id, int page, final OnGetCircleDetailDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("page", page);
        AVCloud.rpcFunctionInBackground("cloud_func_circle_detail_in_circle_v_3_1_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            CircleDetail circleDetail = JsonUtil.fromJson(result, CircleDetailDto.class).transform();
                            listener.onSuccess(circleDetail);
                        }
                    }
                });
    }

    //加入圈子
    public interface OnJoinCircleListener {
        /**
         * onSuccess takes no argument.
         */
        void onSuccess();

        void onError(AVException e);
    }

    /**
     * Sends id and flag, flag boxed.
     */
    public static void joinCircle(String id, int flag, final OnJoinCircleListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("flag", flag);
        AVCloud.rpcFunctionInBackground("cloud_func_to_be_member_in_circle_v_3_1_0",
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            // The Boolean reply is not read, so any reply without an exception
                            // counts as success.
                            listener.onSuccess();
                        }
                    }
                });
    }

    //获取成员列表
    public interface OnGetCircleMemberListListener {
        /**
         * Receives circle members.
         */
        void onSuccess(List<CircleMember> circleMember);

        void onError(AVException e);
    }

    /**
     * Sends id and page and parses with CircleMemberListDto.
     */
    public static void getCircleMembers(String id, int page, final OnGetCircleMemberListListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("page", page);
        AVCloud.rpcFunctionInBackground("cloud_func_circle_member_in_circle_v_3_1_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<CircleMember> circleMember = JsonUtil.fromJson(result, CircleMemberListDto.class).transform();
                            listener.onSuccess(circleMember);
                        }
                    }
                });
    }

    //搜索圈子成员
    public interface OnSearchCircleMemberListener {
        /**
         * Receives matching members.
         */
        void onSuccess(List<CircleMember> circleMember);

        void onError(AVException e);
    }

    /**
     * Sends id, searchText and page and parses with CircleMemberListDto.
     */
    public static void searchCircleMembers(String id, String searchText, int page, final OnSearchCircleMemberListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("searchText", searchText);
        params.put("page", page);
        AVCloud.rpcFunctionInBackground("cloud_func_search_circle_user_in_user_circle_v_3_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<CircleMember> circleMember = JsonUtil.fromJson(result, CircleMemberListDto.class).transform();
                            listener.onSuccess(circleMember);
                        }
                    }
                });
    }

    //管理员踢人
    public interface OnDeleteMemberFromCircleListener {
        /**
         * onSuccess takes no argument; the reply is discarded.
         */
        void onSuccess();

        void onError(AVException e);
    }

    /**
     * Sends circleId and userId.
     */
    public static void deleteMemberFromCircle(String circleId, String userId, final OnDeleteMemberFromCircleListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        params.put("userId", userId);
        AVCloud.rpcFunctionInBackground("cloud_func_manager_delete_user_in_circle_v_3_1_0",
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess();
                        }
                    }
                });
    }

    //邀请成员成为管理员
    public interface OnInviteUserTobeAdministratorListener {
        /**
         * Receives AdminResult.
         */
        void onSuccess(AdminResult adminResult);

        void onError(AVException e);
    }

    /**
     * Sends circleId and userId and parses with AdminResultDto.
     */
    public static void inviteUserToBeAdministrator(String circleId, String userId, final OnInviteUserTobeAdministratorListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        params.put("userId", userId);
        AVCloud.rpcFunctionInBackground("cloud_func_invite_user_to_be_manager_in_circle_v_3_1_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            AdminResult adminResult = JsonUtil.fromJson(result, AdminResultDto.class).transform();
                            listener.onSuccess(adminResult);
                        }
                    }
                });
    }

    //获取星级成员列表
    public interface OnGetCircleStarListListener {
        /**
         * Receives star members.
         */
        void onSuccess(List<CircleMember> circleMember);

        void onError(AVException e);
    }

    /**
     * Sends id and reuses CircleMemberListDto.
     */
    public static void getCircleStarList(String id, final OnGetCircleStarListListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        AVCloud.rpcFunctionInBackground("cloud_func_star_user_in_circle_v_3_1_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<CircleMember> circleMember = JsonUtil.fromJson(result, CircleMemberListDto.class).transform();
                            listener.onSuccess(circleMember);
                        }
                    }
                });
    }

    //置顶帖子
    public interface OnTopUgcInCircleListener {
        /**
         * onSuccess takes no argument; the reply is discarded.
         */
        void onSuccess();

        void onError(AVException e);
    }

    /**
     * Sends ugcId.
     */
    public static void topUgcInCircle(String ugcId, final OnTopUgcInCircleListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("ugcId", ugcId);
        AVCloud.rpcFunctionInBackground("cloud_func_top_ugc_in_circle_v_3_1_0",
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess();
                        }
                    }
                });
    }

    /**
     * 删除帖子（圈主）
     */
    public interface OnDeleteUgcFromCircleListener {
        /**
         * onSuccess takes no argument; the reply is discarded.
         */
        void onSuccess();

        void onError(AVException e);
    }

    /**
     * Sends circleId and ugcId.
     */
    public static void deleteUgcFromCircle(String circleId, String ugcId, final OnDeleteUgcFromCircleListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        params.put("ugcId", ugcId);
        AVCloud.rpcFunctionInBackground("cloud_func_manager_delete_ugc_in_circle_v_3_1_0",
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess();
                        }
                    }
                });
    }

    /**
     * 举报圈子
     */
    public interface OnReportCircleListener {
        /**
         * Receives the Boolean without unboxing.
         */
        void onSuccess(Boolean aBoolean);

        void onError(AVException e);
    }

    /**
     * Sends reason, userId, circleId and type.
     */
    public static void reportCircle(String reason, String userId, String circleId, String type, final OnReportCircleListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("reason", reason);
        params.put("userId", userId);
        params.put("circleId", circleId);
        params.put("type", type);
        // Calls a different report function name than reportUgc.
        AVCloud.rpcFunctionInBackground("cloud_func_report_in_recommendation_v_3_1_0",
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess(result);
                        }
                    }
                });
    }

    /**
     * 获取拼图的图片
     */
    public interface OnSpellPictureImagesListener {
        /**
         * Receives SpellPicture.
         */
        void onSuccess(SpellPicture spellPicture);

        void onError(AVException e);
    }

    /**
     * Sends ugcId and parses with SpellPictureDto.
     */
    public static void getSpellPictureImages(String ugcId, final OnSpellPictureImagesListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("ugcId", ugcId);
        AVCloud.rpcFunctionInBackground("cloud_func_jigsaw_puzzle_in_ugc_v_3_1_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            SpellPicture spellPicture = JsonUtil.fromJson(result, SpellPictureDto.class).transform();
                            listener.onSuccess(spellPicture);
                        }
                    }
                });
    }

    //管理员放弃权限
    public interface OnAbortAdministratorListener {
        /**
         * onSuccess takes no argument; the reply is discarded.
         */
        void onSuccess();

        void onError(AVException e);
    }

    /**
     * Sends circleId.
     */
    public static void abortAdministrator(String circleId, final OnAbortAdministratorListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        AVCloud.rpcFunctionInBackground("cloud_func_manager_abandon_his_privilege_in_circle_v_3_1_0",
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess();
                        }
                    }
                });
    }


    //用户要求成为管理员
    public interface OnUserApplyTobeAdministratorListener {
        /**
         * Receives AdminResult.
         */
        void onSuccess(AdminResult adminResult);

        void onError(AVException e);
    }

    /**
     * Sends id and description and reuses AdminResultDto.
     */
    public static void applyToBeAdministrator(String id, String description, final OnUserApplyTobeAdministratorListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("description", description);
        AVCloud.rpcFunctionInBackground("cloud_func_user_apply_to_be_the_manager_in_circle_v_3_1_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            AdminResult adminResult = JsonUtil.fromJson(result, AdminResultDto.class).transform();
                            listener.onSuccess(adminResult);
                        }
                    }
                });
    }

    //圈主取消管理员
    public interface OnCancelAdministratorListener {
        /**
         * onSuccess takes no argument; the reply is discarded.
         */
        void onSuccess();

        void onError(AVException e);
    }

    /**
     * Sends id and circleId.
     */
    public static void cancelAdministrator(String id, String circleId, final OnCancelAdministratorListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("circleId", circleId);
        AVCloud.rpcFunctionInBackground("cloud_func_owner_let_manager_go_in_circle_v_3_1_0",
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess();
                        }
                    }
                });
    }

    //圈主修改信息
    public interface OnUpdateCircleMessageListener {
        /**
         * onSuccess takes no argument; the reply is discarded.
         */
        void onSuccess();

        void onError(AVException e);
    }

    /**
     * Sends six strings.
     */
    public static void updateCircle(String circleId, String name, String nickName,
                                    String avatar, String background, String description, final OnUpdateCircleMessageListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        params.put("name", name);
        // nickName is sent under the lowercase key nickname.
        params.put("nickname", nickName);
        params.put("avatar", avatar);
        params.put("background", background);
        params.put("description", description);
        AVCloud.rpcFunctionInBackground("cloud_func_update_circles_in_circle_v_3_1_0",
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess();
                        }
                    }
                });
    }

    //设置圈子门槛
    public interface OnSetCircleThresholdListener {
        /**
         * onSuccess takes no argument; the reply is discarded.
         */
        void onSuccess();

        void onError(AVException e);
    }

    /**
     * standardToGetNickname is sent boxed, e.g. 10 arrives as 10.
     */
    public static void setCircleThreshold(String id, int standardToGetNickname, final OnSetCircleThresholdListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("standardToGetNickname", standardToGetNickname);
        AVCloud.rpcFunctionInBackground("cloud_func_set_circle_standard_to_user_in_circle_v_3_1_0",
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess();
                        }
                    }
                });
    }

    //邀请用户成为代言人
    public interface OnInviteUserTobeSpokesmanListener {
        /**
         * onSuccess takes no argument; the reply is discarded.
         */
        void onSuccess();

        void onError(AVException e);
    }

    /**
     * Sends userId, period and text, period boxed.
     */
    public static void inviteUserToBeSpokesman(String userId, int period, String text, final OnInviteUserTobeSpokesmanListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("period", period);
        params.put("text", text);
        AVCloud.rpcFunctionInBackground("cloud_func_shopper_invite_user_to_be_the_face_in_circle_v_3_1_0",
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess();
                        }
                    }
                });
    }

    //圈子签到
    public interface OnSignInCircleListener {
        /**
         * Receives SignInResult.
         */
        void onSuccess(SignInResult signInResult);

        void onError(AVException e);
    }

    /**
     * Sends circleId and parses with SignInResultDto.
     */
    public static void signInCircle(String circleId, final OnSignInCircleListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        AVCloud.rpcFunctionInBackground("cloud_func_sign_in_circle_v_3_1_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            SignInResult signInResult = JsonUtil.fromJson(result, SignInResultDto.class).transform();
                            listener.onSuccess(signInResult);
                        }
                    }
                });
    }

    //申请关联品牌
    public interface OnAssociateBrandListener {
        /**
         * Receives AssociateBrandResult.
         */
        void onSuccess(AssociateBrandResult associateBrandResult);

        void onError(AVException e);
    }

    /**
     * Sends circleId and description.
     */
    public static void associateBrand(String circleId, String description, final OnAssociateBrandListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        params.put("description", description);
        AVCloud.rpcFunctionInBackground("cloud_func_apply_shop_related_in_circle_v_3_1_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            AssociateBrandResult associateBrandResult = JsonUtil.fromJson(result, AssociateBrandResultDto.class).transform();
                            listener.onSuccess(associateBrandResult);
                        }
                    }
                });
    }

    //搜索圈子
    public interface OnSearchCircleListener {
        /**
         * Receives matching circles.
         */
        void onSuccess(List<Circle> circleList);

        void onError(AVException e);
    }

    /**
     * Sends searchText and parses with CircleListDto.
     */
    public static void searchCircle(String searchText, final OnSearchCircleListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("searchText", searchText);
        AVCloud.rpcFunctionInBackground("cloud_func_search_circle_in_circle_v_3_1_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<Circle> circleList = JsonUtil.fromJson(result, CircleListDto.class).transform();
                            listener.onSuccess(circleList);
                        }
                    }
                });
    }

    //关联品牌列表
    public interface OnGetRelatedShopDataListener {
        /**
         * Receives RelatedShopData.
         */
        void onSuccess(RelatedShopData relatedShopData);

        void onError(AVException e);
    }

    /**
     * Sends id and page and parses with RelatedShopDataDto.
     */
    public static void getRelatedShopData(String id, int page, final OnGetRelatedShopDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("page", page);
        AVCloud.rpcFunctionInBackground("cloud_func_related_shop_in_shop_circle_v_3_1_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            RelatedShopData relatedShopData = JsonUtil.fromJson(result, RelatedShopDataDto.class).transform();
                            listener.onSuccess(relatedShopData);
                        }
                    }
                });
    }

    //管理员取消品牌关联
    public interface OnRelatedShopInCircleListener {
        /**
         * onSuccess takes no argument; the reply is discarded.
         */
        void onSuccess();

        void onError(AVException e);
    }

    /**
     * Sends id and circleId.
     */
    public static void removeRelatedShopLink(String id, String circleId, final OnRelatedShopInCircleListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("circleId", circleId);
        AVCloud.rpcFunctionInBackground("cloud_func_remove_related_shop_link_in_circle_v_3_1_0",
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess();
                        }
                    }
                });
    }

    //消息同意按钮，云函数名由调用方传入
    public interface OnSysmsgClickAgreeListener {
        /**
         * Receives the unboxed result.
         */
        void onSuccess(boolean success);

        void onError(AVException e);
    }

    /**
     * functionName must name a cloud function that takes exactly the keys id and sysMsgId;
     * nothing here checks it.
     */
    public static void agreeSystemMessage(String functionName, String id, String sysMsgId, final OnSysmsgClickAgreeListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("sysMsgId", sysMsgId);
        // The function name comes from the caller.
        AVCloud.rpcFunctionInBackground(functionName,
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess(result);
                        }
                    }
                });
    }

    /**
     * 消息页代言人申请消息点击同意或取消
     */
    public interface OnSysmsgClickAgreeApplySpokeManListener {
        /**
         * Receives the unboxed result.
         */
        void onSuccess(boolean success);

        void onError(AVException e);
    }

    /**
     * Like agreeSystemMessage, with userId added; functionName must name a function that reads
     * these three keys.
     */
    public static void agreeApplySpokesmanMessage(String functionName, String id, String sysMsgId, String userId, final OnSysmsgClickAgreeApplySpokeManListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("sysMsgId", sysMsgId);
        params.put("userId", userId);
        // The function name comes from the caller.
        AVCloud.rpcFunctionInBackground(functionName,
                params,
                new FunctionCallback<Boolean>() {
                    @Override
                    public void done(Boolean object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(Boolean result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess(result);
                        }
                    }
                });
    }

    //品牌详情
    public interface OnGetShopCenterDataListener {
        /**
         * Receives ShopCenterData.
         */
        void onSuccess(ShopCenterData shopCenterData);

        void onError(AVException e);
    }

    /**
     * Sends id and page and parses with ShopCenterDataDto.
     */
    public static void getShopCenterData(String id, int page, final OnGetShopCenterDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("page", page);
        AVCloud.rpcFunctionInBackground("cloud_func_shop_detail_spu_in_user_v_3_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            ShopCenterData shopCenterData = JsonUtil.fromJson(result, ShopCenterDataDto.class).transform();
                            listener.onSuccess(shopCenterData);
                        }
                    }
                });
    }

    //获取vip首页数据
    public interface OnGetHomeVipDataListener {
        /**
         * Receives VipHomeData.
         */
        void onSuccess(VipHomeData vipHomeData);

        void onError(AVException e);
    }

    /**
     * Sends null params and parses with VipHomeDataDto.
     */
    public static void getHomeVipData(final OnGetHomeVipDataListener listener) {
        AVCloud.rpcFunctionInBackground("cloud_func_vip_in_vip_v_3_1_0",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            VipHomeData vipHomeData = JsonUtil.fromJson(result, VipHomeDataDto.class).transform();
                            listener.onSuccess(vipHomeData);
                        }
                    }
                });
    }

    //获取vip价格列表
    public interface OnGetVipPriceDataListener {
        /**
         * Receives VipPriceData items.
         */
        void onSuccess(List<VipPriceData> vipPriceDataList);

        void onError(AVException e);
    }

    /**
     * Sends null params and parses with VipPriceDataListDto.
     */
    public static void getVipPriceList(final OnGetVipPriceDataListener listener) {
        AVCloud.rpcFunctionInBackground("cloud_func_display_vip_in_vip_v_3_1_0",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<VipPriceData> vipPriceDataList = JsonUtil.fromJson(result, VipPriceDataListDto.class).transform();
                            listener.onSuccess(vipPriceDataList);
                        }
                    }
                });
    }

    //请求会员支付
    public interface OnRequestBuyVipListener {
        /**
         * Receives the reply object untouched.
         */
        void onSuccess(Object object);

        void onError(AVException e);
    }

    /**
     * Sends data and payMethod.
     */
    public static void buyVip(Object data, String payMethod, final OnRequestBuyVipListener listener) {
        Map<String, Object> params = new HashMap<>();
        // data is nested under the single key data.
        params.put("data", data);
        params.put("payMethod", payMethod);
        AVCloud.rpcFunctionInBackground("cloud_func_buy_vip_in_vip_v_3_1_0",
                params,
                new FunctionCallback<Object>() {
                    @Override
                    public void done(Object object, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess(object);
                        }
                    }
                });
    }


    //品牌关联的圈子列表
    public interface OnShopRelationCircleListener {
        /**
         * Receives a ShopCenterData list.
         */
        void onSuccess(List<ShopCenterData> shopCenterData);

        void onError(AVException e);
    }

    /**
     * Sends id and page and parses with ShopCenterRelatedCircleListDataDto.
     */
    public static void getShopRelatedCircles(String id, int page, final OnShopRelationCircleListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("page", page);
        AVCloud.rpcFunctionInBackground("cloud_func_related_circle_in_shop_v_3_1_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<ShopCenterData> shopCenterData = JsonUtil.fromJson(result, ShopCenterRelatedCircleListDataDto.class).transform();
                            listener.onSuccess(shopCenterData);
                        }
                    }
                });
    }

    //获取某个品牌的代言人的列表
    public interface OnShopCenterSpokeManDataListener {
        /**
         * Receives a ShopCenterData list.
         */
        void onSuccess(List<ShopCenterData> shopCenterData);

        void onError(AVException e);
    }

    /**
     * Same shape as getShopRelatedCircles, parsed with ShopCenterSpokeManListDataDto.
     */
    public static void getShopSpokesmen(String id, int page, final OnShopCenterSpokeManDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("page", page);
        AVCloud.rpcFunctionInBackground("cloud_func_spokesman_in_shop_v_3_1_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<ShopCenterData> shopCenterData = JsonUtil.fromJson(result, ShopCenterSpokeManListDataDto.class).transform();
                            listener.onSuccess(shopCenterData);
                        }
                    }
                });
    }

    //申请成为某个品牌的代言人
    public interface OnShopCenterApplySpokeManDataListener {
        /**
         * Receives the boolean apply result.
         */
        void onSuccess(boolean success);

        void onError(AVException e);
    }

    /**
     * Sends id, period and text, period boxed.
     */
    public static void applyToBeShopSpokesman(String id, int period, String text, final OnShopCenterApplySpokeManDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("period", period);
        params.put("text", text);
        AVCloud.rpcFunctionInBackground("cloud_func_user_apply_to_be_the_face_in_circle_v_3_1_0",
                params,
                new FunctionCallback<Object>() {
                    @Override
                    public void done(Object object, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            // The Object reply must be a Boolean for the cast.
                            listener.onSuccess((boolean) object);
                        }
                    }
                });
    }

    //获取榜单的一级界面
    public interface OnGetRankTopDataDataListener {
        /**
         * Receives RankData items.
         */
        void onSuccess(List<RankData> rankDataList);

        void onError(AVException e);
    }

    /**
     * Sends null params and parses with RankDataListDto.
     */
    public static void getRankTopData(final OnGetRankTopDataDataListener listener) {
        AVCloud.rpcFunctionInBackground("cloud_func_rank_homepage_in_rank_v_3_1_0",
                null,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<RankData> rankDataList = JsonUtil.fromJson(result, RankDataListDto.class).transform();
                            listener.onSuccess(rankDataList);
                        }
                    }
                });
    }

    //获取某类榜单下的标签列表
    public interface OnGetRankBottomDataDataListener {
        /**
         * Receives PopularListTagData items.
         */
        void onSuccess(List<PopularListTagData> popularListTagDataList);

        void onError(AVException e);
    }

    /**
     * Sends kind and page, both boxed.
     */
    public static void getRankBottomData(int kind, int page, final OnGetRankBottomDataDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("kind", kind);
        params.put("page", page);
        // Same function and params as getRankBottomUgcData; only the DTO differs.
        AVCloud.rpcFunctionInBackground("cloud_func_rank_detail_within_all_kinds_in_rank_v_3_1_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<PopularListTagData> popularListTagDataList = JsonUtil.fromJson(result, PopularListTagDataLIstDto.class).transform();
                            listener.onSuccess(popularListTagDataList);
                        }
                    }
                });
    }

    //获取某类榜单下的ugc列表
    public interface OnGetRankBottomUgcDataDataListener {
        /**
         * Receives Moment items.
         */
        void onSuccess(List<Moment> recommendMomentList);

        void onError(AVException e);
    }

    public static void getRankBottomUgcData(int kind, int page, final OnGetRankBottomUgcDataDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("kind", kind);
        params.put("page", page);
        // Same function and params as getRankBottomData, parsed with PopularListTagUgcDataLIstDto.
        AVCloud.rpcFunctionInBackground("cloud_func_rank_detail_within_all_kinds_in_rank_v_3_1_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            List<Moment> recommendMomentList = JsonUtil.fromJson(result, PopularListTagUgcDataLIstDto.class).transform();
                            listener.onSuccess(recommendMomentList);
                        }
                    }
                });
    }

    //获取跳转详情页的数据
    public interface OnGetRankDetailDataDataDataListener {
        /**
         * Receives RankDetailAllData.
         */
        void onSuccess(RankDetailAllData rankDetailAllData);

        void onError(AVException e);
    }

    /**
     * Sends id and parses with RankDetailAllDataDto.
     */
    public static void getRankDetailData(String id, final OnGetRankDetailDataDataDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        AVCloud.rpcFunctionInBackground("cloud_func_spu_rank_display_in_rank_v_3_1_0",
                params,
                new FunctionCallback<String>() {
                    @Override
                    public void done(String object, AVException e) {
                        handleResponse(object, e);
                    }


                    public void handleResponse(String result, AVException e) {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            RankDetailAllData rankDetailAllData = JsonUtil.fromJson(result, RankDetailAllDataDto.class).transform();
                            listener.onSuccess(rankDetailAllData);
                        }
                    }
                });
    }
}
