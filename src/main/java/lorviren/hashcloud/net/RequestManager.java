/* Builds the app's Retrofit (Gson + RxJava 2, user_token header) and the request values RequestHelper passes on. */
package lorviren.hashcloud.net;

import android.text.TextUtils;

import lorviren.hashcloud.common.Constants;
import lorviren.hashcloud.manager.LoginManager;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Keeps one lazily built Retrofit whose OkHttp client attaches the current login token to each
 * outgoing request. Static helpers, which need no instance, turn parameter maps and files into the
 * query URL, the form map and the multipart parts that the API interfaces take. The base URL is
 * read only once, when getRetrofit first builds the instance. A later change to the system
 * property therefore does not reach the cached Retrofit.
 */
public class RequestManager {

    private static RequestManager instance;
    private Retrofit mRetrofit;

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * Synchronized so that two threads calling at the same time cannot each build their own client
     * and Retrofit.
     */
    public synchronized Retrofit getRetrofit() {
        if (mRetrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder builder = chain.request().newBuilder();
                    // The token is read for each request, not when the client is built, so a login
                    // or logout takes effect without rebuilding Retrofit.
                    String token = LoginManager.getInstance().getUserToken();
                    // A null or empty token sends the request without the header.
                    if (!TextUtils.isEmpty(token)) {
                        // header() replaces any user_token value already on the request instead of
                        // adding a second one.
                        builder.header("user_token", token);
                    }
                    return chain.proceed(builder.build());
                }
            }).build();
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }

    public static String getBaseUrl() {
        // The system property hashcloud.server overrides the built-in server constant when it is
        // set.
        String url = System.getProperty("hashcloud.server", Constants.LORVIREN_SERVER_URL);
        // Retrofit needs a base URL that ends in '/'. For example, "host/api" becomes "host/api/"
        // and "host/api/" stays as it is. The interface paths start with "/", so they resolve from
        // the host root.
        return url.endsWith("/") ? url : url + "/";
    }

    public static String parameterToUrl(String url, Map<String, String> map) {
        StringBuilder sb = new StringBuilder(url);
        // A URL that already has a query gets '&' before the first pair. For example, ("list?x=1",
        // {page=2}) gives "list?x=1&page=2", and ("list", {page=2}) gives "list?page=2".
        String sep = url.contains("?") ? "&" : "?";
        for (Map.Entry<String, String> e : map.entrySet()) {
            // Null values are skipped entirely; neither the key nor the text "null" is sent.
            if (e.getValue() == null) {
                continue;
            }
            try {
                // URLEncoder uses form encoding, so a space becomes '+' and '&' becomes %26 in
                // both keys and values. Pair order follows the map's iteration order.
                sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException ex) {
                throw new RuntimeException(ex);
            }
            // After the first pair is written, every later pair is joined with '&'.
            sep = "&";
        }
        return sb.toString();
    }

    public static Map<String, String> addParameter(Map<String, String> map) {
        // Returns a new HashMap without the null-valued entries. The caller's map is left
        // untouched, and the original key order is not kept.
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (e.getValue() != null) {
                params.put(e.getKey(), e.getValue());
            }
        }
        return params;
    }

    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            // Each file is sent as application/octet-stream. OkHttp reads the file when the
            // request body is written, not here.
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            // Every part carries the form name "file" and the file's own name. An empty list gives
            // an empty part list.
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), body));
        }
        return parts;
    }
}
