package lib.frame.module.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts form parameters with OkHttp and parses the reply with Gson into the type given. The
 * owner's callbacks run on the main thread: onHttpCallBack for a successful reply,
 * onHttpErrorCallBack for a refused reply (with the parsed result) or a failed request (with a
 * null result), then onHttpFinishCallBack in every case. reqId and reqObject come back unchanged.
 */
public class HttpHelper {

    /** resultType of a reply the server accepted. */
    public static final int RESULT_SUCCESS = 1;
    /** resultType of a reply the server refused. */
    public static final int RESULT_FAIL = 2;
    /** resultType of a request that got no readable reply. */
    public static final int RESULT_ERROR = 3;

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    protected Context mContext;
    private OnHttpCallBack onHttpCallBack;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HttpHelper(Context context) {
        mContext = context;
    }

    public void setOnHttpCallBack(OnHttpCallBack onHttpCallBack) {
        this.onHttpCallBack = onHttpCallBack;
    }

    public <T> void post(int reqId, String url, Map<String, String> params, Object reqObject, boolean hint, TypeToken<T> type) {
        RequestParams requestParams = new RequestParams();
        if (params != null) {
            requestParams.putAll(params);
        }
        post(reqId, url, requestParams, reqObject, hint, null, type);
    }

    /**
     * @param headers extra request headers, or null
     */
    public <T> void post(int reqId, String url, RequestParams params, Object reqObject, boolean hint, Headers.Builder headers, TypeToken<T> type) {
        postRequest(reqId, url, params, reqObject, hint, headers, type);
    }

    /**
     * @param hint when true, the reply's user message is shown as a toast
     */
    protected <T> void postRequest(final int reqId, String url, RequestParams params, final Object reqObject, final boolean hint,
                                   Headers.Builder headers, final TypeToken<T> type) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.add(entry.getKey(), entry.getValue());
                }
            }
        }
        Request.Builder request = new Request.Builder().url(url).post(body.build());
        if (headers != null) {
            request.headers(headers.build());
        }
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(RESULT_ERROR, reqId, null, reqObject, hint, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String content;
                try {
                    content = response.body() != null ? response.body().string() : null;
                } catch (IOException e) {
                    deliver(RESULT_ERROR, reqId, null, reqObject, hint, null);
                    return;
                } finally {
                    response.close();
                }
                HttpResult<?> result = null;
                if (response.isSuccessful() && content != null) {
                    try {
                        Object parsed = GSON.fromJson(content, type.getType());
                        if (parsed instanceof HttpResult) {
                            result = (HttpResult<?>) parsed;
                        }
                    } catch (RuntimeException e) {
                        result = null;
                    }
                }
                int resultType = result == null ? RESULT_ERROR : result.isSuccess() ? RESULT_SUCCESS : RESULT_FAIL;
                deliver(resultType, reqId, content, reqObject, hint, result);
            }
        });
    }

    private void deliver(final int resultType, final int reqId, final String content, final Object reqObject,
                         final boolean hint, final HttpResult result) {
        mainHandler.post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                if (hint && result != null && !TextUtils.isEmpty(result.getUserMsg())) {
                    Toast.makeText(mContext, result.getUserMsg(), Toast.LENGTH_SHORT).show();
                }
                OnHttpCallBack callBack = onHttpCallBack;
                if (callBack == null) {
                    return;
                }
                if (resultType == RESULT_SUCCESS) {
                    callBack.onHttpCallBack(resultType, reqId, content, reqObject, result);
                } else {
                    callBack.onHttpErrorCallBack(resultType, reqId, content, reqObject, result);
                }
                callBack.onHttpFinishCallBack(resultType, reqId, content, reqObject, result);
            }
        });
    }

    /**
     * Receives the replies of the requests this helper posts, on the main thread. A receiver
     * overrides the replies it handles.
     */
    public interface OnHttpCallBack {
        default <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        }

        default <T> void onHttpErrorCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        }

        default <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        }
    }
}
