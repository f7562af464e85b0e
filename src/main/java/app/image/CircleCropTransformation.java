/*
 * Turns a bitmap into a circular image: it center-crops the source to a square, then paints that
 * square through a clamped shader inside a circle on a new bitmap of the same size, leaving the
 * pixels outside the circle unpainted. The source is recycled in every case, either right after
 * cropping or together with the square at the end, so callers must not use the input bitmap after
 * transform returns.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.evdedex.infra.utils.picasso.Transformation;

public class CircleCropTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // Offsets center the square on the longer side, e.g. a 200x100 source gives size 100, x 50
        // and y 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // createBitmap can hand back the source itself when the crop covers the whole image, as
        // with a square input; recycling it then would destroy the pixels the shader still reads,
        // so in that case it is recycled at the end as squared.
        if (squared != source) {
            source.recycle();
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, squared.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squared, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        squared.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        // The key is the same fixed string for every instance, since the transformation takes no
        // parameters.
        return "circle";
    }

}
