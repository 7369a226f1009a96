package gk

import ixvelio.app.remove.data.RestyleEffectsResponse
import ixvelio.app.remove.network.model.AnimeResponse
import ixvelio.app.remove.network.model.AnimeVideoResponse
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/** The app's backend. */
interface ApiCall {

    @Multipart
    @POST("anime/transform")
    suspend fun transformAnime(
        @Part image: MultipartBody.Part,
        @Part style: MultipartBody.Part,
        @Part runConfig: MultipartBody.Part,
        @Part nResults: MultipartBody.Part
    ): AnimeResponse

    @FormUrlEncoded
    @POST("anime/video")
    suspend fun generateVideo(
        @Field("image_id") imageId: String,
        @Field("input") input: String,
        @Field("style_id") styleId: String
    ): AnimeVideoResponse

    @GET("anime/styles")
    suspend fun getStyles(): RestyleEffectsResponse
}
