/*
 * Declares Retrofit calls for face-image enrollment, questionnaires and the wrong-answer book.
 * Each method maps to one HTTP request whose reply arrives as a Flowable of BaseHttpResult, and
 * paged lists are wrapped in BaseListResp. Every call takes the Authorization header as an
 * explicit argument.
 */
package com.zalvivan.safetrain.http.api;

import com.zalvivan.safetrain.http.resp.BaseHttpResult;
import com.zalvivan.safetrain.http.resp.BaseListResp;
import com.zalvivan.safetrain.ui.Mine.bean.OptionDetailsBean;
import com.zalvivan.safetrain.ui.Mine.bean.QuestionnaireBean;
import com.zalvivan.safetrain.ui.Mine.bean.QuestionnaireDetailBean;
import com.zalvivan.safetrain.ui.Mine.bean.QuestionnaireDetailResultBean;
import com.zalvivan.safetrain.ui.Mine.bean.WrongBookBean;
import com.zalvivan.safetrain.ui.selftest.model.BasePracticeBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MineApi {
    /**
     * addFaceImage posts the caller-built body with the Authorization header and returns a String.
     */
    String ADD_PERSON_IMAGE="learn/face/add";
    /**
     * QUESTIONNAIRE_DETAIL loads a questionnaire to answer, and QUESTIONNAIRE_DETAIL_RESULT loads
     * a submitted one; both take the id as a query parameter but parse into different bean types.
     */
    String QUESTIONNAIRE_DETAIL="learn/qnQuestionnaire/detail";
    String QUESTIONNAIRE_LIST="learn/qnQuestionnaire/appList";
    String QUESTIONNAIRE_ADD="learn/qnAnswer/add";
    /**
     * getOptionDetailsBeanList sends both id and value as query parameters and gets a plain list,
     * not a paged BaseListResp.
     */
    String GET_OPTION_DETAILS_LIST="learn/qnOption/detail";
    String QUESTIONNAIRE_DETAIL_RESULT="learn/qnQuestionnaire/appDetail";
    /**
     * This path is shared by getWrongQuestionBookList and getWrongBookList, so the same response
     * is parsed as WrongBookBean or BasePracticeBean depending on which method is called. Their
     * HashMap values are Objects that Retrofit sends in their string form.
     */
    String ERRORQUESTION_LIST="learn/userErrorQuestion/list";
    String DELETE="learn/userErrorQuestion/delete";
    /**
     * 添加用户头像比对
     *
     * @param Authorization 鉴权
     * @param body
     * @return
     */
    @POST(ADD_PERSON_IMAGE)
    Flowable<BaseHttpResult<String>> addFaceImage(@Header("Authorization") String Authorization, @Body RequestBody body);

    /**
     * 问卷调查详情
     *
     * @param Authorization
     *@param id
     * @return
     */
    @GET(QUESTIONNAIRE_DETAIL)
    Flowable<BaseHttpResult<QuestionnaireDetailBean>> getQuestionnaireDetailList(@Header("Authorization") String Authorization,@Query("id") String id);


    /**
     * 问卷调查列表
     *
     * @param Authorization
     * @param body
     * @return
     */
    @POST(QUESTIONNAIRE_LIST)
    Flowable<BaseHttpResult<BaseListResp<QuestionnaireBean>>> getQuestionnaireList(@Header("Authorization") String Authorization, @Body RequestBody body);

    /**
     * 问卷调查提交
     *
     * @param Authorization 鉴权
     * @param body
     * @return
     */
    @POST(QUESTIONNAIRE_ADD)
    Flowable<BaseHttpResult<String>> addQuestionnaire(@Header("Authorization") String Authorization, @Body RequestBody body);

    /**
     * 问卷调查 option 详情
     *
     * @param Authorization
     * @param id
     * @return
     */
    @GET(GET_OPTION_DETAILS_LIST)
    Flowable<BaseHttpResult<List<OptionDetailsBean>>> getOptionDetailsBeanList(@Header("Authorization") String Authorization, @Query("id") String id,@Query("value") String value);
    /**
     * 问卷调查已提交详情
     *
     * @param Authorization
     * @param id
     * @return
     */
    @GET(QUESTIONNAIRE_DETAIL_RESULT)
    Flowable<BaseHttpResult<QuestionnaireDetailResultBean>> getQuestionnaireDetailResultList(@Header("Authorization") String Authorization,@Query("id") String id);

    /**
     * 获取错题列表
     *
     * @param Authorization
     * @param hashMap
     * @return
     */
    @GET(ERRORQUESTION_LIST)
    Flowable<BaseHttpResult<BaseListResp<WrongBookBean>>> getWrongQuestionBookList(@Header("Authorization") String Authorization, @QueryMap HashMap<String, Object> hashMap);

    /**
     * 获取错题本列表
     *
     * @param Authorization
     * @param hashMap
     * @return
     */
    @GET(ERRORQUESTION_LIST)
    Flowable<BaseHttpResult<BaseListResp<BasePracticeBean>>> getWrongBookList(@Header("Authorization") String Authorization, @QueryMap HashMap<String, Object> hashMap);

    /**
     * delete posts the id as a query parameter and sends no request body.
     */
    @POST(DELETE)
    Flowable<BaseHttpResult<String>> delete(@Header("Authorization") String Authorization, @Query("id") String id);
}
