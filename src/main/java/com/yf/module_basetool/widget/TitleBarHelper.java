/*
 * Configures a shared title bar from a screen's views. The nested Builder stores text, colours,
 * drawables and listeners. build() looks up each bar view, in the given view first and the
 * activity second, and applies the stored values. Every bar view is optional, so build() skips any
 * that are missing. A resource id of 0 means "not set" and leaves the layout's own colour or
 * drawable. The click handlers read the listener fields when tapped, so a listener set after
 * build() still receives the tap.
 */
package com.yf.module_basetool.widget;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yf.module_basetool.R;

/**
 * Fills the common title bar (layout common_title_bar: title_bar_layout, title_bar_back,
 * title_bar_title, title_bar_right) of an activity, or of a fragment's view given by setView:
 * title, back arrow, an optional right text, colours and background.
 */
public class TitleBarHelper {

    /**
     * Tap on the back arrow.
     */
    public interface OnBackListener {
        void onBackClick();
    }

    /**
     * Tap on the right text.
     */
    public interface OnNextListener {
        void onNextClick();
    }

    /**
     * Collects the bar's settings; build() applies them to the bar's views. Colours and drawables
     * are resource ids.
     */
    public static class Builder {

        /**
         * Used for lookups only when no view is given; find tolerates null here if setView is
         * used.
         */
        private final Activity activity;
        private View view;
        private OnBackListener onBackListener;
        private OnNextListener onNextListener;
        private String title;
        private boolean back;
        private String rightText;
        /**
         * The resource id fields from here on stay 0 until set, and build() treats 0 as "leave
         * unchanged".
         */
        private int rightTextColor;
        private int iconLeft;
        private int titleColor;
        private int backgroundColor;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * The view the bar is looked up in (a fragment's root view) instead of the activity.
         */
        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setOnBackListener(OnBackListener onBackListener) {
            this.onBackListener = onBackListener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Shows the back arrow (hidden unless set).
         */
        public Builder setBack(boolean back) {
            this.back = back;
            return this;
        }

        /**
         * Shows this text at the right end of the bar.
         */
        public Builder setIsRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setIsRightTextColor(int colorRes) {
            this.rightTextColor = colorRes;
            return this;
        }

        public Builder setOnNextListener(OnNextListener onNextListener) {
            this.onNextListener = onNextListener;
            return this;
        }

        /**
         * The back arrow's drawable.
         */
        public Builder setIconLeft(int drawableRes) {
            this.iconLeft = drawableRes;
            return this;
        }

        public Builder setTitleColor(int colorRes) {
            this.titleColor = colorRes;
            return this;
        }

        /**
         * The bar's background colour.
         */
        public Builder setBackgroundColor(int colorRes) {
            this.backgroundColor = colorRes;
            return this;
        }

        /**
         * The given view takes precedence, so a fragment's bar is found even when the activity has
         * its own. The result is null when neither holds the id.
         */
        private View find(int id) {
            if (view != null) {
                return view.findViewById(id);
            }
            return activity == null ? null : activity.findViewById(id);
        }

        /**
         * Applies the settings to the bar; a screen without the bar is left as it is.
         */
        public Builder build() {
            View layout = find(R.id.title_bar_layout);
            ImageView backView = (ImageView) find(R.id.title_bar_back);
            TextView titleView = (TextView) find(R.id.title_bar_title);
            TextView rightView = (TextView) find(R.id.title_bar_right);

            if (layout != null) {
                // Every build makes the bar visible, in case the layout hides it.
                layout.setVisibility(View.VISIBLE);
            }
            if (layout != null && backgroundColor != 0) {
                // ContextCompat.getColor turns the colour resource id into a colour value; an id
                // that is not a colour throws Resources.NotFoundException.
                layout.setBackgroundColor(ContextCompat.getColor(layout.getContext(), backgroundColor));
            }
            if (titleView != null) {
                // A null title clears the text instead of keeping the layout's text.
                titleView.setText(title == null ? "" : title);
                if (titleColor != 0) {
                    titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), titleColor));
                }
            }
            if (backView != null) {
                if (iconLeft != 0) {
                    backView.setImageResource(iconLeft);
                }
                // With back false, the arrow is gone and its listener is removed, so a hidden
                // arrow never fires.
                backView.setVisibility(back ? View.VISIBLE : View.GONE);
                backView.setOnClickListener(back ? new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read from the builder at tap time, so calling
                        // setOnBackListener after build() takes effect. Without a listener, the
                        // tap does nothing.
                        if (onBackListener != null) {
                            onBackListener.onBackClick();
                        }
                    }
                } : null);
            }
            if (rightView != null) {
                // A null or empty right text hides the view and drops its listener, so a later
                // build can remove an earlier right action.
                if (rightText == null || rightText.length() == 0) {
                    rightView.setVisibility(View.GONE);
                    rightView.setOnClickListener(null);
                } else {
                    rightView.setVisibility(View.VISIBLE);
                    rightView.setText(rightText);
                    if (rightTextColor != 0) {
                        rightView.setTextColor(ContextCompat.getColor(rightView.getContext(), rightTextColor));
                    }
                    rightView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onNextListener != null) {
                                onNextListener.onNextClick();
                            }
                        }
                    });
                }
            }
            // Returns the builder, so settings can be changed and build() called again on the same
            // bar.
            return this;
        }
    }
}
