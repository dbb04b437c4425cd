/*
 * Shows the image at AnJianHuiFuActivity.urlimg in a zoomable PhotoView, loaded through the
 * Universal Image Loader singleton.
 */
package com.dorroro.ui.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.bm.library.PhotoView;
import com.example.dianian.myapplication.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class AnjianZiLiaoImgF extends Activity {
    private PhotoView huigu;
    ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anjian_zi_liao_img_f);

        // The singleton needs a configuration before displayImage can run. It is given the default
        // one on every creation of this screen.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        huigu = (PhotoView)findViewById(R.id.ziliao_imgf);
        huigu.enable();
        imageLoader.displayImage(AnJianHuiFuActivity.urlimg,huigu);

        Log.e("图片",AnJianHuiFuActivity.urlimg);

    }
}
