// Stand-in for the platform's PDF renderer, which Robolectric cannot run: every document has one white page.
package com.elretor.combatarms.stubs;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    static final int PAGE_WIDTH = 200;
    static final int PAGE_HEIGHT = 300;

    @RealObject
    private PdfRenderer _realRenderer;
    private ParcelFileDescriptor _input;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) {
        _input = input;
    }

    /**
     * Unlike the platform, which throws IllegalStateException while an earlier page is still open,
     * this stub has no such check.
     */
    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        if (index != 0) {
            throw new IllegalArgumentException("Invalid page index " + index);
        }
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, _realRenderer), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() throws IOException {
        _input.close();
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        @Implementation
        protected int getWidth() {
            return PAGE_WIDTH;
        }

        @Implementation
        protected int getHeight() {
            return PAGE_HEIGHT;
        }

        /**
         * Fills the whole bitmap white and ignores the clip, transform and render mode that the
         * platform applies.
         */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            destination.eraseColor(Color.WHITE);
        }

        @Implementation
        protected void close() {
        }
    }
}
