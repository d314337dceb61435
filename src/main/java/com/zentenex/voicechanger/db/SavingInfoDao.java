/*
 * Maps SavingInfo rows to and from the SAVING_INFO table for greenDAO. The Properties ordinals,
 * the column order in createTable, the 1-based bind indices and the cursor offsets in readEntity
 * all follow the same five-column order, so any one of them changed alone shifts values into the
 * wrong fields. The primary key is the file path text, not a row id.
 */
package com.zentenex.voicechanger.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO for table "SAVING_INFO", keyed by the file path.
 */
public class SavingInfoDao extends AbstractDao<SavingInfo, String> {

    public static final String TABLENAME = "SAVING_INFO";

    /**
     * Properties of entity SavingInfo; DaoConfig reads the columns from here.
     */
    public static class Properties {
        /**
         * The ordinal is the column position: bindValues uses ordinal + 1 and readEntity reads
         * offset + ordinal.
         */
        public final static Property FilePath = new Property(0, String.class, "filePath", true, "FILE_PATH");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        public final static Property SavedDate = new Property(2, Long.class, "savedDate", false, "SAVED_DATE");
        public final static Property AudioDuration = new Property(3, Long.class, "audioDuration", false, "AUDIO_DURATION");
        public final static Property VoiceId = new Property(4, String.class, "voiceId", false, "VOICE_ID");
    }

    public SavingInfoDao(DaoConfig config) {
        super(config);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db) {
        // The FILE_PATH primary key makes a second row for the same path fail on plain insert.
        db.execSQL("CREATE TABLE \"SAVING_INFO\" (" +
                "\"FILE_PATH\" TEXT PRIMARY KEY NOT NULL ," + // 0: filePath
                "\"FILE_NAME\" TEXT," + // 1: fileName
                "\"SAVED_DATE\" INTEGER," + // 2: savedDate
                "\"AUDIO_DURATION\" INTEGER," + // 3: audioDuration
                "\"VOICE_ID\" TEXT);"); // 4: voiceId
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SavingInfo entity) {
        // The statement may be reused from an earlier row, and null fields are not bound, so
        // clearing first makes them NULL rather than the last row's values.
        stmt.clearBindings();
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(1, filePath);
        }
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
        Long savedDate = entity.getSavedDate();
        if (savedDate != null) {
            stmt.bindLong(3, savedDate);
        }
        Long audioDuration = entity.getAudioDuration();
        if (audioDuration != null) {
            stmt.bindLong(4, audioDuration);
        }
        String voiceId = entity.getVoiceId();
        if (voiceId != null) {
            stmt.bindString(5, voiceId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SavingInfo entity) {
        // The Android SQLiteStatement is wrapped, so both overloads share one set of binding
        // rules.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the file path column at the given offset; a NULL column gives a null key.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public SavingInfo readEntity(Cursor cursor, int offset) {
        SavingInfo entity = new SavingInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SavingInfo entity, int offset) {
        // With offset 0, SAVED_DATE is read from column 2; a NULL number comes back as null rather
        // than 0.
        entity.setFilePath(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSavedDate(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setAudioDuration(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setVoiceId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final String updateKeyAfterInsert(SavingInfo entity, long rowId) {
        // The key is the path set before the insert, so the SQLite row id is not used.
        return entity.getFilePath();
    }

    @Override
    public String getKey(SavingInfo entity) {
        return entity != null ? entity.getFilePath() : null;
    }

    @Override
    public boolean hasKey(SavingInfo entity) {
        // An entity with no path has no key, so lookups and updates by key cannot find it.
        return entity.getFilePath() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows can be changed through update, which matches them by their file path.
        return true;
    }
}
