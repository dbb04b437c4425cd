/*
 * Shows one case attachment full-screen with PhotoView zoom gestures enabled. KJBitmap loads the
 * image from AnJianZiLIaoActivity.IMGURL, which must be set before this activity starts.
 */
package com.dorroro.ui.activity.home;

import android.app.Activity;
import android.os.Bundle;

import com.bm.library.PhotoView;
import com.example.dianian.myapplication.R;

import org.kymjs.aframe.bitmap.KJBitmap;

public class AnJianZiLiaoImg extends Activity {
    private KJBitmap kjBitmap;
    private PhotoView ziLiao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_anjianziliaoimg);
        kjBitmap = KJBitmap.create();
        ziLiao = (PhotoView) findViewById(R.id.ziliao_img);
        ziLiao.enable();
        kjBitmap.display(ziLiao, AnJianZiLIaoActivity.IMGURL);

    }
}
