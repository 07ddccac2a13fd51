/*
 * Shows a share menu for one moment and sends its title, summary, image URL and target URL to QQ,
 * WeChat or Weibo, or copies a link and opens repost, private-message or picture screens. The
 * constructor stores the share data, then initViews creates the three SDK clients, inflates the
 * layout and wires each button, and setupPopup installs that layout in the window. QQ gets the
 * image URL directly, but WeChat and Weibo need a Bitmap. Their buttons record the target in
 * shareChannel and start GetBitMapAsyncTask, which downloads the image off the main thread and
 * then calls shareToWeChat or shareToWeibo. The popup is also the QQ result listener and reports
 * success, failure or cancel as toasts.
 */
package com.garvomex.mengqu.view.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.avos.avoscloud.AVUser;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.activity.my.help.HelpInfoActivity;
import com.garvomex.mengqu.activity.social.moment.RepostMomentActivity;
import com.garvomex.mengqu.activity.social.moment.SpellPictureActivity;
import com.garvomex.mengqu.model.social.Moment;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.utils.ToastUtil;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.BaseMediaObject;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

/**
 * Implements IUiListener so that shareToQq can pass the popup itself as the callback for the QQ
 * share result.
 */
public class ShareMomentPopupWindow extends PopupWindow implements IUiListener {
    private final String TAG = this.getClass().getName();

    private View contentView;

    private String title;
    private String summary;
    private String imageUrl;
    private String targetUrl;

    /**
     * Names the platform the pending download is for: "weixinfriend", "weixinquan" or "weibo". A
     * click handler sets it just before GetBitMapAsyncTask starts, and the task's onPostExecute
     * reads it.
     */
    private String shareChannel;

    private Moment moment;
    private Context context;

    private Tencent tencent;
    private IWXAPI wxApi;
    private WbShareHandler weiboShareHandler;

    /**
     * The context must be an Activity, because initViews and shareToQq cast it, and moment must be
     * non-null, because initViews reads its author at once.
     */
    public ShareMomentPopupWindow(Context context, String title, String summary, String imageUrl, String targetUrl, Moment moment) {
        super(context);
        this.context = context;
        this.title = title;
        this.summary = summary;
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
        this.moment = moment;

        // initViews must run first: it inflates contentView, which setupPopup then installs.
        initViews(this.context);

        setupPopup();
    }

    @SuppressLint("InflateParams")
    private void initViews(final Context context) {

        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");

        WbSdk.install(context, new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "http://open.weibo.com/apps/YOUR_WEIBO_APP_KEY/privilege/oauth",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
        // This cast throws ClassCastException if the popup was built with a non-Activity context.
        weiboShareHandler = new WbShareHandler((Activity) context);
        weiboShareHandler.registerApp();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the popup window, not a view hierarchy, hosts it;
        // requireNonNull fails fast if the inflater service is unavailable.
        contentView = Objects.requireNonNull(inflater).inflate(R.layout.popup_share, null);

        LinearLayout weChatFriendLayout = contentView.findViewById(R.id.we_chat_ll);
        LinearLayout weChatTimelineLayout = contentView.findViewById(R.id.wechat_friend_ll);
        LinearLayout qqCircleLayout = contentView.findViewById(R.id.qq_circle_ll);
        LinearLayout weiBoLayout = contentView.findViewById(R.id.we_bo_ll);
        LinearLayout copyLinkLayout = contentView.findViewById(R.id.copy_link_ll);
        LinearLayout forwardShare = contentView.findViewById(R.id.forward_share);
        LinearLayout privateMsg = contentView.findViewById(R.id.private_msg);
        LinearLayout spellPicture = contentView.findViewById(R.id.spell_picture);

        // A signed-in viewer who wrote the moment gets no private-message button; a signed-out
        // viewer is sent to login while the popup is still built.
        AVUser currentUser = AVUser.getCurrentUser();
        UgcUser ugcUser = moment.getUgcUser();
        if (currentUser != null) {
            if (currentUser.getObjectId().equals(ugcUser.getId())) {
                privateMsg.setVisibility(View.GONE);
            }
        } else {
            LoginNewActivity.start(context);
        }

        weChatFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtil.showToast("您的设备目前还未安装微信");
                } else {
                    shareChannel = "weixinfriend";
                    // The download runs off the main thread, and the task reads only fields of
                    // this object, not its views, so dismissing right away does not stop the
                    // share.
                    new GetBitMapAsyncTask().execute(imageUrl);
                    dismiss();
                }
            }
        });

        weChatTimelineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtil.showToast("您的设备目前还未安装微信");
                } else {
                    shareChannel = "weixinquan";
                    new GetBitMapAsyncTask().execute(imageUrl);
                    dismiss();
                }
            }
        });

        qqCircleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QQ is given the image URL itself, so no download is needed and no install check
                // is made here.
                shareToQq();
                dismiss();
            }
        });

        weiBoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareChannel = "weibo";
                new GetBitMapAsyncTask().execute(imageUrl);
                dismiss();
            }
        });

        copyLinkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The link depends only on the moment id; for example, id abc gives .../Ugc/abc.
                String link = "https://share.example/Admin/Share/Ugc/" + moment.getId();
                ClipData clip = ClipData.newPlainText("newPlainTextLabel", link);
                Objects.requireNonNull(clipboard).setPrimaryClip(clip);
                ToastUtil.showMessage("链接已复制");
                dismiss();
            }
        });

        forwardShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signed-out users are sent to login instead of the repost screen, and the popup
                // closes either way.
                if (AVUser.getCurrentUser() == null) {
                    LoginNewActivity.startWithReceiver(context, "receiver_discover_fragment", "type_of_discover_fragment");
                } else {
                    Moment originalMoment = moment.getOriginalMoment();
                    // Reposting a relayed moment reposts its original, so the new repost points at
                    // the source rather than at the relay.
                    if (originalMoment == null){
                        RepostMomentActivity.start(context, moment);
                    } else {
                        RepostMomentActivity.start(context, originalMoment);
                    }
                }
                dismiss();
            }
        });

        privateMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AVUser currentUser = AVUser.getCurrentUser();
                UgcUser ugcUser = moment.getUgcUser();
                if (AVUser.getCurrentUser() == null) {
                    LoginNewActivity.start(context);
                } else {
                    // The token, when present, becomes an extra path segment: viewer u1, author u2
                    // and token t give .../Msg/u1/u2/t/, and without a token the URL is
                    // .../Msg/u1/u2/.
                    if (TextUtils.isEmpty(moment.getToken())) {
                        HelpInfoActivity.start(context, ugcUser.getNickname(), "https://share.example/Admin/Share/Private/Msg/" + currentUser.getObjectId() + "/" + ugcUser.getId() + "/");
                    } else {
                        HelpInfoActivity.start(context, ugcUser.getNickname(), "https://share.example/Admin/Share/Private/Msg/" + currentUser.getObjectId() + "/" + ugcUser.getId() + "/" + moment.getToken() + "/");
                    }
                }
                dismiss();
            }
        });

        spellPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A relayed moment uses its original's id; a type other than relay or post opens
                // nothing and only closes the popup.
                if (moment.getType().equals("relay")){
                    SpellPictureActivity.start(context, moment.getOriginalMoment().getId());
                } else if (moment.getType().equals("post")){
                    SpellPictureActivity.start(context, moment.getId());
                }
                dismiss();
            }
        });

    }

    private void setupPopup() {
        // Being focusable and outside-touchable with a background drawable lets a tap outside or
        // the back key close the popup.
        setOutsideTouchable(true);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // 0xb0000000 is ARGB: black at alpha 0xb0, about 69% opaque.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setAnimationStyle(R.style.AnimationPopupWindow);
    }

    private void shareToQq() {
        // SHARE_TO_QQ_TYPE_DEFAULT sends a link card built from title, summary, target URL and
        // image URL; the result comes back through onComplete, onError or onCancel on this object.
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        tencent.shareToQQ((Activity) context, params, this);
    }

    @Override
    public void onComplete(Object o) {
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtil.showToast("分享失败");
        Log.d(TAG, "onError: " + uiError.errorMessage + uiError.errorDetail + uiError.errorCode);
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast("分享取消");
    }

    @SuppressLint("StaticFieldLeak")
    private class GetBitMapAsyncTask extends AsyncTask<String, Integer, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            // Runs on a worker thread and returns null when downloadBitmap fails; the share
            // methods then leave the image out.
            return downloadBitmap(params[0]);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread after the download. shareChannel is set by every handler
            // that calls execute, so it is not null here, and Weibo always asks for text, image
            // and webpage parts.
            switch (shareChannel) {
                case "weixinquan":
                    shareToWeChat(false, bitmap);
                    break;
                case "weixinfriend":
                    shareToWeChat(true, bitmap);
                    break;
                case "weibo":
                    shareToWeibo(true, true, true, bitmap);
            }
        }
    }

    /**
     * isSharedFriend true sends the card to a chat session, and false sends it to the timeline.
     */
    private void shareToWeChat(boolean isSharedFriend, Bitmap bitmap) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = targetUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = summary;

        // the thumbnail is left out when the image could not be downloaded
        if (bitmap != null) {
            // The thumbnail bytes are capped near 31 KB by compressToSize, and the bitmap is
            // recycled afterwards because nothing else uses it.
            msg.thumbData = ShareMomentPopupWindow.compressToSize(bitmap, 31);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A prefix plus the current millisecond clock, so each request gets an id distinct from
        // earlier ones.
        req.transaction = buildTransactionId("webpage");
        req.message = msg;
        if (isSharedFriend) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        wxApi.sendReq(req);
    }

    /**
     * Re-encodes as JPEG at quality 100 and then lower in steps of 10 until the size in whole KB
     * is at most maxSizeInKb. Integer division means a 31 KB limit allows up to 32767 bytes:
     * 32767/1024 = 31 passes, 32768/1024 = 32 does not. The first loop pass repeats quality 100,
     * and after quality 0 the loop stops, so a large image can still come back over the limit.
     */
    public static byte[] compressToSize(Bitmap bmpToCompress, int maxSizeInKb) {
        ByteArrayOutputStream bitmapStream = new ByteArrayOutputStream();
        bmpToCompress.compress(Bitmap.CompressFormat.JPEG, 100, bitmapStream);
        byte[] byteArray = bitmapStream.toByteArray();
        int quality = 100;
        while (byteArray.length / 1024 > maxSizeInKb
                && quality >= 0) {
            bitmapStream.reset();
            bmpToCompress.compress(Bitmap.CompressFormat.JPEG, quality, bitmapStream);
            byteArray = bitmapStream.toByteArray();
            int size = byteArray.length / 1024;
            quality -= 10;
        }
        return byteArray;
    }

    private String buildTransactionId(String type) {
        // A null type yields just the millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + String.valueOf(System.currentTimeMillis());
    }

    /**
     * Each flag adds one part of the message, and the image part is also skipped when the download
     * returned null.
     */
    private void shareToWeibo(boolean hasText, boolean hasImage, boolean hasWebPage, Bitmap bitmap) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (hasText) {
            weiboMessage.textObject = createTextObject();
        }
        if (hasImage && bitmap != null) {
            // The image is shrunk to at most 100 whole KB of JPEG and decoded back into a Bitmap
            // before it is attached.
            Bitmap recompressBitmap = recompressBitmap(bitmap);
            weiboMessage.imageObject = createImageObject(recompressBitmap);
        }
        if (hasWebPage) {
            weiboMessage.mediaObject = createWebpageObject();
        }
        weiboShareHandler.shareMessage(weiboMessage, false);
    }

    private TextObject createTextObject() {
        TextObject textObject = new TextObject();
        textObject.text = "我在萌趣里发现了的一个不错的商品，赶快来看看吧。";
        return textObject;
    }

    private ImageObject createImageObject(Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    private BaseMediaObject createWebpageObject() {
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = title;
        mediaObject.description = summary;
        // The webpage card's thumbnail is the app's launch image resource, not the downloaded
        // picture.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.launch_background);
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = targetUrl;
        return mediaObject;
    }

    /**
     * Returns null when the address is not a valid URL, when the connection fails with an
     * IOException or when the stream does not decode to an image. Callers then share without a
     * picture.
     */
    public Bitmap downloadBitmap(String url) {
        URL imageUrl = null;
        Bitmap bitmap = null;
        try {
            imageUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        try {
            // If connecting or reading fails, control goes to the IOException branch and bitmap
            // stays null.
            HttpURLConnection conn = (HttpURLConnection) Objects.requireNonNull(imageUrl).openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            // decodeStream returns null when the bytes are not a decodable image.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Uses the same quality loop as compressToSize with a fixed 100 KB limit, then decodes the
     * final JPEG bytes back into a Bitmap, which is null if those bytes cannot be decoded.
     */
    private Bitmap recompressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        byte[] b = outputStream.toByteArray();
        int quality = 100;
        while (b.length / 1024 > 100
                && quality >= 0) {
            outputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            b = outputStream.toByteArray();
            quality -= 10;
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(outputStream.toByteArray()), null, null);
    }
}
