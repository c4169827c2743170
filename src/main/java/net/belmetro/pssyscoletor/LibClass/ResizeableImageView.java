/*
 * ImageView that measures itself to the drawable's aspect ratio. It keeps the full width or height
 * the parent offers and shrinks the other side so the image keeps its proportions. Only the sizes
 * in the measure specs are used; their modes are ignored.
 */
package net.belmetro.pssyscoletor.LibClass;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ResizeableImageView extends ImageView {


    public ResizeableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeableImageView(Context context) {
        super(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){

        Drawable d = getDrawable();

        if(d!=null){

            int intrinsicHeight = d.getIntrinsicHeight();
            int intrinsicWidth = d.getIntrinsicWidth();


            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = View.MeasureSpec.getSize(heightMeasureSpec);

            float imgRatio = 0;
            float containerRatio = 0;

            int newWidth = width;
            int newHeight = height;

            if(intrinsicHeight > 0){

                // Get image ratio

                imgRatio = (float) intrinsicWidth / intrinsicHeight;
            }

            // A zero height leaves containerRatio at 0. Any non-negative image ratio meets it, so
            // the fit-to-width branch runs.
            if(height > 0){

                // Get actual Imagview container ratio (w/h)

                containerRatio = (float) width / height;

            }

            // Image wider than the container: fit to width, otherwise fit to height
            if(imgRatio >= containerRatio){

                // E.g. a 200x100 drawable in a 300x300 area gives a ratio of 2, which is at least
                // 1, so the height becomes 300*100/200 = 150 and the width stays 300.
                newHeight = (width * intrinsicHeight)/intrinsicWidth;

            } else {

                // E.g. a 100x200 drawable in a 300x300 area gives a ratio of 0.5, which is below
                // 1, so the width becomes 300*100/200 = 150 and the height stays 300.
                newWidth = (height * intrinsicWidth) / intrinsicHeight;
            }

            setMeasuredDimension(newWidth, newHeight);

        } else {

            super.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }


    }
}
