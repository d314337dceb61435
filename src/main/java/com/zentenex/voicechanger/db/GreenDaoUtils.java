package com.zentenex.voicechanger.db;

import android.content.Context;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * Opens the recordings database and answers the queries the pages make on it.
 */
public class GreenDaoUtils {
    public static SavingInfoDao sDao;

    /**
     * Called once from MyApp.onCreate, before any page reads the database.
     */
    public static void init(Context context) {
        DatabaseOpenHelper helper = new DatabaseOpenHelper(context, "saving_info.db", 1) {
            @Override
            public void onCreate(Database db) {
                SavingInfoDao.createTable(db);
            }
        };
        sDao = new SavingInfoDao(new DaoConfig(helper.getWritableDb(), SavingInfoDao.class));
    }

    /**
     * Every saved recording, newest first, in a list the caller may change.
     */
    public static List<SavingInfo> queryAllSavingInfos() {
        return sDao.queryBuilder().orderDesc(SavingInfoDao.Properties.SavedDate).list();
    }

    public static boolean containsSavingInfo(String filePath) {
        return sDao.load(filePath) != null;
    }
}
