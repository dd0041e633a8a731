/*
 * Drives a step-by-step region picker whose level comes from the "region" and "pregion" extras:
 * with neither it shows provinces, with "region" it shows cities, and with both it shows areas.
 * initView first looks for child regions in the local CustomRegionDao under parentId. If none are
 * stored, getRegionRequest fetches them from getRegionApi(), saves each one with its parent id and
 * reloads from the DAO. Tapping a row at the first two levels goes to onCityItemClick. Tapping a
 * row at the area level, or getting an empty server result, sends the chosen path to
 * modifySuccess.
 */
package cn.lorvitro.library.comm.person;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorvitro.base_demo.bean.Region;
import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.base.BaseSimpleAdapter;
import cn.lorvitro.library.dao.CustomRegionDao;
import cn.lorvitro.library.entitys.RegionsListReturn;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.PixelUtil;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.widget.TitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class PersonSelectListBaseActivity extends BaseObserverActivity {

    private TitleBar mTitleBar;

    private ListView mListView;

    private String title;
    private Region parentRegion;
    /**
     * Kept as a field so the DAO lookup after a network load uses the same key as the first lookup
     * in initView.
     */
    private Region parentPRegion;
    /**
     * Address id of the deepest region passed in, or 0 when no extras arrive; this key selects
     * which children are listed.
     */
    private long parentId;

    private CustomRegionDao regionDao;
    private List<Region> regionsData;

    protected abstract String getRegionApi();

    protected abstract String getModifyProfile();

    protected abstract void onCityItemClick(Region region1, Region region2);

    protected abstract void modifySuccess(String result, long parentId, long parentPId, long region2);

    @Override
    public void initContentView() {
        setContentView(R.layout.act_comm_select_list);
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            parentRegion = (Region) bundle.getSerializable("region");
            parentPRegion= (Region) bundle.getSerializable("pregion");
            title = bundle.getString("title");
        }

        if(parentRegion != null){
            parentId = parentRegion.getAddress_id();
        }
        // Checked after parentRegion so the city-level id overrides the province id when both
        // extras are present.
        if(parentPRegion != null){
            parentId = parentPRegion.getAddress_id();
        }
        regionDao = CustomRegionDao.getInstance();
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mListView = (ListView) findViewById(R.id.lv_regions);
        // A 10dp spacer header takes ListView position 0, so every row's click position is one
        // higher than its index in regionsData.
        View view = new View(context);
        view.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, PixelUtil.dp2px(10)));
        mListView.addHeaderView(view);

        mTitleBar.setTitle(title);
        mTitleBar.setLeftImageView(R.drawable.arrow_title_left);
        mTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        regionsData = regionDao.getAllDataById(parentId);
        // Local data wins; the server is asked only when the DAO has no children stored for
        // parentId.
        if (regionsData == null || regionsData.size() == 0) {
            getRegionRequest(parentId);
        } else {
            initRegionData(regionsData);
        }
    }

    /**
     * 模板具体化的实现
     *
     * @param regionsData
     */
    private void initRegionData(final List<Region> regionsData) {

        RegionAdapter mAdapter = new RegionAdapter(context, regionsData);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the spacer header (position 0) is treated as a tap on the first region;
                // otherwise position 3 maps to regionsData index 2.
                if(position <= 0){
                    position = 1;
                }
                Region region = regionsData.get(position - 1);
                // The extras decide the level: with no parent the tapped region is the first
                // level, with one parent it is the second, and with both it completes the path.
                if (parentRegion == null) {
                    onCityItemClick(region, null);
                } else if (parentPRegion == null) {
                    onCityItemClick(parentRegion, region);
                } else {
                    modifyMyProfileData(parentRegion, parentPRegion, region);
                }
            }
        });

        mAdapter.notifyDataSetChanged();
    }

    /**
     * 修改个人信息
     */
    private void modifyMyProfileData(Region parentRegion, Region parentPRegion, Region region){
        new SharedPreferencePersonUtil(context);
        if (region != null){
            modifySuccess(
                    parentRegion.getName() + " " + parentPRegion.getName() + " " + region.getName(),
                    parentRegion.getAddress_id(),
                    parentPRegion.getAddress_id(),
                    region.getAddress_id()
            );
        }else if (parentPRegion == null){
            modifySuccess(parentRegion.getName(), parentRegion.getAddress_id(), 0, 0);
        }else{
            modifySuccess(
                    parentRegion.getName() + " " + parentPRegion.getName(),
                    parentRegion.getAddress_id(),
                    parentPRegion.getAddress_id(),
                    0
            );
        }
    }

    /**
     * The "type" parameter follows the same level rule as the click handler; "area_id" carries the
     * parent's id for the city and area levels.
     */
    private void getRegionRequest(final long regionId) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("user_id", getPersonUserId());
        if (parentRegion == null) {
            param.put("type", "province");
        } else if (parentPRegion == null) {
            param.put("type", "city");
            param.put("area_id", ""+regionId);
        } else {
            param.put("type", "area");
            param.put("area_id", ""+regionId);
        }
        NetCenter.sendVolleyRequest(getRegionApi(), param, new VolleyListener(RegionsListReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                RegionsListReturn regionsListReturn = (RegionsListReturn) object;

                // A null or empty list means there is no deeper level, so the path chosen so far
                // is reported as final instead of showing an empty list.
                if (regionsListReturn.getData() != null) {
                    regionsData = regionsListReturn.getData();
                    if (regionsData.size() == 0){
                        modifyMyProfileData(parentRegion, parentPRegion, null);
                    }else{
                        // Each region gets the same parent id that parentId holds (0 at the top
                        // level) so that getAllDataById(parentId) finds the rows just stored.
                        for (Region region : regionsData) {
                            if (parentRegion == null) {
                                region.setParent_id(StringUtils.toLong("0"));
                            } else if (parentPRegion == null) {
                                region.setParent_id(parentRegion.getAddress_id());
                            } else {
                                region.setParent_id(parentPRegion.getAddress_id());
                            }
                            regionDao.addData(region);
                        }
                        // The list is reloaded from the DAO instead of taken from the response, so
                        // it always reflects what the local store returns for this parent.
                        initRegionData(regionDao.getAllDataById(parentId));
                    }
                }else{
                    modifyMyProfileData(parentRegion, parentPRegion, null);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // On failure only a toast is shown, and the list stays without an adapter.
                showToast(errorMsg);
            }
        }));
    }

    protected class RegionAdapter extends BaseSimpleAdapter<Region> {

        public RegionAdapter(Context context, List<Region> data) {
            super(context, data);
        }

        @Override
        public int getItemResource(int position) {
            return R.layout.row_region_item;
        }

        @Override
        public View getItemView(int position, View convertView,
                                ViewHolder holder) {
            // The ListView wraps this adapter to account for the header, so position here already
            // indexes data directly.
            Region region = data.get(position);
            TextView cityText = (TextView) holder.getView(R.id.title);
            cityText.setText(region.getName());
            return convertView;
        }
    }

}
