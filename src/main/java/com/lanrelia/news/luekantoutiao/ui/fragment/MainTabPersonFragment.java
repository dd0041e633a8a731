/*
 * Shows the member profile tab. initView decodes the launcher icon for WeChat shares, then
 * requests the article config and the member info, and each response fills its own views.
 * setMemberInfo stores the member in memberInfo and sets the share text and link. Both the
 * member-dependent navigation clicks and every share button read these, and do nothing until they
 * are set. Share results from the share SDK callbacks reach mHandler as message codes and end as
 * toasts, while two @Subscribe handlers repeat the loads when a refresh event carries isRefresh
 * true.
 */
package com.lanrelia.news.luekantoutiao.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.lorvitro.library.base.BaseFragment;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.RequestManager;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.entity.center.GetArticleConfigReturn;
import com.lanrelia.news.luekantoutiao.entity.center.MemberInfoReturn;
import com.lanrelia.news.luekantoutiao.ui.ThemeWebViewActivity;
import com.lanrelia.news.luekantoutiao.ui.center.CollectHistoryListActivity;
import com.lanrelia.news.luekantoutiao.ui.center.ContactUsActivity;
import com.lanrelia.news.luekantoutiao.ui.center.FeedbackActivity;
import com.lanrelia.news.luekantoutiao.ui.center.InviteApprenticeActivity;
import com.lanrelia.news.luekantoutiao.ui.center.InviteCodeActivity;
import com.lanrelia.news.luekantoutiao.ui.center.MyIncomeActivity;
import com.lanrelia.news.luekantoutiao.ui.center.SettingActivity;
import com.lanrelia.news.luekantoutiao.ui.center.WithdrawDepositActivity;
import com.lanrelia.news.luekantoutiao.ui.questionnaire.QuestionnaireSurveyActivity;
import com.lanrelia.news.luekantoutiao.utils.ShareManager;
import com.lanrelia.news.luekantoutiao.widget.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MainTabPersonFragment extends BaseFragment {
    @BindView(R.id.ll_activity_tab_person)
    LinearLayout llActivityTabPerson;
    Unbinder unbinder;
    /**
     * Null until a member-info response arrives with no err and a non-null ret. Clicks that pass
     * the member to another screen, and all share buttons, check it first.
     */
    MemberInfoReturn.RetBean memberInfo;

    @BindView(R.id.img_user_icon)
    CircleImageView imgUserIcon;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_arrow_right)
    TextView tvArrowRight;
    @BindView(R.id.ll_user_article)
    LinearLayout llUserArticle;
    @BindView(R.id.ll_attention)
    LinearLayout llAttention;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.ll_visitor)
    LinearLayout llVisitor;
    @BindView(R.id.ll_my_coins)
    LinearLayout llMyCoins;
    @BindView(R.id.tv_my_coins)
    TextView tvMyCoins;
    @BindView(R.id.tv_attention_num)
    TextView tvAttentionNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_visitor_num)
    TextView tvVisitorNum;
    @BindView(R.id.tv_my_apprentice)
    TextView tvMyApprentice;

    @BindView(R.id.rl_cash_withdrawal)
    RelativeLayout rlCashWithdrawal;
    @BindView(R.id.rl_input_invite_code)
    RelativeLayout rlInputInviteCode;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;

    @BindView(R.id.rl_accept_apprentice)
    RelativeLayout rlAcceptApprentice;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.tv_st_wechat_moment)
    TextView tvStWechatMoment;
    @BindView(R.id.tv_st_wechat)
    TextView tvStWechat;
    @BindView(R.id.tv_st_qq)
    TextView tvStQq;
    @BindView(R.id.tv_st_code)
    TextView tvStCode;
    @BindView(R.id.tv_st_more)
    TextView tvStMore;
    @BindView(R.id.rl_contact_us)
    RelativeLayout rlContactUs;

    @BindView(R.id.tv_accept_apprentice_award)
    TextView tvAcceptApprenticeAward;
    @BindView(R.id.tv_accept_apprentice_subtitle)
    TextView tvAcceptApprenticeSubtitle;
    @BindView(R.id.view_accept_apprentice)
    View viewAcceptApprentice;
    /**
     * The launcher icon, decoded once in initView and passed as raw image data to the WeChat and
     * WeChat Moments shares.
     */
    private Bitmap bitmap;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_main_tab_person;
    }

    @Override
    public void initView() {
        // Decoded before the requests start, so the bitmap already exists by the time share
        // buttons stop returning early.
        bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.ic_launcher);
        // The two requests are sent one after the other without waiting. Their responses may
        // arrive in either order, since each fills separate views.
        LoadGetArticleConfig();
        LoadMemberInfo();
        registerEvent();

    }

    @Override
    public void initListener() {
        // Opens SettingActivity with the member bean, the same screen and extra as rlSetting. A
        // tap before member info has loaded is ignored.
        llUserArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (memberInfo == null) return;
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                intent.putExtra("MEMBER_BEAN", memberInfo);
                startActivity(intent);
            }
        });

        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CollectHistoryListActivity.class);
                // Collect and history open the same activity; only this string extra differs, "0"
                // here and "1" for history.
                intent.putExtra("choose_collect_history", "0");
                startActivity(intent);
            }
        });

        tvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CollectHistoryListActivity.class);
                intent.putExtra("choose_collect_history", "1");
                startActivity(intent);
            }
        });

        rlCashWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WithdrawDepositActivity.class);
                startActivity(intent);
            }
        });

        rlInputInviteCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), InviteCodeActivity.class);
                startActivity(intent);
            }
        });

        rlFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(intent);
            }
        });

        rlSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (memberInfo != null) {
                    Intent intent = new Intent(getActivity(), SettingActivity.class);
                    intent.putExtra("MEMBER_BEAN", memberInfo);
                    startActivity(intent);
                }
            }
        });

        rlAcceptApprentice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens InviteApprenticeActivity with the member bean; a tap before member info
                // has loaded is ignored.
                if (memberInfo != null) {
                    Intent intent = new Intent(getActivity(), InviteApprenticeActivity.class);
                    intent.putExtra("MEMBER_BEAN", memberInfo);
                    startActivity(intent);
                }
            }
        });

        // Checks memberInfo even though nothing is passed to MyIncomeActivity, so this screen also
        // stays closed until member info has loaded.
        llMyCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (memberInfo != null) {
                    Intent intent = new Intent(getActivity(), MyIncomeActivity.class);
                    startActivity(intent);
                }
            }
        });

        rlContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ContactUsActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    /**
     * Share fields read by onViewClicked. text and url stay empty strings until setMemberInfo
     * fills them, while imageUrl starts as the logo address and is set to the same value again
     * there.
     */
    String text = "";
    String imageUrl = "http://news.portal.example/public/uploads/images/logo/logo.png";
    String url = "";

    @OnClick({R.id.tv_st_code, R.id.tv_st_more, R.id.tv_st_qq, R.id.tv_st_wechat, R.id.tv_st_wechat_moment})
    public void onViewClicked(View view) {
        if (memberInfo == null) return; // 用户信息还没取到，分享的标题和链接都还是空的
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_st_code:
                if (memberInfo != null) {
                    String _uid = memberInfo.getId();
                    // The code page address is a fixed prefix followed by the member id. It opens
                    // in ThemeWebViewActivity with the title given as WEB_VIEW_TITLE.
                    String memberCode = "http://news.portal.example/index.php/index/m/erweima/uid/" + _uid;
                    intent = new Intent(getActivity(), ThemeWebViewActivity.class);
                    intent.putExtra("WEB_VIEW_URL", memberCode);
                    intent.putExtra("WEB_VIEW_TITLE", "二维码");
                    startActivity(intent);
                }
                break;
            case R.id.tv_st_more:
                // Hands text, imageUrl and url to ShareManager's popup, anchored to the root
                // layout llActivityTabPerson.
                ShareManager shareManager = ShareManager.getInstance(getActivity());
                shareManager.showSharePopwin(text, imageUrl, url, llActivityTabPerson);
                break;
            case R.id.tv_st_qq:
                //qq分享
                showToast("正在分享...");
                // The QQ share sets the link with setTitleUrl and the picture by imageUrl, whereas
                // the WeChat cases use setUrl and the decoded bitmap. Unlike them, it starts
                // without an isClientValid() check.
                Platform.ShareParams qqsp = new Platform.ShareParams();
                qqsp.setTitle(text); //分享的标题
                qqsp.setText(text);   //分享的文本
                qqsp.setShareType(Platform.SHARE_WEBPAGE);
                qqsp.setTitleUrl(url);  //分享的超链接url
                qqsp.setImageUrl(imageUrl);
                Platform qqPlat = ShareSDK.getPlatform(QQ.NAME);
                qqPlat.setPlatformActionListener(sharePlatformActionListener);
                qqPlat.share(qqsp);
                break;
            case R.id.tv_st_wechat:
                Platform.ShareParams wechatsp = new Platform.ShareParams();
                wechatsp.setTitle(text);
                wechatsp.setText(text);
                wechatsp.setShareType(Platform.SHARE_WEBPAGE);
                wechatsp.setUrl(url);
                wechatsp.setImageData(bitmap);
                Platform wechatPlat = ShareSDK.getPlatform(Wechat.NAME);
                // Without a valid WeChat client only a toast appears: no listener is attached and
                // share() is not called.
                boolean clientValid = wechatPlat.isClientValid();
                if (!clientValid) {
                    showToast("请安装微信客户端");
                } else {
                    showToast("正在分享...");
                    wechatPlat.setPlatformActionListener(sharePlatformActionListener);
                    wechatPlat.share(wechatsp);
                }

                break;
            case R.id.tv_st_wechat_moment:
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle(text);
                sp.setText(text);
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setUrl(url);
                sp.setImageData(bitmap);
                // Same steps as the Wechat case but on the WechatMoments platform. All three SDK
                // shares report to the single sharePlatformActionListener.
                Platform plat = ShareSDK.getPlatform(WechatMoments.NAME);
                boolean plat_clientValid = plat.isClientValid();
                if (!plat_clientValid) {
                    showToast("请安装微信客户端");
                } else {
                    showToast("正在分享...");
                    plat.setPlatformActionListener(sharePlatformActionListener);
                    plat.share(sp);
                }
                break;
        }
    }

    // Message codes: 0 = cancelled, 1 = failed, 2 = completed
    PlatformActionListener sharePlatformActionListener = new PlatformActionListener() {
        // The SDK callbacks only post codes to mHandler, and the toasts are shown by the handler
        // on its Looper's thread.
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
            mHandler.sendEmptyMessage(2);
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {

            // The action is boxed into obj, so the toast becomes the failure text followed by that
            // number, e.g. action 9 gives "分享失败;code9".
            Message msg = new Message();
            msg.what = 1;
            msg.obj = action;
            mHandler.sendMessage(msg);
            throwable.printStackTrace();
        }

        @Override
        public void onCancel(Platform platform, int action) {
            mHandler.sendEmptyMessage(0);
        }
    };

    /**
     * Built in a field initializer, so it is bound to the Looper of the thread that creates the
     * fragment. A what value other than 0, 1 or 2 falls through the switch with no toast.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    showToast("分享取消");
                    break;
                case 1:
                    showToast("分享失败;code" + msg.obj);
                    break;
                case 2:
                    showToast("分享完成");
                    break;
            }

            // Returning false lets Handler.handleMessage run after this callback, and the plain
            // Handler built here does nothing there.
            return false;
        }
    });

    /**
     * Fills the accept-apprentice title and subtitle from the config's getYaoqing() object. It is
     * called only from the config response.
     */
    private void setConfigData(GetArticleConfigReturn data) {
        tvAcceptApprenticeAward.setText(data.getYaoqing().getTitle());
        tvAcceptApprenticeSubtitle.setText(data.getYaoqing().getMsg());
    }

    private void LoadGetArticleConfig() {
        // This local url shadows the share field url, so loading the config never changes what
        // gets shared.
        String url = "http://news.portal.example/index.php/api/article/config/";
        NetCenter.sendRequest(url, new VolleyListener(GetArticleConfigReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                // hideProgress() is called on success and on error alike, in both requests.
                hideProgress();
                GetArticleConfigReturn data = (GetArticleConfigReturn) object;
                setConfigData(data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
            }
        }));
    }

    private void LoadMemberInfo() {
        String url = "https://news.portal.example/index.php/api/member/info/";
        Map<String, String> params = new HashMap<>();
        // The user token from getUserToken() is the only parameter sent, under the key token.
        params.put("token", getUserToken());
        NetCenter.sendVolleyRequest(url, params, new VolleyListener(MemberInfoReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                MemberInfoReturn data = (MemberInfoReturn) object;
                // A non-empty err wins: it is shown as a toast and ret is ignored even if present.
                // With no err, a null ret leaves the previous memberInfo, share fields and views
                // unchanged.
                if (!TextUtils.isEmpty(data.getErr())) {
                    showToast(data.getErr());
                } else {
                    if (data.getRet() != null) {
                        setMemberInfo(data.getRet());
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
                showToast(errorMsg);
            }
        }));
    }

    private void setMemberInfo(MemberInfoReturn.RetBean ret) {
        memberInfo = ret;
        // A null nickname falls back to the username. An empty nickname is not null, so it is
        // shown as is.
        String nickName = ret.getNickname() == null ? ret.getUsername() : ret.getNickname();
        // The attention count is the size of the getGuanzhu() list, e.g. three entries give "3".
        // Fans and visitors are shown as the strings the response holds.
        String _attentionNum = "" + ret.getGuanzhu().size();
        String _fansNum = ret.getFensi();
        String _visitorNum = ret.getFangke();
        // Coins and apprentice counts get a unit suffix, e.g. 120 and 5 become "120个" and "5人".
        String _myCoins = ret.getYaoqing().getJinbi() + "个";
        String _myApprenticeNum = ret.getYaoqing().getTudi_num() + "人";

        tvAttentionNum.setText(_attentionNum);
        tvFansNum.setText(_fansNum);
        tvVisitorNum.setText(_visitorNum);
        tvMyCoins.setText(_myCoins);
        tvMyApprentice.setText(_myApprenticeNum);
        tvNickname.setText(nickName);
        // The avatar comes from ret.getImg() through RequestManager, with default_avatar given as
        // the default resource.
        RequestManager.getInstance().display(ret.getImg(), imgUserIcon, R.drawable.default_avatar);
        // The share fields are set only here, which is why share buttons return early while
        // memberInfo is null. url is a fixed prefix followed by the member id.
        text = "略看头条";
        imageUrl = "http://news.portal.example/public/uploads/images/logo/logo.png";
        url = "http://news.portal.example/index.php/index/m/yaoqing/uid/" + memberInfo.getId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Reloads both config and member info. A null event or a false isRefresh does nothing.
     */
    @Subscribe
    public void onEvent(EventRefreshUserInfo event) {
        if ((event != null) && (event.isRefresh)) {
            LoadGetArticleConfig();
            LoadMemberInfo();
        }
    }

    /**
     * The questionnaire's refresh event reloads member info only, not the article config.
     */
    @Subscribe
    public void onEvent(QuestionnaireSurveyActivity.EventRefreshRwdt event) {
        if ((event != null) && (event.isRefresh)) {
            LoadMemberInfo();
        }
    }

    /**
     * The event type consumed by the first onEvent; only a true isRefresh triggers the reload.
     */
    public static class EventRefreshUserInfo {
        public boolean isRefresh = false;

        public EventRefreshUserInfo(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }
    }

}
