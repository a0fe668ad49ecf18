package br.com.elnorel.vtr.view.activity.login;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.api.utils.ResponseWrapper;
import br.com.elnorel.vtr.model.Token;
import br.com.elnorel.vtr.model.User;
import br.com.elnorel.vtr.task.PostTokenThreads;

/**
 * Validates the form, then posts the credentials from a worker thread. Results come back through
 * handlerLogin.
 */
public class LoginInteractor {

    OnLoginFinishedListener listener;
    Context context;

    public LoginInteractor(OnLoginFinishedListener listener, Context context){
        this.listener = listener;
        this.context = context;
    }

    //Receives the result of the background thread on the main thread;
    private Handler handlerLogin = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // what 1 carries the signed-in User in obj and what 2 carries an error message. Other
            // codes are ignored.
            switch(msg.what) {
                case ResponseWrapper.ID_SUCCESS:
                    User user = (User) msg.obj;
                    // The user is saved before onSuccess, so it is already stored when the view
                    // navigates home.
                    user.save();
                    listener.onSuccess();
                    break;
                case ResponseWrapper.ID_FAILURE:
                    listener.onLoginFailed((String) msg.obj);
                    break;
                default:
                    break;
            }
            // Returning false lets Handler.handleMessage run as well, and this plain Handler does
            // nothing there.
            return false;
        }
    });

    interface OnLoginFinishedListener {
        //Life Cycle for Login
        void onError(String message);

        void onSuccess();

        void onLoginFailed(String error);
    }

    public void login(User user, Token token) {
        // Only the first empty field is reported. TextUtils.isEmpty treats null and "" alike, but
        // "  " passes.
        if(TextUtils.isEmpty(user.getUsername())){
            listener.onError(context.getString(R.string.username_error));
            return;
        }

        if(TextUtils.isEmpty(user.getPassword())){
            listener.onError(context.getString(R.string.password_error));
            return;
        }

        //When user send login form we have to use threads for sending data to the server;
        PostTokenThreads task = new PostTokenThreads(handlerLogin, context, user, token);
        Thread thread = new Thread(task);
        thread.start();
    }
}
