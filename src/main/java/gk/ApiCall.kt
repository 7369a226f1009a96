package gk

import ixvelio.app.remove.data.RestyleEffectsResponse
import ixvelio.app.remove.network.model.AnimeResponse
import ixvelio.app.remove.network.model.AnimeVideoResponse
import ixvelio.app.remove.network.model.EnhanceResponse
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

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

    /** Upscales the image by factor (2 or 4) in the given mode; answers the result's URL and the faces found. */
    @Multipart
    @POST("enhance")
    suspend fun enhanceImage(
        @Part image: MultipartBody.Part,
        @Part mode: MultipartBody.Part,
        @Part factor: MultipartBody.Part
    ): EnhanceResponse

    @GET
    suspend fun download(@Url url: String): ResponseBody
}
