/*
 * A title-less, dialog-style screen that offers two answers: one opens the login screen and
 * closes, the other first does a full sign-out and then does the same. onClick picks the branch by
 * the clicked view's id, and ids other than the two buttons do nothing.
 */
package com.dorlatec.teacher.chat.ui.customview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.dorlatec.teacher.MyApplication;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.activity.LoginActivity;
import com.dorlatec.teacher.chat.model.FriendshipInfo;
import com.dorlatec.teacher.chat.model.GroupInfo;
import com.dorlatec.teacher.chat.model.UserInfo;
import com.dorlatec.teacher.chat.service.TlsBusiness;
import com.dorlatec.teacher.utils.Okhttp;
import com.zj.public_lib.event.KillEvent;

import org.greenrobot.eventbus.EventBus;

public class DialogActivity extends Activity implements View.OnClickListener
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog);
        // An outside tap cannot dismiss the window, so the two buttons are the way out of it.
        setFinishOnTouchOutside(false);

    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.tv_no:
                logout();
                break;
            case R.id.tv_yes:

                LoginActivity.startActivity(this);
                finish();
                break;
        }
    }

    private void logout() {
        //TLS账号登出
        TlsBusiness.logout(UserInfo.getInstance().getId());
        // The id is cleared only after the chat logout above has read it.
        UserInfo.getInstance().setId(null);
        MyApplication.getInstance().setUserInfo(null);
        Okhttp.setKid("");
        Okhttp.setTokenId("");
        //清空内存缓存
        FriendshipInfo.getInstance().clear();
        GroupInfo.getInstance().clear();
        //设置为主动退出
        EventBus.getDefault().post(new KillEvent());
        //跳转登录
        LoginActivity.startActivity(DialogActivity.this);
        // finish runs after login is started, so this dialog is not left behind on the back stack.
        finish();
    }

}
