/*
 * Shows every article category in a four-column grid and reports the chosen one back to whoever is
 * listening. Categories come from a model passed in the intent or, when none is passed, from a
 * network request. Tapping a cell marks it selected, posts an EventRefreshArticleType carrying the
 * tapped position on the default EventBus, and closes the screen. initListener depends on the
 * adapter created in initView, so it has to run after initView.
 */
package com.lanrelia.news.luekantoutiao.ui.article;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.lorvitro.library.base.BaseActivity;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.PixelUtil;
import cn.lorvitro.library.widget.TitleBar;

import com.lanrelia.news.luekantoutiao.R;
import com.lanrelia.news.luekantoutiao.adapter.AllTypeRvGvAdapter;
import com.lanrelia.news.luekantoutiao.entity.GetTypeIdArticleListModel;
import com.lanrelia.news.luekantoutiao.utils.GridSpacingItemDecoration;

import org.greenrobot.eventbus.EventBus;

/**
 * 资讯分类
 */
public class ArticleTypeActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_all_type)
    RecyclerView rvAllType;

    private AllTypeRvGvAdapter mRvAdapter;

    /**
     * Filled either from the intent extra or from the network response. It stays null if the
     * request fails.
     */
    GetTypeIdArticleListModel articleAllTypeModel;
    /**
     * -1 means no cell is highlighted. It is used only when the model arrives through the intent.
     */
    int selectedPos = -1;

    public static final String ARTICLE_ALL_TYPE_MODEL = "article_all_type_model";
    public static final String ARTICLE_ALL_TYPE_POS = "article_all_type_pos";

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_article_type);
    }

    @Override
    public void initView() {
        titleBar.setLeftImageView(R.mipmap.back_black_icon);
        titleBar.setTitle("全部频道");

        articleAllTypeModel = (GetTypeIdArticleListModel) getIntent().getSerializableExtra(ARTICLE_ALL_TYPE_MODEL);
        // When the extra is absent, the default of -1 leaves every cell unselected.
        selectedPos = getIntent().getIntExtra(ARTICLE_ALL_TYPE_POS, -1);

        // The decoration's span count of 4 must equal the grid manager's span count. If they
        // differ, the edge spacing is computed for the wrong columns. The spacing is 12dp
        // converted to pixels for this screen.
        rvAllType.addItemDecoration(new GridSpacingItemDecoration(4, PixelUtil.dp2px(12.0F, this), true));

        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rvAllType.setLayoutManager(manager);

        mRvAdapter = new AllTypeRvGvAdapter(ArticleTypeActivity.this);
        rvAllType.setAdapter(mRvAdapter);

        // The network request runs only when no model was handed over. A passed model is shown at
        // once, with its selection.
        if (articleAllTypeModel == null) {
            LoadArticleType();
        } else {
            mRvAdapter.setAllData(articleAllTypeModel.getData(), selectedPos);
        }
    }

    @Override
    public void initListener() {
        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mRvAdapter.setOnItemClickLitener(new AllTypeRvGvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position posted is the adapter position, so listeners must read it against
                // the same category order.
                mRvAdapter.setSelectedIndex(position);
                EventRefreshArticleType eventRefreshType = new EventRefreshArticleType(position);
                EventBus.getDefault().post(eventRefreshType);
                finish();
            }
        });
    }

    /**
     * 查询资讯分类
     */
    private void LoadArticleType() {
        showProgress("");
        // The response is parsed into the same model class that the intent can carry.
        NetCenter.sendRequest("http://api.example/index.php/api/article/typeid_article/", new VolleyListener(GetTypeIdArticleListModel.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();

                articleAllTypeModel = (GetTypeIdArticleListModel) object;
                // Passes -1 rather than selectedPos, so a fetched list never shows a highlighted
                // cell.
                mRvAdapter.setAllData(articleAllTypeModel.getData(), -1);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The progress indicator is hidden on both paths. On error the grid stays empty
                // and only a toast shows the message.
                hideProgress();
                showToast(errorMsg);
            }
        }));
    }

    /**
     * 刷新资讯分类
     */
    public static class EventRefreshArticleType {
        /**
         * The -1 initializer is always overwritten by the constructor, which is the only way to
         * build this event.
         */
        public int position = -1;

        public EventRefreshArticleType(int position) {
            this.position = position;
        }
    }
}
