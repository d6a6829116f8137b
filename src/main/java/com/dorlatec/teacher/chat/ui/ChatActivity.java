/*
 * Shows one chat conversation and sends text in it. initData reopens the conversation named by the
 * intent extras, subscribes to MessageEvent and loads recent history. messageList then grows from
 * that load, from successful sends and from update() for incoming messages, and each of these is
 * followed by refresh(). Sends and receipts post MessageEvent.onNewMessage(null) so that list
 * screens rebuild.
 */
package com.dorlatec.teacher.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.chat.adapters.ChatAdapter;
import com.dorlatec.teacher.chat.model.Message;
import com.dorlatec.teacher.chat.model.TextMessage;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.sdk.presentation.event.MessageEvent;
import com.zj.public_lib.ui.BaseSwipeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 聊天界面
 */
public class ChatActivity extends BaseSwipeActivity implements Observer {
    /**
     * Backing list shared with ChatAdapter and appended in place, so the adapter shows changes
     * only after notifyDataSetChanged in refresh().
     */
    private final List<Message> messageList = new ArrayList<>();
    private ChatAdapter adapter;
    private ListView listView;
    private EditText input;
    private TIMConversation conversation;

    /**
     * These extra keys must match the ones read in initView and initData; type travels as a
     * Serializable enum.
     */
    public static void navToChat(Context context, String identify, TIMConversationType type, String name) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", type);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray(getIntent().getStringExtra("name"));
        listView = (ListView) findViewById(R.id.list);
        input = (EditText) findViewById(R.id.input);
        adapter = new ChatAdapter(this, R.layout.item_message, messageList);
        listView.setAdapter(adapter);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        TIMConversationType type = (TIMConversationType) getIntent().getSerializableExtra("type");
        conversation = TIMManager.getInstance().getConversation(type, getIntent().getStringExtra("identify"));
        MessageEvent.getInstance().addObserver(this);
        // Asks for up to 20 messages with no anchor message, and wraps each result as a
        // TextMessage in the order the SDK returns them.
        conversation.getMessage(20, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                showToast(desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                for (TIMMessage msg : msgs) {
                    messageList.add(new TextMessage(msg));
                }
                refresh();
            }
        });
    }

    /**
     * Blank or whitespace-only input gets a toast; otherwise the untrimmed text is sent, and the
     * input and list change only once the SDK reports success.
     */
    private void send() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            showToast("不能发送空消息");
            return;
        }
        final TextMessage message = new TextMessage(text);
        conversation.sendMessage(message.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                showToast("发送失败：" + desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                // The local TextMessage, not the returned msg, is what gets appended.
                input.setText("");
                messageList.add(message);
                refresh();
                // 刷新会话列表
                MessageEvent.getInstance().onNewMessage(null);
            }
        });
    }

    /** 显示新消息，标为已读 */
    private void refresh() {
        // Runs after every append, including the history load; setSelection jumps to the last
        // index, which is count minus one.
        adapter.notifyDataSetChanged();
        listView.setSelection(adapter.getCount() - 1);
        conversation.setReadMessage();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Shows only a TIMMessage whose conversation is this exact object by reference; other
        // payloads, including the null ones this class posts, are ignored.
        if (data instanceof TIMMessage && ((TIMMessage) data).getConversation() == conversation) {
            messageList.add(new TextMessage((TIMMessage) data));
            refresh();
            // Re-posts a null event so list observers refresh; this class ignores that event
            // because null fails the instanceof check.
            MessageEvent.getInstance().onNewMessage(null);
        }
    }

    @Override
    protected void onDestroy() {
        MessageEvent.getInstance().deleteObserver(this);
        super.onDestroy();
    }
}
