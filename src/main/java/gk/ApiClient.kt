package gk

import android.content.Context
import ixvelio.app.remove.R
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ixvelio.app.remove.network.model.CustomResult

/** Error code of a call that could not reach the server. */
const val NETWORK_ERROR_CODE = -1

object ApiClient {

    /** The base URL is the string resource base_url unless the BASE_URL preference overrides it. */
    fun baseUrl(context: Context): String =
        context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getString("BASE_URL", null)
            ?: context.getString(R.string.base_url)

    fun create(context: Context): ApiCall = Retrofit.Builder()
        .baseUrl(baseUrl(context))
        .client(OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiCall::class.java)
}

/** Runs a server call: its value, or the error code (HTTP status, NETWORK_ERROR_CODE or 1400). */
suspend fun <T> safeCall(block: suspend () -> T): CustomResult<T> = try {
    CustomResult.Success(block())
} catch (e: HttpException) {
    CustomResult.Error(e.code(), e)
} catch (e: IOException) {
    CustomResult.Error(NETWORK_ERROR_CODE, e)
} catch (e: Exception) {
    CustomResult.Error(1400, e)
}
