// Stand-in for the TakePhoto library (not served by any registry): options the app sets on
// TakePhoto; the stand-in's plain pictures need none of them.
package com.jph.takephoto.model;

public class TakePhotoOptions {
    private boolean correctImage;

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
