package com.github.bradaza.views.rangedseekbar;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int backgroundColor = 0x7f040033;
        public static final int backgroundHeight = 0x7f040034;
        public static final int currentMax = 0x7f0400b0;
        public static final int currentMin = 0x7f0400b1;
        public static final int max = 0x7f04016a;
        public static final int min = 0x7f040170;
        public static final int progressColor = 0x7f04018c;
        public static final int progressHeight = 0x7f04018d;
        public static final int rounded = 0x7f040197;
        public static final int thumbNormalResource = 0x7f0401ff;
        public static final int thumbPressedResource = 0x7f040200;
        public static final int thumbsResource = 0x7f040204;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int default_thumb = 0x7f0800bb;
        public static final int default_thumb_pressed = 0x7f0800bc;

        private drawable() {
        }
    }

    public static final class styleable {
        public static final int SeekBarRangedView_backgroundColor = 0;
        public static final int SeekBarRangedView_backgroundHeight = 1;
        public static final int SeekBarRangedView_currentMax = 2;
        public static final int SeekBarRangedView_currentMin = 3;
        public static final int SeekBarRangedView_max = 4;
        public static final int SeekBarRangedView_min = 5;
        public static final int SeekBarRangedView_progressColor = 6;
        public static final int SeekBarRangedView_progressHeight = 7;
        public static final int SeekBarRangedView_rounded = 8;
        public static final int SeekBarRangedView_thumbNormalResource = 9;
        public static final int SeekBarRangedView_thumbPressedResource = 10;
        public static final int SeekBarRangedView_thumbsResource = 11;
        public static final int[] SeekBarRangedView = {
                0x7f040033, 0x7f040034, 0x7f0400b0, 0x7f0400b1,
                0x7f04016a, 0x7f040170, 0x7f04018c, 0x7f04018d,
                0x7f040197, 0x7f0401ff, 0x7f040200, 0x7f040204
        };

        private styleable() {
        }
    }
}
