/*
 * Stand-in for YLCircleImageView, which no registry here serves: an image view inflated from XML.
 */
package com.android.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class YLCircleImageView extends AppCompatImageView {
    public YLCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
