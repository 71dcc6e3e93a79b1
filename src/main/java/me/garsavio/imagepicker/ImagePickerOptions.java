/*
 * Holds the picker settings: camera cell on or off, grid column count, maximum pick count, and
 * single or multiple selection mode. Single mode pins the maximum to 1. setSelectMode stores 1,
 * setMaxPickSize rejects larger values while in that mode, and getMaxPickSize returns 1 whatever
 * is stored.
 */
package me.garsavio.imagepicker;

import java.io.Serializable;

/**
 * 图片选择参数
 *
 */
public final class ImagePickerOptions implements Serializable {

    /**
     * 选择模式
     *
     */
    public enum SelectMode {
        // 多选
        MODE_MULTIP_SELECT,
        // 单选
        MODE_SINGLE_SELECT
    }

    public static final class Builder implements Serializable {
        // 是否显示拍照图标
        private boolean mShowCamera = false;

        // GridView的列数
        private int mNumColumns = 3;

        // 最大选择图片数量
        private int mMaxPickSize = 9;

        /**
         * Defaults are multiple selection with up to 9 picks, 3 columns and no camera cell.
         */
        private SelectMode mSelectMode = SelectMode.MODE_MULTIP_SELECT;

        public Builder() {
            super();
        }

        /**
         * The camera flag is set before the mode, and single mode then fixes the maximum at 1.
         */
        public Builder(boolean showCamera, SelectMode selectMode) {
            this.setShowCamera(showCamera);
            this.setSelectMode(selectMode);
        }

        public final Builder setShowCamera(boolean showCamera) {
            mShowCamera = showCamera;
            return this;
        }

        public final Builder setNumColumns(int numColumns) {
            this.mNumColumns = numColumns;
            return this;
        }

        /**
         * 设置最大选择图片数目
         */
        public final Builder setMaxPickSize(int maxPickSize) {
            // Values of 1 or less pass in single mode, which lets setSelectMode store 1 through
            // this method.
            if (maxPickSize > 1 && SelectMode.MODE_SINGLE_SELECT.equals(mSelectMode)) {
                throw new IllegalArgumentException("单选模式不能设置最大图片选择数目");
            }
            this.mMaxPickSize = maxPickSize;
            return this;
        }

        /**
         * 设置选择模式，单选或者多选
         */
        public final Builder setSelectMode(SelectMode selectMode) {
            this.mSelectMode = selectMode;
            // Switching back to multiple mode leaves the stored maximum at 1 until it is set
            // again.
            if (SelectMode.MODE_SINGLE_SELECT.equals(mSelectMode)) {
                this.setMaxPickSize(1);
            }
            return this;
        }

        public final boolean isShowCamera() {
            return mShowCamera;
        }

        public final int getNumColumns() {
            return mNumColumns;
        }

        public final int getMaxPickSize() {
            if (SelectMode.MODE_SINGLE_SELECT.equals(mSelectMode)) {
                return 1;
            }
            return mMaxPickSize;
        }

        public final SelectMode getSelectMode() {
            return mSelectMode;
        }

    }


}
