/*
 * Turns photo records into what a photo grid shows. One method copies each UploadPhoto's url and
 * name into a new FileModel, and two methods bind a list of URLs to a GridView through a
 * BasePhotoListAdapter. Both binders hide the grid and return false when there is nothing to show.
 * Otherwise they set the same column count on grid and adapter, attach the adapter, show the grid,
 * move focus to the ScrollView when one is given, and return true.
 */
package com.zalvivan.safetrain.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;

import com.zalvivan.safetrain.base.BasePhotoListAdapter;
import com.zalvivan.safetrain.ui.mutual.upload.model.FileModel;
import com.zalvivan.safetrain.ui.mutual.upload.model.UploadPhoto;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片工具类
 */
public class PhotoUtils {

    private static final  int MAX_PHOTO_NUM = 3;

    /**
     * 集合 UploadPhoto 转 集合 FileModel
     * @param list
     * @return
     */
    public static List<FileModel> getFilesModelList(List<UploadPhoto> list){
        // Input order is kept, and an empty input gives an empty list; a null input throws
        // NullPointerException at list.size().
        List<FileModel> fileList = new ArrayList<>();

        for (int i=0;i<list.size();i++){
            FileModel fileModel = new FileModel();
            fileModel.setUrl(list.get(i).getUrl());
            fileModel.setName(list.get(i).getName());
            fileList.add(fileModel);
        }
        return fileList;
    }

    /**
     * 初始化证书详情照片地址列表
     * @param context
     * @param docList
     * @return
     */
    public static boolean initCertificsteDetailsView(Context context, ScrollView scrollView, GridView gridView, List<String> docList){

        List<String> picUrlList = new ArrayList<>();
        List<String> picNameList = new ArrayList<>();
        if (DataUtils.isEmpty(docList)){
            gridView.setVisibility(View.GONE);
            return false;
        }
        BasePhotoListAdapter photoAdapter = new BasePhotoListAdapter(context, "图片");
        gridView.setNumColumns(MAX_PHOTO_NUM);
        photoAdapter.setNumColumns(MAX_PHOTO_NUM);
        // Entries go to the adapter unfiltered, so blank strings are not dropped here as they are
        // in initBasePhotoView.
        picUrlList = docList;
        photoAdapter.addPicUrlList(picUrlList);
        if (picNameList.size()>0){
            photoAdapter.addPicNameList(picNameList);
        }

        gridView.setAdapter(photoAdapter);
        gridView.setVisibility(View.VISIBLE);
        if (scrollView != null){
            // setFocusableInTouchMode is needed for requestFocus to take effect while the device
            // is in touch mode.
            scrollView.setFocusable(true);
            scrollView.setFocusableInTouchMode(true);
            scrollView.requestFocus();
        }
        return true;
    }


    /**
     * 初始化 照片列表地址
     * @param context
     * @param fileList
     * @return
     */
    public static boolean initBasePhotoView(Context context, ScrollView scrollView, GridView gridView, List<FileModel> fileList) {

        List<String> picUrlList = new ArrayList<>();
        List<String> picNameList = new ArrayList<>();
        if (!DataUtils.isEmpty(fileList)) {
            for (FileModel gasFilesBean : fileList) {
                // URLs that are null or empty are skipped, so three files with one blank URL give
                // a two-item grid; if every URL is blank, the hide-and-return-false path below is
                // taken.
                if (TextUtils.isEmpty(gasFilesBean.getUrl())) {
                    continue;
                }
                picUrlList.add(gasFilesBean.getUrl());
            }
        }
        if (DataUtils.isEmpty(picUrlList)){
            gridView.setVisibility(View.GONE);
            return false;
        }
        BasePhotoListAdapter photoAdapter = new BasePhotoListAdapter(context, "图片");
        // Four columns here, against MAX_PHOTO_NUM for certificates; the grid and the adapter must
        // get the same count.
        gridView.setNumColumns(4);
        photoAdapter.setNumColumns(4);
        photoAdapter.addPicUrlList(picUrlList);
        if (picNameList.size()>0){
            photoAdapter.addPicNameList(picNameList);
        }

        gridView.setAdapter(photoAdapter);
        gridView.setVisibility(View.VISIBLE);
        if (scrollView != null){
            scrollView.setFocusable(true);
            scrollView.setFocusableInTouchMode(true);
            scrollView.requestFocus();
        }
        return true;
    }
}
