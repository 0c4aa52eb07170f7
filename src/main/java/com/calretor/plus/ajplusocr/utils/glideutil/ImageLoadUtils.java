/*
 * Loads images into views through Glide, either unchanged or cropped to a bordered circle by the
 * nested CircleTransform. The circle path converts the border width from dp to pixels and resolves
 * the color resource before the transformation runs.
 */
package com.calretor.plus.ajplusocr.utils.glideutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * @Description Glide 加载图片
 */
public class ImageLoadUtils {

    public static void loadImageView(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    /**
     * 圆形图片，带边框（宽度 dp，颜色资源）
     */
    public static void loadImageViewCircle(Context context, String url, ImageView imageView, int placeholder,
                                           int error, int borderWidth, int borderColorRes) {
        Glide.with(context).load(url).placeholder(placeholder).error(error)
                .transform(new CircleTransform(context, borderWidth, ContextCompat.getColor(context, borderColorRes)))
                .into(imageView);
    }

    private static class CircleTransform extends BitmapTransformation {
        /**
         * Border width in pixels, e.g. 2 dp at density 3 becomes 6 px.
         */
        private final float borderWidth;
        private final int borderColor;

        CircleTransform(Context context, int borderWidth, int borderColor) {
            super(context);
            this.borderWidth = borderWidth * context.getResources().getDisplayMetrics().density;
            this.borderColor = borderColor;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Uses the shorter side and ignores outWidth and outHeight; a 200x100 source gives
            // size 100, cropped from x offset 50 and y offset 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                    (source.getHeight() - size) / 2, size, size);
            // ARGB_8888 keeps the area outside the circle transparent.
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float radius = size / 2f;
            canvas.drawCircle(radius, radius, radius, paint);
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(borderColor);
            border.setStrokeWidth(borderWidth);
            // The stroke is centered on its path, so drawing at the radius minus half the width
            // keeps the whole border inside the bitmap.
            canvas.drawCircle(radius, radius, radius - borderWidth / 2, border);
            return result;
        }

        @Override
        public String getId() {
            // The id acts as Glide's cache key, so it includes the width and color to keep
            // differently bordered images apart.
            return "CircleTransform" + borderWidth + borderColor;
        }
    }
}
