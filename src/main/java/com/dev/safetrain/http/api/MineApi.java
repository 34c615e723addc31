/*
 * Retrofit service for the wrong-question book and questionnaires: listing and deleting wrong
 * questions, option details, and the questionnaire list, detail, answered detail and answer
 * submission. Every call sends the Authorization header and returns an RxJava Flowable of
 * BaseHttpResult.
 */
package com.dev.safetrain.http.api;

import com.dev.safetrain.http.resp.BaseHttpResult;
import com.dev.safetrain.http.resp.BaseListResp;
import com.dev.safetrain.ui.Mine.bean.OptionDetailsBean;
import com.dev.safetrain.ui.Mine.bean.QuestionnaireBean;
import com.dev.safetrain.ui.Mine.bean.QuestionnaireDetailBean;
import com.dev.safetrain.ui.Mine.bean.QuestionnaireDetailResultBean;
import com.dev.safetrain.ui.Mine.bean.WrongBookBean;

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
     * Listed with GET and a HashMap turned into query parameters, answered with a paged
     * BaseListResp.
     */
    String ERRORQUESTION_LIST = "learn/userErrorQuestion/list";
    /**
     * Deletion is a POST whose Long id goes in the query string as its decimal text; a null id is
     * left out of the URL.
     */
    String DELETE = "learn/userErrorQuestion/delete";
    String QUESTIONNAIRE_LIST = "learn/qnQuestionnaire/appList";
    String QUESTIONNAIRE_DETAIL = "learn/qnQuestionnaire/detail";
    /**
     * Like QUESTIONNAIRE_DETAIL it takes a single id query, but it returns
     * QuestionnaireDetailResultBean instead of QuestionnaireDetailBean.
     */
    String QUESTIONNAIRE_DETAIL_RESULT = "learn/qnQuestionnaire/appDetail";
    /**
     * Submission posts a caller-built RequestBody and gets back only a String result.
     */
    String QUESTIONNAIRE_ADD = "learn/qnAnswer/add";
    /**
     * Takes both an id and a value query parameter and returns a plain List of OptionDetailsBean.
     */
    String GET_OPTION_DETAILS_LIST = "learn/qnOption/detail";
    @GET(ERRORQUESTION_LIST)
    Flowable<BaseHttpResult<BaseListResp<WrongBookBean>>> getWrongBookList(@Header("Authorization") String authorization, @QueryMap HashMap<String, Object> params);

    @GET(GET_OPTION_DETAILS_LIST)
    Flowable<BaseHttpResult<List<OptionDetailsBean>>> getOptionDetailsBeanList(@Header("Authorization") String authorization, @Query("id") String id, @Query("value") String value);


    @POST(DELETE)
    Flowable<BaseHttpResult<String>> delete(@Header("Authorization") String authorization, @Query("id") Long id);

    /**
     * 问卷列表查询
     */
    @POST(QUESTIONNAIRE_LIST)
    Flowable<BaseHttpResult<BaseListResp<QuestionnaireBean>>> getQuestionnaireList(@Header("Authorization") String authorization, @Body RequestBody body);


    /**
     * 问卷详情查询
     */
    @GET(QUESTIONNAIRE_DETAIL)
    Flowable<BaseHttpResult<QuestionnaireDetailBean>> getQuestionnaireDetailList(@Header("Authorization") String authorization, @Query("id") String id);



    /**
     * 问卷答题详情查询
     */
    @GET(QUESTIONNAIRE_DETAIL_RESULT)
    Flowable<BaseHttpResult<QuestionnaireDetailResultBean>> getQuestionnaireDetailResultList(@Header("Authorization") String authorization,@Query("id") String id);



    //提交问卷
    @POST(QUESTIONNAIRE_ADD)
    Flowable<BaseHttpResult<String>> addQuestionnaire(@Header("Authorization") String authorization, @Body RequestBody body);

}
