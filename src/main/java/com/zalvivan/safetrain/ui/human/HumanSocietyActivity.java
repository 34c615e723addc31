/*
 * Shows exam categories as tiles in two-column grids and opens HumanSocietyExamActivity for the
 * tapped one, passing its name and type id. The boolean intent extra "isHuman" picks the mode.
 * When true, the screen shows one grid of three categories and hides the special-work section;
 * otherwise it shows two management categories plus a second grid of ten special-work categories.
 * InitUI reads the flag and prepares the grids, and BindView then fills them, so InitUI has to run
 * first or BindView sees the default false.
 */
package com.zalvivan.safetrain.ui.human;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.ui.human.adapter.HumanSocietyColumnAdapter;
import com.zalvivan.safetrain.ui.human.bean.HumanSocietyBean;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

public class HumanSocietyActivity extends BaseActivity {
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.recycleView_post)
    RecyclerView recycleViewPost;
    @BindView(R.id.special_work_layout)
    LinearLayout specialWorkLayout;
    private HumanSocietyColumnAdapter humanSocietyColumnAdapter;
    /**
     * Mode flag read from the "isHuman" extra. It stays false when the extra is absent, which
     * selects the three-post layout.
     */
    private boolean mIsHumanTrain;

    @Override
    public int setLayout() {
        return R.layout.activity_human_society;
    }

    @Override
    public void InitUI() {
        if (null != getIntent()) {
            mIsHumanTrain = getIntent().getBooleanExtra("isHuman", false);
        }
        if (mIsHumanTrain) {
            titleName.setText("注册安全工程师");
            specialWorkLayout.setVisibility(View.GONE);
            initTitle("注安培训", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
        } else {
            titleName.setText("主要负责人/管理人员");
            specialWorkLayout.setVisibility(View.VISIBLE);
            initTitle("三岗培训", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
        }
        // Both grids get a layout manager in either mode; in the true mode recycleViewPost never
        // gets an adapter and sits inside the hidden section.
        setLinearLayout(recycleView);
        setLinearLayout(recycleViewPost);
    }

    /**
     * Left empty because tile click handlers are attached to each adapter when setData and
     * setThreePostData build it.
     */
    @Override
    public void setListener() {

    }

    @Override
    public void BindView() {
        // setData runs in both modes and picks its list from the same flag; only the false mode
        // adds the special-work grid.
        if (mIsHumanTrain) {
            setData();
        } else {
            setData();
            setThreePostData();
        }
    }

    @Override
    public void SystemStatus() {
        // 设置状态栏颜色及文字颜色
        StatusUtil.setUseStatusBarColor(HumanSocietyActivity.this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(HumanSocietyActivity.this, false, true);
    }

    @Override
    public void toBack() {
        finish();
    }

    private void setLinearLayout(RecyclerView recyclerView) {
        // A span count of 2 lays tiles out two per row. Nested scrolling is turned off so the grid
        // does not take part in nested scrolling with an enclosing scroller.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Builds both category lists but hands the adapter only one: in the true mode types "1" to
     * "3", otherwise "4" and "5".
     */
    private void setData() {//设置注安或主要负责人/管理人员考题栏目
        humanSocietyColumnAdapter = new HumanSocietyColumnAdapter(this);
        humanSocietyColumnAdapter.setOnItemClickListen(new HumanSocietyColumnAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, HumanSocietyBean itemData) {
                // Returns early when isFastClick() reports true, so that tap opens nothing.
                if (isFastClick()) return;
                Bundle bundle = new Bundle();
                bundle.putString("title", itemData.getName());
                bundle.putString("type", itemData.getTypeId());
                jumpActivity(HumanSocietyExamActivity.class, bundle, false);
            }
        });
        recycleView.setAdapter(humanSocietyColumnAdapter);
        List<HumanSocietyBean> list = new ArrayList<>();
        list.add(new HumanSocietyBean("安全生产法律法规", "1"));
        list.add(new HumanSocietyBean("安全生产管理", "2"));
        list.add(new HumanSocietyBean("安全生产技术基础", "3"));
        List<HumanSocietyBean> list1 = new ArrayList<>();
        list1.add(new HumanSocietyBean("煤矿企业主要负责人", "4"));
        list1.add(new HumanSocietyBean("煤矿安全生产管理人员", "5"));
        if (null != humanSocietyColumnAdapter) {
            if (mIsHumanTrain) {
                humanSocietyColumnAdapter.setData(list);
            } else {
                humanSocietyColumnAdapter.setData(list1);
            }
        }
    }

    private void setThreePostData() {//设置特种作业考题栏目
        // Overwrites the humanSocietyColumnAdapter field. After BindView in the false mode, the
        // field refers to this special-work adapter while recycleView keeps the earlier one.
        humanSocietyColumnAdapter = new HumanSocietyColumnAdapter(this);
        humanSocietyColumnAdapter.setOnItemClickListen(new HumanSocietyColumnAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, HumanSocietyBean itemData) {
                if (isFastClick()) return;
                Bundle bundle = new Bundle();
                bundle.putString("title", itemData.getName());
                bundle.putString("type", itemData.getTypeId());
                jumpActivity(HumanSocietyExamActivity.class, bundle, false);
            }
        });
        recycleViewPost.setAdapter(humanSocietyColumnAdapter);
        List<HumanSocietyBean> list = new ArrayList<>();
        // Type ids run as strings from "6" to "15", one per category, and are passed unchanged as
        // the "type" extra.
        list.add(new HumanSocietyBean("井下电气作业", "6"));
        list.add(new HumanSocietyBean("井下爆破作业", "7"));
        list.add(new HumanSocietyBean("安全监测监控作业", "8"));
        list.add(new HumanSocietyBean("瓦斯检查作业", "9"));
        list.add(new HumanSocietyBean("安全检查作业", "10"));
        list.add(new HumanSocietyBean("提升机操作作业", "11"));
        list.add(new HumanSocietyBean("采煤机(掘进机)操作作业", "12"));
        list.add(new HumanSocietyBean("瓦斯抽采作业", "13"));
        list.add(new HumanSocietyBean("防突作业", "14"));
        list.add(new HumanSocietyBean("探放水作业", "15"));
        if (null != humanSocietyColumnAdapter) {
            humanSocietyColumnAdapter.setData(list);
        }
    }
}
