/*
 * A toggle icon for list items that keeps its own checked flag and shows one of four drawables: a
 * selected or unselected delete icon, or a collected or not-collected icon, depending on type.
 */
package com.telrera.anywhere.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.douuokai.cc.R;

public class CollectionCheckBox extends AppCompatImageView {
    private static final boolean DEFAULT_CHECKED = true;
    private static final boolean DEFAULT_UNCHECKED = false;
    /**
     * Held separately from any state in the superclass; isItemChecked reads this flag.
     */
    private boolean checked = DEFAULT_UNCHECKED;
    public static final int TYPE_DELETE=0;
    public static final	int TYPE_COLLECT=1;
    /**
     * Defaults to 0, which is TYPE_DELETE.
     */
    private int type;
	public CollectionCheckBox(Context context) {
		super(context);
	}

	public CollectionCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CollectionCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean isItemChecked() {
		return checked;
	}
    /**
     * The image changes only here, so after setType, call setChecked again to show the icon for
     * the new type.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        setImageResource(checked ? (type==TYPE_DELETE?
                R.drawable.ic_collection_del_selected:R.drawable.ic_history_collect)
                : (type==TYPE_DELETE?
                R.drawable.ic_collection_del_unselected:R.drawable.ic_history_not_collect));
    }

    /**
     * 类型 是删除（收藏页面） 还是收藏点操作
     * @param type
     */
    public void setType(int type) {
        this.type=type;
    }
}
