// Part of the IM SDK stand-in (RongCloud io.rong.imlib): the message store on this device, one SQLite file per user,
// standing in for the SDK's local database and its cloud. Contents are kept as their type name and encoded bytes
// and decoded again through the registered content types.
package io.rong.imlib;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * Keeps one user's messages and pinned flags in a SQLite file named from the user id.
 * Conversations have no table of their own: each one is built from the newest stored message of
 * its type and target, plus its pinned flag. Nothing is synced with a server.
 */
public class MessageStore extends SQLiteOpenHelper {
    private static final String COLUMNS = "id, type, target, sender, status, name, content, extra, time";

    public MessageStore(Context context, String userId) {
        super(context, "im_" + userId + ".db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE message (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, target TEXT, sender TEXT,"
                + " status TEXT, name TEXT, content BLOB, extra TEXT, time INTEGER)");
        db.execSQL("CREATE TABLE conversation (type TEXT, target TEXT, top INTEGER, PRIMARY KEY (type, target))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Keeps the message if its type is persisted, giving it its id; false when the type is not kept. */
    public boolean insert(Message message) {
        MessageContent content = message.getContent();
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        // A content class without the tag, or with a flag that lacks ISPERSISTED, is not stored,
        // so it never appears in later queries.
        if (tag == null || (tag.flag() & MessageTag.ISPERSISTED) == 0) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("type", message.getConversationType().name());
        values.put("target", message.getTargetId());
        values.put("sender", message.getSenderUserId());
        values.put("status", message.getSentStatus().name());
        values.put("name", tag.value());
        values.put("content", content.encode());
        values.put("extra", content.getExtra());
        values.put("time", message.getSentTime());
        getWritableDatabase().insert("message", null, values);
        return true;
    }

    public List<Message> messages(Conversation.ConversationType type, String targetId) {
        return query("SELECT " + COLUMNS + " FROM message WHERE type = ? AND target = ? ORDER BY id",
                type.name(), targetId);
    }

    public void clear(Conversation.ConversationType type, String targetId) {
        getWritableDatabase().delete("message", "type = ? AND target = ?", new String[]{type.name(), targetId});
    }

    public void setTop(Conversation.ConversationType type, String targetId, boolean top) {
        ContentValues values = new ContentValues();
        values.put("type", type.name());
        values.put("target", targetId);
        values.put("top", top ? 1 : 0);
        getWritableDatabase().insertWithOnConflict("conversation", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The conversation of the target, or null when it has neither a message nor a setting. */
    public Conversation conversation(Conversation.ConversationType type, String targetId) {
        List<Message> latest = query("SELECT " + COLUMNS + " FROM message WHERE type = ? AND target = ?"
                + " ORDER BY id DESC LIMIT 1", type.name(), targetId);
        boolean top = isTop(type.name(), targetId);
        if (latest.isEmpty() && !top) {
            return null;
        }
        return new Conversation(type, targetId, top, latest.isEmpty() ? null : latest.get(0));
    }

    /** Every conversation that holds a message, with its latest one; pinned first, then the newest first. */
    public List<Conversation> conversations() {
        List<Conversation> list = new ArrayList<>();
        for (Message latest : query("SELECT " + COLUMNS + " FROM message WHERE id IN"
                + " (SELECT MAX(id) FROM message GROUP BY type, target) ORDER BY (SELECT IFNULL(MAX(top), 0)"
                + " FROM conversation c WHERE c.type = message.type AND c.target = message.target) DESC, id DESC")) {
            Conversation.ConversationType type = latest.getConversationType();
            list.add(new Conversation(type, latest.getTargetId(), isTop(type.name(), latest.getTargetId()), latest));
        }
        return list;
    }

    private boolean isTop(String type, String targetId) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT top FROM conversation WHERE type = ? AND target = ?",
                new String[]{type, targetId})) {
            return c.moveToFirst() && c.getInt(0) == 1;
        }
    }

    private List<Message> query(String sql, String... args) {
        List<Message> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                MessageContent content = RongIMClient.decode(c.getString(5), c.getBlob(6));
                // A row whose type name is no longer registered is skipped, not returned.
                if (content == null) {
                    continue;
                }
                content.setExtra(c.getString(7));
                Message message = Message.obtain(c.getString(2),
                        Conversation.ConversationType.valueOf(c.getString(1)), content);
                message.setSenderUserId(c.getString(3));
                message.setSentStatus(Message.SentStatus.valueOf(c.getString(4)));
                message.setSentTime(c.getLong(8));
                list.add(message);
            }
        }
        return list;
    }
}
