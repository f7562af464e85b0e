/*
 * Teaser widget that shows one remote image. initViews finds the ImageView, and bind loads the
 * model's image URL into it with Glide using center-crop scaling.
 */
package com.dralevan.insights.personetics.teaser.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dralevan.insights.insights.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import teasers.ImageTeaserModel;

/**
 * Layout widget that displays an image
 * Bound to teasermodel.ImageTeaserModel
 */
public class ImageTeaserView extends BaseTeaserView<ImageTeaserModel> {
    private ImageView imageView;

    public ImageTeaserView(Context context) {
        this(context, null);
    }

    public ImageTeaserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTeaserView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ImageTeaserView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The lint suppression covers centerCrop's return value going unused.
     */
    @SuppressLint("CheckResult")
    private void loadImage(String imageUrl) {
        // Center-crop fills the ImageView's bounds and trims the overflow, so images keep their
        // aspect ratio.
        RequestOptions options = new RequestOptions();
        options.centerCrop();

        // The center-crop options are set as defaults on the Glide request manager for this view's
        // context. The URL is then loaded asynchronously into imageView.
        Glide.with(getContext())
                .applyDefaultRequestOptions(options)
                .load(imageUrl)
                .into(imageView);
    }

    @Override
    protected void initViews(Context context, View rootView, AttributeSet attrs) {
        super.initViews(context, rootView, attrs);
        // In the image layout, the ImageView is looked up under id chart_view.
        imageView = (ImageView)rootView.findViewById(R.id.chart_view);
    }

    @Override protected int getLayout() {
        return R.layout.ins_view_teaser_image;
    }

    @Override
    public void bind(ImageTeaserModel data) {
        super.bind(data);
        loadImage(data.getImageUrl());
    }
}
