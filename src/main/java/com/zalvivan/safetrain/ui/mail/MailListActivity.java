/*
 * Shows the contact list. BindView fetches the contacts with the saved token, and each one is
 * copied into a new UserMail tagged with an uppercase pinyin initial or '#'. The list is sorted
 * with PinyinComparator and handed to a MailListAdapter. The side letter bar scrolls to a letter's
 * first row, the search box refilters on each edit, and tapping a row opens a dial confirmation
 * that requests CALL_PHONE when needed. The side bar and search box do nothing until the adapter
 * exists.
 */
package com.zalvivan.safetrain.ui.mail;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.live.ui.anchor.ExitConfirmDialogFragment;
import com.zalvivan.safetrain.ui.mail.adapter.MailListAdapter;
import com.zalvivan.safetrain.ui.mail.bean.UserMail;
import com.zalvivan.safetrain.ui.mail.common.PinyinComparator;
import com.zalvivan.safetrain.ui.mail.common.PinyinUtils;
import com.zalvivan.safetrain.ui.mail.view.SideBar;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 用户通讯录
 */
public class MailListActivity extends BaseActivity {

    @BindView(R.id.search_image)
    ImageView searchImage;
    @BindView(R.id.edit_text_search)
    EditText editTextSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sideBar)
    SideBar sideBar;

    /**
     * Null until a non-empty fetch reaches setValue, so the side bar and search listeners check it
     * first.
     */
    private MailListAdapter adapter;
    private LinearLayoutManager manager;

    private PinyinComparator pinyinComparator;
    /**
     * Full sorted list. The adapter starts on this same object, and an empty search hands it back,
     * while a non-empty search gives the adapter a separate filtered list.
     */
    private List<UserMail> userMailList = new ArrayList<>();
    /**
     * Number held while the CALL_PHONE request is open; set in callPhone and cleared when the
     * result arrives.
     */
    private String pendingPhone;

    @Override
    public int setLayout() {
        return R.layout.activity_mail_list;
    }

    @Override
    public void InitUI() {
        pinyinComparator = new PinyinComparator();
        setLinearLayout();
    }

    @Override
    public void BindView() {
        getMailList();
    }

    /**
     * 垂直显示
     */
    private void setLinearLayout() {
        // 创建一个线性布局管理器
        manager = new LinearLayoutManager(this);
        // 设置布局管理器
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(manager);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        //右侧字母栏
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                if (adapter == null) {
                    return;
                }
                // Finds the first row whose letters start with the touched character; touching 'M'
                // gives the first 'M' contact, and -1 means none, so the list does not move.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        //过滤时调用
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also runs when the text is deleted back to empty, which restores the full list.
                filterData(s.toString());
            }
        });
    }

    /**
     * ACTION_CALL dials at once and needs CALL_PHONE granted at runtime from Android 6.0 (M). If
     * it is missing, the number is parked in pendingPhone, request code 101 is sent, and
     * onRequestPermissionsResult calls this method again once the permission is granted.
     */
    private void callPhone(String phone) {
        //进行权限获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String mPermissionList[] = new String[]{Manifest.permission.CALL_PHONE};
            for (int i = 0; i < mPermissionList.length; i++) {
                if (checkSelfPermission(mPermissionList[i]) != PackageManager.PERMISSION_GRANTED) {
                    pendingPhone = phone;
                    requestPermissions(mPermissionList, 101);
                    return;
                }
            }
        }
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a 101 result with a parked number triggers a retry.
        if (requestCode == 101 && pendingPhone != null) {
            String phone = pendingPhone;
            // Cleared before retrying, so a denial or a repeated callback cannot redial an old
            // number.
            pendingPhone = null;
            // An empty grantResults counts as denied. When it is granted, the retry passes the
            // permission check and dials.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone(phone);
            }
        }
    }

    /**
     * Non-cancelable dialog showing the number. Dial dismisses it and calls callPhone; the
     * negative button only dismisses it.
     */
    public void showExitInfoDialog(final String phone) {
        final ExitConfirmDialogFragment dialogFragment = new ExitConfirmDialogFragment();
        dialogFragment.setCancelable(false);

        dialogFragment.setMessage(phone);
        dialogFragment.setOkMessage("拨号");

        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
            return;
        }
        dialogFragment.setPositiveClickListener(new ExitConfirmDialogFragment.PositiveClickListener() {

            @Override
            public void onClick() {
                dialogFragment.dismiss();
                //打电话
                callPhone(phone);
            }
        });
        dialogFragment.setNegativeClickListener(new ExitConfirmDialogFragment.NegativeClickListener() {

            @Override
            public void onClick() {
                dialogFragment.dismiss();
            }
        });

        dialogFragment.show(getFragmentManager(), "ExitConfirmDialogFragment");
    }

    /**
     * Fetches on an IO thread and handles the answer on the main thread. A non-empty list is
     * rebuilt by filledData and shown by setValue; a null or empty list, or a failure, hides the
     * side bar. onNextError shows the message and calls LoginTask.ExitLogin.
     */
    private void getMailList() {
        HttpLayer.getInstance().getHomeApi().getmailList(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<UserMail>>() {

                    @Override
                    public void onSucccess(List<UserMail> list, String msg) {
                        // Each callback returns early unless isCreate() is true, so no view is
                        // touched otherwise.
                        if (!isCreate()) {
                            return;
                        }
                        if (null != list && list.size() > 0) {
                            userMailList.clear();
                            userMailList.addAll(filledData(list));
                            setValue();
                        } else {
                            sideBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        sideBar.setVisibility(View.GONE);
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        //重新登录
                        LoginTask.ExitLogin(MailListActivity.this);
                    }
                }));
    }

    /**
     * Sorts in place, then builds a new adapter over that same list. A tap on a row's name opens
     * the dial dialog for its mobile number.
     */
    private void setValue() {
        //根据a-z进行排序源数据
        Collections.sort(userMailList, pinyinComparator);
        adapter = new MailListAdapter(this, userMailList);
        adapter.setOnItemClickListen(new MailListAdapter.OnItemClickListen() {

            @Override
            public void toDetail(int position, UserMail userMail) {
                showExitInfoDialog(userMail.getMobileNumber());
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * 为RecyclerView填充数据
     */
    private List<UserMail> filledData(List<UserMail> date) {
        // Copies only name, department and mobile number, then adds the letters tag. This local
        // list hides the field of the same name.
        List<UserMail> userMailList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            UserMail userMail = new UserMail();
            userMail.setUserName(date.get(i).getUserName());
            userMail.setDepartmentName(date.get(i).getDepartmentName());
            userMail.setMobileNumber(date.get(i).getMobileNumber());

            // 汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(date.get(i).getUserName());
            // First pinyin character, uppercased: pinyin starting with 'w' gives 'W'.
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                // Only A to Z become a section letter; a leading '3', for example, goes under '#'.
                userMail.setLetters(sortString.toUpperCase());
            } else {
                userMail.setLetters("#");
            }

            userMailList.add(userMail);
        }
        return userMailList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新RecyclerView
     */
    private void filterData(String filterStr) {
        // 列表尚未加载时没有可更新的适配器
        if (adapter == null) {
            return;
        }
        List<UserMail> filterDateList = new ArrayList<>();

        // An empty query reuses userMailList itself, so the sort below re-sorts it in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = userMailList;
        } else {
            filterDateList.clear();
            for (UserMail userMail : userMailList) {
                String name = userMail.getUserName();
                // A contact matches when its name contains the query, or its initials start with
                // it as typed, lowercased or uppercased. With initials 'ZS', both 'zs' and 'ZS'
                // match, but 'zS' fits none of the three forms.
                if (name.indexOf(filterStr.toString()) != -1 || PinyinUtils.getFirstSpell(name).startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr.toString())) {
                    filterDateList.add(userMail);
                }
            }
        }


        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // The adapter's headers and side-bar lookups then work on the filtered list.
        adapter.updateList(filterDateList);
    }

    @Override
    public void toBack() {

    }
}
