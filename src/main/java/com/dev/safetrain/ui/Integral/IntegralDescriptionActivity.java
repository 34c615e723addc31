/*
 * Shows a static page explaining how points are earned. The page lists five rules: article
 * reading, article reading time, video viewing, video viewing time and the daily test. Each rule
 * is a title/content map in a list, which is handed to an adapter on a RecyclerView. The list is
 * built in BindView and needs the adapter that InitUI creates, so InitUI must run first.
 */
package com.dev.safetrain.ui.Integral;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.ui.Integral.adapter.IntegralDesciptionAdapter;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IntegralDescriptionActivity extends BaseActivity {
    @BindView(R.id.description_RecyclerView)
    RecyclerView mDescriptionRecyclerView;
    private IntegralDesciptionAdapter mIntegralDesciptionAdapter;

    @Override
    public void InitUI() {
        // Sets the title text, a black back icon, a white bar background and dark title colour.
        initTitle("积分说明", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
        mIntegralDesciptionAdapter = new IntegralDesciptionAdapter(this);
        initRecyclerView(null, mDescriptionRecyclerView, mIntegralDesciptionAdapter, false, false, true, 0);
    }

    /**
     * Precondition: mIntegralDesciptionAdapter must already be created by InitUI, or setData here
     * fails on a null adapter.
     */
    @Override
    public void BindView() {
        // Each entry uses the keys "title" and "content", and entries are passed to setData in the
        // order they are added.
        List<HashMap<String, Object>> list = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("title", "文章阅读");
        // The article rule: one point per valid read, capped at 6, with no points for rereading
        // the same article within 48 hours.
        map.put("content", "每有效阅读一篇文章积1分，上限6分，同一篇文章48小时内重复阅读不得分。");
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("title", "文章阅读时长");
        map1.put("content", "每有效时长阅读一篇文章积1分，上限6分。");
        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("title", "视频阅读");
        map2.put("content", "每有效查看一个视频积1分，上限6分，同一个视频48小时内重复查看不得分。");
        HashMap<String, Object> map3 = new HashMap<>();
        map3.put("title", "视频阅读时长");
        map3.put("content", "每有效时长查看一个视频积1分，上限6分。");
        HashMap<String, Object> map4 = new HashMap<>();
        map4.put("title", "每日一测");
        // The daily-test rule: up to 10 questions a day, one point per correct answer, capped at
        // 10 points, once per day.
        map4.put("content", "每天最多10道题，每道题1个积分答对获得积分，上限10分，每日一次。");
        list.add(map);
        list.add(map1);
        list.add(map2);
        list.add(map3);
        list.add(map4);
        mIntegralDesciptionAdapter.setData(list);
    }


    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.white), Color.WHITE);
        StatusUtil.setSystemStatus(this, false, true);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void toBack() {
        // The title bar's back action closes this screen.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mDescriptionRecyclerView through IntegralDescriptionActivity_ViewBinding once the
        // base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public int setLayout() {
        return R.layout.integral_description;
    }
}
