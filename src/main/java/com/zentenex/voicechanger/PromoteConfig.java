package com.zentenex.voicechanger;

import java.util.List;

/**
 * The promoted apps, and for each place a promotion shows (enter, insert, banner, icon, exit,
 * custom) the indexes of the apps it shows.
 */
public class PromoteConfig {
    public List<PromoteApp> promoteList;
    public Place promoteEnter;
    public Place promoteInsert;
    public Place promoteBanner;
    public Place promoteIcon1;
    public Place promoteExit;
    public Place promoteCustom;

    public List<PromoteApp> getPromoteList() {
        return promoteList;
    }

    public Place getPromoteEnter() {
        return promoteEnter;
    }

    public Place getPromoteInsert() {
        return promoteInsert;
    }

    public Place getPromoteBanner() {
        return promoteBanner;
    }

    public Place getPromoteIcon1() {
        return promoteIcon1;
    }

    public Place getPromoteExit() {
        return promoteExit;
    }

    public Place getPromoteCustom() {
        return promoteCustom;
    }

    /**
     * A place a promotion shows; promoteInd lists app indexes split by commas.
     */
    public static class Place {
        public String promoteInd;

        public String getPromoteInd() {
            return promoteInd;
        }
    }

    /**
     * A promoted app: its index, package, picture url and picture file name.
     */
    public static class PromoteApp {
        public int index;
        public String pkg;
        public String image;
        public String fileName;

        public int getIndex() {
            return index;
        }

        public String getPkg() {
            return pkg;
        }

        public String getImage() {
            return image;
        }

        public String getFileName() {
            return fileName;
        }
    }
}
