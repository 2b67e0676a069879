package com.evlaren.widget;

public final class R {
    public static final class styleable {
        public static final int[] CircularImageView = { 2130772248, 2130772249, 2130772250, 2130772251, 2130772252, 2130772253, 2130772254, 2130772255, 2130772256, 2130772257 };

        public static final int CircularImageView_ci_borderColor = 0;

        public static final int CircularImageView_ci_borderWidth = 1;

        public static final int CircularImageView_ci_checked = 6;

        public static final int CircularImageView_ci_checkedStateBackgroundColor = 7;

        public static final int CircularImageView_ci_placeholderBackgroundColor = 2;

        public static final int CircularImageView_ci_placeholderText = 3;

        public static final int CircularImageView_ci_placeholderTextColor = 4;

        public static final int CircularImageView_ci_placeholderTextSize = 5;

        public static final int CircularImageView_ci_shadowColor = 9;

        public static final int CircularImageView_ci_shadowRadius = 8;
    }
}
