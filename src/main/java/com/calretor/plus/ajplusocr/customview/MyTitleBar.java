/*
 * Title bar that inflates its own layout, shows the hosting activity's title and makes the left
 * image act as the back button.
 */
package com.calretor.plus.ajplusocr.customview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calretor.plus.ajplusocr.R;

/**
 * @Description 标题栏：左侧返回，中间为界面标题（清单中的 label）
 */
public class MyTitleBar extends RelativeLayout {

    private ImageView imgLeft;

    public MyTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this, true);
        imgLeft = findViewById(R.id.img_left);
        // The cast requires the view to be inflated with an Activity context; the title is read
        // once here, so a later setTitle does not show.
        final Activity activity = (Activity) context;
        ((TextView) findViewById(R.id.tv_barTitle)).setText(activity.getTitle());
        imgLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes to the activity's normal back handling, so any override of onBackPressed
                // applies.
                activity.onBackPressed();
            }
        });
    }

    public ImageView getImgLeft() {
        return imgLeft;
    }
}
