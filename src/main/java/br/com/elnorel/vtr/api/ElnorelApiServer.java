/*
 * Builds and holds the one ElnorelAPI client that every wrapper class uses. getApiServer(username,
 * password) always rebuilds it with those credentials. getApiServer() builds it only when none
 * exists, using the user in UserDao, and otherwise returns the client already held. createServer
 * wires together Gson, an OkHttp client that adds Basic authentication to each request, and
 * Retrofit, then stores the result in the static fields.
 */
package br.com.elnorel.vtr.api;

import br.com.elnorel.vtr.api.utils.DateListDeserializer;
import br.com.elnorel.vtr.api.utils.RouteListDeserializer;
import br.com.elnorel.vtr.api.utils.VehicleListDeserializer;
import br.com.elnorel.vtr.dao.UserDao;
import br.com.elnorel.vtr.model.Route;
import br.com.elnorel.vtr.model.User;
import br.com.elnorel.vtr.model.Vehicle;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ElnorelApiServer {

    private static ElnorelAPI elnorelAPI;
    public static Retrofit retrofit;

    public static ElnorelAPI getApiServer(String username, String password) {
        createServer(username, password);
        return elnorelAPI;
    }

    /**
     * Returns null when no client exists and UserDao holds no user. A client that is already built
     * is returned even if the stored user has changed since.
     */
    public static ElnorelAPI getApiServer() {
        if (elnorelAPI == null) {
            User user = UserDao.getIntance().getUser();
            if (user != null) {
                createServer(user.getUsername(), user.getPassword());
            }
        }
        return elnorelAPI;
    }

    /**
     * A non-null value set here is returned by getApiServer() with no rebuild, until a call to
     * getApiServer with credentials replaces it.
     */
    public static void setElnorelAPI(ElnorelAPI elnorelAPI) {
        ElnorelApiServer.elnorelAPI = elnorelAPI;
    }

    private static void createServer(final String user, final String password) {
        // excludeFieldsWithModifiers replaces Gson's default exclusions, so final fields are
        // skipped as well, both when writing and when reading. The Date adapter applies to every
        // Date field.
        final Gson gson = new GsonBuilder()
                .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT,
                        Modifier.STATIC)
                .registerTypeAdapter(new TypeToken<List<Vehicle>>() {
                }.getType(), new VehicleListDeserializer())
                .registerTypeAdapter(new TypeToken<List<Route>>() {
                }.getType(), new RouteListDeserializer())
                .registerTypeAdapter(new TypeToken<Date>() {
                }.getType(), new DateListDeserializer())
                .serializeNulls()
                .create();

        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                builder.addHeader("Accept", "application/json, text/plain, */*");
                // user and password are captured when the client is built, so new credentials take
                // effect only after createServer runs again.
                builder.addHeader("Authorization", Credentials.basic(user, password));
                return chain.proceed(builder.build());
            }
        });

        builder.addNetworkInterceptor(new StethoInterceptor());

        OkHttpClient client = builder
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();

        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(ConfigAPI.API_MOBILE)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        elnorelAPI = retrofit.create(ElnorelAPI.class);
    }

}
