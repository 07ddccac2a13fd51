/*
 * Builds a share popup whose options send a link card to a WeChat chat, WeChat Moments, QQ or
 * Weibo, copy a share link to the clipboard, or pass a tap back to the host through
 * OnItemClickListener. Each constructor stores the card's title, summary, thumbnail URL and target
 * URL, then initViews registers the three SDKs and wires the buttons, and configureWindow attaches
 * the inflated view, so that order must hold. WeChat and Weibo taps record shareType and download
 * the thumbnail in GetBitMapAsyncTask; when it finishes on the main thread, shareBitmap routes the
 * bitmap by shareType. QQ gets the image URL directly and reports its result through this class's
 * IUiListener methods.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvomex.mengqu.R;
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

/*
 * 分享用的popupWindow
 */

public class MySharePopupWindow extends PopupWindow implements IUiListener{

    /**
     * Created in initViews; shareToQQ passes this popup as the listener, so QQ results arrive in
     * onComplete, onError or onCancel below.
     */
    private Tencent tencent;
    private String imageUrl;  //缩略图的url
    /**
     * Holds "weixinfriend", "weixinquan" or "weibo"; a click handler writes it just before
     * starting a download, and whatever value it holds when the download finishes decides where
     * the bitmap is sent.
     */
    private String shareType;
    private int shareMode;  //分享的样式  1 隐藏举报项 2 显示举报项
    private String shareId; //分享的id
    /**
     * Must be an Activity, because it is cast to Activity for WbShareHandler and for shareToQQ.
     */
    private Context context; //用于上下文创建QQ和微信的分享对象
    private String logTag = this.getClass().getName();

    //内容参数
    private String title;   //分享卡片的标题
    private String summary; //分享卡片的内容
    private String targetUrl; //分享内容跳转的网址

    //控件变量
    private LinearLayout containerLayout;
    private View contentView;
    private OnItemClickListener itemClickListener;

    //微信分享需要的变量
    private IWXAPI wxApi;

    //微博分享需要的变量
    private WbShareHandler weiboShareHandler;

    /**
     * Leaves shareId null; the copy-link option builds its link from shareId.
     */
    public MySharePopupWindow(Context context,String title,String summary,String imageUrl,String targetUrl,int shareMode){
        super(context);
        this.context = context;
        this.title = title;
        this.summary = summary;
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
        this.shareMode = shareMode;
        initViews(this.context);
        configureWindow();
    }

    /**
     * Same as the six-argument constructor, but also stores the id used by the copy-link option.
     */
    public MySharePopupWindow(Context context, String title, String summary, String imageUrl, String targetUrl, int shareMode, String shareId){
        super(context);
        this.context = context;
        this.title = title;
        this.summary = summary;
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
        this.shareMode = shareMode;
        this.shareId = shareId;
        initViews(this.context);
        configureWindow();
    }


    @SuppressLint("InflateParams")
    private void initViews(Context context){
        //初始化QQ的分享

        tencent = Tencent.createInstance("YOUR_QQ_APP_ID",this.context.getApplicationContext());

        //初始化微信的分享
        wxApi = WXAPIFactory.createWXAPI(this.context,"YOUR_WECHAT_APP_ID",true);
        // Registers with the same app id that createWXAPI was given, before any sendReq in
        // shareToWeChat.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        //初始化微博的分享
        WbSdk.install(this.context, new AuthInfo(this.context, "YOUR_WEIBO_APP_KEY", "http://open.weibo.com/apps/YOUR_WEIBO_APP_KEY/privilege/oauth", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
        // Weibo's handler requires an Activity, and registerApp runs here so that shareMessage in
        // shareToWeibo can be used later.
        weiboShareHandler = new WbShareHandler((Activity) this.context);
        weiboShareHandler.registerApp();


        // Inflated with no parent because a popup has none; width and height come from
        // configureWindow instead. requireNonNull throws if the inflater service is unavailable.
        contentView = Objects.requireNonNull((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.my_share_popup_window,null);
        containerLayout = contentView.findViewById(R.id.share_popupwindow_container_linear);


        //控件的初始化
        LinearLayout wxFriendLayout = contentView.findViewById(R.id.my_share_popwindow_wx_friend);
        LinearLayout wxTimeLineLayout = contentView.findViewById(R.id.my_share_popwindow_wx_timeline);
        LinearLayout qqLayout = contentView.findViewById(R.id.my_share_popwindow_qq);
        LinearLayout weiboLayout = contentView.findViewById(R.id.my_share_popwindow_weibo);
        LinearLayout copyUrlLayout = contentView.findViewById(R.id.my_share_popwindow_url);
        LinearLayout answerLayout = contentView.findViewById(R.id.my_share_popwindow_answer);
        LinearLayout reportLayout = contentView.findViewById(R.id.my_share_popwindow_report);
        TextView cancel = contentView.findViewById(R.id.my_share_popwindow_cancel);

        // Mode 1 hides the report item, mode 2 shows it, and any other value keeps the visibility
        // set in the layout.
        switch (shareMode){
            case 1:
                reportLayout.setVisibility(View.GONE);
                break;
            case 2:
                reportLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }


        wxFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without WeChat only a toast appears and the popup stays open; otherwise the
                // share waits for the thumbnail download.
                if (!wxApi.isWXAppInstalled()){
                    //提醒用户没有安装微信
                    ToastUtil.showToast("您的设备目前还未安装微信");
                }else {
                    shareType = "weixinfriend";

                    // A fresh task is created on each click because an AsyncTask instance can run
                    // only once. The popup closes at once while the download keeps running.
                    GetBitMapAsyncTask bitMapAsyncTask = new GetBitMapAsyncTask();
                    bitMapAsyncTask.execute(imageUrl);
                    dismiss();
                }
            }
        });
        wxTimeLineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!wxApi.isWXAppInstalled()){
                    ToastUtil.showToast("您的设备目前还未安装微信");
                }else {
                    shareType = "weixinquan";
                    GetBitMapAsyncTask bitMapAsyncTask = new GetBitMapAsyncTask();
                    bitMapAsyncTask.execute(imageUrl);
                    dismiss();
                }
            }
        });
        qqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                        // QQ receives the image URL itself, so no download is needed before
                        // sharing.
                        shareToQQ();
                        dismiss();
            }
        });
        // Unlike the WeChat options, there is no installed-app check before the Weibo download
        // starts.
        weiboLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //先下载缩略图再分享到微博
                shareType = "weibo";
                GetBitMapAsyncTask bitMapAsyncTask = new GetBitMapAsyncTask();
                bitMapAsyncTask.execute(imageUrl);
                dismiss();
            }
        });
        copyUrlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //实现将分享的链接拷贝到粘贴板
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied link is the fixed prefix followed by shareId, not targetUrl.
                ClipData clipData = ClipData.newPlainText("newPlainTextLabel","https://share.example/Admin/Share/Ugc/" + shareId);
                Objects.requireNonNull(clipboardManager).setPrimaryClip(clipData);

                ToastUtil.showTipToast("链接已复制");

            }
        });


        answerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes first, then the tap goes to the host; setOnItemClickListener
                // must have been called before this item is tapped.
                dismiss();
                itemClickListener.onItemClick(answerLayout);
            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.itemClickListener = onItemClickListener;
    }

    private void configureWindow() {

        // With focusable set below, a touch outside the window dismisses it.
        setOutsideTouchable(true);
        //设置弹出窗体的View和宽高

        this.setContentView(contentView);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体的背景和动画效果
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setAnimationStyle(R.style.my_share_anim_style);
    }

    /**
     * Lets the host handle the answer item, which receives the tapped layout.
     */
    public interface OnItemClickListener{
        void onItemClick(LinearLayout v);
    }


    //实现分享到qq

    private void shareToQQ(){
        Bundle params = new Bundle();
        params.putString(QQShare.SHARE_TO_QQ_TITLE,title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY,summary);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL,targetUrl);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL,imageUrl);

        // The default QQ type sends an image-and-text card built from the title, summary, target
        // URL and image URL keys above.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        //参数三为回调接口 当前类需要继承
        tencent.shareToQQ((Activity)context,params,this);
    }

    /**
     * Called by the QQ SDK because this popup was passed as the listener in shareToQQ.
     */
    @Override
    public void onComplete(Object o) {
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtil.showToast("分享失败");
        // Logs message, detail and code joined with no separator.
        Log.d(logTag, "onError: "+uiError.errorMessage+uiError.errorDetail+uiError.errorCode);
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast("分享取消");
    }


    //实现分享到微信  微信和朋友圈都属于其中
    private void shareToWeChat(boolean isWeChatFriend,Bitmap bitmap){
        //创建一个多媒体消息对象
        WXWebpageObject webPageObject = new WXWebpageObject();

        //分享链接的本身地址
        webPageObject.webpageUrl = targetUrl;
        // The card's link is the webpage object, with title and summary as its caption.
        WXMediaMessage mediaMessage = new WXMediaMessage(webPageObject);
        mediaMessage.title = title;
        mediaMessage.description = summary;

        // A null bitmap, such as after a failed download, still sends the card, just without a
        // thumbnail. The bitmap is recycled once compressed, so it cannot be used after this call.
        if (bitmap != null){
            //将bitmap的压缩的bytearray来传递
            mediaMessage.thumbData = compressImage(bitmap,31);
            //这个地方将bitmap释放内存
            if (!bitmap.isRecycled()){
                bitmap.recycle();
            }
        }

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();

        // Gives a unique transaction id such as "webpage" followed by the current millisecond
        // count.
        req.transaction = buildTransaction("webpage");
        req.message = mediaMessage;

        // true sends to a single chat (session), false posts to Moments (timeline).
        if (isWeChatFriend){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        wxApi.sendReq(req);
    }

    /**
     * Returns JPEG bytes of at most maxSize KB when quality reduction can reach that, otherwise
     * the bytes from quality 0.
     */
    public static byte[] compressImage(Bitmap image, int maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Integer division rounds down: 32767 bytes gives 31 and passes for maxSize 31, while
        // 32768 gives 32 and loops again. The first pass re-encodes at 100, then 90, 80 and so on;
        // after the pass at quality 0, options is -10 and the loop stops.
        while (baos.toByteArray().length / 1024 > maxSize&&options>=0) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
            int len = baos.toByteArray().length / 1024;
        }

        return baos.toByteArray();
    }

    private String buildTransaction(final String type) {
        // A null type yields only the millisecond count; otherwise the type is prefixed.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Each flag adds one part to the Weibo message; shareBitmap passes all three as true.
     */
    private void shareToWeibo(boolean shareText,boolean shareImagePreview,boolean shareWeb,Bitmap bitmap){
        //创建微博的分享的原信息
        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();

        if (shareText){
            //构建文本消息
            weiboMultiMessage.textObject = buildTextObject();
        }
        // With a null bitmap the message still carries text and the webpage card, just no image.
        if (shareImagePreview && bitmap != null){
            Bitmap reBitmap = recompressBitmap(bitmap);
            weiboMultiMessage.imageObject = buildImageObject(reBitmap);
        }

        if (shareWeb){
            weiboMultiMessage.mediaObject = buildWebpageObject();
        }

        weiboShareHandler.shareMessage(weiboMultiMessage,false);
    }

    // 创建多媒体（文本）消息对象。
    private TextObject buildTextObject(){
        TextObject textObject = new TextObject();
        // A fixed sentence is used; title and summary appear only in the webpage object.
        textObject.text = "我在萌趣里发现了的一个不错的商品，赶快来看看吧。";
        return textObject;
    }


    // 创建多媒体（图片）消息对象。
    private ImageObject buildImageObject(Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    // 创建多媒体（网页）消息对象。
    private BaseMediaObject buildWebpageObject() {
        WebpageObject mediaObject = new WebpageObject();
        // Weibo expects a unique identify per media object, so a new GUID is generated on each
        // share.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = title;
        mediaObject.description = summary;

        //设置缩略图
        Bitmap thumbnail = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_logo);
        mediaObject.setThumbImage(thumbnail);
        //设置在微博的跳转的链接
        mediaObject.actionUrl = targetUrl;
        return mediaObject;
    }


    /**
     * A non-static inner class, so each task keeps the popup alive until it finishes, and it reads
     * shareType from it.
     */
    @SuppressLint("StaticFieldLeak")
    private class GetBitMapAsyncTask extends AsyncTask<String,Integer,Bitmap>{

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Only the first URL is used; runs on a background thread, so the network call stays
            // off the main thread.
            return downloadBitmap(urls[0]);
        }


        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread, where the SDK share calls are made.
            shareBitmap(bitmap);
        }


        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        /**
         * Any shareType other than the three known ones does nothing, and the bitmap is ignored.
         */
        protected void shareBitmap(Bitmap bitmap){
            //根据分享的类型进行选择
            switch (shareType){
                case "weixinquan":
                    //微信分享到朋友圈
                    shareToWeChat(false,bitmap);

                    break;
                case "weixinfriend":
                    //微信分享到朋友
                    shareToWeChat(true,bitmap);
                    break;
                case "weibo":
                    //微博分享
                    shareToWeibo(true,true,true,bitmap);

                    break;
                default:
                    break;
            }
        }
    }

    //获取下载图片的bitmap
    public Bitmap downloadBitmap(String path){
        URL url = null;
        try {
            url = new URL(path);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }

        //再由url来初始化一个HttpURLConnection 转为InputStream
        HttpURLConnection urlConnection;
        InputStream inputStream = null;
        Bitmap bitmap = null;

        try {
            // url is never null here, because a malformed path has already returned.
            urlConnection = (HttpURLConnection) Objects.requireNonNull(url).openConnection();

            urlConnection.setDoInput(true);
            urlConnection.connect();
            inputStream = urlConnection.getInputStream();
            // decodeStream returns null rather than throwing when the data is not an image.
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    //图片质量压缩的方法
    private Bitmap recompressBitmap(Bitmap image){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        image.compress(Bitmap.CompressFormat.JPEG,100,baos);

        int options = 100;

        //如果大于100kb则逐步降低压缩质量
        while (baos.toByteArray().length / 1024 > 100&&options>=0) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG,options,baos);
            options -= 10;
        }
        ByteArrayInputStream ins = new ByteArrayInputStream(baos.toByteArray());

        // Decodes the reduced JPEG bytes back into a new Bitmap for the Weibo image object; the
        // input bitmap is left as it is.
        return BitmapFactory.decodeStream(ins,null,null);

    }

}
