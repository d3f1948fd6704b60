/*
 * Maps one user to the User table with a name, a message and two non-null flags that default to
 * false; ORMLite generates the id.
 */
package telravel.whatsreply.DataBase;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "User")
public class User
{
    @DatabaseField(columnName = "id", generatedId = true)
    public int id;
    @DatabaseField(columnName = "name", unique = false)
    public String name;
    @DatabaseField(columnName = "message")
    public String message;
    /**
     * The stored column is named exactly isDefualtEnable, so existing rows depend on that
     * spelling.
     */
    @DatabaseField(columnName = "isDefualtEnable", canBeNull = false, defaultValue = "false")
    public Boolean isDefualtEnable;
    @DatabaseField(columnName = "status", canBeNull = false, defaultValue = "false")
    public Boolean status;
}
