/*
 * Department picker. It requests the flat department list for the current user's unit, links each
 * department to its children by parent serial number, and shows the result as a tree under one top
 * department. Tapping any node posts a ChooseCausesEvent with that department's serial number and
 * name, then closes the screen. setListener must create the click listener before
 * updateDepartmentTreeView runs, because the tree view takes the listener's current value when it
 * is built.
 */
package com.zalvivan.safetrain.ui.group;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.group.bean.DepartmentThreeBean;
import com.zalvivan.safetrain.ui.group.event.ChooseCausesEvent;
import com.zalvivan.safetrain.ui.group.manager.CauseTreeItemHolder;
import com.zalvivan.safetrain.ui.group.treeview.model.TreeNode;
import com.zalvivan.safetrain.ui.group.treeview.view.AndroidTreeView;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DepartmentThreeActivity extends BaseActivity {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    BoldFontTextView title;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.view_department_tree_container)
    LinearLayout viewDepartmentTreeContainer;
    /**
     * Assigned each time updateDepartmentTreeView builds a tree; null before the first successful
     * response.
     */
    private AndroidTreeView mDepartmentTreeView;
    private String mSelectedDepartmentSn,mSelectedDepartmentName;
    private TreeNode.TreeNodeClickListener mTreeNodeClickListener;

    @Override
    public void InitUI() {
        initTitle("选择单位",getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
    }

    @Override
    public void BindView() {
        getDepartmentList();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"),Color.WHITE);
        StatusUtil.setSystemStatus(this, true,true);
    }

    @Override
    public void setListener() {
        setTreeNodeClickListener();
    }

    @Override
    public void toBack() {
        finish();
    }

    //部门列表
    public void getDepartmentList() {
        // The token and unit serial number come from the saved login info. The request runs on the
        // io scheduler, and its callbacks run on the main thread.
        HttpLayer.getInstance().getGroupApi().getDepartmentList
                (SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                        SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<DepartmentThreeBean>>() {
                    @Override
                    public void onSucccess(List<DepartmentThreeBean> bean, String msg) {
                        // An empty or missing list leaves the container empty; otherwise children
                        // are linked and the tree is built.
                        if (!DataUtils.isEmpty(bean)) {
                            updateDepartmentTreeView(recombineDepartmentList(bean));
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()){
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()){
                            return;
                        }
                        HideLoading();
                        LoginTask.ExitLogin(DepartmentThreeActivity.this);
                    }
                }));
    }

    public void updateDepartmentTreeView(List<DepartmentThreeBean> recombineCausesList) {
        // Picks the top department; this is null only for an empty list, in which case nothing is
        // drawn.
        DepartmentThreeBean departmentThreeBean = getRootCausesInfo(recombineCausesList);
        if (departmentThreeBean == null) {
            return;
        }
        // The invisible TreeNode.root() holds a single child, the top department, and
        // createDepartmentTreeNode attaches that department's descendants recursively. For A
        // (empty parent) with children B and C, the result is root → A → B, C.
        TreeNode root = TreeNode.root();

        TreeNode parent = new TreeNode(new CauseTreeItemHolder.IconTreeItem(R.mipmap.ic_aq_hidden_select_departement_no,
                departmentThreeBean.getDepartmentSn(), departmentThreeBean.getDepartmentName()));
        root.addChildren(createDepartmentTreeNode(parent, departmentThreeBean));

        mDepartmentTreeView = new AndroidTreeView(this, root);
        mDepartmentTreeView.setDefaultAnimation(true);
        mDepartmentTreeView.setUse2dScroll(true);
        mDepartmentTreeView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        mDepartmentTreeView.setDefaultViewHolder(CauseTreeItemHolder.class);
        mDepartmentTreeView.setDefaultNodeClickListener(mTreeNodeClickListener);

        // Each call appends a new tree view to the container rather than replacing an earlier one.
        viewDepartmentTreeContainer.addView(mDepartmentTreeView.getView());
        mDepartmentTreeView.setUseAutoToggle(false);
    }


    /**
     * Depth-first. For every child bean, it creates a node with the same icon, attaches it to
     * parent and then recurses into that child. It returns the parent it was given. Leaves are
     * beans whose child list is empty.
     */
    private TreeNode createDepartmentTreeNode(TreeNode parent, DepartmentThreeBean threeBean) {

        if (!DataUtils.isEmpty(threeBean.getDepartmentThreeBeanList())) {
            for (DepartmentThreeBean bean : threeBean.getDepartmentThreeBeanList()) {
                TreeNode branchParent = new TreeNode(new CauseTreeItemHolder.IconTreeItem(R.mipmap.ic_aq_hidden_select_departement_no, bean.getDepartmentSn(), bean.getDepartmentName()));
                parent.addChildren(branchParent);
                createDepartmentTreeNode(branchParent, bean);
            }
        }
        return parent;
    }

    private void setTreeNodeClickListener() {
        mTreeNodeClickListener = (node, value) -> {
            // The cast holds because every node built here wraps a
            // CauseTreeItemHolder.IconTreeItem. The event carries the selection to its
            // subscribers, and the activity closes right after posting it.
            CauseTreeItemHolder.IconTreeItem iconTreeItem = (CauseTreeItemHolder.IconTreeItem) value;
            mSelectedDepartmentSn = iconTreeItem.departmentSn;
            mSelectedDepartmentName = iconTreeItem.departmentName;
            EventBusUtils.post(new ChooseCausesEvent(mSelectedDepartmentSn, mSelectedDepartmentName));
            finish();
        };
    }

    /**
     * Rebuilds the hierarchy in place. For each department, it scans the whole list for entries
     * whose parentSn equals that department's departmentSn and stores them as its children, so n
     * departments cost n×n comparisons. Entries with an empty parentSn are never added as
     * children. The same list is returned with its child lists set; an empty input returns a new
     * empty list.
     */
    public List<DepartmentThreeBean> recombineDepartmentList(List<DepartmentThreeBean> departmentList) {
        if (DataUtils.isEmpty(departmentList)) {
            return new ArrayList<>();
        }
        for (DepartmentThreeBean departmentInfo : departmentList) {
            List<DepartmentThreeBean> newDepartmentInfoList = new ArrayList<>();
            for (DepartmentThreeBean newDepartmentInfo : departmentList) {
                if (!TextUtils.isEmpty(newDepartmentInfo.getParentSn())&&newDepartmentInfo.getParentSn().equals(departmentInfo.getDepartmentSn())){
                    newDepartmentInfoList.add(newDepartmentInfo);
                }

            }
            departmentInfo.setDepartmentThreeBeanList(newDepartmentInfoList);
        }

        return departmentList;
    }

    /**
     * Returns the first department whose parentSn is empty per DataUtils.isEmpty; if there is
     * none, the first element; for an empty list, null. Example: [B(parent 1), A(parent empty)]
     * returns A, and [B(parent 1), C(parent 1)] returns B.
     */
    public DepartmentThreeBean getRootCausesInfo(List<DepartmentThreeBean> departmentThreeBeanList) {

        if (departmentThreeBeanList.size() <= 0) {
            return null;
        }

        for (int i = 0; i < departmentThreeBeanList.size(); i++) {
            if (DataUtils.isEmpty(departmentThreeBeanList.get(i).getParentSn())) {

                return departmentThreeBeanList.get(i);
            }
        }

        return departmentThreeBeanList.get(0);
    }


    @Override
    public int setLayout() {
        return R.layout.activity_department_three;
    }
}
