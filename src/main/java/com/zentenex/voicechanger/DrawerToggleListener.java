package com.zentenex.voicechanger;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zentenex.voicechanger.ui.activity.MainActivity;

/**
 * Drawer listener of the home screen; the drawer needs no extra work when it opens or closes.
 */
public class DrawerToggleListener extends DrawerLayout.SimpleDrawerListener {

    /**
     * The activity is not used.
     */
    public DrawerToggleListener(MainActivity activity) {
    }
}
