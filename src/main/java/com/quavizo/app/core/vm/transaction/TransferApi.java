package com.quavizo.app.core.vm.transaction;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.quavizo.app.App;
import com.quavizo.app.core.util.ToastUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import sy.hihi.zk.gq.R;

/**
 * Loads a path of the transfer-points server on a background thread and hands the parsed answer
 * to the main thread. A refused request or a failed connection shows its message as a toast.
 */
public class TransferApi {

    public interface Callback<T> {
        void onResult(T data);
    }

    public static <T> void get(String path, Class<T> type, Callback<T> callback) {
        String url = App.getInstance().getString(R.string.api_base) + path;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                int code = connection.getResponseCode();
                String body = new Scanner(code == 200 ? connection.getInputStream() : connection.getErrorStream(), "UTF-8")
                        .useDelimiter("\\A").next();
                if (code == 200) {
                    T data = new Gson().fromJson(body, type);
                    main.post(() -> callback.onResult(data));
                } else {
                    main.post(() -> ToastUtils.show(body));
                }
            } catch (IOException e) {
                main.post(() -> ToastUtils.show(e.getMessage()));
            }
        }).start();
    }
}
