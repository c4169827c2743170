/*
 * Stand-in for the Android-Image-Cropper library's view (see CropImage): only the Guidelines
 * option that FotoProdutoActivity passes.
 */
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines {
        ON
    }
}
