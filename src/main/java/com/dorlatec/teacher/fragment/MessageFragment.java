/*
 * Lists chat conversations and reports the total unread count to a host MainActivity. refresh()
 * rebuilds the list from TIMManager's conversation list. It runs on the first data load, on every
 * resume, and on any MessageEvent or RefreshEvent notification, whatever its payload. Tapping a
 * row opens ChatActivity for that conversation. Both observers are added in initData and removed
 * in onDestroy.
 */
package com.dorlatec.teacher.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlatec.teacher.MainActivity;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.chat.adapters.Conversation1Adapter;
import com.dorlatec.teacher.chat.model.Conversation;
import com.dorlatec.teacher.chat.ui.ChatActivity;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.sdk.presentation.event.MessageEvent;
import com.tencent.qcloud.sdk.presentation.event.RefreshEvent;
import com.zj.public_lib.ui.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 消息标签页：聊天会话列表
 */
public class MessageFragment extends BaseFragment implements Observer {
    /**
     * Owned here, then cleared and refilled in place on each refresh and handed to the adapter
     * again.
     */
    private final List<Conversation> conversationList = new ArrayList<>();
    private Conversation1Adapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View view) {
        initTopBarForLeft("消息");
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(myActivity));
        adapter = new Conversation1Adapter(conversationList);
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_view, recyclerView, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the tapped row by position in the sorted list and passes its identify,
                // type and name to the chat screen.
                Conversation conversation = conversationList.get(position);
                ChatActivity.navToChat(myActivity, conversation.getIdentify(), conversation.getType(), conversation.getName());
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        MessageEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void update(Observable observable, Object data) {
        // The payload is ignored: any notification, including the null ones ChatActivity posts,
        // triggers a full rebuild.
        refresh();
    }

    /** 按最近消息排序，并把未读总数显示在底部标签上 */
    private void refresh() {
        conversationList.clear();
        // Sum of getUnreadNum over all conversations, kept as a long; conversations with 3 and 5
        // unread give 8.
        long unread = 0;
        for (TIMConversation item : TIMManager.getInstance().getConversationList()) {
            Conversation conversation = new Conversation(item);
            conversationList.add(conversation);
            unread += conversation.getUnreadNum();
        }
        // Uses Conversation's own compareTo, so the ordering rule lives in that class.
        Collections.sort(conversationList);
        adapter.setNewData(conversationList);
        // Skipped when detached or hosted by another activity, because getActivity() then fails
        // the instanceof check.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setMsgUnread(unread);
        }
    }

    @Override
    public void onDestroy() {
        MessageEvent.getInstance().deleteObserver(this);
        RefreshEvent.getInstance().deleteObserver(this);
        super.onDestroy();
    }
}
