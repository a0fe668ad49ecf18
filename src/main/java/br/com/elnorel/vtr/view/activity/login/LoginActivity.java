/*
 * Builds the login screen: it fetches the Firebase messaging token in the background, and when the
 * login button is tapped it puts the typed username and password into a User and the device
 * details plus that token into a Token, then hands both to LoginPresenter. The presenter answers
 * through the LoginView methods here, which show or hide loading, report errors next to the
 * username field, or open TimeAttendanceActivity and close this screen. The activity also listens
 * on the default EventBus for ClearTopEvent and finishes when one is posted.
 */
package br.com.elnorel.vtr.view.activity.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.event.ClearTopEvent;
import br.com.elnorel.vtr.model.Token;
import br.com.elnorel.vtr.model.User;
import br.com.elnorel.vtr.view.activity.base.BaseActivity;
import br.com.elnorel.vtr.view.activity.clockPoint.TimeAttendanceActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity implements LoginView {

    private LoginPresenter presenter;
    /**
     * Filled asynchronously by the Firebase getToken task; it stays null until that task succeeds.
     */
    private String newToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        presenter = new LoginPresenter(this, getApplicationContext());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final Button loginBtn = findViewById(R.id.login);

        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String token) {
                newToken = token;
                Log.d("token", newToken);
            }
        });

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextInputLayout txtInLayoutUsername = findViewById(R.id.txtInLayoutUsername);
                String strUser = txtInLayoutUsername.getEditText().getText().toString();

                TextInputLayout txtInLayoutPassword = findViewById(R.id.txtInLayoutPassword);
                String strPass = txtInLayoutPassword.getEditText().getText().toString();

                String androidId = Settings.Secure.getString(getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID);

                User user = new User();
                user.setUsername(strUser);
                user.setPassword(strPass);

                Token token = new Token();
                token.setIdDeviceOs(1L);
                token.setNmToken(newToken);
                token.setNmAndroidVersion(android.os.Build.VERSION.RELEASE);
                token.setNmPhoneModel(android.os.Build.MODEL);
                token.setNmPhoneBand(android.os.Build.BRAND);
                token.setNmPhoneManufacture(android.os.Build.MANUFACTURER);
                token.setNmPhoneToken(androidId);
                presenter.validateCredentials(user,token);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Nulls the presenter's view first, so a result that arrives after the screen is gone is
        // dropped instead of touching this activity.
        presenter.onDestroy();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showProgress() {
        openLoading();
    }

    @Override
    public void hideProgress() {
        closeLoading();
    }

    @Override
    public void navigateToHome() {
        startActivity(new Intent(this, TimeAttendanceActivity.class));
        // finish removes the login screen from the back stack, so Back from the home screen does
        // not return to it.
        finish();
    }

    @Override
    public void onError(String error) {
        // The error goes to the error helper with the username field's layout as the view,
        // whichever field the message concerns.
        View view = findViewById(R.id.txtInLayoutUsername);
        error(view, error);
    }

    @Subscribe
    public void onEvent(ClearTopEvent event) {
        finish();
    }
}
