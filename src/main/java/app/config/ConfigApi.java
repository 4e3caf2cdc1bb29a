package app.config;

import io.reactivex.Observable;

import get.photo.instagram.likes.followers.more.plugin.ccnicegreate.dd.CC;
import get.photo.instagram.likes.followers.more.plugin.ccnicegreate.dd.DD;
import get.photo.instagram.likes.followers.more.plugin.ccnicegreate.dd.LL;
import get.photo.instagram.likes.followers.more.plugin.ccnicegreate.dd.Pp;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ConfigApi {

    @GET("api/cfg")
    Observable<String> fetchConfig(
            @QueryMap Map<String, Object> params);


    @GET("androidpluginapi/get")
    Observable<Pp> fetchPluginInfo(
            @QueryMap Map<String, Object> params);


    @POST("api/misc/clientevent")
    Observable<LL> postClientEvent(
            @QueryMap Map<String, Object> params, @Body Object body);

    @GET("http://ip-api.com/json")
    Observable<CC> fetchIpDetails();

    @GET("http://ip-api.com/json")
    Observable<DD> fetchIpInfo();
}
