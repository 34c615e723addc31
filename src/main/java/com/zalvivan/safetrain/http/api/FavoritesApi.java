/*
 * Declares the Retrofit calls for managing favourite folders and the items saved in them. Each
 * method becomes an HTTP request on one of the path constants below, carries the login token in
 * the Authorization header, and emits one BaseHttpResult through an RxJava Flowable. Folder
 * listing is paged by the current and size query values. Write calls send either a RequestBody
 * built by the caller or an id as a query parameter.
 */
package com.zalvivan.safetrain.http.api;

import com.zalvivan.safetrain.http.resp.BaseHttpResult;
import com.zalvivan.safetrain.http.resp.BaseListResp;
import com.zalvivan.safetrain.ui.favorites.model.FavoritesArticleBean;
import com.zalvivan.safetrain.ui.favorites.model.FavoritesBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime from these annotations, so each method needs an
 * HTTP-method annotation and each parameter needs a Header, Query or Body annotation.
 */
public interface FavoritesApi {
    /**
     * Paths have no leading slash, so Retrofit resolves them against the client's base URL. As
     * interface fields they are implicitly static final, which annotation values require.
     */
    String FAVORITES_LIST = "learn/favorites/list";
    String ADD_FAVORITES = "learn/favorites/add";
    String EDIT_FAVORITES = "learn/favorites/edit";
    String DELETE_FAVORITES = "learn/favorites/delete";
    /**
     * Folder contents are fetched with a POST carrying a body, unlike the folder list, which uses
     * GET with query parameters.
     */
    String FAVORITES_ARTICLE_LIST = "learn/favoritesArticle/list";
    String ADD_FAVORITES_ARTICLE_VIDEO = "learn/favoritesArticle/add";
    String DELETE_FAVORITES_ARTICLE = "learn/favoritesArticle/delete";
    /**
     * Removes a saved item by its id alone, sent as the articleId query parameter, whereas the
     * other content delete takes a request body.
     */
    String CANCEL_FAVORITES = "learn/favoritesArticle/deleteOne";

    /**
     * 获取收藏夹列表
     */
    @GET(FAVORITES_LIST)
    Flowable<BaseHttpResult<BaseListResp<FavoritesBean>>> getFavoritesList(@Header("Authorization") String token, @Query("current") int current, @Query("size") int size);

    /**
     * 新增收藏夹
     */
    @POST(ADD_FAVORITES)
    Flowable<BaseHttpResult<String>> addFavorites(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 更新收藏夹
     */
    @POST(EDIT_FAVORITES)
    Flowable<BaseHttpResult<String>> updateFavorites(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 删除收藏夹
     */
    @POST(DELETE_FAVORITES)
    Flowable<BaseHttpResult<String>> deleteFavorites(@Header("Authorization") String token, @Query("id") String id);

    /**
     * 获取收藏夹内容列表
     */
    @POST(FAVORITES_ARTICLE_LIST)
    Flowable<BaseHttpResult<BaseListResp<FavoritesArticleBean>>> getFavoritesArticleList(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 新增收藏夹内容
     */
    @POST(ADD_FAVORITES_ARTICLE_VIDEO)
    Flowable<BaseHttpResult<String>> addFavoritesArticle(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 删除收藏夹内容
     */
    @POST(DELETE_FAVORITES_ARTICLE)
    Flowable<BaseHttpResult<String>> deleteFavoritesArticle(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 取消收藏
     */
    @POST(CANCEL_FAVORITES)
    Flowable<BaseHttpResult<String>> cancelFavorites(@Header("Authorization") String token, @Query("articleId") String id);
}
