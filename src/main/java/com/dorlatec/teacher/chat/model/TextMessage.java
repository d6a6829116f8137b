/*
 * Text chat message that either wraps a received SDK message or builds a new one holding a single
 * text element.
 */
package com.dorlatec.teacher.chat.model;

import android.content.Context;
import android.widget.TextView;

import com.dorlatec.teacher.chat.adapters.ChatAdapter;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

/**
 * 文字消息
 */
public class TextMessage extends Message {

    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    public TextMessage(String text) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        // A new TextView is added on each call. getBubbleView clears the bubble first, so repeated
        // binding leaves only one.
        TextView tv = new TextView(context);
        tv.setTextSize(16);
        tv.setText(getSummary());
        getBubbleView(viewHolder).addView(tv);
    }

    @Override
    public String getSummary() {
        StringBuilder result = new StringBuilder();
        // Joins only the text elements, in order, and skips every other kind. A message with no
        // text elements yields an empty string.
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem instanceof TIMTextElem) {
                result.append(((TIMTextElem) elem).getText());
            }
        }
        return result.toString();
    }
}
