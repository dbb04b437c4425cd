package com.leo.gesturelibrary;

public final class R {

    public static final class attr {

        /**
         * 密码错误时的小圆环的颜色
         * <p/>
         * <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
         * "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
         * "<code>#<i>aarrggbb</i></code>".
         */
        public static final int color_error_ring = 0x7f010000;
        /**
         * 已经选中的小圆环的颜色
         * <p/>
         * <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
         * "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
         * "<code>#<i>aarrggbb</i></code>".
         */
        public static final int color_on_ring = 0x7f010001;
        /**
         * 正常状态下的小圆环颜色
         * <p/>
         * <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
         * "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
         * "<code>#<i>aarrggbb</i></code>".
         */
        public static final int color_up_ring = 0x7f010002;
        /**
         * 内部背景的宽度
         * <p/>
         * <p>This is a dimension value, which is a float
         * followed by "<code>px</code>" (pixels), "<code>dp</code>" (device independent pixels), "<code>pt</code>" (points),
         * "<code>in</code>" (inches), or "<code>mm</code>" (millimeters).
         */
        public static final int inner_background_width = 0x7f010005;
        /**
         * 小圆环的所占的宽度
         * <p/>
         * <p>This is a dimension value, which is a float
         * followed by "<code>px</code>" (pixels), "<code>dp</code>" (device independent pixels), "<code>pt</code>" (points),
         * "<code>in</code>" (inches), or "<code>mm</code>" (millimeters).
         */
        public static final int inner_ring_width = 0x7f010006;
        /**
         * 小圆环之间的空隙
         * <p/>
         * <p>This is a dimension value, which is a float
         * followed by "<code>px</code>" (pixels), "<code>dp</code>" (device independent pixels), "<code>pt</code>" (points),
         * "<code>in</code>" (inches), or "<code>mm</code>" (millimeters).
         */
        public static final int outer_ring_spacing_width = 0x7f010008;
    }

    public static final class color {
        public static final int red_fa4 = 0x7f0c003c;
        public static final int white = 0x7f0c0048;
    }

    public static final class drawable {
        public static final int gesturecirlebrownsmall = 0x7f02004b;
        public static final int gesturecirlewhitesmall = 0x7f02004c;
        public static final int gesturetrianglebrown = 0x7f02004d;
        public static final int gesturetrianglebrownerror = 0x7f02004e;
        public static final int selected = 0x7f020051;
        public static final int selected_error = 0x7f020052;
        public static final int unselected = 0x7f020055;
    }

    public static final class string {
        public static final int app_name = 0x7f07001d;
    }

    public static final class styleable {
        /**
         * Attributes that can be used with a GestureLock.
         * <p/>
         * <p>Includes the following attributes:</p>
         * <p/>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td>{@link #GestureLock_styleable_color_error_ring color_error_ring}</td><td>密码错误时的小圆环的颜色</td></tr>
         * <tr><td>{@link #GestureLock_styleable_color_on_ring color_on_ring}</td><td>已经选中的小圆环的颜色</td></tr>
         * <tr><td>{@link #GestureLock_styleable_color_up_ring color_up_ring}</td><td>正常状态下的小圆环颜色</td></tr>
         * <tr><td>{@link #GestureLock_styleable_inner_background_width inner_background_width}</td><td>内部背景的宽度</td></tr>
         * <tr><td>{@link #GestureLock_styleable_inner_ring_width inner_ring_width}</td><td>小圆环的所占的宽度</td></tr>
         * <tr><td>{@link #GestureLock_styleable_outer_ring_spacing_width outer_ring_spacing_width}</td><td>小圆环之间的空隙</td></tr>
         * </table>
         *
         * @see #GestureLock_styleable_color_error_ring
         * @see #GestureLock_styleable_color_on_ring
         * @see #GestureLock_styleable_color_up_ring
         * @see #GestureLock_styleable_inner_background_width
         * @see #GestureLock_styleable_inner_ring_width
         * @see #GestureLock_styleable_outer_ring_spacing_width
         */
        public static final int[] GestureLock_styleable = {
                R.attr.color_error_ring, R.attr.color_on_ring,
                R.attr.color_up_ring, R.attr.inner_background_width,
                R.attr.inner_ring_width, R.attr.outer_ring_spacing_width
        };
        /**
         * <p>This symbol is the offset where the {@link R.attr#color_error_ring}
         * attribute's value can be found in the {@link #GestureLock_styleable} array.
         */
        public static final int GestureLock_styleable_color_error_ring = 0;
        /**
         * <p>This symbol is the offset where the {@link R.attr#color_on_ring}
         * attribute's value can be found in the {@link #GestureLock_styleable} array.
         */
        public static final int GestureLock_styleable_color_on_ring = 1;
        /**
         * <p>This symbol is the offset where the {@link R.attr#color_up_ring}
         * attribute's value can be found in the {@link #GestureLock_styleable} array.
         */
        public static final int GestureLock_styleable_color_up_ring = 2;
        /**
         * <p>This symbol is the offset where the {@link R.attr#inner_background_width}
         * attribute's value can be found in the {@link #GestureLock_styleable} array.
         */
        public static final int GestureLock_styleable_inner_background_width = 3;
        /**
         * <p>This symbol is the offset where the {@link R.attr#inner_ring_width}
         * attribute's value can be found in the {@link #GestureLock_styleable} array.
         */
        public static final int GestureLock_styleable_inner_ring_width = 4;
        /**
         * <p>This symbol is the offset where the {@link R.attr#outer_ring_spacing_width}
         * attribute's value can be found in the {@link #GestureLock_styleable} array.
         */
        public static final int GestureLock_styleable_outer_ring_spacing_width = 5;
    }
}
