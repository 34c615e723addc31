/*
 * Shows one level of a department tree as two vertical lists: the first list comes from the
 * fragment arguments, and the second shows the children of the row tapped in the first list. Taps
 * on the header, a first-list row or a second-list row post AllViewEvent, DelViewEvent or
 * AddViewEvent through EventBusUtils. DepartmentActivity subscribes to these events to change its
 * pages and the chosen department. initView must create both adapters before it sets their data
 * and click listeners.
 */
package com.dev.safetrain.ui.examination;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.safetrain.R;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.ui.examination.adapter.DepartmentAdapter;
import com.dev.safetrain.ui.examination.event.AddViewEvent;
import com.dev.safetrain.ui.examination.event.AllViewEvent;
import com.dev.safetrain.ui.examination.event.DelViewEvent;
import com.dev.safetrain.ui.examination.model.DepartmentBean;
import com.dev.safetrain.utils.EventBusUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DepartMentFragment extends Fragment {
    private TextView mTxtNum;
    private RecyclerView mFirst;
    private RecyclerView mTheSecond;
    private DepartmentAdapter mDepartmentFirstAdapter;
    private DepartmentAdapter mDepartmentSeondAdapter;
    private View contentView;
    private String mTitle;
    private String mTitleSn;

    /**
     * Puts the title, sn and department list into the arguments under the keys "title", "sn" and
     * "list". The list is cast to Serializable, so a List type that is not Serializable fails here
     * with ClassCastException.
     */
    public static DepartMentFragment getInstant(String mTitle, String mTitleSn, List<DepartmentBean> success) {
        Bundle bundle = new Bundle();
        DepartMentFragment homeFragment = new DepartMentFragment();
        bundle.putString("title", mTitle);
        bundle.putString("sn", mTitleSn);
        bundle.putSerializable("list", (Serializable) success);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached. When the fragment's view is created again, the same view is
        // detached from its old parent first, because a view can have only one parent.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.item_department_list, container, false);
            initView(contentView);
        } else {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        }
        return contentView;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initView(View view) {
        // Stays empty when the fragment has no arguments, so the first list shows nothing.
        List<DepartmentBean> list = new ArrayList<>();
        if (getArguments() != null) {
            mTitle = getArguments().getString("title");
            mTitleSn = getArguments().getString("sn");
            list.addAll((List<DepartmentBean>) getArguments().getSerializable("list"));
        }
        mTxtNum = view.findViewById(R.id.txt_num);
        mFirst = view.findViewById(R.id.first);
        mTheSecond = view.findViewById(R.id.theSecond);

        mTxtNum.setText(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitName());
        // Creates mDepartmentFirstAdapter and mDepartmentSeondAdapter; the lines below use both
        // adapters, so these calls must come first.
        initRecyclerViewFirst();
        initRecyclerViewsecond();

        mTxtNum.setText(mTitle);
        // A header tap clears the selection in both lists (-1), highlights the header and empties
        // the second list. It then posts AllViewEvent with this level's sn and title.
        mTxtNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDepartmentSeondAdapter.selectPosition(-1);
                mDepartmentFirstAdapter.selectPosition(-1);
                mTxtNum.setBackgroundResource(R.drawable.shape_1af78b2b);
                mDepartmentSeondAdapter.clear();
                EventBusUtils.post(new AllViewEvent(mTitleSn, mTitle));
            }
        });

        // Fills the first list. Below, a tap on one of its rows loads that row's children into the
        // second list and clears the second list's selection. It also posts DelViewEvent with the
        // tapped department and removes the header highlight.
        mDepartmentFirstAdapter.setData(list);
        mDepartmentFirstAdapter.setOnItemClickListen(new DepartmentAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, DepartmentBean departmentBean) {
                mDepartmentSeondAdapter.setData(departmentBean.getChildrenDepartmentBean());
                mDepartmentFirstAdapter.selectPosition(position);
                mDepartmentSeondAdapter.selectPosition(-1);

                EventBusUtils.post(new DelViewEvent(departmentBean));
                mTxtNum.setBackgroundResource(R.color.white);
            }
        });

        // A second-list tap marks the row and posts AddViewEvent with the department and its name
        // and sn. DepartmentActivity uses that event to open a new page for the department's
        // children.
        mDepartmentSeondAdapter.setOnItemClickListen(new DepartmentAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, DepartmentBean departmentBean) {
                mDepartmentSeondAdapter.selectPosition(position);
                EventBusUtils.post(new AddViewEvent(departmentBean, departmentBean.getDepartmentName(), departmentBean.getDepartmentSn()));
            }
        });
    }

    /**
     * Both lists use a vertical LinearLayoutManager, and each adapter takes the host activity as
     * its context.
     */
    private void initRecyclerViewFirst() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mFirst.setLayoutManager(linearLayoutManager);

        mDepartmentFirstAdapter = new DepartmentAdapter(getActivity());
        mFirst.setAdapter(mDepartmentFirstAdapter);
    }

    private void initRecyclerViewsecond() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mTheSecond.setLayoutManager(linearLayoutManager);

        mDepartmentSeondAdapter = new DepartmentAdapter(getActivity());
        mTheSecond.setAdapter(mDepartmentSeondAdapter);
    }
}
