/*
 * Shows one article. It reads the list item passed in the launching intent, fetches the full
 * article and its comments from the server, and renders the title, author, tags and counts, plus
 * either an HTML body or a video player depending on the item's channel. initView wires the
 * adapters and layout measures, then fires the detail, comment-list and reading-award requests,
 * and their callbacks fill the views. Likes, dislikes, favorites and follows each post to the
 * server and, on success, re-fetch the detail so setBaseInfo redraws the state icons; the
 * contentShown flag keeps the body and video from loading again. The pingId fields are shared
 * between the reply callback, the hint-bar click and the send request to decide which comment a
 * new comment answers.
 */
package com.lanrelia.news.luekantoutiao.ui.article;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvitro.library.base.BaseActivity;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.RequestManager;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.PixelUtil;
import cn.lorvitro.library.widget.TitleBar;

import com.check.ox.sdk.LionListener;
import com.check.ox.sdk.LionStreamerView;
import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.adapter.ArticleTagAdapter;
import com.lanrelia.news.luekantoutiao.adapter.CommentContentAdapter;
import com.lanrelia.news.luekantoutiao.adapter.yaoqing.AwardReturn;
import com.lanrelia.news.luekantoutiao.entity.ArticleListsLimitReturn;
import com.lanrelia.news.luekantoutiao.entity.article.ArticleCommentListReturn;
import com.lanrelia.news.luekantoutiao.entity.article.ArticleDetailReturn;
import com.lanrelia.news.luekantoutiao.entity.login.RetReturn;
import com.lanrelia.news.luekantoutiao.interfaces.CommentOperateInterfaces;
import com.lanrelia.news.luekantoutiao.ui.questionnaire.QuestionnaireSurveyActivity;
import com.lanrelia.news.luekantoutiao.utils.ShareManager;
import com.lanrelia.news.luekantoutiao.widget.CircleImageView;
import com.lanrelia.news.luekantoutiao.widget.CustomListView;
import com.lanrelia.news.luekantoutiao.widget.NoScrollWebView;
import com.lanrelia.news.luekantoutiao.widget.TagView.FlowTagLayout;
import com.zhangqie.zqvideolibrary.ZQVideoPlayerStandard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements CommentOperateInterfaces because the comment adapter is built with this activity as
 * its listener, so row taps come back here as onOperateZanItem and onOperateHuiFuItem with the row
 * position.
 */
public class ArticleDetailActivity extends BaseActivity implements CommentOperateInterfaces {
    public static final String ARTICLE_ID = "article_id";
    /**
     * Intent extra key under which callers must put a Serializable
     * ArticleListsLimitReturn.DataBean. initView casts the extra without a type check, so any
     * other type throws ClassCastException.
     */
    public static final String ARTICLE_BEAN = "article_bean";
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.ll_header_title)
    LinearLayout llHeaderTitle;
    @BindView(R.id.webv_article_content)
    NoScrollWebView webvArticleContent;
    @BindView(R.id.zqvideo)
    ZQVideoPlayerStandard zqvideo;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.ll_video_back)
    LinearLayout llVideoBack;
    @BindView(R.id.img_video_top_share_icon)
    ImageView imgVideoTopShareIcon;
    @BindView(R.id.img_video_top_collect_icon)
    ImageView imgVideoTopCollectIcon;
    @BindView(R.id.ll_normal_back)
    LinearLayout llNormalBack;
    @BindView(R.id.img_normal_top_share_icon)
    ImageView imgNormalTopShareIcon;
    @BindView(R.id.img_normal_top_collect_icon)
    ImageView imgNormalTopCollectIcon;
    @BindView(R.id.ll_normal_top)
    LinearLayout llNormalTop;
    @BindView(R.id.ll_bottom_share)
    LinearLayout llBottomShare;
    @BindView(R.id.ll_bottom_collect)
    LinearLayout llBottomCollect;
    @BindView(R.id.ll_bottom_comment)
    LinearLayout llBottomComment;
    @BindView(R.id.ll_bottom_right)
    LinearLayout llBottomRight;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_article_title)
    TextView tvArticleTitle;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_source_name)
    TextView tvSourceName;
    @BindView(R.id.img_source)
    CircleImageView imgSource;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.flow_tag)
    FlowTagLayout flowTag;
    @BindView(R.id.img_unlike)
    ImageView imgUnlike;
    @BindView(R.id.tv_unlike)
    TextView tvUnlike;
    @BindView(R.id.ll_unlike)
    LinearLayout llUnlike;
    @BindView(R.id.img_zan)
    ImageView imgZan;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.ll_zan)
    LinearLayout llZan;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.lv_comment_content)
    CustomListView lvCommentContent;
    @BindView(R.id.ll_ad_view)
    LinearLayout llAdView;
    @BindView(R.id.ll_article_detail)
    LinearLayout llArticleDetail;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_bottom_comment_num)
    TextView tvBottomCommentNum;
    @BindView(R.id.edit_comment_content)
    EditText editCommentContent;
    @BindView(R.id.tv_to_send_comment)
    TextView tvToSendComment;
    @BindView(R.id.rl_input_comment_content)
    RelativeLayout rlInputCommentContent;
    @BindView(R.id.ll_input_comment_view)
    LinearLayout llInputCommentView;
    @BindView(R.id.ll_hint_input_comment)
    LinearLayout llHintInputComment;
    /**
     * Banner ad view. initTMBrAd attaches a listener and starts loading it, and onDestroy releases
     * it.
     */
    @BindView(R.id.TMBrView)
    LionStreamerView mTMBrAdView;

    private CommentContentAdapter commentContentAdapter;
    /**
     * Screen size in pixels, read once in initView. Only the width feeds the input-bar expansion.
     */
    int screenWidth;
    int screenHeight;
    /**
     * Width in pixels of the comment input container as laid out, read once in initView. The
     * expand animation grows the container from this value.
     */
    private int searchBarOriginLen;
    /**
     * Extra pixels added to the input container when it expands: the screen width minus the
     * original width minus a 15dp margin.
     */
    private int expandLen;
    private ArticleTagAdapter mTagAdapter;


    /**
     * Latest detail response, or null until the first one arrives. Every successful like, favorite
     * or follow replaces it through LoadDetailData.
     */
    ArticleDetailReturn detailReturn;
    /**
     * Becomes true the first time setBaseInfo loads the body, so later detail refreshes leave the
     * WebView and the video player alone.
     */
    boolean contentShown;

    /**
     * Article id taken from the intent item. The detail, comment, favorite, like and comment-post
     * requests all send it, and the share link is built from it.
     */
    String id = "";
    /**
     * Channel value of the intent item. "3" and "4" select the video layout and start playback,
     * and any other value shows the normal top bar.
     */
    String myChannel="";
    String sourceName="";
    ArticleListsLimitReturn.DataBean articleBean;

    /**
     * Id of the comment being replied to, or empty for a top-level comment. onOperateHuiFuItem
     * sets it, while the hint-bar click and a successful send clear it, and LoadSendComment sends
     * it as is.
     */
    String pingId = "";
    /**
     * Sent with every new comment next to pingId. The code here only ever assigns it an empty
     * string.
     */
    String pingId2 = "";
    /**
     * Follow flag copied from each detail response. "1" means the author is already followed,
     * which shows the followed label and makes the follow button do nothing.
     */
    String isUserGz = "";
    /**
     * Author uid from the detail response that the follow request sends. It stays empty until the
     * first detail response has been handled.
     */
    String gz_uid = "";

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_article_detail);
    }

    @Override
    public void initView() {
        // The intent must carry the item under ARTICLE_BEAN. Its id, channel and source are copied
        // into fields before any view or request uses them.
        articleBean= (ArticleListsLimitReturn.DataBean) getIntent().getSerializableExtra(ARTICLE_BEAN);
        id=articleBean.getId();
        myChannel=articleBean.getMychannel();
        sourceName=articleBean.getSource();

        // Only one of the two top bars is visible at a time. The video header replaces the normal
        // back, share and collect bar for video channels.
        if(myChannel.equals("3")||myChannel.equals("4")) {
            llNormalTop.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
        }else {
            llNormalTop.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
        }

        titleBar.setTitle(sourceName);
        titleBar.setLeftImageView(R.mipmap.back_black_icon);
        tvHeaderTitle.setText(sourceName);


        flowTag.setTagCheckedMode(0);
        mTagAdapter = new ArticleTagAdapter(this);
        flowTag.setAdapter(mTagAdapter);


        // The adapter gets this activity twice: once as the context and once as the
        // CommentOperateInterfaces callback for like and reply taps on rows.
        commentContentAdapter = new CommentContentAdapter(this, this);
        lvCommentContent.setAdapter(commentContentAdapter);

        // Screen width is needed before expandLen can be computed just below.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // 得到屏幕的宽度
        screenWidth = wm.getDefaultDisplay().getWidth();
        // 得到屏幕的高度
        screenHeight = wm.getDefaultDisplay().getHeight();

        // 评论输入框展开时增加的宽度
        ViewGroup.LayoutParams llp = llInputCommentView.getLayoutParams();
        // The arithmetic assumes the layout gives the container a fixed pixel width, since
        // MATCH_PARENT and WRAP_CONTENT are negative constants and would skew expandLen.
        searchBarOriginLen = llp.width;
        // Example: on a 1080 px screen with a 400 px container and a 15dp margin of 45 px (density
        // 3), expandLen = 1080 − 400 − 45 = 635, so the expanded bar is 1035 px wide.
        expandLen = screenWidth - searchBarOriginLen - PixelUtil.dp2px(15);

        // The bar starts collapsed, with the hint shown and the editor hidden. expandSearchBar
        // tests the hint's visibility to decide whether to expand, so this starting state is
        // required.
        llHintInputComment.setVisibility(View.VISIBLE);
        rlInputCommentContent.setVisibility(View.GONE);



        // The detail and comment requests read the id field, which must already be set above. None
        // of these calls depends on another's response.
        initTMBrAd();
        LoadDetailData(id);
        LoadComment();
        // Asks the server to grant the reading award for opening an article.
        LoadAward("read_article");
    }
    /**
     * Every listener callback only logs, so ad failures or clicks have no effect on the page.
     */
    private void initTMBrAd() {
        mTMBrAdView.setAdListener(new LionListener() {
            @Override
            public void onReceiveAd() {
                Log.d("========",  "onReceiveAd");
            }
            @Override
            public void onFailedToReceiveAd() {
                Log.d("========",  "onFailedToReceiveAd");
            }
            @Override
            public void onLoadFailed() {
                Log.d("========",  "onLoadFailed");
            }
            @Override
            public void onCloseClick() {
                Log.d("========",  "onCloseClick");
            }
            @Override
            public void onAdClick() {
                Log.d("========",  "onClick");
            }
            @Override
            public void onAdExposure() {
                Log.d("========", "onAdExposure");
            }
        });
        //加载广告位
        mTMBrAdView.loadAd(262637);
    }
    /**
     * Releases the ad view before the base class tears the activity down. The null check covers a
     * view that was never bound.
     */
    @Override
    protected void onDestroy() {
        // 释放广告资源
        if (mTMBrAdView != null) {
            mTMBrAdView.destroy();
        }
        super.onDestroy();
    }



    private int searchBarExpandThreshold;

    private boolean searchBarExpanded = false;

    /**
     * Opens the comment editor. Only the first open, while the hint is visible, swaps the views
     * and runs the width animation. Later calls, such as a second reply tap, only re-enable and
     * refocus the field.
     */
    private void expandSearchBar() {
        if (llHintInputComment.getVisibility() == View.VISIBLE) {
            llHintInputComment.setVisibility(View.GONE);
            // The right-hand bottom buttons are hidden so the widening input has room to grow
            // into.
            llBottomRight.setVisibility(View.GONE);
            rlInputCommentContent.setVisibility(View.VISIBLE);
            // A custom Animation that changes the real layout width on each frame rather than a
            // drawing transform. The final frame sets the full width, so the bar stays expanded
            // after the animation ends.
            Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    ViewGroup.LayoutParams llp = llInputCommentView.getLayoutParams();
                    // Example: with searchBarOriginLen 400 and expandLen 635, interpolatedTime 0.5
                    // gives 400 + 317 = 717 px, and 1.0 gives 1035 px.
                    llp.width = searchBarOriginLen + (int)(expandLen * interpolatedTime);
                    llInputCommentView.setLayoutParams(llp);
                }
            };
            animation.setDuration(600);
            llInputCommentView.startAnimation(animation);
        }

        // Focusable-in-touch-mode must be set before requestFocus, because in touch mode a view
        // that is not focusable in touch mode refuses focus.
        editCommentContent.setEnabled(true);
        editCommentContent.setFocusable(true);
        editCommentContent.setFocusableInTouchMode(true);
        editCommentContent.requestFocus();
    }



    /**
     * Three back controls (title bar, video header, normal header) all just finish the activity,
     * because only one header is shown per channel.
     */
    @Override
    public void initListener() {
        titleBar.setLeftClick(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });

        llVideoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llNormalBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Sends a follow request only when the author is not yet followed. Once isUserGz is "1",
        // taps are ignored.
        tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isUserGz.equals("1")){
                    LoadAttention();
                }

            }
        });


        // Like and dislike share one endpoint, told apart by the type value: "1" from the like
        // button, "2" from the dislike button.
        llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadSetMemberZancai("1");
            }
        });

        llUnlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadSetMemberZancai("2");
            }
        });

        llBottomComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The bottom bar and both top bars each have a favorite button, and all three send the
        // same request.
        llBottomCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadSetFavoriteAdd();
            }
        });
        imgNormalTopCollectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadSetFavoriteAdd();
            }
        });
        imgVideoTopCollectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadSetFavoriteAdd();
            }
        });

        // The bottom share button and both top share icons open the same share popup.
        llBottomShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShareArticle();
            }
        });
        imgNormalTopShareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShareArticle();
            }
        });
        imgVideoTopShareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShareArticle();
            }
        });


        // Tapping the hint starts a top-level comment: it clears any reply target and restores the
        // plain hint before expanding the editor.
        llHintInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pingId="";
                pingId2="";
                editCommentContent.setText("");
                editCommentContent.setHint("请输入…");
                expandSearchBar();
            }
        });

        // TextUtils.isEmpty catches only an empty string, so whitespace-only text is still sent.
        tvToSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String _contentStr = editCommentContent.getText().toString();
                if (TextUtils.isEmpty(_contentStr)) {
                    showToast("请输入评价");
                } else {
                    LoadSendComment(_contentStr);
                }
            }
        });


    }



    /**
     * Builds the share popup from the article title, a fixed logo image and a page address made of
     * a fixed prefix, the article id and ".html". The popup is anchored to llArticleDetail.
     */
    private void toShareArticle() {
        String text;
        // The detail may not have arrived yet when the user taps share, so a fixed app title
        // stands in for the article title.
        if (detailReturn==null) {
            text = "略看头条";
        }else {
            text=detailReturn.getTitle();
        }
        String imageUrl = "http://news.example/public/uploads/images/logo/logo.png";
        String url = "http://news.example/index.php/m/a/" + id + ".html";
        ShareManager shareManager = ShareManager.getInstance(this);
        shareManager.showSharePopwin(text, imageUrl, url, llArticleDetail, "share_article");

    }


    /**
     * Requests an award of the given type. Only error_code 0 triggers the EventBus post, and any
     * other code or a network error is silently ignored.
     */
    private void LoadAward(String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", getUserToken());
        params.put("type", type);
        showProgress("");
        NetCenter.sendRequestWithEncode("https://news.example/index.php/api/yaoqing/award/", params, new VolleyListener(AwardReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object response) {
                hideProgress();
                AwardReturn data = (AwardReturn) response;
                if (data.getError_code() == 0) {
                    // Posts a refresh event with isRefresh set to true, so whichever subscribers
                    // listen for EventRefreshRwdt can reload after the award.
                    QuestionnaireSurveyActivity.EventRefreshRwdt eventRefreshRwdt = new QuestionnaireSurveyActivity.EventRefreshRwdt();
                    eventRefreshRwdt.isRefresh = true;
                    EventBus.getDefault().post(eventRefreshRwdt);
                }


            }

            @Override
            public void onError(int code, String msg) {
                hideProgress();
            }
        }));
    }


    /**
     * Fetches the full article and hands it to setBaseInfo. It runs at start-up and again after
     * each successful like, favorite or follow, so the state icons come from the server.
     */
    private void LoadDetailData(String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("token", getUserToken());
        // The same clock reading is sent twice: realTime in milliseconds and timestamp in whole
        // seconds. For example, 1234567890123 ms gives realTime "1234567890123" and timestamp
        // "1234567890".
        Long timeStamp = System.currentTimeMillis();
        String timeStampStr = String.valueOf(timeStamp / 1000);
        params.put("realTime", "" + timeStamp + "");
        params.put("timestamp", timeStampStr + "");
        showProgress("");
        NetCenter.sendRequestWithEncode("https://news.example/index.php/api/article/view/", params, new VolleyListener(ArticleDetailReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object response) {
                hideProgress();
                // Replaces any earlier response before redrawing, so toShareArticle and the follow
                // button read the newest title and flags.
                detailReturn = (ArticleDetailReturn) response;
                setBaseInfo();
            }

            @Override
            public void onError(int code, String msg) {
                hideProgress();
                showToast(msg);
            }
        }));
    }

    /**
     * Reloads the whole comment list for the article. A non-empty err field is shown as a toast
     * and the list is left unchanged, otherwise the adapter's data is replaced.
     */
    private void LoadComment() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", getUserToken());
        params.put("aid", id);
        Long timeStamp = System.currentTimeMillis();
        String timeStampStr = String.valueOf(timeStamp / 1000);
        params.put("realTime", "" + timeStamp + "");
        params.put("timestamp", timeStampStr + "");

        showProgress("");

        NetCenter.sendVolleyRequest("https://news.example/index.php/api/article/pingList/", params, new VolleyListener(ArticleCommentListReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object response) {
                hideProgress();
                ArticleCommentListReturn data = (ArticleCommentListReturn) response;
                if (!TextUtils.isEmpty(data.getErr())) {
                    showToast(data.getErr());
                } else {
                    commentContentAdapter.setAllData(data.getData());
                }

            }

            @Override
            public void onError(int code, String msg) {
                hideProgress();
            }
        }));

    }


    /**
     * Copies the detail response into the views. Counts and user flags are redrawn on every call,
     * while the body and video load only once.
     */
    private void setBaseInfo() {
        String _title = detailReturn.getTitle();
        String _sourceName = detailReturn.getSource();
        String _sourceImg = detailReturn.getUserImg();
        String _createTime = detailReturn.getCreate_time();
        String _zanNum = detailReturn.getZan();
        String _unlikeNum = detailReturn.getCai();
        String _commentNum = detailReturn.getPingNum();
        String _keywordStr = detailReturn.getKeywords();
        gz_uid = detailReturn.getUserUid();

        // An empty or null keyword string yields an empty tag list, so tags from an earlier
        // response are cleared.
        if (TextUtils.isEmpty(_keywordStr)) {
            mTagAdapter.setmDataList(new ArrayList<String>());
        } else {
            // Comma-separated keywords become tags. For example, "sport,football" gives two tags,
            // and String.split drops trailing empties, so "a,b," also gives two.
            ArrayList<String> keywords = new ArrayList<String>(Arrays.asList(_keywordStr.split(",")));
            mTagAdapter.setmDataList(keywords);
        }

        String _isZan = detailReturn.getUserZan();
        String _isSc = detailReturn.getUserShoucang();
        isUserGz = detailReturn.getUserGuanzhu();

        tvArticleTitle.setText(_title);
        tvCreateTime.setText(_createTime);
        tvSourceName.setText(_sourceName);
        tvCommentNum.setText(_commentNum);
        tvBottomCommentNum.setText(_commentNum);
        // The bottom badge is hidden when the count is empty or exactly "0". The count beside the
        // comment list is still set either way.
        if (TextUtils.isEmpty(_commentNum) || _commentNum.equals("0")) {
            tvBottomCommentNum.setVisibility(View.GONE);
        } else {
            tvBottomCommentNum.setVisibility(View.VISIBLE);
        }
        tvUnlike.setText(_unlikeNum);
        tvZan.setText(_zanNum);
        // A user flag of "1" selects the highlighted like icon and any other value the normal one.
        // The same rule applies to the favorite and follow flags below.
        if (_isZan.equals("1")) {
            imgZan.setImageResource(R.mipmap.article_detail_zan_selected_icon);
        } else {
            imgZan.setImageResource(R.mipmap.article_detail_zan_normal_icon);
        }

        if (_isSc.equals("1")) {
            // The favorite state is drawn in three places, the bottom button and both top icons,
            // and the two top icons use different unselected images for the light and dark
            // headers.
            tvCollect.setBackgroundResource(R.mipmap.article_detail_bottom_collect_selected_icon);
            imgNormalTopCollectIcon.setImageResource(R.mipmap.article_detail_top_collect_selected_icon);
            imgVideoTopCollectIcon.setImageResource(R.mipmap.article_detail_top_collect_selected_icon);
        } else {
            tvCollect.setBackgroundResource(R.mipmap.article_detail_bottom_collect_icon);
            imgNormalTopCollectIcon.setImageResource(R.mipmap.article_detail_top_collect_black_icon);
            imgVideoTopCollectIcon.setImageResource(R.mipmap.article_detail_top_collect_white_icon);
        }

        if (isUserGz.equals("1")) {
            tvAttention.setText("已关注");
        } else {
            tvAttention.setText("关注");
        }

        // Loads the author avatar into the circular view, with a default image used as the
        // placeholder.
        RequestManager.getInstance().display(_sourceImg, imgSource, R.mipmap.home_list_default_s_bg);


        // 点赞、收藏、关注后重取的详情只更新上面的状态：正文和视频不重新加载
        if (contentShown) {
            return;
        }
        // The flag is set before loading, so any detail refresh that arrives afterward returns
        // early above.
        contentShown = true;
        String html = detailReturn.getContent();
        // The HTML is loaded as inline data with a fixed base URL, which gives relative links
        // inside the content a base to resolve against.
        webvArticleContent.loadDataWithBaseURL("x-data://base", html, "text/html", "UTF-8", null);

        // Uses the same channel test as initView, so the player that was made visible there is the
        // one that gets a source and starts.
        if(myChannel.equals("3")||myChannel.equals("4")) {
            zqvideo.setUp(detailReturn.getVideo(),1,detailReturn.getTitle());
            zqvideo.startVideo();
        }
    }



    /**
     * Sends only the token and article id with no desired state. The favorite icons are redrawn
     * from the re-fetched detail rather than flipped locally.
     */
    private void LoadSetFavoriteAdd() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", getUserToken());
        params.put("aid", id);

        showProgress("");

        NetCenter.sendVolleyRequest("https://news.example/index.php/api/member/favoriteAdd/", params, new VolleyListener(RetReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object response) {
                hideProgress();
                RetReturn data = (RetReturn) response;
                if (!TextUtils.isEmpty(data.getErr())) {
                    showToast(data.getErr());
                } else if (!TextUtils.isEmpty(data.getRet())) {
                    showToast(data.getRet());
                    LoadDetailData(id);
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideProgress();
            }
        }));
    }

    /**
     * Sends a like or dislike, chosen by type. On success it re-fetches the detail without a
     * toast, and the new counts and icon come from that response.
     */
    private void LoadSetMemberZancai(String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", getUserToken());
        params.put("aid", id);
        params.put("type", type);

        showProgress("");

        NetCenter.sendVolleyRequest("https://news.example/index.php/api/member/zancai/", params, new VolleyListener(RetReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object response) {
                hideProgress();
                RetReturn data = (RetReturn) response;
                if (!TextUtils.isEmpty(data.getErr())) {
                    showToast(data.getErr());
                } else if (!TextUtils.isEmpty(data.getRet())) {
                    LoadDetailData(id);
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideProgress();
            }
        }));
    }

    /**
     * Likes one comment by its id. On success it reloads the whole comment list instead of the
     * article detail, because the change belongs to a comment row.
     */
    private void LoadSetPingZan(String pingId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", getUserToken());
        params.put("aid", id);
        params.put("pingId", pingId);

        showProgress("");

        NetCenter.sendVolleyRequest("https://news.example/index.php/api/member/pingZan/", params, new VolleyListener(RetReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object response) {
                hideProgress();
                RetReturn data = (RetReturn) response;
                if (!TextUtils.isEmpty(data.getErr())) {
                    showToast(data.getErr());
                } else if (!TextUtils.isEmpty(data.getRet())) {
                    LoadComment();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideProgress();
            }
        }));
    }

    /**
     * Posts a comment. An empty pingId makes it a top-level comment, while a value set by
     * onOperateHuiFuItem makes it a reply. Both timestamps are sent as in LoadDetailData.
     */
    private void LoadSendComment(String content) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", getUserToken());
        params.put("aid", id);
        params.put("content", content);
        params.put("pingId", pingId);
        params.put("pingId2", pingId2);
        Long timeStamp = System.currentTimeMillis();
        String timeStampStr = String.valueOf(timeStamp / 1000);
        params.put("realTime", "" + timeStamp + "");
        params.put("timestamp", timeStampStr + "");

        showProgress("");

        NetCenter.sendRequestWithEncode("https://news.example/index.php/api/member/ping/", params, new VolleyListener(RetReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object response) {
                hideProgress();
                RetReturn data = (RetReturn) response;
                if (!TextUtils.isEmpty(data.getErr())) {
                    showToast(data.getErr());
                } else if (!TextUtils.isEmpty(data.getRet())) {
                    // After a successful send, the reply target and the text are reset so the next
                    // send is top-level unless the user picks another reply, and the list is
                    // reloaded to show the new comment.
                    pingId = "";
                    pingId2 = "";
                    editCommentContent.setText("");
                    editCommentContent.setHint("请输入…");
                    LoadComment();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideProgress();
            }
        }));
    }


    /**
     * Follows the article's author using gz_uid from the last detail response. On success it shows
     * the server message and re-fetches the detail, which flips isUserGz and the label.
     */
    private void LoadAttention() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", getUserToken());
        params.put("gz_uid", gz_uid);

        showProgress("");

        NetCenter.sendVolleyRequest("https://news.example/index.php/api/member/guanzhu/", params, new VolleyListener(RetReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object response) {
                hideProgress();
                RetReturn data = (RetReturn) response;
                if (!TextUtils.isEmpty(data.getErr())) {
                    showToast(data.getErr());
                } else if (!TextUtils.isEmpty(data.getRet())) {
                    showToast(data.getRet());
                    LoadDetailData(id);
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideProgress();
            }
        }));
    }

    private void LoadCancelAttention() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", getUserToken());
        params.put("gz_uid", gz_uid);

        showProgress("");

        NetCenter.sendVolleyRequest("https://news.example/index.php/api/member/guanzhuDel/", params, new VolleyListener(RetReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object response) {
                hideProgress();
                RetReturn data = (RetReturn) response;
                if (!TextUtils.isEmpty(data.getErr())) {
                    showToast(data.getErr());
                } else if (!TextUtils.isEmpty(data.getRet())) {
                    showToast(data.getRet());
                    LoadDetailData(id);
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideProgress();
            }
        }));
    }

    /**
     * The position indexes the adapter's current data list. The local pingId shadows the field, so
     * liking a comment leaves any reply target unchanged.
     */
    @Override
    public void onOperateZanItem(int position) {
        String pingId = commentContentAdapter.getAllData().get(position).getId();
        LoadSetPingZan(pingId);
    }

    /**
     * Makes the tapped comment the reply target and puts the author's name in the hint.
     * expandSearchBar then opens the editor or, if it is already open, just refocuses it.
     */
    @Override
    public void onOperateHuiFuItem(int position) {
        pingId = commentContentAdapter.getAllData().get(position).getId();
        String _nameStr = commentContentAdapter.getAllData().get(position).getUsername();
        pingId2 = "";
        editCommentContent.setText("");
        editCommentContent.setHint("回复  " + _nameStr + ":");
        expandSearchBar();
    }
}
