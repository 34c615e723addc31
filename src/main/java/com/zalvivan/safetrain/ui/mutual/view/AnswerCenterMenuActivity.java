/*
 * Grid of answer-center sections. The list arrives in the launching intent under "tab_list" and is
 * shown four per row. Tapping an entry posts its position as a SelectAnswerCenterTabEvent through
 * EventBusUtils and closes the screen, while the cancel image closes it without posting anything.
 */
package com.zalvivan.safetrain.ui.mutual.view;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.ui.mutual.adapter.AnswerCenterMenuAdapter;
import com.zalvivan.safetrain.ui.mutual.event.SelectAnswerCenterTabEvent;
import com.zalvivan.safetrain.ui.mutual.model.AnswerTableBean;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import java.util.List;

public class AnswerCenterMenuActivity extends BaseActivity {
    @BindView(R.id.cancel_image)
    ImageView cancelImage;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title_name)
    TextView titleName;

    private List<AnswerTableBean> mAnswerTableBeanList;
    private GridLayoutManager mManager;
    private AnswerCenterMenuAdapter mAdapter;

    @Override
    public void InitUI() {
        if (getIntent() != null){
            // Unchecked cast of the serializable extra; the field stays null when the extra is
            // absent.
            mAnswerTableBeanList= (List<AnswerTableBean>) getIntent().getSerializableExtra("tab_list");
        }
        mManager=new GridLayoutManager(this,4);
        recyclerView.setLayoutManager(mManager);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_answer_center_menu;
    }

    @Override
    public void BindView() {
        select();
    }

    /**
     * Uses the list that InitUI read from the intent, so InitUI must have run first; the click
     * listener is set before the adapter is attached, and the data is supplied last.
     */
    public void select(){
        mAdapter=new AnswerCenterMenuAdapter(this);
        mAdapter.setOnItemClickListen(new AnswerCenterMenuAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, AnswerTableBean answerTableBean) {
                // Only the position is posted, not the bean, so receivers must map it back using
                // the same list order.
                EventBusUtils.post(new SelectAnswerCenterTabEvent(position));
                finish();
            }
        });
        recyclerView.setAdapter(mAdapter);
        mAdapter.setData(mAnswerTableBeanList);
    }

    @Override
    public void toBack() {

    }

    @Override
    public void SystemStatus() {
        //改变状态栏背景色
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), 0xFFFFFFFF);
        //显示黑色字体
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



}
