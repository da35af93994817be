package com.previewlibrary;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.List;

/**
 * Part of the picture preview stand-in: the pictures one under the other, from the current one.
 */
public class GPreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<IThumbViewInfo> pictures = getIntent().getParcelableArrayListExtra("data");
        int index = getIntent().getIntExtra("index", 0);
        setTitle((index + 1) + "/" + pictures.size());
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (IThumbViewInfo picture : pictures.subList(index, pictures.size())) {
            ImageView view = new ImageView(this);
            view.setAdjustViewBounds(true);
            Glide.with(this).load(picture.getUrl()).into(view);
            list.addView(view);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
