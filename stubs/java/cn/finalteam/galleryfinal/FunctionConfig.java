/* Stand-in for GalleryFinal's FunctionConfig: the picker's options; the stand-in shows no editor or crop, so it keeps nothing. */
package cn.finalteam.galleryfinal;

public class FunctionConfig {
    public static class Builder {
        /**
         * Every setter here ignores its argument and just returns the builder, whereas
         * GalleryFinal's Builder stores each option.
         */
        public Builder setEnableCamera(boolean enable) {
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            return this;
        }

        public Builder setCropSquare(boolean enable) {
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            return this;
        }

        public Builder setForceCrop(boolean force) {
            return this;
        }

        public Builder setCropWidth(int width) {
            return this;
        }

        public Builder setCropHeight(int height) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig();
        }
    }
}
