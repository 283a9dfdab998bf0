/*
 * Declares the server's endpoints as Retrofit calls relative to ApiClient's base address. GETs
 * fetch the maintenance status, categories, examples, posts, items and records. Form-encoded POSTs
 * like, share and view a post, and each is answered with an ActionResponse.
 */
package app.shared.core.network;

import app.learncode.common.models.RemoteItem;
import app.learncode.common.models.RemoteRecord;
import app.shared.core.model.ActionResponse;
import app.shared.core.model.CategoryDto;
import app.shared.core.model.ExampleDto;
import app.shared.core.model.MaintenanceStatus;
import app.shared.core.model.Post;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    @GET("maintenance")
    Call<MaintenanceStatus> getMaintenanceStatus();

    @GET("categories")
    Call<List<CategoryDto>> getCategories();

    @GET("examples")
    Call<List<ExampleDto>> getExamples();

    @GET("posts")
    Call<List<Post>> getPosts(@Query("user_id") String userId, @Query("user_name") String userName);

    @FormUrlEncoded
    @POST("posts/like")
    Call<ActionResponse> likePost(@Field("user_id") String userId, @Field("user_name") String userName, @Field("post_id") int postId);

    @FormUrlEncoded
    @POST("posts/share")
    Call<ActionResponse> sharePost(@Field("post_id") int postId);

    @FormUrlEncoded
    @POST("posts/view")
    Call<ActionResponse> viewPost(@Field("post_id") int postId);

    @GET("items")
    Call<List<RemoteItem>> getItems();

    @GET("records")
    Call<List<RemoteRecord>> getRecords();
}
