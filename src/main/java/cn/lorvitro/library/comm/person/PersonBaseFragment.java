/*
 * Base fragment for a personal-centre page. initView binds the header, order, voucher and menu
 * views. It starts the top bar fully transparent and shows the app's version name. It then wires
 * the click handlers, lets the subclass fill the coupon table, and sets up the header from the
 * login state. onResume fetches the user's counts and name from the subclass's getUserInfo()
 * endpoint, but only while getUserId() is non-empty. Most clicks first check for a non-empty user
 * id and call onLoginClick() when it is empty. The ticket table and the check row skip this check.
 * Subclasses supply the endpoint and the actual navigation for each click.
 */
package cn.lorvitro.library.comm.person;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorvitro.library.BaseApplication;
import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseObserverFragment;
import cn.lorvitro.library.entitys.LoginUserReturn;
import cn.lorvitro.library.entitys.PersonUserInfoReturn;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.RequestManager;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.widget.CustomScrollView;
import cn.lorvitro.library.widget.MyTableView;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心
 */
public abstract class PersonBaseFragment extends BaseObserverFragment implements View.OnClickListener {

    /**
     * Category keys for subclasses; nothing in this class reads them.
     */
    public static final String VOUCHER = "voucher";//购买代金券
    public static final String DISCOUNT = "discount";//领取优惠券
    public static final String PACKAGE = "package ";//分类代表 (套餐与服务券)

    /**
     * These values are the positions passed to onOrderAllListClick and onOrderAllListClickByType,
     * and they match indexes in orderStatus.
     */
    public static final int ALL_ORDER = 0;//全部订单
    public static final int PREPAY_ORDER = 1;//等待付款
    public static final int PRESHIPPING_ORDER = 2;//等待发货
    public static final int PRERECEIVING_ORDER = 3;//等待收货
    public static final int PRECOMMENT_ORDER = 4;//等待评价
    public static final int NOTUSED_ORDER = 5;//未使用

    public CustomScrollView customScrollView;
    public View rootView;
    public LinearLayout topbar_layout;
    public ImageView topbar_avatar_img;
    public TextView topbar_title_tv;
    protected ImageView avatarImage;// 头像
    protected TextView nameTextView;// 姓名
    MyTableView ticketMtv, businessMtv, feedbackMtv, orderMtv,settingMtv;
    LinearLayout llOtherInfo, llMoneyVouchers, llPackageVouchers, llGetOrder;
    TextView myMoneyVouchers, myPackageVouchers, myGetOrder, versionNumber;
    RelativeLayout rlRecommendGoods, isrecommend, memberCenter, rlTreasureRecord, rlShoppingCart, rlCheck;
    TextView personWillPay, personWillPost, personWillGet, personWillComm, personWillUse;
    protected TextView tvCardNum;//会员卡编号
    private PersonUserInfoReturn personUserInfoReturn;
    /**
     * Indexed by the order constants; for example, PREPAY_ORDER (1) gives "PRE-PAY", and ALL_ORDER
     * (0) gives an empty status, meaning no filter.
     */
    public String[] orderStatus = {"", "PRE-PAY", "PRE-SHIPPING", "PRE-RECEIVING", "PRE-COMMENT", "NOT-USED"};

    /**
     * Filled only in the logged-in branch of initLoginInfo, and used there as the avatar source
     * when the stored avatar has no "http".
     */
    private LoginUserReturn.BaseLoginUser loginInfo;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_main_person;
    }

    @Override
    public void initView() {
        rootView = layoutView.findViewById(R.id.main);
        customScrollView = (CustomScrollView) layoutView.findViewById(R.id.customScrollView);
        topbar_layout = (LinearLayout) layoutView.findViewById(R.id.topbar_layout);
        topbar_avatar_img = (ImageView) layoutView.findViewById(R.id.topbar_avatar_img);
        topbar_title_tv = (TextView) layoutView.findViewById(R.id.topbar_title_tv);
        // An alpha of 0 makes the bar's blue background, the white title text and the small avatar
        // all fully invisible at first.
        topbar_layout.setBackgroundColor(Color.argb(0, 58, 135, 213));
        topbar_title_tv.setTextColor(Color.argb(0, 255, 255, 255));
        topbar_avatar_img.setAlpha(0f);
        avatarImage = (ImageView) layoutView.findViewById(R.id.avatar);
        nameTextView = (TextView) layoutView.findViewById(R.id.tv_name);
        ticketMtv = (MyTableView) layoutView.findViewById(R.id.mtv_ticket);
        businessMtv = (MyTableView) layoutView.findViewById(R.id.mtv_business);
        feedbackMtv = (MyTableView) layoutView.findViewById(R.id.mtv_feedback);
        llOtherInfo = (LinearLayout) layoutView.findViewById(R.id.ll_other_info);
        llMoneyVouchers = (LinearLayout) layoutView.findViewById(R.id.ll_money_vouchers);
        llPackageVouchers = (LinearLayout) layoutView.findViewById(R.id.ll_package_vouchers);
        llGetOrder = (LinearLayout) layoutView.findViewById(R.id.ll_get_order);
        myMoneyVouchers = (TextView) layoutView.findViewById(R.id.my_money_vouchers);
        myPackageVouchers = (TextView) layoutView.findViewById(R.id.my_package_vouchers);
        myGetOrder = (TextView) layoutView.findViewById(R.id.my_get_order);
        rlRecommendGoods = (RelativeLayout) layoutView.findViewById(R.id.recommend_goods);
        isrecommend = (RelativeLayout) layoutView.findViewById(R.id.rl_recommed);
        memberCenter = (RelativeLayout) layoutView.findViewById(R.id.member_center);
        rlTreasureRecord = (RelativeLayout) layoutView.findViewById(R.id.rl_treasure_record);
        rlShoppingCart = (RelativeLayout) layoutView.findViewById(R.id.rl_shopping_cart);
        personWillPay = (TextView) layoutView.findViewById(R.id.person_will_pay);
        personWillPost = (TextView) layoutView.findViewById(R.id.person_will_post);
        personWillGet = (TextView) layoutView.findViewById(R.id.person_will_get);
        personWillComm = (TextView) layoutView.findViewById(R.id.person_will_comm);
        personWillUse = (TextView) layoutView.findViewById(R.id.person_will_use);
        versionNumber = (TextView) layoutView.findViewById(R.id.version_number);
        // Forces software rendering for the root view and all its children.
        rootView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        rlCheck = (RelativeLayout) layoutView.findViewById(R.id.rl_check);
        // Reads the version name of this app's own package. If the lookup throws
        // NameNotFoundException, the stack trace is printed and the label keeps its layout text.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo pInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionNumber.setText(pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Listeners are attached before initLoginInfo. In the logged-out case it adds this
        // fragment as a further click listener on the name and avatar.
        initListener();
        initTicketTabView();
        // Runs only once per view creation, so a login made later does not refresh the avatar
        // here. Only onResume's getOrderNum updates the name and counts.
        initLoginInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-out user sends no request, so the counts keep the "0" set by initLoginInfo.
        if (!StringUtils.isNullOrEmpty(getUserId()))
            getOrderNum();
    }

    /**
     * 初始化优惠券
     */
    protected void initTicketTabView() {
    }

    /**
     * 初始化商务tab
     */
    protected void initBusinessTabView() {
        // Positions follow insertion order: 0 is profile and 1 is receive address, as passed to
        // onBusinessClick. commit() is called after all the items are added.
        businessMtv.addBasicItem(R.drawable.new_person_my, getString(R.string.comm_person_profile));
        businessMtv.addBasicItem(R.drawable.new_address, getString(R.string.comm_person_receive_address));
        businessMtv.commit();
    }

    /**
     * 初始化系统设置/关于我们/服务中心tab
     */
    protected void initAboutTabView() {
        // Positions passed to onAboutClick: 0 is system settings, 1 is about us and 2 is service
        // centre.
        feedbackMtv.addBasicItem(R.drawable.new_person_set, getString(R.string.comm_person_system_setting));
        feedbackMtv.addBasicItem(R.drawable.new_person_about, getString(R.string.comm_person_aboutus));
        feedbackMtv.addBasicItem(R.drawable.new_person_feedback, "服务中心");
        feedbackMtv.commit();
    }

    protected void initLoginInfo() {
        if (!StringUtils.isNullOrEmpty(getUserId())) {
            loginInfo = BaseApplication.getInstance().getLoginInfo();
            SharedPreferencePersonUtil sp = new SharedPreferencePersonUtil(context);
            // A stored avatar containing "http" takes priority over the avatar from the login
            // info. Both the large avatar and the top-bar avatar are given default_avatar as the
            // default resource.
            if (sp.getPersonUserAvatar().contains("http")) {
                RequestManager.getInstance().display(sp.getPersonUserAvatar(), avatarImage, R.drawable.default_avatar);
                RequestManager.getInstance().display(sp.getPersonUserAvatar(), topbar_avatar_img, R.drawable.default_avatar);
            } else {
                RequestManager.getInstance().display(loginInfo.getAvatar(), avatarImage, R.drawable.default_avatar);
                RequestManager.getInstance().display(loginInfo.getAvatar(), topbar_avatar_img, R.drawable.default_avatar);
            }
            // Disabled views do not fire clicks, so a logged-in user tapping the name or avatar
            // does not go to login.
            nameTextView.setEnabled(false);
            avatarImage.setEnabled(false);
        } else {

            // Logged-out state: both avatars show the default image, the top-bar title is cleared
            // and the name becomes a login prompt.
            avatarImage.setImageResource(R.drawable.default_avatar);
            topbar_avatar_img.setImageResource(R.drawable.default_avatar);
            topbar_title_tv.setText("");
            nameTextView.setText("点击登录");
            nameTextView.setEnabled(true);
            avatarImage.setEnabled(true);
            // 个人信息项
            nameTextView.setOnClickListener(this);
            avatarImage.setOnClickListener(this);

            // Counts are reset because getOrderNum, which normally fills them, is skipped without
            // a user id.
            myMoneyVouchers.setText("0");
            myPackageVouchers.setText("0");
            myGetOrder.setText("0");
        }
    }

    public void getOrderNum() {
        Map<String, String> params = new HashMap<String, String>();
        // The server is sent only the user id, as form field user_id.
        params.put("user_id", getUserId());
        // A progress indicator is shown here and hidden as the first step of both callbacks, so it
        // is dismissed on success and on failure.
        showProgress("获取信息中");
        NetCenter.sendVolleyRequest(getUserInfo(), params, new VolleyListener(PersonUserInfoReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                // The last successful response is kept in a field; only this callback reads it.
                personUserInfoReturn = (PersonUserInfoReturn) object;
                // The three header counts come from the order part of the reply: voucher, combo
                // and discountNum, in that order.
                myMoneyVouchers.setText(personUserInfoReturn.getData().getOrder().getVoucher());
                myPackageVouchers.setText(personUserInfoReturn.getData().getOrder().getCombo());
                myGetOrder.setText(personUserInfoReturn.getData().getOrder().getDiscountNum());
                nameTextView.setText(personUserInfoReturn.getData().getUser().getUser_name());//设置用户信息
                topbar_title_tv.setText(personUserInfoReturn.getData().getUser().getUser_name());//设置用户信息
                // The recommend row is only ever shown here and never hidden again. Once a reply
                // has is_recomend equal to 1, the row stays visible for this view.
                if (personUserInfoReturn.getData().getUser().getIs_recomend() == 1)
                    isrecommend.setVisibility(View.VISIBLE);
            }


            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
                // The toast joins code and message with a slash; for example, code 404 with "not
                // found" shows "404/not found".
                showToast(errorCode + "/" + errorMsg);
            }
        }));
    }

    @Override
    public void initListener() {
        // Ticket clicks go straight to onTicket without the login check the other handlers use.
        ticketMtv.setClickListener(new MyTableView.ClickListener() {
            @Override
            public void onClick(int position) {
                onTicket(position);
            }
        });

        // The three header boxes pass order-type positions 0, 1 and 2 (ALL_ORDER, PREPAY_ORDER,
        // PRESHIPPING_ORDER) to onOrderAllListClickByType, and the voucher key constants are not
        // used.
        llMoneyVouchers.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isNullOrEmpty(getUserId())) {
                    // 按类型点击订单列表--代金券
                    onOrderAllListClickByType(ALL_ORDER);
                } else {
                    onLoginClick();
                }
            }
        });

        llPackageVouchers.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isNullOrEmpty(getUserId())) {
                    // 按类型点击订单列表--套餐券
                    onOrderAllListClickByType(PREPAY_ORDER);
                } else {
                    onLoginClick();
                }
            }
        });

        llGetOrder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isNullOrEmpty(getUserId())) {
                    // 按类型点击订单列表--优惠券
                    onOrderAllListClickByType(PRESHIPPING_ORDER);
                } else {
                    onLoginClick();
                }
            }
        });

        // The recommend-goods row opens the order list with ALL_ORDER (0), meaning no status
        // filter.
        rlRecommendGoods.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isNullOrEmpty(getUserId())) {
                    // 全部
                    onOrderAllListClick(ALL_ORDER);
                } else {
                    onLoginClick();
                }
            }
        });

        // Each status label passes its matching order constant, from PREPAY_ORDER (1) through
        // NOTUSED_ORDER (5).
        personWillPay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isNullOrEmpty(getUserId())) {
                    // 等待付款
                    onOrderAllListClick(PREPAY_ORDER);
                } else {
                    onLoginClick();
                }
            }
        });

        personWillPost.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isNullOrEmpty(getUserId())) {
                    // 等待发货
                    onOrderAllListClick(PRESHIPPING_ORDER);
                } else {
                    onLoginClick();
                }
            }
        });

        personWillGet.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isNullOrEmpty(getUserId())) {
                    // 等待收货
                    onOrderAllListClick(PRERECEIVING_ORDER);
                } else {
                    onLoginClick();
                }
            }
        });
        personWillComm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isNullOrEmpty(getUserId())) {
                    // 等待评价
                    onOrderAllListClick(PRECOMMENT_ORDER);
                } else {
                    onLoginClick();
                }
            }
        });
        personWillUse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isNullOrEmpty(getUserId())) {
                    // 未使用
                    onOrderAllListClick(NOTUSED_ORDER);
                } else {
                    onLoginClick();
                }
            }
        });

        businessMtv.setClickListener(new MyTableView.ClickListener() {
            @Override
            public void onClick(int position) {
                if (!StringUtils.isNullOrEmpty(getUserId())) {
                    onBusinessClick(position);
                } else {
                    onLoginClick();
                }
            }
        });
        // The recommend row and the member-centre row share onRecommend, told apart by 0 and 1.
        isrecommend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isNullOrEmpty(getUserId())) {
                    onRecommend(0);
                } else {
                    onLoginClick();
                }
            }
        });
        memberCenter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isNullOrEmpty(getUserId())) {
                    onRecommend(1);
                } else {
                    onLoginClick();
                }
            }
        });

        feedbackMtv.setClickListener(new MyTableView.ClickListener() {
            @Override
            public void onClick(int position) {
                if (!StringUtils.isNullOrEmpty(getUserId())) {
                    onAboutClick(position);
                } else {
                    onLoginClick();
                }
            }
        });
        // The check row calls onCheckClick whether or not a user is logged in; by default
        // onCheckClick does nothing.
        rlCheck.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckClick();
            }
        });
        rlTreasureRecord.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isNullOrEmpty(getUserId())) {
                    onTreasureRecord();
                } else {
                    onLoginClick();
                }
            }
        });
        rlShoppingCart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isNullOrEmpty(getUserId())) {
                    onShoppingCart();
                } else {
                    onLoginClick();
                }
            }
        });
    }

    /**
     * The fragment is registered as a listener only on the name and avatar, and only in the
     * logged-out branch of initLoginInfo, so every click here means "log in".
     */
    @Override
    public void onClick(View v) {
        onLoginClick();
    }

    /**
     * 获取个人中心数据的api
     */
    protected abstract String getUserInfo();

    /**
     * 按类型点击订单列表
     */
    protected void onOrderAllListClickByType(int position) {
    }

    /**
     * 点击进入各种订单
     */
    protected void onOrderAllListClick(int position) {
    }

    /**
     * 业务tab点击
     *
     * @param position
     */
    protected void onBusinessClick(int position) {
    }

    /**
     * 优惠券的点击
     *
     * @param position
     */
    protected abstract void onTicket(int position);

    /**
     * 推荐新用户的点击
     *
     * @param position 0=为百研达人，1=为会员中心
     */
    protected abstract void onRecommend(int position);

    /**
     * 我的购物车的点击
     */
    protected abstract void onShoppingCart();

    /**
     * 我的夺宝记录的点击
     */
    protected abstract void onTreasureRecord();

    /**
     * 关于的各项点击
     *
     * @param position
     */
    protected abstract void onAboutClick(int position);

    /**
     * 用户未登录的点击
     */
    protected abstract void onLoginClick();

    /**
     * 查看更新的点击
     */
    protected void onCheckClick() {
    }


    /**
     * 获取优惠券的点击
     */
    protected abstract void onVoucherClick(int tag);
}
