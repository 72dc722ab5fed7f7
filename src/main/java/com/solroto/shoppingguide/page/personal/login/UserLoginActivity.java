/*
 * Checks that both fields are filled, then posts them to user/login on an IO thread and handles
 * the answer on the main thread. A status of 0 saves the returned token through LoginUtil and
 * closes the screen. Any other status shows the server's message, and a failed request shows a
 * general error; in both cases the user stays on the form to try again.
 */
package com.solroto.shoppingguide.page.personal.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1212847.R;
import com.solroto.shoppingguide.network.ApiClient;
import com.solroto.shoppingguide.network.ApiResponse;
import com.solroto.shoppingguide.util.common.LoginUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Logs the user in at the server with phone and password; LoginUtil keeps the token.
 */
public class UserLoginActivity extends Activity {

    private EditText phone;
    private EditText password;
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        phone = (EditText) findViewById(R.id.login_phone);
        password = (EditText) findViewById(R.id.login_password);
        message = (TextView) findViewById(R.id.login_message);
        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read at tap time and passed untrimmed, so a field holding only
                // spaces passes the empty check and is sent.
                login(phone.getText().toString(), password.getText().toString());
            }
        });
    }

    private void login(String phoneText, String passwordText) {
        // Stops before any request when either field is empty, showing the login_empty text in the
        // message line.
        if (TextUtils.isEmpty(phoneText) || TextUtils.isEmpty(passwordText)) {
            message.setText(R.string.login_empty);
            return;
        }
        ApiClient.getService(ApiClient.BASE_URL)
                .login(ApiClient.params(this, "user/login", "phone", phoneText, "password", passwordText))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<Map<String, String>>>() {
                    @Override
                    public void call(ApiResponse<Map<String, String>> response) {
                        if (response.getStatus() != 0) {
                            message.setText(response.getMsg());
                            return;
                        }
                        // The token comes from the data map's "token" key, and finish returns to
                        // whichever screen opened this one.
                        LoginUtil.saveToken(UserLoginActivity.this, response.getData().get("token"));
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        message.setText(R.string.error_reminder);
                    }
                });
    }
}
