/*
 * Maps one keyword-and-reply rule to the Message table, linked to its user only by the integer
 * userId.
 */
package telravel.whatsreply.DataBase;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Message")
public class Message
{
    @DatabaseField(columnName = "id", generatedId = true)
    int id;
    @DatabaseField(columnName = "keyword")
    public String keyword;
    @DatabaseField(columnName = "message")
    public String message;
    @DatabaseField(columnName = "userId")
    public int userId;
    /**
     * Stored as non-null, and false unless set.
     */
    @DatabaseField(columnName = "isSeparated", canBeNull = false, defaultValue = "false")
    public Boolean isSeparated;
}
