package com.zentenex.voicechanger;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A group header of the effects list (view type 0) that expands to its effects.
 */
public class ExpandableEffectItem extends AbstractExpandableItem<VoiceEffectItem> implements MultiItemEntity {

    public String title;
    public int iconRes;

    public ExpandableEffectItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
