/*
 * Each call posts a body string that is already serialized and emits the answer's raw text.
 * getOffer also sends its map as query parameters.
 */
package app.api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap
import java.util.HashMap

interface ApiService {

    @POST("api/session")
    fun session(@Body body: String): Observable<String>

    @POST("api/offer")
    fun getOffer(@QueryMap params: HashMap<String, Any>, @Body body: String): Observable<String>
}
