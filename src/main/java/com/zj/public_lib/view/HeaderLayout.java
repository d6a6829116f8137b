/*
 * Top bar view that inflates common_header into itself and keeps its back, title, right image and
 * right text views. init sets colors and title and hides the back button. Back becomes visible
 * only through setOnBackClickListener, and the right image or text only through their setters.
 * Because init hides back, init must run before setOnBackClickListener.
 */
package com.zj.public_lib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.public_lib.R;

/**
 * @desc 顶部栏：返回键、标题、右侧图片或文字
 */
public class HeaderLayout extends LinearLayout {
    private View back;
    private TextView title;
    private ImageView rightImage;
    private TextView rightText;

    /**
     * A click callback with no view argument, shared by the right image and the right text.
     */
    public interface onRightImageButtonClickListener {
        void onClick();
    }

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true places the header's views inside this LinearLayout, so the
        // findViewById calls below search within it.
        LayoutInflater.from(context).inflate(R.layout.common_header, this, true);
        back = findViewById(R.id.header_back);
        title = (TextView) findViewById(R.id.header_title);
        rightImage = (ImageView) findViewById(R.id.header_right_image);
        rightText = (TextView) findViewById(R.id.header_right_text);
    }

    /** gray: 浅色底深色字，否则主色底白字 */
    public void init(String titleText, boolean gray) {
        // gray true gives a white background with text_black text. false gives a main_color
        // background with white text. Title, right text and back all share the text color.
        setBackgroundColor(gray ? Color.WHITE : getResources().getColor(R.color.main_color));
        int textColor = gray ? getResources().getColor(R.color.text_black) : Color.WHITE;
        title.setTextColor(textColor);
        rightText.setTextColor(textColor);
        ((TextView) back).setTextColor(textColor);
        setDefaultTitle(titleText);
        // Back is hidden again on every init call, even if a listener was set earlier.
        back.setVisibility(GONE);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        back.setVisibility(VISIBLE);
        back.setOnClickListener(listener);
    }

    public void setDefaultTitle(CharSequence text) {
        title.setText(text);
    }

    public void setRightImage(int drawable, final onRightImageButtonClickListener listener) {
        rightImage.setImageResource(drawable);
        rightImage.setVisibility(VISIBLE);
        // The wrapper drops the View argument so the listener's onClick takes none.
        rightImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    public void setRightText(String text, final onRightImageButtonClickListener listener) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
        rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }
}
