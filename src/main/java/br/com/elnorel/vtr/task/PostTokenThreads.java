/*
 * Sends a user's username and password, together with a token, to ClientAPI.postClient and turns
 * the reply into a Handler message. A successful HTTP reply is split further by the result code in
 * its body. Two known codes become ID_FAILURE with a matching localized string. Any other code
 * becomes ID_SUCCESS, carrying the passed-in User after it is updated with the mobile name from
 * the reply.
 */
package br.com.elnorel.vtr.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.api.ClientAPI;
import br.com.elnorel.vtr.api.utils.ResponseWrapper;
import br.com.elnorel.vtr.model.Token;
import br.com.elnorel.vtr.model.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostTokenThreads implements Runnable {

    private Handler handler;
    private Context context;
    User user;
    Token token;


    public PostTokenThreads(Handler handler, Context context, User user, Token token) {
        this.handler = handler;
        this.context = context;
        this.user = user;
        this.token = token;
    }


    @Override
    public void run() {

        final Message myMsg = handler.obtainMessage();


        Callback<User> postTokenCB = new Callback<User>() {

            @Override
            public void onResponse(Call<User> call, Response<User> response) {

                if (response.isSuccessful()) {
                    // The codes are tested in order: wrong username or password first, then
                    // missing permission for the phone. Any other value counts as success,
                    // including values not named here.
                    if (response.body().getIdResult().longValue() == ResponseWrapper.USER_PASSWORD_FAILURE) {
                        myMsg.what = ResponseWrapper.ID_FAILURE;
                        myMsg.obj = context.getString(R.string.username_password_error);
                    } else if(response.body().getIdResult().longValue() == ResponseWrapper.CELL_NOT_HAVE_PERMISSION){
                        myMsg.what = ResponseWrapper.ID_FAILURE;
                        myMsg.obj = context.getString(R.string.cell_not_have_permission);
                    }else{
                        myMsg.what = ResponseWrapper.ID_SUCCESS;
                        // The caller's own User object is updated and handed back as obj, not the
                        // User object returned in the body.
                        user.setNmUserMobile(response.body().getNmUserMobile());
                        myMsg.obj = user;
                    }
                } else {
                    // A non-2xx status leaves obj unset, so the handler gets ID_FAILURE with no
                    // message string.
                    myMsg.what = ResponseWrapper.ID_FAILURE;
                }
                handler.sendMessage(myMsg);
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                myMsg.what = ResponseWrapper.ID_FAILURE;
                myMsg.obj = context.getString(R.string.onFailure);
                handler.sendMessage(myMsg);
            }
        };


        ClientAPI.postClient(user.getUsername(), user.getPassword(), token, postTokenCB);

    }
}
