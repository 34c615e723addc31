/*
 * Screen that lists integral description entries handed over by the caller. InitUI sets the title
 * bar and attaches a new adapter to the recycler view. BindView then reads the serialized "list"
 * extra and passes it to that adapter, so it depends on InitUI having created the adapter first.
 */
package com.zalvivan.safetrain.ui.Integral;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.ui.Integral.adapter.IntegralDesciptionAdapter;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IntegralDescriptionActivity extends BaseActivity {

    @BindView(R.id.description_RecyclerView)
    RecyclerView mDescriptionRecyclerView;
    private IntegralDesciptionAdapter mIntegralDesciptionAdapter;
    /**
     * Starts empty and is replaced wholesale by the intent extra in BindView.
     */
    List<HashMap<String,Object>> list = new ArrayList<>();

    @Override
    public void InitUI() {
        initTitle("积分说明", getResources().getDrawable(R.mipmap.back_black)
                ,getResources().getColor(R.color.white)
                ,getResources().getColor(R.color.color_333333));
        mIntegralDesciptionAdapter = new IntegralDesciptionAdapter(this);
        initRecyclerView(null,mDescriptionRecyclerView,mIntegralDesciptionAdapter,false,false,true,0);
    }

    @Override
    public void BindView() {
        if (getIntent() != null && getIntent().getExtras() != null){
            // The cast is unchecked, so a wrong element type only shows up when entries are used;
            // if the key is missing, list becomes null and null is passed to setData.
            list = (List<HashMap<String, Object>>) getIntent().getSerializableExtra("list");
            mIntegralDesciptionAdapter.setData(list);
        }
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.white), Color.WHITE);
        StatusUtil.setSystemStatus(this, false,true);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.integral_description;
    }
}
